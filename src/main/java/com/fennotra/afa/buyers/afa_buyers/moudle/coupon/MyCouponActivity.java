/*
 * A paged list screen of PlatFormCoupon items that can also show the result of claiming a coupon.
 * The int extra my_coupon_type picks the opening request: 1 sends the validate request, 2 sends
 * the scan request, and any other value loads the list. A GetCouponEvent received on the main
 * thread starts those same two requests. List pages arrive in onAllPlatFormCouponResult and feed a
 * shared adapter. Claim results and failures with request code 49 or 50 replace the content with a
 * result panel, and tapping that panel's image runs onRetry, which goes back to loading the list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AllPlatFormCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ScanGetCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ValidateGetCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter.MyCouponAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.entities.GetCouponEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.SimpleScannerActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponActivity extends RefreshLoadMoreListActivity<PlatFormCoupon> implements
        HttpView.AllPlatFormCouponView, HttpView.ValidateGetCouponView,
        HttpView.ScanGetCouponView {

    /**
     * Opening mode from the extra, read once in processLogic.
     */
    private int type;

    private AllPlatFormCouponPresenter mCouponP;

    private ValidateGetCouponPresenter mValidateCouponP;
    private ScanGetCouponPresenter mScanGetCouponP;

    private MyCouponAdapter mAdapter;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.not_use_coupon)
    TextView mExpireCoupon;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // getInt returns 0 when the key is absent, and processLogic treats 0 as the plain list
        // case.
        type = bundle.getInt("my_coupon_type");
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    protected void initialize() {
        // Each presenter gets this activity as its view, so its outcome comes back through the
        // matching HttpView callbacks below.
        mCouponP = new AllPlatFormCouponPresenter();
        mCouponP.setView(this);
        mValidateCouponP = new ValidateGetCouponPresenter();
        mValidateCouponP.setView(this);
        mScanGetCouponP = new ScanGetCouponPresenter();
        mScanGetCouponP.setView(this);
    }


    @OnClick(R.id.use_coupon_note)
    public void lookCouponUse() {
        // Opens the usage guide in WebViewActivity, passing the page address and title as extras.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview_url", "http://wap.coupon-shop.example/index.php?d=site&c=activity&m=activityWeb_122");
        intent.putExtra("web_view_title", "拿货券使用指南");
        startActivity(intent);
    }

    @OnClick(R.id.not_use_coupon)
    public void notUseCoupon() {
        Intent intent = new Intent(mContext, ExpireCouponActivity.class);
        startActivity(intent);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // For types 1 and 2 no list request is sent here. The list is fetched later, only through
        // refresh, load more or retry.
        switch (type) {
            case 1:
                showProgress();
                mValidateCouponP.valiateGetCoupon();
                break;
            case 2:
                showProgress();
                mScanGetCouponP.scanGetCoupon();
                break;
            default:
                showProgress();
                // Every list request in this class passes "0" with the current mPage.
                mCouponP.allPlatFormCoupon("0", mPage);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Sends mPage as it stands, because nothing in this class changes mPage.
        mCouponP.allPlatFormCoupon("0", mPage);
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // The base refresh runs before the request, so the request uses mPage as the base class
        // leaves it.
        super.onRefresh(headerView);
        mCouponP.allPlatFormCoupon("0", mPage);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mCouponP.allPlatFormCoupon("0", mPage);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = super.getLayoutParams();
        // Moves the overlay down by the value from getTopMargin plus 66dp. For example, if
        // getTopMargin gives 72 and dip2px gives 198, the margin is 270px.
        layoutParams.topMargin = CommonUtil.getTopMargin(mContext) + CommonUtil.dip2px(mContext, 66);
        return layoutParams;
    }

    @Override
    public void onAllPlatFormCouponResult(List<PlatFormCoupon> list, boolean isLast) {
        dismissHttpView();
        end();
        addData(list);
        if (isLast) {
            showNotMoreData();
        }
        // On later pages, the existing adapter was built over mTotalList, so it is only notified.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        // On the first page a new adapter replaces any earlier one, so a refresh back to page one
        // rebuilds the list binding.
        if (isFirstPage()) {
            mAdapter = new MyCouponAdapter(mContext, mTotalList);
            mListView.setAdapter(mAdapter);
        }
        isPagePlus(list);
        // An empty total list brings in the empty-state panel. The single listener handles both of
        // its buttons by view id.
        if (mTotalList.isEmpty()) {
            showView("您还没有任何优惠券", "去商城逛逛", R.drawable.coupon_default, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.not_use_coupon:
                            Intent intent = new Intent(mContext, ExpireCouponActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.action:
                            // Broadcasts the tab switch with index 1, then starts HomeActivity and
                            // finishes this screen. The result panel's shopping button repeats the
                            // same sequence.
                            Intent homeEvent = new Intent("switch_home_tab_action");
                            homeEvent.putExtra("home_tab_index", 1);
                            mContext.sendBroadcast(homeEvent);
                            Intent intent1 = new Intent(mContext, HomeActivity.class);
                            startActivity(intent1);
                            finish();
                            break;
                    }
                }
            });
        }
        // When isLast is true, the footer is hidden and cannot be scrolled into view.
        mListView.setFooterViewVisible(!isLast);
        mListView.allowScrollVisibleFooter(!isLast);
        // The expired-coupon link shows only while at least one coupon is loaded.
        mExpireCoupon.setVisibility(mTotalList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showView(String message, String actionMsg, int res, View.OnClickListener l) {
        View view = loadLayout(R.layout.view_coupon_not_more_data, httpLayout);
        TextView vMsg = (TextView) view.findViewById(R.id.message);
        TextView vAction = (TextView) view.findViewById(R.id.action);
        TextView notUseCoupon = (TextView) view.findViewById(R.id.not_use_coupon);
        vMsg.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        vMsg.setText(message);
        vAction.setText(actionMsg);
        vAction.setOnClickListener(l);
        notUseCoupon.setOnClickListener(l);
        showView(view);
    }

    @OnClick(R.id.scan)
    void scan() {
        Intent intent = new Intent(mContext, SimpleScannerActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoupon(GetCouponEvent event) {
        switch (event.type) {
            case 1:
                showProgress();
                mValidateCouponP.valiateGetCoupon();
                break;
            case 2:
                showProgress();
                mScanGetCouponP.scanGetCoupon();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Null until the first result panel is built by showView(status, state, msg), and replaced by
     * the new panel's image each time. setVisibility therefore guards against null.
     */
    private ImageView mLookRedPackage;

    @Override
    public void onValidateGetCouponResult(BaseResponse response) {
        dismissHttpView();
        showView(response.getStatus(), "亲,让您久等了!", response.getMsg());
        setVisibility(mLookRedPackage, View.VISIBLE);
    }

    @Override
    public void onScanGetCouponResult(BaseResponse response) {
        dismissHttpView();
        showView(response.getStatus(), "拿货券激活成功!", response.getMsg());
        setVisibility(mLookRedPackage, View.VISIBLE);
    }

    @Override
    public void onHttpFailure(long requestCode, String status, String msg) {
        super.onHttpFailure(requestCode, status, msg);
        if (requestCode == 49L) {
            showView(status, "抱歉,无法领取!", msg);
            setVisibility(mLookRedPackage, View.GONE);
        }
        if (requestCode == 50L) {
            showView(status, "拿货券已激活!", msg);
            setVisibility(mLookRedPackage, View.GONE);
        }
        mExpireCoupon.setVisibility(View.GONE);
    }

    /**
     * Null-tolerant so callers can use it before any result panel exists.
     */
    private void setVisibility(View v, int visibility) {
        if (null != v) {
            v.setVisibility(visibility);
        }
    }

    private void showView(String status, String state, String msg) {
        // Inflates a fresh view_get_coupon into httpLayout on every call.
        View view = loadLayout(R.layout.view_get_coupon, httpLayout);
        //获取控件
        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        TextView state1 = (TextView) view.findViewById(R.id.state);
        TextView message = (TextView) view.findViewById(R.id.message);
        TextView shopping = (TextView) view.findViewById(R.id.shopping);
        mLookRedPackage = (ImageView) view.findViewById(R.id.look_red_package);
        // Tapping the image runs onRetry, which leaves the panel and requests the coupon list.
        mLookRedPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        int color;
        // status must be non-null. Only the exact string "200" selects orange, and both branches
        // set the same logo, so status only changes the tint of logo and state text.
        if (status.equals("200")) {
            logo.setImageResource(R.drawable.coupon_default);
            color = getResources().getColor(R.color.orange);
        } else {
            logo.setImageResource(R.drawable.coupon_default);
            color = getResources().getColor(R.color.third_color_text);
        }
        logo.setColorFilter(color);
        state1.setTextColor(color);
        state1.setText(state);
        message.setText(msg);
        shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("switch_home_tab_action");
                intent.putExtra("home_tab_index", 1);
                mContext.sendBroadcast(intent);
                Intent intent1 = new Intent(mContext, HomeActivity.class);
                startActivity(intent1);
                finish();
            }
        });
        showView(view, false);
    }
}
