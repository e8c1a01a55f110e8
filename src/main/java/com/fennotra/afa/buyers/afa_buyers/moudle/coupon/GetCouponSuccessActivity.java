/*
 * Screen over the activity_register_get_coupon layout with a configured toolbar and three actions:
 * go back to HomeActivity on a chosen tab, open MyCouponActivity, or open a coupon usage web page.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

public class GetCouponSuccessActivity extends BaseWrapperActivity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_register_get_coupon);
    }


    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @OnClick(R.id.go_shopping)
    void goShopping() {

        // Broadcasts a request for home tab index 5, then starts HomeActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing HomeActivity in the
        // task, then finishes this screen.
        Intent i = new Intent("switch_home_tab_action");
        i.putExtra("home_tab_index", 5);
        mContext.sendBroadcast(i);

        Intent i1 = new Intent(mContext, HomeActivity.class);
        i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i1);
        finish();

    }

    @OnClick(R.id.look_red_package)
    void lookRedPackage() {
        Intent i = new Intent(mContext, MyCouponActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.look_coupon_use)
    void lookCouponUse() {
        Intent i = new Intent(mContext, WebViewActivity.class);
        i.putExtra("webview_url", "http://wap.mall.example/index.php?d=site&c=activity&m=activityWeb_122");
        i.putExtra("web_view_title", "拿货券使用指南");
        startActivity(i);
    }

    @Override
    public void onBackPressed() {

        // Back sends the same tab broadcast and starts HomeActivity as goShopping does, but
        // without the clear-top flag. super.onBackPressed then closes this screen.
        Intent i = new Intent("switch_home_tab_action");
        i.putExtra("home_tab_index", 5);
        mContext.sendBroadcast(i);

        Intent i1 = new Intent(mContext, HomeActivity.class);
        startActivity(i1);

        super.onBackPressed();
    }
}
