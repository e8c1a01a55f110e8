/*
 * Centered indeterminate progress dialog that the user cannot cancel. Its content is swapped for
 * R.layout.dialog_wait each time it is shown.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;

import com.fennotra.afa.buyers.afa_buyers.R;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show(), so this layout replaces the view the dialog builds while
        // being shown.
        setContentView(R.layout.dialog_wait);
    }
}
