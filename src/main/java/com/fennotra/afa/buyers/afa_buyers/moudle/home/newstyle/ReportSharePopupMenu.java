/*
 * Popup menu whose two entry views are looked up when the layout loads and whose clicks all go to
 * this class. The class closes the popup on each tap, then hands the chosen entry to the one
 * registered listener as an int code.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Context;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.BasePopupWindow;

/**
 * Goods detail overflow menu: share (action 1) and report (action 2).
 */
public class ReportSharePopupMenu extends BasePopupWindow implements View.OnClickListener {

    // No field initializers: the views are set from loadLayout, inside the super constructor.
    private View mShare;
    private View mReport;
    private OnActionClickListener mListener;

    public ReportSharePopupMenu(Context context, int animationStyle, int width) {
        super(context, animationStyle, width);
    }

    @Override
    public void loadLayout() {
        setContentView(R.layout.pop_report_share_menu);
        mShare = getContentView().findViewById(R.id.share);
        mReport = getContentView().findViewById(R.id.report);
    }

    @Override
    public void setListener() {
        mShare.setOnClickListener(this);
        mReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener check means any tap on an entry closes the popup, even
        // when no listener was ever set.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Maps the clicked view id to its action code: the share view gives 1 and the report view
        // gives 2.
        switch (v.getId()) {
            case R.id.share:
                mListener.onActionListener(1);
                break;
            case R.id.report:
                mListener.onActionListener(2);
                break;
        }
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and passing null turns
     * forwarding off.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives 1 for share or 2 for report. No other value is sent.
     */
    public interface OnActionClickListener {
        void onActionListener(int action);
    }
}
