/*
 * Shows the coupons of one platform in a dialog anchored to the bottom of the screen. getInstance
 * packs the platform id and name into the arguments, and getExtra unpacks them. initialize
 * attaches a presenter to this view, and processLogic sets the title, shows progress and asks the
 * presenter for the list. The presenter answers through onShopCouponListResult or onHttpFailure,
 * which show either a list adapter or an error view. onRetry repeats the same request with the
 * stored id.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ShopCouponListPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.ShopCouponListView;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter.ShopCouponAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.List;

public class ShopCouponListFragment extends HttpDialogFragment implements ShopCouponListView {

    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.plat_name)
    TextView mPlatName;
    private String mPlatId, mPlatNameStr;
    private ShopCouponListPresenter mShopCouponListP;

    /**
     * The arguments travel in a Bundle under "plat_id" and "plat_name", the same keys getExtra
     * reads, so renaming the key on one side breaks the other.
     */
    public static ShopCouponListFragment getInstance(String platId, String platName) {
        ShopCouponListFragment fragment = new ShopCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plat_id", platId);
        bundle.putString("plat_name", platName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle_white);
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mPlatId = bundle.getString("plat_id");
        mPlatNameStr = bundle.getString("plat_name");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_shop_coupon_list);
    }

    @Override
    protected void initialize() {
        mShopCouponListP = new ShopCouponListPresenter();
        mShopCouponListP.setView(this);
    }

    /**
     * Needs getExtra to have filled mPlatId and mPlatNameStr and initialize to have created the
     * presenter before it runs.
     */
    @Override
    protected void processLogic() {
        mPlatName.setText(mPlatNameStr);
        showProgress();
        mShopCouponListP.shopCouponList(mPlatId);
    }

    @Override
    public void onShopCouponListResult(List<ShopCoupon> shopCoupons) {
        // The progress view is dismissed before either outcome. A null or empty list is shown as
        // the error view with the message "no coupons yet" rather than as an empty list.
        dismissHttpView();
        if (shopCoupons == null || shopCoupons.isEmpty()) {
          showErrorView("暂无优惠券");
        } else {
            ShopCouponAdapter adapter = new ShopCouponAdapter(mContext, shopCoupons);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Pins the dialog to the bottom, dims what lies behind it to 40%, lets an outside touch cancel
     * it, and sizes it to full width by 56% of screen height. For example, a 1920 px screen gives
     * (int) 1075.2 = 1075 px.
     */
    public void setWindowParams() {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.40f;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        int height = (int) (CommonUtil.getScreenHeight(mContext) * 0.56f);
        getDialog().getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after super so that the dialog's window is already in place when its attributes are
        // changed.
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }

    @Override
    public void onHttpFailure(long unique, String code, String errorMessage) {
        super.onHttpFailure(unique, code, errorMessage);
        showErrorView(errorMessage);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = super.getLayoutParams();
        // Sets the top margin to the sum of the action bar and status bar heights, replacing
        // whatever margin the base class set.
        layoutParams.topMargin = CommonUtil.getActionBarSize(mContext) + CommonUtil.getStatusBarHeight(mContext);
        return layoutParams;
    }

    public void showErrorView(String msg) {
        // Inflated against httpLayout for its layout params but not attached (false); showView is
        // what places it on screen.
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.view_http_error_default, httpLayout, false);
        TextView errorMessage = (TextView) errorView.findViewById(R.id.error_message);
        errorMessage.setText(msg);
        showView(errorView);
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mShopCouponListP.shopCouponList(mPlatId);
    }
}
