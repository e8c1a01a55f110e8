/*
 * A BottomDialogFragment whose layout has delete and cancel buttons, both wired to this fragment's
 * onClick; the caller registers an OnDeleteListener before showing it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.os.Bundle;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BottomDialogFragment;

/**
 * Bottom confirmation for deleting the shown picture; the caller does the deletion in onDelete.
 */
public class DeletePictureDialog extends BottomDialogFragment implements View.OnClickListener {

    private OnDeleteListener mListener;

    public static DeletePictureDialog getInstance() {
        return new DeletePictureDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the translateDialogStyle theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_delete_picture);
    }

    @Override
    protected void setListener() {
        // Relies on the view already existing when setListener runs; both buttons share one click
        // handler.
        View root = getView();
        root.findViewById(R.id.delete).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses first; only delete with a listener set then calls onDelete, so
        // cancel, or a missing listener, just closes the dialog.
        dismiss();
        if (v.getId() == R.id.delete && mListener != null) {
            mListener.onDelete();
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
