/*
 * Lets the buyer pay one order by Alipay, UnionPay or WeChat Pay. getExtra supplies the order id,
 * order type and NORMAL/CASH mode that every later branch depends on. processLogic fires the
 * order-summary and pay-setting requests together, and httpFinish hides the loading view once both
 * have answered. The pay button acts on the method selected in the list: Alipay gets its sign from
 * the server and runs its SDK on a worker thread that posts to mHandler, UnionPay returns through
 * onActivityResult, and WeChat gets prepay data over HTTP in onSuccessForObject. Alipay and
 * UnionPay then save the outcome and hand off to WXPayEntryActivity.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.fennotra.afa.buyers.afa_buyers.http.entities.PayOrderInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySort;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.BankPayNotifyPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.BankPaySerialNumberPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CreateAlipaySignPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PayOrderInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PaySettingPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.PayOrderInfoView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.CashOrderManageActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.OrderManageActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities.FinishPayEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities.PayResult;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.adapter.PayMethodAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.entities.PayMethod;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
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

/**
 * 支付 Activity
 */
public class PayActivity extends HttpBaseActivity implements PayOrderInfoView, HttpView.CreateAlipaySignView,
        HttpView.PaySettingView, HttpView.BankPaySerialNumberView, HttpView.BankPayNotifyView {

    /**
     * Message.what value that marks an Alipay result posted from the pay thread to mHandler; it is
     * the only what value sent here.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * mOrderType is compared with "0" (sub-order) and "1" (main order) when choosing endpoints and
     * kinds, and mOrderId goes with every payment request.
     */
    private String mOrderId, mOrderType;
    /**
     * Null until onPayOrderInfoResult; while it is null, the Alipay and UnionPay branches of pay()
     * send no request.
     */
    private PayOrderInfo orderInfo;
    private CreateAlipaySignPresenter createAlipaySignP;
    private BankPayNotifyPresenter bankPayNotifyP;

    private IWXAPI api;
    private BankPaySerialNumberPresenter paySerialNumberP;
    //微信支付
    private String device_info;//设备号(门店号)
    private String prepay_id;//预支付交易会话标识
    private String mch_id;//商户号
    private String nonce_str;//随机字符串
    private String sign;//签名
    private String timeStamp;//时间戳


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.buy_num)
    TextView mBuyNum;
    @Bind(R.id.num_and_price_layout)
    LinearLayout mNumPriceLayout;
    @Bind(R.id.tran_price)
    TextView mTranPrice;
    @Bind(R.id.order_price)
    TextView mOrderPrice;

    private String mOrderPriceValue;
    /**
     * Either NORMAL or CASH, read from the "pay_type" extra. CASH orders use the passed-in price
     * instead of the server total and are stored with order type "2".
     */
    private int type;
    public static final int NORMAL = 0; //普通订单支付
    public static final int CASH = 1;   //现金下单支付


    /**
     * Built only when the pay-setting request returns a result; while null, pay() shows the
     * "online payment not supported" toast.
     */
    private PayMethodAdapter mAdapter;

    private PaySettingPresenter mPaySettingP;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread. Only Alipay status "9000" is stored as a successful payment;
        // "8000" changes only the toast and is stored as false.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    boolean payResultb = false;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        payResultb = true;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    Intent resultIntent0 = new Intent();
                    // The activity result is RESULT_OK whatever the outcome; the real outcome
                    // travels through the saved pay result.
                    PayActivity.this.setResult(RESULT_OK, resultIntent0);

                    Intent wxIntent = new Intent(PayActivity.this, WXPayEntryActivity.class);
                    SharedPreferenceUtil.saveOrderId(PayActivity.this, mOrderId);
                    // Cash orders are saved with type "2" instead of their own order type, the
                    // same "2" that onSuccessForObject writes for cash WeChat payments.
                    if(type == CASH) {
                        SharedPreferenceUtil.saveOrderType(PayActivity.this, "2");
                    }else {
                        SharedPreferenceUtil.saveOrderType(PayActivity.this, mOrderType);
                    }
                    SharedPreferenceUtil.savePayType(PayActivity.this, "ali_pay");
                    SharedPreferenceUtil.savePayResult(PayActivity.this, payResultb);
                    // The result screen is started before finish(), so this activity closes once
                    // the handoff is made.
                    startActivity(wxIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // A missing "order_id", "order_type" or "order_price" extra leaves that field null;
        // "pay_type" falls back to NORMAL.
        mOrderId = bundle.getString("order_id");
        mOrderType = bundle.getString("order_type");
        mOrderPriceValue = bundle.getString("order_price");
        type = bundle.getInt("pay_type", NORMAL);
    }

    @Override
    protected void initialize() {
        // The WeChat API object is registered with the app id here so that sendReq in
        // onSuccessForObject can reach WeChat later.
        api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        // Each presenter gets this activity as its view, so callbacks such as onPayOrderInfoResult
        // and onPaySettingResult land here.
        mPayOrderInfoP = new PayOrderInfoPresenter();
        mPayOrderInfoP.setView(this);
        createAlipaySignP = new CreateAlipaySignPresenter();
        createAlipaySignP.setView(this);
        mPaySettingP = new PaySettingPresenter();
        mPaySettingP.setView(this);
        paySerialNumberP = new BankPaySerialNumberPresenter();
        paySerialNumberP.setView(this);
        bankPayNotifyP = new BankPayNotifyPresenter();
        bankPayNotifyP.setView(this);
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void processLogic() {
        // For cash payments the count/fee row is hidden and the price from the extras is shown
        // directly; onPayOrderInfoResult later writes the same value again.
        switch (type) {
            case CASH:
                mNumPriceLayout.setVisibility(View.GONE);
                mOrderPrice.setText(mOrderPriceValue);
                break;
        }

        // Both requests run at once, and the progress view stays until httpFinish has counted two
        // completions.
        showProgress();
        mPayOrderInfoP.getPayOrderInfo(mOrderId, mOrderType);
        mPaySettingP.paySetting();
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter remembers the tapped row, and pay() later reads it back through
                // getCurrentType.
                PayMethodAdapter adapter = (PayMethodAdapter) parent.getAdapter();
                if(adapter != null)
                    adapter.setSelected(position);
            }
        });
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * EventBus delivers FinishPayEvent on the main thread. This overload takes the event, so the
     * inner finish() is the ordinary Activity.finish and not a recursive call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishPayEvent event){
        Intent resultIntent0 = new Intent();
        PayActivity.this.setResult(RESULT_OK, resultIntent0);
        finish();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        // Moves the view placed with the base class's params down by the margin from
        // CommonUtil.getTopMargin.
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    /**
     * Builds the unsigned Alipay order string as key="value" pairs joined by &, for example
     * partner="…"&seller_id="…". The values come from params, and this.orderInfo only acts as a
     * guard, so the result is null unless both are set.
     */
    private String getOrderInfo(AlipayParams params) {
        String orderInfo = null;
        if(params != null && this.orderInfo != null) {
            // 签约合作者身份ID
            orderInfo = "partner=" + "\"" + params.getPartner() + "\"";
            // 签约卖家支付宝账号
            orderInfo += "&seller_id=" + "\"" + params.getSeller_id() + "\"";
            // 商户网站唯一订单号
            orderInfo += "&out_trade_no=" + "\"" + params.getOut_trade_no() + "\"";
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
            // 设置未付款交易的超时时间
            orderInfo += "&it_b_pay=\"30m\"";
            // This is the last pair; onCreateAlipaySignResult appends &sign="…" and the sign type
            // after it.
            orderInfo += "&return_url=\"m.alipay.com\"";
        }
        return orderInfo;
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    private String getSignType() {
        // Appended after the sign in onCreateAlipaySignResult, so it is the final pair of the pay
        // string.
        return "sign_type=\"RSA\"";
    }

    /**
     * 按选择的支付方式发起支付
     * */
    @OnClick(R.id.pay)
    void pay() {
        // mAdapter is null until onPaySettingResult gets a result, and it has no rows when no
        // method is enabled. In either case the toast is shown and no payment starts.
        if(mAdapter != null && mAdapter.getCount() != 0) {
            // The codes match getPayMethodData: 1 is Alipay, 2 is UnionPay and 3 is WeChat.
            int payType = mAdapter.getCurrentType();
            switch (payType) {
                case 1:
                    if(orderInfo != null) {
                        // The sign kind sent to the server is 3 for cash, 2 for order type "0" and
                        // 1 otherwise; for example, a NORMAL order of type "1" sends 1. The reply
                        // arrives in onCreateAlipaySignResult.
                        createAlipaySignP.createAlipaySign(
                                mOrderId,type == CASH ? 3 :"0".equals(mOrderType)?2:1);
                    }

                    // The tab_cart analytics event is logged on every tap of this branch, whether
                    // or not a sign request was sent.
                    Map<String,String> map0 = new HashMap<String,String>();
                    map0.put("cart_detail", MobclickAgentUtil.getCartAliapy());
                    MobclickAgent.onEvent(mContext,"tab_cart",map0);

                    break;
                case 2:
                    if(orderInfo != null) {
                        showProgressDialog();
                        // The amount is the extras price for cash and the server total otherwise.
                        // The kind is "scan", "sub" or "main" by the same rules as the Alipay sign
                        // kind, and the serial number comes back in onBankPaySerialNumber.
                        paySerialNumberP.getSerialNumber(mOrderId,
                                type == CASH ?mOrderPriceValue : orderInfo.getTotalPrice(),
                                type == CASH ? "scan" : "0".equals(mOrderType) ? "sub" : "main"  );
                    }

                    Map<String,String> map1 = new HashMap<String,String>();
                    map1.put("cart_detail", MobclickAgentUtil.getCartBankpay());
                    MobclickAgent.onEvent(mContext,"tab_cart",map1);

                    break;
                case 3:
                    // WeChat does not wait for orderInfo; createWXOrder needs only the token and
                    // the order id.
                    createWXOrder();

                    if(mOrderType.equals("0")){//子单支付

                    }else{//主单支付

                    }

                    Map<String,String> map = new HashMap<String,String>();
                    map.put("cart_detail", MobclickAgentUtil.getCartWxpay());
                    MobclickAgent.onEvent(mContext,"tab_cart",map);

                    break;
            }
        } else {
            CommonUtil.showToast(mContext,"暂不支持在线支付,请联系商家拿货.");
        }

    }


    //获取微信订单信息，发起微信支付
    private void createWXOrder() {
        // The token is read from preferences, with "" when none is stored.
        RequestParams params = new RequestParams();
        params.put("token",preferences.getString("token",""));
        params.put("orderId",mOrderId);
        showProgressDialog();
        // NORMAL with type "0" requests a sub-order prepay, NORMAL with type "1" a main-order
        // prepay, and CASH a scan prepay. Request flag 1 routes the reply to the WeChat branch of
        // onSuccessForObject.
        if (mOrderType.equals("0") && type == NORMAL) {//获取子单微信订单信息
            httpRequestForObject(1,"https://wap.shop.example/index.php?d=api130&c=payorder&m=createSubWxPreparPay",params);
        } else if(mOrderType.equals("1") && type == NORMAL){//获取主单微信订单信息
            httpRequestForObject(1,"https://wap.shop.example/index.php?d=api130&c=payorder&m=createMainWxPreparPay",params);
        } else if(type == CASH) {
            httpRequestForObject(1,"https://wap.shop.example/index.php?d=api130&c=payorder&m=createScanWxPreparPay",params);
        }
    }

    //json回调
    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        dismissProgressDialog();

        // Flag 1 is the WeChat prepay request from createWXOrder, and only a reply with status 200
        // leads to a WeChat pay request.
        if (flag == 1) {
            {
                try {
                    if(result.getInt("status") == 200) {
                        // Only the first element of "data" is read. A missing key throws
                        // JSONException, which is caught below, and then nothing is sent to
                        // WeChat.
                        JSONObject obj = result.getJSONArray("data").getJSONObject(0);
                        //获取设备号
                        device_info = obj.getString("device_info");
                        //获取商户号
                        mch_id = obj.getString("mch_id");
                        //获取随机字符串
                        nonce_str = obj.getString("nonce_str");
                        //获取预支付交易会话标识
                        prepay_id = obj.getString("prepay_id");
                        //获取签名
                        sign = obj.getString("sign");
                        //获取时间戳
                        timeStamp = obj.getString("timeStamp");

                        // commit writes synchronously, so the order id, the type ("2" for cash)
                        // and the pay kind "wx" are stored before WeChat is launched.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("orderId",mOrderId);
                        editor.putString("type",mOrderType);

                        if(type == CASH){
                            // Overwrites the "type" put just above, so cash orders end up stored
                            // as "2".
                            editor.putString("type","2");
                        }

                        editor.putString("pay_type","wx");
                        editor.commit();

                        // The prepay fields from the server fill the request unchanged.
                        // packageValue is the fixed "Sign=WXPay" used for WeChat app payments, and
                        // the server's sign must cover these same values.
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WX_APP_ID";
                        req.partnerId = mch_id;
                        req.prepayId = prepay_id;
                        req.nonceStr = nonce_str;
                        req.timeStamp = timeStamp;
                        req.packageValue = "Sign=WXPay";
                        req.sign = sign;
                        // Without WeChat installed, the request is not sent and only a toast is
                        // shown; the values already committed stay in preferences.
                        if(api.isWXAppInstalled()) {
                            api.sendReq(req);
                        } else {
                            CommonUtil.showToast(mContext,"您还没有安装微信,请先安装微信");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPaySettingResult(PaySettingResult result) {
        if(result != null) {
            // A null result leaves mAdapter unset, which makes pay() show the unsupported toast.
            // Either way, this counts as one of the two completions.
            mAdapter = new PayMethodAdapter(mContext,getPayMethodData(result));
            mListView.setAdapter(mAdapter);
        }
        httpFinish();
    }

    private PayOrderInfoPresenter mPayOrderInfoP;

    @Override
    public void onPayOrderInfoResult(PayOrderInfo orderInfo) {
        // Stored for the Alipay and UnionPay branches of pay(). For cash orders the shown price
        // still comes from the extras.
        this.orderInfo = orderInfo;
        mBuyNum.setText(String.format("共%s件",orderInfo.getTotalNum()));
        mTranPrice.setText(String.format("¥%s",orderInfo.getTranFee()));
        mOrderPrice.setText(String.format("¥%s",type == CASH ? mOrderPriceValue :orderInfo.getTotalPrice()));
        httpFinish();
    }

    @Override
    public void onHttpFailure(long requestId, String code, String message) {
        dismissProgressDialog();
        CommonUtil.showToast(mContext, message);
        // Only failures with request id 96 or 25 advance httpFinish; other failures just show the
        // message.
        if (requestId == 96L || requestId == 25L) {
            httpFinish();
        }
    }

    /**
     * Counts finished responses of the two startup requests. At 2 the loading view is hidden and
     * the count resets to 0, ready for another pair.
     */
    int httpFinishCount = 0;
    private void httpFinish() {
        httpFinishCount++;
        if (httpFinishCount == 2) {
            dismissHttpView();
            httpFinishCount = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not call super. It opens the matching order list with change=1 and
        // CLEAR_TOP, so an existing instance of that list comes forward with the screens above it
        // removed; with any other type value nothing happens.
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        Intent intent = null;
        switch (type) {
            case NORMAL:
                intent = new Intent(mContext, OrderManageActivity.class);
                break;
            case CASH:
                intent = new Intent(mContext, CashOrderManageActivity.class);
                break;
        }

        if(intent != null) {
            intent.putExtra("change",1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreateAlipaySignResult(List<AlipayParams> list) {
        // Only the first AlipayParams is used, and a null or empty list starts no payment.
        if(list != null && !list.isEmpty()) {
            AlipayParams result = list.get(0);

            /**
             * 签名
             */
            String sign = result.getSign();
            try {
                // The server's sign is URL-encoded before it is quoted into the pay string. UTF-8
                // is a standard charset, so the catch is not expected to run.
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 完整的符合支付宝参数规范的订单信息
            final String payInfo = getOrderInfo(result) + "&sign=\"" + sign + "\"&"
                    + getSignType();

            // PayTask.pay blocks until the buyer leaves the Alipay flow, so it runs on a new
            // thread and passes the raw result string to mHandler on the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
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
     * 设置支付方式数据
     * */
    private List<PayMethod> getPayMethodData(PaySettingResult result) {
        // Each method is added only when its flag is the string "1", and the integer given to
        // PayMethod is the code that pay() switches on.
        PaySort sort = result.getSort();
        List<PayMethod> list = new ArrayList<PayMethod>();
        boolean aliPayEnable = "1".equals(result.getAlipay());
        boolean wxPayEnable = "1".equals(result.getWxpay());
        boolean bankPayEnable = "1".equals(result.getAcpay());
        if(aliPayEnable) {
            PayMethod payMethod = new PayMethod(R.mipmap.ic_pay_logo,"支付宝支付",1);
            if(sort != null)
                payMethod.setSort(sort.getAlipay());
            list.add(payMethod);
        }

        if(wxPayEnable) {
            PayMethod payMethod = new PayMethod(R.drawable.wxpay_logo,"微信支付",3);
            if(sort != null)
                payMethod.setSort(sort.getWxpay());
            list.add(payMethod);
        }

        if(bankPayEnable) {
            PayMethod payMethod = new PayMethod(R.mipmap.ic_card,"银联支付",2);
            if(sort != null)
                payMethod.setSort(sort.getAcpay());
            list.add(payMethod);
        }

        // Sorts ascending by the server's sort value; for example, alipay 3, wxpay 1 and acpay 2
        // give WeChat, UnionPay, Alipay. Collections.sort is stable, so equal values keep the
        // Alipay, WeChat, UnionPay insertion order.
        Collections.sort(list, new Comparator<PayMethod>() {
            @Override
            public int compare(PayMethod lhs, PayMethod rhs) {
                return lhs.getSort() - rhs.getSort();
            }
        });
        return list;
    }


    /**
     * Passed as the mode to UnionPay's startPay and to verify.
     */
    public static final String MODE_RELEASE = "00";

    @Override
    public void onBankPaySerialNumber(BankPaySerialNum result, BaseRep baseRep) {
        dismissProgressDialog();
        if(result != null) {
            // The UnionPay plugin reports back through onActivityResult with a "pay_result" extra.
            // A null result only closes the dialog.
            UPPayAssistEx.startPay(mContext, null, null, result.getSerialNum(), MODE_RELEASE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returning activity whose extras carry a
        // non-empty "pay_result" goes through this handling.
        if(resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String str = data.getExtras().getString("pay_result");
            if(!TextUtils.isEmpty(str)) {
                // Starts as failed. Only "success" (in any case) sets it to 0, and then only with
                // a passing verify or with no "result_data" at all; any other string, or a JSON
                // parse error, keeps -1.
                int payStatus = -1;
                if (str.equalsIgnoreCase("success")) {
                    if(data.hasExtra("result_data")) {
                        String result = data.getExtras().getString("result_data");
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            String sign = resultJson.optString("sign");
                            String dataOrg = resultJson.optString("data");
                            boolean ret = verify(dataOrg, sign, MODE_RELEASE);
                            if (ret) {
                                // 验证通过
                                payStatus = 0;
                            } else {
                                // 验证不通过
                                payStatus = -1;
                            }
                        } catch (JSONException e) {
                        }
                    } else {
                        payStatus = 0;
                    }
                }
                CommonUtil.showToast(mContext, payStatus == -1 ? "支付失败" : "支付成功");
                Intent resultIntent0 = new Intent();
                PayActivity.this.setResult(RESULT_OK, resultIntent0);
                // The server is notified only on success, using the same scan/sub/main kind as the
                // serial-number request.
                if(payStatus == 0) {
                    String s = type == CASH ? "scan":mOrderType.equals("0")?"sub":"main";
                    bankPayNotifyP.bankPayNotify(s,mOrderId);
                }

                // This is the same handoff as in the Alipay handler, with pay kind "bank_pay" and
                // the checked outcome.
                Intent wxIntent = new Intent(this, WXPayEntryActivity.class);
                SharedPreferenceUtil.saveOrderId(this, mOrderId);
                if(type == CASH) {
                    SharedPreferenceUtil.saveOrderType(this, "2");
                }else {
                    SharedPreferenceUtil.saveOrderType(this, mOrderType);
                }
                SharedPreferenceUtil.savePayType(this, "bank_pay");
                SharedPreferenceUtil.savePayResult(this, payStatus == 0);
                startActivity(wxIntent);
                finish();
            }
        }
    }

    // 仅检查数据与签名是否非空
    private boolean verify(String dataOrg, String sign, String mode) {
        return !TextUtils.isEmpty(dataOrg) && !TextUtils.isEmpty(sign);
    }

    @Override
    public void onBankPayNotifyResult(BaseRep baseRep) {

    }
}
