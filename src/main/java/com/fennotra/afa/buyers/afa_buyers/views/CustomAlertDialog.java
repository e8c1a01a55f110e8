/*
 * The constructor inflates the given layout, wires its two buttons and shows an AlertDialog
 * holding it, so any setter called afterwards changes a dialog already on screen. The layout must
 * contain views with ids dialog_msg, cancel and positive; a title view is optional, since setTitle
 * checks for it.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;

/**
 * Message dialog shown as soon as it is built. Each button appears once its text is set; the
 * positive one calls the ConfirmListener, and both close the dialog.
 */
public class CustomAlertDialog {

    private AlertDialog mDialog;

    private TextView mTitle;

    private TextView mMsg;

    private TextView mNegative;

    private TextView mPositive;

    private ConfirmListener mConfirmListener;

    public CustomAlertDialog(Context context, int layoutId) {
        // Inflated without a parent, because the dialog supplies its own window through setView.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        mTitle = (TextView) view.findViewById(R.id.title);
        mMsg = (TextView) view.findViewById(R.id.dialog_msg);
        mNegative = (TextView) view.findViewById(R.id.cancel);
        mPositive = (TextView) view.findViewById(R.id.positive);
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closing when
                // onConfirm is called.
                mDialog.dismiss();
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
            }
        });
        mDialog = new AlertDialog.Builder(context).setView(view).create();
        mDialog.show();
    }

    public void setMsg(String msg) {
        mMsg.setText(msg);
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setNegetiveMsg(String text) {
        mNegative.setText(text);
        // A button whose text is never set keeps whatever visibility the layout gives it.
        mNegative.setVisibility(View.VISIBLE);
    }

    public void setPositiveMsg(String text) {
        mPositive.setText(text);
        mPositive.setVisibility(View.VISIBLE);
    }

    public void setConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
