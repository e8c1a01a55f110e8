package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialogFragment;

/**
 * Bottom confirmation for deleting the shown picture; the caller does the deletion in onDelete.
 */
public class DeletePictureDialog extends BaseDialogFragment implements View.OnClickListener {

    private OnDeleteListener mListener;

    public static DeletePictureDialog getInstance() {
        return new DeletePictureDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_delete_picture);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void setListener() {
        View root = getView();
        root.findViewById(R.id.delete).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
