/*
 * Screen explaining coupon use, with a toolbar and two exits. One returns to the home screen on a
 * chosen tab, and the other opens the user's coupon list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

public class UseCouponNoteActivity extends BaseWrapperActivity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_use_coupon_note);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @OnClick(R.id.go_shopping)
    void goShopping() {
        // The broadcast goes out before HomeActivity is brought forward, carrying tab index 5 for
        // whichever receiver listens for this action.
        Intent intent = new Intent("switch_home_tab_action");
        intent.putExtra("home_tab_index", 5);
        mContext.sendBroadcast(intent);
        Intent it = new Intent(mContext, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a HomeActivity already in the task and drops the
        // activities above it; finish() then removes this screen as well.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        finish();
    }

    @OnClick(R.id.look_red_package)
    void lookRedPackage() {
        Intent intent = new Intent(mContext, MyCouponActivity.class);
        startActivity(intent);
    }
}
