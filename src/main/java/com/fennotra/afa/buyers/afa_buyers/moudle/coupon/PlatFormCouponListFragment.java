/*
 * A bottom-aligned dialog that lists the platform coupons usable for a given amount and lets the
 * user pick one. getInstance packs the amount and the current coupon id into arguments, and
 * getExtra reads them back. processLogic requests the usable list, and its result builds an
 * adapter with the current id preselected. A row tap marks the row and sends a select request.
 * When onSelectCouponResult arrives, save passes the marked item to the listener and the dialog
 * closes. The save button can also pass the marked item without a request.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CanUsePlatFormCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.SelectCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter.PlatFormCouponAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.List;

public class PlatFormCouponListFragment extends HttpDialogFragment implements
        HttpView.CanUsePlatFormCouponView, HttpView.SelectCouponView {

    /**
     * Both come from arguments. mCouponMoney is sent with every list request, while mCouponId only
     * marks the initial selection.
     */
    private String mCouponMoney;
    private String mCouponId;

    private CanUsePlatFormCouponPresenter mUserCouponListP;
    private SelectCouponPresenter mSelectCouponP;

    private PlatFormCouponAdapter mAdapter;
    @Bind(R.id.list_view)
    ListView mListView;

    @Bind(R.id.root)
    LinearLayout mRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle_white);
    }

    /**
     * State goes through arguments rather than fields, so it is restored if the system recreates
     * the fragment.
     */
    public static PlatFormCouponListFragment getInstance(String couponMoney,
                                                         String selectId) {
        PlatFormCouponListFragment fragment = new PlatFormCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coupon_money", couponMoney);
        bundle.putString("coupon_id", selectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mCouponMoney = bundle.getString("coupon_money");
        mCouponId = bundle.getString("coupon_id");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_user_coupon_list);
    }

    @Override
    protected void initialize() {
        mUserCouponListP = new CanUsePlatFormCouponPresenter();
        mUserCouponListP.setView(this);
        mSelectCouponP = new SelectCouponPresenter();
        mSelectCouponP.setView(this);
    }

    @Override
    protected void processLogic() {
        showProgress();
        mUserCouponListP.getCanUsePlatFormCoupon(mCouponMoney);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap marks the row and sends the select request; the listener gets the item in
                // onSelectCouponResult, once the server holds the choice.
                if (null != mAdapter) {
                    mAdapter.setSelected(position);
                    PlatFormCoupon item = mAdapter.getItem(position);
                    if (null != item) {
                        showProgressDialog();
                        mSelectCouponP.selectCoupon(item.getCouponItemId(), "scan");
                    }
                }
            }
        });
    }

    /**
     * Called from onActivityCreated, once getDialog() has a window. It pins the dialog to the
     * bottom at full width and 56% of screen height. For example, a 1920px screen gives (int)(1920
     * * 0.56) = 1075px.
     */
    public void setWindowParams() {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        //点击外界，Fragment自动消失。
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        Window window = getDialog().getWindow();
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (CommonUtil.getScreenHeight(mContext) * 0.56f);
        window.setLayout(layoutParams.width, layoutParams.height);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }

    @Override
    public void onHttpFailure(long requestCode, String status, String msg) {
        // Any failure, from either the list request or the select request, replaces the content
        // with the error view showing the server message.
        super.onHttpFailure(requestCode, status, msg);
        showErrorView(msg);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = super.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(mContext, 48);
        return layoutParams;
    }

    public void showErrorView(String msg) {
        // Inflated with attachToRoot false, because showView does the attaching.
        View errorView = LayoutInflater.from(mContext).inflate(
                R.layout.view_http_error_default, httpLayout, false);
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
        // A retry resends the list request with the same stored amount.
        mUserCouponListP.getCanUsePlatFormCoupon(mCouponMoney);
    }

    @Override
    public void onCanUsePlatFormCouponResult(List<PlatFormCoupon> list) {
        dismissHttpView();
        // A null or empty list shows the no-coupons text instead, and mAdapter keeps its previous
        // value.
        if (null != list && !list.isEmpty()) {
            mAdapter = new PlatFormCouponAdapter(mContext, list);
            mAdapter.setSelectPosition(mCouponId);
            mListView.setAdapter(mAdapter);
        } else {
            showErrorView("暂无拿货券");
        }
    }

    @OnClick(R.id.save)
    public void save() {
        // Delivers only when an adapter exists and a row is marked, with -1 meaning none. listener
        // must be set before this runs, because it is called unguarded.
        if (null != mAdapter) {
            int selectPosition = mAdapter.getSelectPosition();
            if (selectPosition != -1) {
                PlatFormCoupon item = mAdapter.getItem(selectPosition);
                if (null != item) {
                    listener.onSelect(item);
                }
            }
        }
    }

    /**
     * The host's receiver for the chosen coupon, set through setonSelectedListener.
     */
    public onSelectedListener listener;

    public void setonSelectedListener(onSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectCouponResult() {
        dismissProgressDialog();
        save();
        dismiss();
    }

    /**
     * Callback through which the host receives the coupon the user chose.
     */
    public interface onSelectedListener {
        void onSelect(PlatFormCoupon item);
    }
}
