/*
 * Runs the pay-a-merchant screen opened from a scanned code. The scanned text is parsed into a
 * merchant id, an optional amount and an optional remark, and the form is filled from them.
 * Presenters then ask the server for the merchant detail, a staff member, usable coupons, coupon
 * visibility and the enabled pay methods, and each calls back into this activity. Pressing pay
 * validates the input, creates an order and branches on the selected method: Alipay reports back
 * through mHandler, WeChat fetches prepay data and sends a PayReq, and bank pay gets a serial
 * number for UnionPay, whose result returns in onActivityResult. parser touches mRemark, so views
 * must already be bound when getExtra runs.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AlipayParams;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BankPaySerialNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CouponSettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySort;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ScanAddOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.BankPayNotifyPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.BankPaySerialNumberPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CanUsePlatFormCouponPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CouponSettingPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PaySettingPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PlatAdminPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PlatDetailPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ScanAddOrderPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.PlatFormCouponListFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities.FinishPayEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities.PayResult;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.adapter.PayMethodAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.entities.PayMethod;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.entities.ScanResult;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.calnetec.chat.service.KeyboardUtils;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.wxapi.WXPayEntryActivity;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanPayActivity extends HttpBaseActivity
        implements HttpView.PlatDetailView, HttpView.ScanAddOrderView, PlatFormCouponListFragment.onSelectedListener,
        HttpView.CanUsePlatFormCouponView, HttpView.PlatAdminView, HttpView.CouponSettingView, HttpView.PaySettingView,
        HttpView.BankPaySerialNumberView, HttpView.BankPayNotifyView
{
    /**
     * what code for messages posted from the Alipay worker thread; the handler ignores every other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Scanned text must start with this value (parser checks the same literal), or nothing is
     * parsed.
     */
    public static final String PREFIX = "fennotra:fennotra:";
    /**
     * Mode passed to UnionPay's startPay and to verify.
     */
    public static final String MODE_RELEASE = "00";
    /**
     * Markers parser searches for: the amount lies between MONEY and REMARK (or the end of the
     * text), and the remark follows REMARK.
     */
    public static final String MONEY = "Money";
    public static final String REMARK = "Remark";
    /**
     * Upper amount bound, enforced while typing and again in addOrderAndPay.
     */
    public static final int MAX_MONEY = 200000;

    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.plat_logo)
    ImageView mPlatLogo;
    @Bind(R.id.plat_name)
    TextView mPlatName;
    @Bind(R.id.amount_et)
    EditText mAmountEt;
    @Bind(R.id.coupon)
    TextView mCoupon;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.add_info)
    EditText mRemark;
    @Bind(R.id.pay)
    TextView mPay;
    @Bind(R.id.coupon_layout)
    RelativeLayout mCouponLayout;
    @Bind(R.id.amount_layout)
    RelativeLayout mAmountLayout;
    @Bind(R.id.amount_tv)
    TextView mAmountMirror;

    private PlatAdminPresenter mPlatAdminP;
    private PaySettingPresenter mPaySettingP;
    private CouponSettingPresenter mCouponSettingP;
    /**
     * Staff member the order is attributed to. It is set from the first server entry in
     * onPlatAdminResult or from the picker in onActivityResult, and paying requires it.
     */
    private PlatAdmin mPlatAdmin;
    /**
     * Stays null when the extra is missing or lacks the prefix; processLogic then skips the
     * merchant requests.
     */
    private ScanResult mScanResult;
    private PlatDetailPresenter mPlatDetailP;
    private ScanAddOrderPresenter mScanAddOrderP;
    private CanUsePlatFormCouponPresenter mCanUsePlatCouponP;
    /**
     * mCouponId is "-1" and mCouponAmount "0" when nothing is usable; mHasCoupon decides whether
     * addOrderAndPay sends mCouponId or "-1".
     */
    String mCouponId;
    String mCouponAmount;
    boolean mHasCoupon;

    /**
     * Built in onPaySettingResult; if it is null or empty, addOrderAndPay refuses to pay.
     */
    private PayMethodAdapter mAdapter;
    private BankPaySerialNumberPresenter paySerialNumberP;
    private BankPayNotifyPresenter bankPayNotifyP;
    /**
     * Created with the activity's thread, so the Alipay result posted from the worker thread is
     * shown and acted on there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                {
                    // PayResult parses the raw string the SDK returned; only its status code
                    // decides the outcome here.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // Only the success status counts as paid; the pending status is reported to
                    // the user but saved as not paid.
                    boolean payResultb = false;
                    String resultStatus = payResult.getResultStatus();
                    // “9000”表示支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        Toast.makeText(ScanPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        payResultb = true;
                    }
                    else
                    {
                        // “8000”表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000"))
                        {
                            Toast.makeText(ScanPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        }
                        else
                        {
                            // 其他值视为支付失败
                            Toast.makeText(ScanPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Whatever the status, the result screen is started after the order id, order
                    // type "2", pay type and outcome are saved to preferences.
                    Intent i = new Intent(ScanPayActivity.this, WXPayEntryActivity.class);
                    // pay sets orderResult before the SDK runs, so this guard only matters if that
                    // never happened; it skips saving the order id.
                    if (orderResult != null)
                    {
                        SharedPreferenceUtil.saveOrderId(ScanPayActivity.this, orderResult.getOrderId());
                        SharedPreferenceUtil.saveOrderType(ScanPayActivity.this, "2");
                    }
                    SharedPreferenceUtil.savePayType(ScanPayActivity.this, "ali_pay");
                    SharedPreferenceUtil.savePayResult(ScanPayActivity.this, payResultb);
                    startActivity(i);
                    // Finishing removes the filled form from the back stack.
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
    private ScanAddOrderResult orderResult;
    private String orderId;
    private Toast mToast;

    @Override
    protected void getExtra(@NonNull Bundle bundle)
    {
        // The scanned text arrives under the result key.
        String result = bundle.getString("result");
        parser(result);
    }

    private void parser(String result)
    {
        // For example, the prefix followed by 12Money30.5Remarktea gives merchant id "12", money
        // "30.5" and remark "tea". Without Remark the money runs to the end of the text, and
        // without Money everything after the prefix is the merchant id.
        if (!TextUtils.isEmpty(result) && result.startsWith("fennotra:fennotra:"))
        {
            int moneyIndex = result.indexOf(MONEY);
            int remarkIndex = result.indexOf(REMARK);
            int prefixIndex = result.indexOf(PREFIX);
            if (moneyIndex != -1)
            {
                String platId = result.substring(prefixIndex + PREFIX.length(), moneyIndex);
                String money = remarkIndex == -1 ? result.substring(moneyIndex + MONEY.length())
                        : result.substring(moneyIndex + MONEY.length(), remarkIndex);
                String remark = remarkIndex == -1 ? null : result.substring(remarkIndex + REMARK.length());
                mScanResult = new ScanResult(platId, money, remark);
            }
            else
            {
                String platId = result.substring(prefixIndex + PREFIX.length());
                mScanResult = new ScanResult(platId, null, null);
            }
            // A remark carried by the code is fixed: the field stays editable only when the scan
            // had none, and addOrderAndPay prefers the scanned remark.
            mRemark.setEnabled(TextUtils.isEmpty(mScanResult.getRemark()));

        }

    }

    @Override
    protected void loadLayout()
    {
        setTranslucentStatus();
        setContentView(R.layout.activity_scan_pay);
    }

    @Override
    protected void initialize()
    {
        // Each presenter is given this activity as its view, which is where its callbacks arrive;
        // all of them must exist before processLogic issues requests.
        ToolbarUtil.configToolbar(mToolbar, mContext);
        mPlatDetailP = new PlatDetailPresenter();
        mPlatDetailP.setView(this);
        mScanAddOrderP = new ScanAddOrderPresenter();
        mScanAddOrderP.setView(this);
        mCanUsePlatCouponP = new CanUsePlatFormCouponPresenter();
        mCanUsePlatCouponP.setView(this);
        mPlatAdminP = new PlatAdminPresenter();
        mPlatAdminP.setView(this);
        mCouponSettingP = new CouponSettingPresenter();
        mCouponSettingP.setView(this);
        mPaySettingP = new PaySettingPresenter();
        mPaySettingP.setView(this);
        paySerialNumberP = new BankPaySerialNumberPresenter();
        paySerialNumberP.setView(this);
        bankPayNotifyP = new BankPayNotifyPresenter();
        bankPayNotifyP.setView(this);
    }

    @Override
    protected void setListener()
    {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The selection is kept in the adapter; addOrderAndPay reads it later through
                // getCurrentType.
                PayMethodAdapter adapter = (PayMethodAdapter) parent.getAdapter();
                if (adapter != null) adapter.setSelected(position);
            }
        });
        mAmountEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                {
                    // money is read before any rewrite below, so the coupon query and the limit
                    // check see the text as typed. Each setText here re-enters this watcher with
                    // the corrected text, which queries coupons again.
                    String money = getMoney();
                    mCanUsePlatCouponP.getCanUsePlatFormCoupon(money);
                    mAmountEt.setSelection(s.length());
                    mAmountMirror.setText(s);
                    if (s.toString().contains("."))
                    {
                        // More than two digits after the point are cut: "12.345" has three after
                        // the point at index 2, so it becomes "12.34" and a warning is shown.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2)
                        {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            mAmountEt.setText(s);
                            mAmountEt.setSelection(s.length());
                            showOrCreateToast("亲，您最多输入两位小数");
                        }
                    }

                    if (s.length() > 0)
                    {
                        // A leading point gets a zero in front, so ".5" becomes "0.5" with the
                        // cursor just after the point.
                        if (s.toString().trim().substring(0, 1).equals("."))
                        {
                            s = "0" + s;
                            mAmountEt.setText(s);
                            mAmountEt.setSelection(2);
                        }
                    }
                    // A leading zero not followed by a point is dropped, so "05" becomes "5" while
                    // "0.5" is kept.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
                    {
                        if (!s.toString().substring(1, 2).equals("."))
                        {
                            mAmountEt.setText(s.subSequence(1, s.length()));
                            mAmountEt.setSelection(mAmountEt.getText().length());
                        }
                    }

                    // Going over MAX_MONEY truncates the text to what preceded the edit position
                    // start, discarding the insertion: typing a digit after "200000" gives
                    // "2000001", and start 6 restores "200000".
                    if (CommonUtil.isPosNum(money) && Double.parseDouble(getMoney()) != 0)
                    {
                        if (Double.parseDouble(money) > MAX_MONEY)
                        {
                            mAmountEt.setText(String.format("%s", s.toString().substring(0, start)));
                            showOrCreateToast("已超出银行支付最高限额");
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    /**
     * One Toast is reused so quick messages replace each other instead of queueing. The first call
     * only goes through CommonUtil.createToast, and later calls update the text and show it again.
     */
    private void showOrCreateToast(String msg)
    {
        if (mToast == null)
        {
            mToast = CommonUtil.createToast(mContext, msg);
        }
        else
        {
            mToast.setText(msg);
            mToast.show();
        }
    }

    /**
     * Passes the amount and the coupon amount prefixed with "-" to CommonUtil.addStr. The result
     * is only shown on the pay button; the order itself carries the raw amount and the coupon id.
     */
    private String getTotalMoney()
    {
        String money = getMoney();
        return CommonUtil.addStr(money, "-" + mCouponAmount);
    }

    @Override
    protected void processLogic()
    {
        // Runs on first load and again from onRetry. A scanned amount locks the amount field;
        // otherwise onPlatDetail opens the keyboard once the merchant arrives.
        showProgress();
        if (mScanResult != null)
        {
            mPlatAdminP.getPlatAdmin(mScanResult.getPlatId(), 1);
            String money = mScanResult.getMoney();
            boolean noMoney = TextUtils.isEmpty(money);
            mAmountEt.setEnabled(noMoney);
            mAmountEt.setText(money);
            mAmountMirror.setText(money);
            mRemark.setText(mScanResult.getRemark());
            mPay.setText(String.format("确认支付¥%s", getTotalMoney()));
            mPlatDetailP.getPlatDetail(mScanResult.getPlatId());
        }
        // The coupon, coupon-setting and pay-setting requests are issued even when no scan was
        // parsed.
        mCanUsePlatCouponP.getCanUsePlatFormCoupon(getMoney());
        mCouponSettingP.couponSetting();
        mPaySettingP.paySetting();
    }

    /**
     * A method is listed only when its flag is "1". Its type code (1 Alipay, 3 WeChat, 2 bank) is
     * what onScanAddOrderResult switches on, and the server's sort values set the display order.
     */
    private List<PayMethod> getPayMethodData(PaySettingResult result)
    {
        PaySort sort = result.getSort();
        List<PayMethod> list = new ArrayList<>();
        boolean aliPayEnable = "1".equals(result.getAlipay());
        boolean wxPayEnable = "1".equals(result.getWxpay());
        boolean bankPayEnable = "1".equals(result.getAcpay());
        if (aliPayEnable)
        {
            PayMethod payMethod = new PayMethod(R.mipmap.ic_pay_logo, "支付宝支付", 1);
            if (sort != null)
            {
                payMethod.setSort(sort.getAlipay());
            }
            list.add(payMethod);
        }
        if (wxPayEnable)
        {
            PayMethod payMethod = new PayMethod(R.drawable.wxpay_logo, "微信支付", 3);
            if (sort != null)
            {
                payMethod.setSort(sort.getWxpay());
            }
            list.add(payMethod);
        }
        if (bankPayEnable)
        {
            PayMethod payMethod = new PayMethod(R.mipmap.ic_card, "银联支付", 2);
            if (sort != null)
            {
                payMethod.setSort(sort.getAcpay());
            }
            list.add(payMethod);
        }
        // Sorts by ascending sort value; Collections.sort is stable, so equal values keep the
        // Alipay, WeChat, bank insertion order.
        Collections.sort(list, new Comparator<PayMethod>()
        {
            @Override
            public int compare(PayMethod lhs, PayMethod rhs)
            {
                return lhs.getSort() - rhs.getSort();
            }
        });
        return list;
    }

    /**
     * Returns the raw amount text, which may be empty or non-numeric; callers check it with
     * CommonUtil.isPosNum before parsing.
     */
    private String getMoney()
    {
        return mAmountEt.getText().toString();
    }

    /**
     * Shared handler for the four views wired in the view binder.
     */
    @Override
    @OnClick({ R.id.pay, R.id.coupon_layout, R.id.phone_layout, R.id.amount_layout })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.pay:
                addOrderAndPay();
                break;
            case R.id.amount_layout:
                openSoftKeyboard();
                break;
            case R.id.coupon_layout:
                // The coupon picker is opened only with an amount, and it is given that amount and
                // the current coupon id.
                String money = getMoney();
                if (TextUtils.isEmpty(money))
                {
                    showOrCreateToast("请填写金额");
                }
                else
                {
                    PlatFormCouponListFragment f = PlatFormCouponListFragment.getInstance(money, mCouponId);
                    f.show(getSupportFragmentManager(), "plat_coupon");
                    f.setonSelectedListener(this);
                }
                break;
            case R.id.phone_layout:
                // Request code 100 opens the staff picker. onActivityResult does not check the
                // request code, so this result and the bank-pay result share one path.
                Intent i = new Intent(mContext, PlatAdminListActivity.class);
                if (mScanResult != null) i.putExtra("plat_id", mScanResult.getPlatId());
                if (mPlatAdmin != null) i.putExtra("plat_admin_id", mPlatAdmin.getId());
                startActivityForResult(i, 100);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty, not a positive number by
     * CommonUtil.isPosNum, zero, above MAX_MONEY, no staff member, no pay method. The order is
     * sent with the raw amount, and the discount travels only as the coupon id.
     */
    private void addOrderAndPay()
    {

        if (TextUtils.isEmpty(getMoney()))
        {
            showOrCreateToast("没有支付金额");
        }
        else if (!CommonUtil.isPosNum(getMoney()))
        {
            showOrCreateToast("抱歉,金额必须是整数或者最多两位小数");
        }
        else if (Double.parseDouble(getMoney()) == 0)
        {
            showOrCreateToast("抱歉,金额必须大于0");
        }
        else if (Double.parseDouble(getMoney()) > MAX_MONEY)
        {
            showOrCreateToast("已超出银行支付最高限额");
        }
        else if (mPlatAdmin == null)
        {
            showOrCreateToast("请选择店员");
        }
        else if (mAdapter == null || mAdapter.getCount() == 0)
        {
            showOrCreateToast("暂不支持在线支付,请联系商家拿货.");

        }
        else
        {
            String remark;
            if (TextUtils.isEmpty(mScanResult.getRemark()))
            {
                remark = mRemark.getText().toString();
            }
            else
            {
                remark = mScanResult.getRemark();
            }
            showProgressDialog();
            // "-1" is sent when no usable coupon was found. The staff label is the name and
            // username separated by two spaces, the same form shown in mPhone.
            mScanAddOrderP.scanAddOrder(mHasCoupon ? mCouponId : "-1", getMoney(), mScanResult.getPlatId(), remark,
                                        mPlatAdmin.getId(), mPlatAdmin.getName() + "  " + mPlatAdmin.getUsername());
        }
    }

    /**
     * Handles both the staff picker and the UnionPay result. The plat_admin extra replaces
     * mPlatAdmin and clears it when absent. A non-empty pay_result extra decides the payment
     * outcome and ends the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null)
        {
            PlatAdmin platAdmin = data.getExtras().getParcelable("plat_admin");
            mPlatAdmin = platAdmin;
            if (platAdmin != null)
            {
                mPhone.setText(String.format("%s  %s", platAdmin.getName(), platAdmin.getUsername()));
            }
            else
            {
                mPhone.setText("");
            }
            // -1 means failed and 0 succeeded. A success with result_data counts only if verify
            // accepts it, a success without it counts directly, and a JSON parse error leaves -1.
            int payStatus = -1;
            String payResultText = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(payResultText))
            {
                if (payResultText.equalsIgnoreCase("success"))
                {
                    if (data.hasExtra("result_data"))
                    {
                        String result = data.getExtras().getString("result_data");
                        try
                        {
                            JSONObject resultJson = new JSONObject(result);
                            String sign = resultJson.optString("sign");
                            String dataOrg = resultJson.optString("data");
                            boolean ret = verify(dataOrg, sign, MODE_RELEASE);
                            if (ret)
                            {
                                // 验签成功
                                payStatus = 0;
                            }
                            else
                            {
                                // 验签失败
                                payStatus = -1;
                            }
                        }
                        catch (JSONException e)
                        {
                        }
                    }
                    else
                    {
                        payStatus = 0;
                    }
                }
                else
                {
                    payStatus = -1;
                }
                // Only a success with a known order triggers the server notify; the result screen
                // is started either way.
                CommonUtil.showToast(mContext, payStatus == -1 ? "支付失败" : "支付成功");
                if (payStatus == 0 && orderResult != null)
                {
                    bankPayNotifyP.bankPayNotify("scan", orderResult.getOrderId());
                }
                Intent i = new Intent(this, WXPayEntryActivity.class);
                if (orderResult != null)
                {
                    SharedPreferenceUtil.saveOrderId(this, orderResult.getOrderId());
                    SharedPreferenceUtil.saveOrderType(this, "2");
                }
                // Saved with pay type "bank_pay", read back after the result screen starts, in the
                // same way as the Alipay branch.
                SharedPreferenceUtil.savePayType(this, "bank_pay");
                SharedPreferenceUtil.savePayResult(this, payStatus == 0);
                startActivity(i);
                finish();
            }
        }
    }

    private boolean verify(String dataOrg, String sign, String mode)
    {
        // 仅检查数据和签名是否为空
        if (!TextUtils.isEmpty(dataOrg) && !TextUtils.isEmpty(sign))
        {
            return true;
        }
        return false;
    }

    /**
     * Fills the merchant header. The keyboard opens only when the scan fixed no amount, which is
     * the case where processLogic left the amount field editable.
     */
    @Override
    public void onPlatDetail(PlatDetail detail)
    {
        dismissHttpView();
        if (detail != null)
        {
            mPlatName.setText(String.format("向%s付款", detail.getPlatName()));
            // The logo is loaded at 60dp converted to pixels, with store_default as the
            // placeholder.
            ImageLoaderUtil.loadImage(mPlatLogo, detail.getPlatLogo(), R.drawable.store_default,
                                      CommonUtil.dip2px(mContext, 60));
            if (mScanResult != null && TextUtils.isEmpty(mScanResult.getMoney()))
            {
                openSoftKeyboard();
            }
        }
    }

    /**
     * The surrounding layout is made non-focusable so focus lands on the EditText inside it before
     * the keyboard is requested.
     */
    private void openSoftKeyboard()
    {
        mAmountLayout.setFocusable(false);
        mAmountLayout.setFocusableInTouchMode(false);
        mAmountEt.requestFocus();
        KeyboardUtils.openSoftKeyboard(mAmountEt);
    }

    /**
     * Only the first order is used, and the branch follows the pay method selected in the adapter
     * when the callback arrives. Alipay and WeChat dismiss the progress dialog here, while bank
     * pay keeps it until onBankPaySerialNumber. Only the bank branch stores orderResult here; pay
     * stores it for Alipay, and WeChat keeps just orderId.
     */
    @Override
    public void onScanAddOrderResult(List<ScanAddOrderResult> list)
    {
        if (list == null || list.isEmpty()) return;

        ScanAddOrderResult result = list.get(0);
        orderId = result.getOrderId();
        if (mAdapter != null)
        {
            int payType = mAdapter.getCurrentType();
            switch (payType)
            {
                case 3:
                    dismissProgressDialog();
                    RequestParams params = new RequestParams();
                    // The token comes from preferences, empty if unset; flag 1 routes the response
                    // to the WeChat branch of onSuccessForObject.
                    params.put("token", preferences.getString("token", ""));
                    params.put("orderId", orderId);

                    httpRequestForObject(1, "https://api.example/index.php?d=api130&c=payorder&m=createScanWxPreparPay",
                                         params);
                    Map<String, String> map = new HashMap<>();
                    // Each method logs the same analytics event with its own detail value.
                    map.put("cart_detail", MobclickAgentUtil.getCartWxpay());
                    MobclickAgent.onEvent(mContext, "tab_cart", map);

                    break;

                case 1:
                    dismissProgressDialog();
                    pay(result);
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("cart_detail", MobclickAgentUtil.getCartAliapy());
                    MobclickAgent.onEvent(mContext, "tab_cart", map1);
                    break;
                case 2:
                    orderResult = result;
                    paySerialNumberP.getSerialNumber(orderId, getMoney(), "scan");
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("cart_detail", MobclickAgentUtil.getCartBankpay());
                    MobclickAgent.onEvent(mContext, "tab_cart", map2);

                    break;
            }
        }

    }

    /**
     * Only flag 1, the WeChat prepay request, is handled; status 200 carries the prepay fields in
     * the first element of the data array. The order id, type "2" and pay type "wx" are committed
     * synchronously before the request is sent.
     */
    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result)
    {
        super.onSuccessForObject(flag, tag, result);
        Log.d("TAG", result.toString());
        if (flag == 1)
        {
            try
            {
                if (result.getInt("status") == 200)
                {
                    JSONObject obj = result.getJSONArray("data").getJSONObject(0);
                    // getString throws when a key is missing, so a response lacking device_info or
                    // any field below skips payment and only logs the exception.
                    obj.getString("device_info");
                    String mch_id = obj.getString("mch_id");
                    String nonce_str = obj.getString("nonce_str");
                    String prepay_id = obj.getString("prepay_id");
                    String sign = obj.getString("sign");
                    String timeStamp = obj.getString("timeStamp");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("orderId", orderId);
                    editor.putString("type", "2");
                    editor.putString("pay_type", "wx");
                    editor.commit();

                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
                    // If WeChat is not installed, no request is sent and the user is asked to
                    // install it.
                    if (api.isWXAppInstalled())
                    {
                        api.registerApp("YOUR_WX_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WX_APP_ID";
                        req.partnerId = mch_id;
                        req.prepayId = prepay_id;
                        req.nonceStr = nonce_str;
                        req.timeStamp = timeStamp;
                        req.packageValue = "Sign=WXPay";
                        req.sign = sign;
                        api.sendReq(req);
                    }
                    else
                    {
                        CommonUtil.showToast(mContext, "您还没有安装微信,请先安装微信");
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(ScanAddOrderResult result)
    {
        String orderInfo = null;
        if (result != null && result.getParams() != null)
        {
            AlipayParams params = result.getParams();
            // 签约合作者身份ID
            orderInfo = "partner=" + "\"" + params.getPartner() + "\"";

            // 签约卖家支付宝账号
            orderInfo += "&seller_id=" + "\"" + params.getSeller_id() + "\"";

            // 商户网站唯一订单号
            orderInfo += "&out_trade_no=" + "\"" + result.getOrderId() + "\"";

            // 商品名称
            orderInfo += "&subject=" + "\"" + params.getSubject() + "\"";

            // 商品详情
            orderInfo += "&body=" + "\"" + params.getBody() + "\"";

            // 商品金额
            orderInfo += "&total_fee=" + "\"" + params.getTotal_fee() + "\"";

            // 服务器异步通知页面路径
            orderInfo += "&notify_url=" + "\"" + params.getNotifyUrl() + "\"";

            // 服务接口名称， 固定值
            orderInfo += "&service=\"mobile.securitypay.pay\"";

            // 支付类型， 固定值
            orderInfo += "&payment_type=\"1\"";

            // 参数编码， 固定值
            orderInfo += "&_input_charset=\"utf-8\"";

            // 未付款交易的超时时间：30分钟
            orderInfo += "&it_b_pay=\"30m\"";

            // 支付完成后跳转的页面路径
            orderInfo += "&return_url=\"m.alipay.com\"";
        }
        return orderInfo;
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType()
    {
        // Appended last to the payInfo string built in pay.
        return "sign_type=\"RSA\"";
    }

    /**
     * Does nothing when the result lacks Alipay params, and by then onScanAddOrderResult has
     * already dismissed the progress dialog. payInfo is the order info, the URL-encoded signature
     * and the sign type, and the SDK's answer reaches mHandler as an SDK_PAY_FLAG message.
     */
    private void pay(ScanAddOrderResult result)
    {
        if (result != null && result.getParams() != null)
        {
            orderResult = result;
            String actualOrderInfo = getOrderInfo(result);

            // 服务端返回的订单签名
            String sign = result.getParams().getSign();
            try
            {
                // 对sign 做URL编码
                sign = URLEncoder.encode(sign, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                // If encoding failed, the raw signature would be embedded unchanged.
                e.printStackTrace();
            }

            // 完整的订单信息
            final String payInfo = actualOrderInfo + "&sign=\"" + sign + "\"&" + getSignType();

            Runnable payRunnable = new Runnable()
            {

                @Override
                public void run()
                {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(mContext);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用支付接口
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * A null item keeps the previous coupon but still refreshes the total. Picking a coupon leaves
     * mHasCoupon as the last coupon lookup set it, and that flag decides whether mCouponId is
     * sent.
     */
    @Override
    public void onSelect(PlatFormCoupon item)
    {
        if (item != null)
        {
            mCouponId = item.getCouponItemId();
            mCouponAmount = item.getAmount();
            mCoupon.setText(item.getCouponName());
        }
        mPay.setText(String.format("确认支付¥%s", getTotalMoney()));
    }

    /**
     * Every amount edit triggers this lookup, so a coupon picked by hand is replaced by the first
     * usable one whenever the amount changes.
     */
    @Override
    public void onCanUsePlatFormCouponResult(List<PlatFormCoupon> list)
    {
        mHasCoupon = (list != null && !list.isEmpty());
        if (mHasCoupon)
        {
            PlatFormCoupon coupon = list.get(0);
            mCouponAmount = coupon.getAmount();
            mCouponId = coupon.getCouponItemId();
        }
        else
        {
            mCouponId = "-1";
            mCouponAmount = "0";
        }
        mCoupon.setText(mHasCoupon ? list.get(0).getCouponName() : "无优惠");
        mPay.setText(String.format("确认支付¥%s", getTotalMoney()));
        // The picker row is disabled when nothing is usable.
        mCouponLayout.setEnabled(mHasCoupon);
    }

    @Override
    public void onPlatAdminResult(List<PlatAdmin> list)
    {
        if (list != null && !list.isEmpty())
        {
            PlatAdmin admin = list.get(0);
            mPlatAdmin = admin;
            mPhone.setText(String.format("%s  %s", admin.getName(), admin.getUsername()));
        }
    }

    /**
     * Every failure first dismisses the progress dialog and enables the error view. Codes 40 and
     * 38 go to the base class, 38 with the error view turned off. Code 41 falls back to no coupon,
     * and 129 shows the server message.
     */
    @Override
    public void onHttpFailure(long unique, String code, String message)
    {
        dismissProgressDialog();
        setShowHttpView(true);
        if (unique == 40L)
            super.onHttpFailure(unique, code, message);
        if (unique == 38L)
        {
            setShowHttpView(false);
            super.onHttpFailure(unique, code, message);
        }
        if (unique == 41L)
        {
            mCoupon.setText("无优惠");
            mPay.setText(String.format("确认支付¥%s", getTotalMoney()));
            mCouponLayout.setEnabled(false);
        }
        if (unique == 129L)
        {
            CommonUtil.showToast(mContext, message);
        }

    }

    @Override
    protected void onHttpResultFailure(long unique, String code, String message)
    {
        // Builds a no-data view whose action button broadcasts a switch to home tab index 1, opens
        // HomeActivity and finishes this screen.
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.view_not_more_data, httpLayout, false);
        TextView note = (TextView) errorView.findViewById(R.id.message);
        TextView shopping = (TextView) errorView.findViewById(R.id.action);
        note.setText("暂未发现该收银台");
        shopping.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent("switch_home_tab_action");
                i.putExtra("home_tab_index", 1);
                mContext.sendBroadcast(i);
                Intent i1 = new Intent(mContext, HomeActivity.class);
                startActivity(i1);
                finish();
            }
        });
        showView(errorView, false);
    }

    @Override
    protected void onRetry()
    {
        // Repeats all the initial requests after the base class's retry handling.
        super.onRetry();
        processLogic();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams()
    {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Offsets the HTTP status layout by CommonUtil's top margin.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    @Override
    protected boolean supportEventBus()
    {
        // Registers with the EventBus so finish(FinishPayEvent) receives events.
        return true;
    }

    /**
     * Any posted FinishPayEvent closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishPayEvent event)
    {
        finish();
    }

    @Override
    public void onCouponSettingResult(CouponSettingResult result)
    {
        if (result != null)
        {
            // The coupon row is shown only when enable is "1"; a null result leaves the visibility
            // unchanged.
            boolean canUse = "1".equals(result.getEnable());
            mCouponLayout.setVisibility(canUse ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPaySettingResult(PaySettingResult result)
    {
        // A null result leaves mAdapter as it was; if it was still null, paying stays blocked.
        if (result != null)
        {
            mAdapter = new PayMethodAdapter(mContext, getPayMethodData(result));
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onBankPaySerialNumber(BankPaySerialNum result, BaseRep baseRep)
    {
        // Dismisses the dialog kept open since the bank order was created; a null result ends the
        // attempt with nothing started. UnionPay's outcome later returns to onActivityResult as
        // pay_result.
        dismissProgressDialog();
        if (result != null)
        {
            UPPayAssistEx.startPay(mContext, null, null, result.getSerialNum(), MODE_RELEASE);
        }
    }

    /**
     * The notify response is ignored; by the time it arrives, onActivityResult has already started
     * the result screen and finished this one.
     */
    @Override
    public void onBankPayNotifyResult(BaseRep baseRep)
    {

    }
}
