/*
 * Shows a dialog whose content is the dialog_progress layout; the constructors hand a cancelable
 * flag or a dim amount straight to BaseDialog, and of the BaseDialog hooks only loadLayout does
 * any work.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialog;

public class ProgressDialog extends BaseDialog {


    public ProgressDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public ProgressDialog(Context context, float dimAmount) {
        super(context, dimAmount);
    }


    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadLayout() {
        // The other hooks are empty, so this layout is the whole dialog and it has no views wired
        // to clicks.
        setContentView(R.layout.dialog_progress);
    }
}
