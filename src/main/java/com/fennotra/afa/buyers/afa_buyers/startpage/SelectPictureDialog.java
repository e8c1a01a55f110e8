/*
 * getInstance creates the dialog, the caller sets a listener, and setListener wires three buttons
 * to onClick. Every tap closes the dialog. Take photo and album then report action 1 or 2, while
 * cancel reports nothing. The listener lives only in a field, so after recreation taps still close
 * the dialog but nobody is told.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.os.Bundle;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BottomDialogFragment;

/**
 * Bottom chooser for a picture source: action 1 takes a photo, action 2 picks from the album.
 */
public class SelectPictureDialog extends BottomDialogFragment implements View.OnClickListener {

    /**
     * Values passed to onSelectPictureAction, so callers compare against these constants and not
     * against raw numbers.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int LOCAL_ALBUM = 2;

    private OnSelectPictureActionListener mListener;

    public static SelectPictureDialog getInstance() {
        return new SelectPictureDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, so it goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_select_picture);
    }

    @Override
    protected void setListener() {
        View root = getView();
        root.findViewById(R.id.take_photo).setOnClickListener(this);
        root.findViewById(R.id.local_album).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch makes every button, cancel included, close the dialog, and
        // the listener then opens the camera or album with this dialog already gone.
        dismiss();
        switch (v.getId()) {
            case R.id.take_photo:
                if (mListener != null) {
                    mListener.onSelectPictureAction(TAKE_PHOTO);
                }
                break;
            case R.id.local_album:
                if (mListener != null) {
                    mListener.onSelectPictureAction(LOCAL_ALBUM);
                }
                break;
        }
    }

    public void setOnSelectPictureActionListener(OnSelectPictureActionListener listener) {
        mListener = listener;
    }

    public interface OnSelectPictureActionListener {
        void onSelectPictureAction(int action);
    }
}
