/*
 * Paged list screen for coupons loaded through AllPlatFormCouponPresenter, always requested with
 * the first argument "1". initialize creates the presenter and registers this activity as its
 * view. processLogic, refresh, retry and load-more each request page mPage, and the presenter
 * answers through onAllPlatFormCouponResult, which appends the rows to mTotalList and updates the
 * adapter. A tappable note opens a web page titled as a coupon usage guide.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AllPlatFormCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter.MyCouponAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * 失效优惠券
 */
public class ExpireCouponActivity extends RefreshLoadMoreListActivity<PlatFormCoupon> implements HttpView.AllPlatFormCouponView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private AllPlatFormCouponPresenter mCouponP;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_expire_coupon);
    }

    @Override
    protected void initialize() {
        // Every request goes through mCouponP, so it has to be created and given this view before
        // any load method runs.
        mCouponP = new AllPlatFormCouponPresenter();
        mCouponP.setView(this);
    }

    @OnClick(R.id.use_coupon_note)
    public void lookCouponUse() {
        Intent i = new Intent(mContext, WebViewActivity.class);
        i.putExtra("webview_url", "http://wap.mall.example/index.php?d=site&c=activity&m=activityWeb_122");
        i.putExtra("web_view_title", "拿货券使用指南");
        startActivity(i);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        showProgress();
        mCouponP.allPlatFormCoupon("1", mPage);
    }

    @Override
    public void onLoadMore() {
        mCouponP.allPlatFormCoupon("1", mPage);
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        // The parent's refresh handling runs before the request, which then uses whatever mPage
        // value that leaves.
        super.onRefresh(baseHeaderView);
        mCouponP.allPlatFormCoupon("1", mPage);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mCouponP.allPlatFormCoupon("1", mPage);
    }


    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Places the list below the margin from CommonUtil plus 66 dp converted to pixels.
        p.topMargin = CommonUtil.getTopMargin(mContext) + CommonUtil.dip2px(mContext, 66);
        return p;
    }

    private MyCouponAdapter mAdapter;

    @Override
    public void onAllPlatFormCouponResult(List<PlatFormCoupon> list, boolean no_more_data) {
        dismissHttpView();
        end();
        addData(list);
        if (no_more_data) {
            showNotMoreData();
        }
        // On later pages the existing adapter is told about the rows just appended. On the first
        // page a new adapter is built over mTotalList and set on the list, replacing any adapter
        // from an earlier load.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isFirstPage()) {
            mAdapter = new MyCouponAdapter(mContext, mTotalList);
            mListView.setAdapter(mAdapter);
        }

        isPagePlus(list);
        // With nothing loaded at all, an empty view is shown. Its action button broadcasts a
        // switch to home tab index 1, opens HomeActivity and closes this screen.
        if (mTotalList.isEmpty()) {
            showView("您还没有任何优惠券", "去商城逛逛", R.drawable.coupon_default, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.action:

                            Intent i = new Intent("switch_home_tab_action");
                            i.putExtra("home_tab_index", 1);
                            mContext.sendBroadcast(i);

                            Intent i1 = new Intent(mContext, HomeActivity.class);
                            startActivity(i1);
                            finish();
                            break;

                    }

                }
            });
        }
    }

}
