/*
 * Shows a shop's introduction (good rate, review count, three average ratings, contact, market and
 * booth location) from a PlatDetail passed in the launching intent. Views are bound through the
 * annotated fields, and the base class's hooks read the extra, set the layout, create the
 * phone-count presenter and fill the views. Tapping the phone number opens a confirm dialog whose
 * positive button, for a logged-in user, reports the call through the presenter and dials the
 * shop; logged-out users are sent to login instead.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CountPhonePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

import java.util.Locale;

/**
 * 店铺简介
 */

public class ShopIntroduceActivity extends BaseWrapperActivity implements HttpView.CountPhoneView {

    /**
     * Intent extra key under which the launching screen must put the PlatDetail parcelable.
     */
    public static final String PLAT_DETAIL = "plat_detail";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rave_reviews)
    TextView mRaveReviews;
    @Bind(R.id.evaluate_count)
    TextView mEvaluateCount;
    @Bind(R.id.quality)
    RatingBar mQuality;
    @Bind(R.id.attitude)
    RatingBar mAttitude;
    @Bind(R.id.delivery)
    RatingBar mDelivery;
    @Bind(R.id.contacts_name)
    TextView mContactName;
    @Bind(R.id.contacts_tel)
    TextView mContactsTel;
    @Bind(R.id.market)
    TextView mMarket;
    @Bind(R.id.booth_address)
    TextView mAddress;

    private PlatDetail mPlatDetail;
    private CountPhonePresenter mCountPhoneP;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // If the extra is absent, mPlatDetail stays null and both the info display and the phone
        // dialog do nothing.
        mPlatDetail = bundle.getParcelable(PLAT_DETAIL);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.shop_detail_layout);
    }

    @Override
    protected void initialize() {
        mCountPhoneP = new CountPhonePresenter();
        mCountPhoneP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        initShopInfoData();
    }

    private void initShopInfoData() {
        if (mPlatDetail != null) {
            final PlatDetail model = mPlatDetail;
            // The %d placeholders need integer values; a good rate of 98 shows "98%" and 12
            // comments show "共12条评价".
            mRaveReviews.setText(String.format(Locale.CHINESE, "%d%%", model.getGoodPriv()));
            mEvaluateCount.setText(String.format(Locale.CHINESE, "共%d条评价", model.getComment_total()));
            mQuality.setRating(model.getProMatchAvg());
            mAttitude.setRating(model.getServiceQualityAvg());
            mDelivery.setRating(model.getDeliverySpeedAvg());

            mContactName.setText(model.getCname());
            // The visible number comes from getTel, while dialing in onClick uses getRealTel, so
            // the two can differ.
            mContactsTel.setText(model.getTel());
            mMarket.setText(model.getMarket());
            mAddress.setText(model.getPlatArea());
        }
    }

    @Override
    public void onCountPhoneResult() {

    }

    /**
     * Wired to the contact phone view by the ViewBinder through a debounced listener.
     */
    @OnClick(R.id.contacts_tel)

    public void onClick() {
        if (mPlatDetail != null) {
            final PlatDetail model = mPlatDetail;
            // The dialog is built fresh on each tap from the current model, and its title shows
            // the contact name.
            AlertDialogFragment.getInstance()
                    .setTitle("联系人:" + model.getCname())
                    .setTitleTextSize(16)
                    .setTitleColor(R.color.black)
                    .setContent("记得说是在手机白马上找到的")
                    .setContentTextSize(13)
                    .setWidthPercent(0.8f)
                    .setContentColor(R.color.first_color_text)
                    .setCancelText("取消")
                    .setPositiveText("确定")
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked when the positive button is pressed, not when the
                            // dialog opens, so the dialog itself appears for any user.
                            boolean login = SharedPreferenceUtil.isLogin(ShopIntroduceActivity.this);
                            if (login) {
                                // The call is reported to the presenter before the real number is
                                // checked, so it is counted even when no number is present and
                                // only the toast appears.
                                mCountPhoneP.countPhone(model.getPlatId());
                                if (!TextUtils.isEmpty(model.getRealTel())) {
                                    CommonUtil.call(mContext, model.getRealTel());
                                } else {
                                    BaseActivity.showToast(mContext, "请先获取电话号码");
                                }
                            } else {
                                Intent i = new Intent(ShopIntroduceActivity.this, LoginActivity.class);
                                startActivity(i);
                            }
                        }
                    }).show(getSupportFragmentManager(), "dialog");
        }
    }
}
