/*
 * Shows the chat screen, built from a sweep layout whose content view shows a toast when tapped.
 * loadLayout sets the layout that mSweepLayout is bound from. processLogic then attaches the click
 * listener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.view.View;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.views.SweepLayout;

public class ChatActivity extends BaseWrapperActivity {

    @Bind(R.id.sweep_layout)
    SweepLayout mSweepLayout;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void processLogic() {
        // The listener goes on the layout's content view, not on the SweepLayout itself.
        // mSweepLayout must already be bound here, or this dereference throws.
        mSweepLayout.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showToast(mContext, "click");
            }
        });
    }
}
