/*
 * Runs the shopper's personal-center screen: it reads the saved account values from the "UserInfo"
 * preferences, shows either the logged-out or the logged-in header, and fills the order-count
 * badges and coupon badge from a server reply. Two requests go to the same endpoint and are told
 * apart by flag: 1001 carries the counts, and 1 acts as a gate. On a status of 200 for flag 1, the
 * screen chosen by the field index opens, and index was set in onClick just before the request.
 * The reply handler writes to the views bound in initialize, so a reply must not arrive before
 * they are bound. onResume re-reads the preferences each time the screen returns and resets or
 * refreshes the header and counts.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.MyCouponActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.OrderManageActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.SearchHistoryActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.HotshopModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.SimpleScannerActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class UserFristFragment extends BaseFragment implements View.OnClickListener,
        Urls.SeekGoods, Urls.Order {
    private TextView titleCeneter;
    // 头像
    private CircleImageView member_iamgeview;
    // 昵称
    private TextView member_name;
    // 联系电话
    private TextView member_tel;

    // 未登录部分、登录后部分布局
    private RelativeLayout login_inof_layout, unlogin_layout;

    // 订单状态入口、我的足迹
    private RelativeLayout wait_pay_layout, wait_send_layout,
            wait_receive_layout, wait_appraise_layout, footprint_layout;
    // 全部订单
    private RelativeLayout myorder_layout;
    // 关注
    private RelativeLayout member_goods_collection, member_shop_attention;
    // 联系客服
    private RelativeLayout member_contact_service;
    // 我的优惠券
    private RelativeLayout myCouponLayout;
    // 设置
    private RelativeLayout mSettingLayout;
    /**
     * Badge texts for the four order states and the coupon total, written by the flag 1001 reply
     * and reset to "0" in onResume after logout; cancel and sure are never bound here.
     */
    private TextView wait_count, wait_send_count, wait_receive_count,
            wait_appraise_count, coupon_total, cancel, sure;
    private ImageView edit_view, title_right_view, title_left_view;
    /**
     * These copies of the preference values are loaded in onCreate and reloaded in onResume, so
     * they hold whatever was saved at the last resume.
     */
    private String token;
    private String openid;
    private String nickName;
    private String headimgUrl;
    private String createTime;
    private String phone;
    private SharedPreferences sp;

    private PopupWindow popWindow;
    private LayoutInflater mInfalter;
    private Activity activity;
    private Context context;
    private TextView mProvider;

    private List<CategoryModel> categoryList = new ArrayList<CategoryModel>();
    private List<HotshopModel> hotshopList = new ArrayList<HotshopModel>();

    private Gson gson = new Gson();
    private TextView loginTextView, loginTextV;
    /**
     * Picks the screen opened once a flag 1 request succeeds: 0 is all orders, 1 to 4 are the
     * order tabs passed as "change", and 5 to 8 are goods collection, shop attention, coupons and
     * footprint.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loads the account values and asks for the order counts if either token or openid is
        // non-empty.
        super.onCreate(savedInstanceState);
        mInfalter = LayoutInflater.from(mContext);
        activity = (Activity) this.getActivity();
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        openid = sp.getString("openid", "");
        nickName = sp.getString("nickName", "");
        headimgUrl = sp.getString("headimgUrl", "");
        createTime = sp.getString("createTime", "");
        phone = sp.getString("phone", "");
        // Because the test uses OR, a saved openid with an empty token still sends the counts
        // request, while initialize shows the logged-out layout, since it checks only the token.
        if (!token.equals("") || !openid.equals("")) {
            getOrderData();
        }
    }

    @Override
    protected void loadLayout() {
        // Supplies the layout that initialize then binds.
        setContentView(R.layout.member_center);
    }

    @Override
    protected void initialize(View view) {
        // The title's text slot becomes a link to the supplier guide, and the right icon becomes
        // the scan button; both send their clicks to onClick.
        mProvider = (TextView) view.findViewById(R.id.title_text1);
        mProvider.setVisibility(View.VISIBLE);
        mProvider.setText("成为供应商");
        mProvider.setOnClickListener(this);
        title_left_view = (ImageView) view.findViewById(R.id.title_left1_view);
        // The left title icon is hidden here.
        title_left_view.setVisibility(View.GONE);
        title_right_view = (ImageView) view
                .findViewById(R.id.title_right1_view);
        title_right_view.setVisibility(View.VISIBLE);
        title_right_view.setImageResource(R.drawable.scan);
        title_right_view.setOnClickListener(this);
        member_iamgeview = (CircleImageView) view
                .findViewById(R.id.member_imageview);
        member_iamgeview.setOnClickListener(this);

        member_name = (TextView) view.findViewById(R.id.member_name);
        member_tel = (TextView) view.findViewById(R.id.member_phone);

        // 未登录、登录后布局
        login_inof_layout = (RelativeLayout) view
                .findViewById(R.id.login_inof_layout);
        unlogin_layout = (RelativeLayout) view.findViewById(R.id.unlogin_layout);
        unlogin_layout.setOnClickListener(this);

        wait_pay_layout = (RelativeLayout) view
                .findViewById(R.id.wait_pay_layout);
        wait_pay_layout.setOnClickListener(this);

        wait_send_layout = (RelativeLayout) view
                .findViewById(R.id.wait_send_layout);
        wait_send_layout.setOnClickListener(this);
        wait_receive_layout = (RelativeLayout) view
                .findViewById(R.id.wait_receive_layout);
        wait_receive_layout.setOnClickListener(this);

        wait_appraise_layout = (RelativeLayout) view
                .findViewById(R.id.wait_appraise_layout);
        wait_appraise_layout.setOnClickListener(this);

        myorder_layout = (RelativeLayout) view
                .findViewById(R.id.myorder_layout);
        myorder_layout.setOnClickListener(this);

        member_goods_collection = (RelativeLayout) view
                .findViewById(R.id.member_goods_collection_layout);
        member_goods_collection.setOnClickListener(this);

        member_shop_attention = (RelativeLayout) view
                .findViewById(R.id.member_shop_attention_layout);
        member_shop_attention.setOnClickListener(this);

        member_contact_service = (RelativeLayout) view
                .findViewById(R.id.member_contact_service_layout);
        member_contact_service.setOnClickListener(this);

        myCouponLayout = (RelativeLayout) view.findViewById(R.id.my_coupon);
        myCouponLayout.setOnClickListener(this);

        mSettingLayout = (RelativeLayout) view.findViewById(R.id.setting);
        mSettingLayout.setOnClickListener(this);

        footprint_layout = (RelativeLayout) view
                .findViewById(R.id.footprint_layout);
        footprint_layout.setOnClickListener(this);

        wait_count = (TextView) view.findViewById(R.id.wait_count);
        wait_send_count = (TextView) view.findViewById(R.id.wait_send_count);
        wait_appraise_count = (TextView) view
                .findViewById(R.id.wait_appraise_count);
        wait_receive_count = (TextView) view
                .findViewById(R.id.wait_receive_count);

        edit_view = (ImageView) view.findViewById(R.id.edit_view);

        coupon_total = (TextView) view.findViewById(R.id.coupon_total);

        // Visibility depends on the token alone. When logged out the avatar is made unclickable,
        // so the member info screen cannot be opened without a token.
        if (token.equals("")) {
            unlogin_layout.setVisibility(View.VISIBLE);
            login_inof_layout.setVisibility(View.GONE);
            member_iamgeview.setImageResource(R.drawable.member_head_default);
            edit_view.setVisibility(View.GONE);
            member_iamgeview.setClickable(false);
        } else {
            unlogin_layout.setVisibility(View.GONE);
            login_inof_layout.setVisibility(View.VISIBLE);
            edit_view.setVisibility(View.VISIBLE);
            member_iamgeview.setClickable(true);
        }
    }

    /**
     * Sends the counts request under flag 1001. Token and openid are read fresh from sp rather
     * than from the fields, so a login saved after onCreate is picked up.
     */
    private void getOrderData() {
        showProgressDialog();
        RequestParams request = new RequestParams();
        request.put("token", sp.getString("token", ""));
        request.put("openId", sp.getString("openid", ""));
        httpRequestForObject(1001, "https://wap.shop.example/index.php?d=api130&c=order&m=blackLog", request);
    }


    /**
     * Uses the same endpoint and parameters as getOrderData but flag 1, so the reply is only
     * checked for status 200 before navigating. Any other status opens nothing and shows no
     * message.
     */
    private void getData() {
        showProgressDialog();
        RequestParams request = new RequestParams();
        request.put("token", sp.getString("token", ""));
        request.put("openId", sp.getString("openid", ""));
        httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=order&m=blackLog", request);
    }

    /**
     * Repeats the visibility branch from initialize, but reads the token from the inherited
     * preferences instead of sp.
     */
    private void setEditable() {
        if (preferences.getString("token", "").equals("")) {
            unlogin_layout.setVisibility(View.VISIBLE);
            login_inof_layout.setVisibility(View.GONE);
            member_iamgeview.setImageResource(R.drawable.member_head_default);
            edit_view.setVisibility(View.GONE);
            member_iamgeview.setClickable(false);
        } else {
            unlogin_layout.setVisibility(View.GONE);
            login_inof_layout.setVisibility(View.VISIBLE);
            edit_view.setVisibility(View.VISIBLE);
            member_iamgeview.setClickable(true);
        }
    }

    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        // Both requests show the progress dialog, so it is dismissed first whichever flag came
        // back.
        dismissProgressDialog();
        super.onSuccessForObject(flag, tag, result);
        switch (flag) {
            case 1:
                try {
                    // A reply without "status" throws, and the exception is only printed, so no
                    // screen opens.
                    int code = result.getInt("status");
                    if (code == 200) {
                        // index is read when the reply arrives, not when the request was sent. If
                        // two entries are tapped before the first reply, both replies open the
                        // screen of the later tap.
                        switch (index) {
                            case 0:
                                //全部订单
                                Intent order = new Intent(getActivity(), OrderManageActivity.class);
                                startActivity(order);
                                break;
                            case 1:
                                //待付款
                                Intent wait_pay_intent = new Intent(getActivity(), OrderManageActivity.class);
                                // The "change" extra picks the order tab: 1 pay, 2 send, 3
                                // receive, 4 appraise. The all-orders case sends no extra.
                                wait_pay_intent.putExtra("change", 1);
                                startActivity(wait_pay_intent);
                                break;
                            case 2:
                                //待发货
                                Intent wait_send_intent = new Intent(getActivity(), OrderManageActivity.class);
                                wait_send_intent.putExtra("change", 2);
                                startActivity(wait_send_intent);
                                break;
                            case 3:
                                //待收货
                                Intent wait_receive_intent = new Intent(getActivity(), OrderManageActivity.class);
                                wait_receive_intent.putExtra("change", 3);
                                startActivity(wait_receive_intent);
                                break;
                            case 4:
                                //待评价
                                Intent wait_appraise_intent = new Intent(getActivity(), OrderManageActivity.class);
                                wait_appraise_intent.putExtra("change", 4);
                                startActivity(wait_appraise_intent);
                                break;
                            case 5:
                                //商品收藏
                                Intent goods_collection = new Intent(getActivity(), GoodCollectionListActivity.class);
                                startActivity(goods_collection);
                                break;
                            case 6:
                                //关注店铺
                                Intent shop_attention = new Intent(getActivity(), ShopAttentionListActivity.class);
                                startActivity(shop_attention);
                                break;
                            case 7:
                                //我的优惠券
                                Intent my_coupon = new Intent(getActivity(), MyCouponActivity.class);
                                startActivity(my_coupon);
                                break;
                            case 8:
                                //我的足迹
                                Intent my_footprint = new Intent(getActivity(), MyFootprintActivity.class);
                                startActivity(my_footprint);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1001:
                try {
                    int code = result.getInt("status");
                    if (code == 200) {
                        JSONObject data = result.getJSONObject("data");
                        // getString throws when a key is missing, which abandons the whole block.
                        // All four counts then keep their earlier text, and the coupon badge is
                        // left as it was.
                        String wait_pay = data.getString("waitPay");
                        String waitSend = data.getString("waitSend");
                        String waitRecieve = data.getString("waitRecieve");
                        String waitComment = data.getString("waitComment");
                        // An empty value leaves that badge's previous text in place instead of
                        // clearing it.
                        if (wait_pay != null && !wait_pay.equals("")) {
                            wait_count.setText(wait_pay);
                        }
                        if (waitSend != null && !waitSend.equals("")) {
                            wait_send_count.setText(waitSend);
                        }
                        if (waitRecieve != null && !waitRecieve.equals("")) {
                            wait_receive_count.setText(waitRecieve);
                        }
                        if (waitComment != null && !waitComment.equals("")) {
                            wait_appraise_count.setText(waitComment);
                        }
                        // The coupon sum is optional. When the key is absent the badge keeps the
                        // visibility onResume gave it, which is visible for a logged-in user.
                        if (data.has("canUseCouponSum")) {
                            if (!TextUtils.isEmpty(data.getString("canUseCouponSum"))) {

                                // Only the result of CommonUtil.addStr is compared with "0.00";
                                // the badge shows the raw server value with a ¥ prefix. For
                                // example, a value of "12.5" is shown as "¥12.5" unless addStr
                                // turns it into "0.00", in which case the badge is hidden.
                                String totalCount = CommonUtil.addStr(data.getString("canUseCouponSum"));
                                if (!totalCount.equals("0.00")) {
                                    coupon_total.setText("¥" + data.getString("canUseCouponSum"));
                                    coupon_total.setVisibility(View.VISIBLE);
                                    coupon_total.setBackgroundResource(R.drawable.shape_orangecorner_nopadding);
                                } else {
                                    coupon_total.setVisibility(View.GONE);
                                }
                            } else {
                                coupon_total.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // One map variable is reused. A new map is built for each analytics event, each under the
        // "tab_personal" event id with a "my_detail" value.
        Map<String, String> map;
        switch (v.getId()) {
            // Opens the supplier guide page in WebViewActivity, with its title and URL passed as
            // extras.
            case R.id.title_text1:
                Intent i = new Intent(mContext, WebViewActivity.class);
                i.putExtra("web_view_title", "如何成为手机商城供应商?");
                i.putExtra("webview_url", "http://wap.shop.example//index.php?d=site&c=activity&m=feature&tpl=supplier");
                startActivity(i);
                break;
            case R.id.title_right1_view:
                Intent settingIntent = new Intent(mContext, SimpleScannerActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.member_imageview:
                Intent InfoIntent = new Intent(getActivity(), MemberInfoActivity.class);
                startActivity(InfoIntent);
                break;
            case R.id.unlogin_layout:
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivity(loginIntent);
                break;
            // index must be set before getData, because the flag 1 reply reads it to decide which
            // screen to open.
            case R.id.wait_pay_layout:
                index = 1;
                getData();
                break;
            case R.id.wait_send_layout:
                index = 2;
                getData();
                break;
            case R.id.wait_receive_layout:
                index = 3;
                getData();
                break;
            case R.id.wait_appraise_layout:
                index = 4;
                getData();
                break;
            case R.id.myorder_layout:
                index = 0;
                getData();
                break;
            // The analytics event is recorded at tap time, whether or not the gate request later
            // succeeds.
            case R.id.member_goods_collection_layout:
                index = 5;
                getData();

                map = new HashMap<String, String>();
                map.put("my_detail", MobclickAgentUtil.getMyGoodsCollect());
                MobclickAgent.onEvent(mContext, "tab_personal", map);
                break;
            case R.id.member_shop_attention_layout:
                index = 6;
                getData();

                map = new HashMap<String, String>();
                map.put("my_detail", MobclickAgentUtil.getMyAttentionShop());
                MobclickAgent.onEvent(mContext, "tab_personal", map);

                break;
            case R.id.my_coupon:
                index = 7;
                getData();

                map = new HashMap<String, String>();
                map.put("my_detail", MobclickAgentUtil.getMyCoupon());
                MobclickAgent.onEvent(mContext, "tab_personal", map);
                break;
            case R.id.footprint_layout:
                index = 8;
                getData();

                map = new HashMap<String, String>();
                map.put("my_detail", MobclickAgentUtil.getMyBrowsingRecord());
                MobclickAgent.onEvent(mContext, "tab_personal", map);
                break;
            // Contact service skips the server gate; contactKf checks the login flag from
            // SharedPreferenceUtil instead of the token.
            case R.id.member_contact_service_layout:
                contactKf();
                map = new HashMap<String, String>();
                map.put("my_detail", MobclickAgentUtil.getMyContactKf());
                MobclickAgent.onEvent(mContext, "tab_personal", map);

                break;
            case R.id.setting:
                Intent scan_qr = new Intent(getActivity(), MemberSettingActivity.class);
                startActivity(scan_qr);
                break;
            case R.id.to_seek_condition_layout:
                Intent intent = new Intent(mContext, SearchHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /***
     * 联系客服
     */
    private void contactKf() {
        // A logged-in user goes to the customer service screen and anyone else to LoginActivity,
        // so after logging in the user must tap again.
        boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
        if (isLogin) {
            Intent i = new Intent(mContext, KfActivity.class);
            startActivity(i);
        } else {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        }
    }

    /**
     * 打电话
     */
    private void callPhone() {
        // 拨号：激活系统的拨号组件
        Intent intent = new Intent(Intent.ACTION_CALL); // 意图：要执行拨打电话的动作
        // ACTION_CALL dials straight away rather than opening the dialer, and the platform
        // requires the CALL_PHONE permission for it. The number comes from the phone_server string
        // resource.
        Uri data = Uri.parse("tel:" + getString(R.string.phone_server)); // 设置拨打的号码
        intent.setData(data); // 设置拨号的号码
        startActivity(intent); // 激活拨号组件
    }

    @Override
    public void onResume() {
        // setEditable runs before the fields are reloaded, using the inherited preferences; the
        // branch below then sets the same layouts again from sp.
        setEditable();
        super.onResume();
        // Reloading here lets a login or logout on another screen show up when the user returns,
        // since onCreate runs only once.
        token = sp.getString("token", "");
        openid = sp.getString("openid", "");
        nickName = sp.getString("nickName", "");
        headimgUrl = sp.getString("headimgUrl", "");
        createTime = sp.getString("createTime", "");
        phone = sp.getString("phone", "");
        if (token.equals("")) {
            unlogin_layout.setVisibility(View.VISIBLE);
            login_inof_layout.setVisibility(View.GONE);
            member_iamgeview.setImageResource(R.drawable.member_head_default);
            // Resetting the badges to "0" stops counts from a previous session staying on screen
            // after logout.
            wait_count.setText("0");
            wait_send_count.setText("0");
            wait_receive_count.setText("0");
            wait_appraise_count.setText("0");
            coupon_total.setVisibility(View.GONE);
        } else {
            unlogin_layout.setVisibility(View.GONE);
            login_inof_layout.setVisibility(View.VISIBLE);
            // Name and phone are filled from the reloaded preferences. With no saved avatar URL,
            // the default picture replaces any image left from an earlier account.
            member_name.setText(nickName);
            member_tel.setText(phone);
            if (!headimgUrl.equals("")) {
                ImageLoader.getInstance().displayImage(headimgUrl,
                        member_iamgeview);
            } else {
                member_iamgeview
                        .setImageResource(R.drawable.member_head_default);
            }
            // 判断是否是登录状态
            if (preferences.getBoolean("isLogin", false)) {
                getOrderData();
            }
            // The coupon badge is shown on every logged-in resume. A later flag 1001 reply may
            // hide it again when the sum is empty or addStr gives "0.00".
            coupon_total.setVisibility(View.VISIBLE);
        }
    }

}
