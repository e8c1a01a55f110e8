/*
 * Shows the details of one order and lets the buyer act on it. onCreate reads the order id and a
 * serialized order from the intent, builds the cancel-reason drop-down (which requests its
 * reasons), wires the click handlers, then requests the order detail and the shipping info.
 * Replies come back to onSuccessForObject by flag: 1 parses the model and fills the views through
 * setDatas, 2 fills the reason list, 3 confirms a cancel and reloads, and 4 fills the shipment
 * list. setDatas branches on the status string to pick the title, the progress highlight, the
 * bottom bar and what timeLeft_tv does. The goods, reminder and call popups are built on first use
 * and reused after that.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.base.CustomApplication;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.PopOrderDetailAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.ShipListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.GoodsDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.views.MyListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.title_left1_view)
    ImageView left;
    @Bind(R.id.titleCeneter)
    TextView center;   //标题
    @Bind(R.id.title_right1_view)
    ImageView right;

    /**
     * Holds the progress step labels; setStatusText reads its first four children as TextViews and
     * colors those up to the current step.
     */
    @Bind(R.id.orderdetailnew_orderstatus_layout)
    LinearLayout status_layout;
    @Bind(R.id.order_detail_status_img)
    ImageView status_img;
    @Bind(R.id.order_status_text)
    TextView statusDesc;
    /**
     * Line under the status whose role changes with it: countdown when unpaid, cancel reason when
     * closed, reminder action when paid, receipt hint when shipped, review button when finished.
     * setDatas also swaps its icon and click listener.
     */
    @Bind(R.id.leave_close_order_time)
    TextView timeLeft_tv;

    @Bind(R.id.consignee_text)
    TextView consignee_text;
    @Bind(R.id.consignee_name)
    TextView consignee_name;
    @Bind(R.id.consignee_address)
    TextView consignee_address;
    @Bind(R.id.consignee_address_text)
    TextView consignee_address_text;
    @Bind(R.id.consignee_tel)
    TextView consignee_tel;

    @Bind(R.id.shop_name)
    TextView shop_name;
    @Bind(R.id.shopname_send)
    TextView shopname_send;
    /**
     * Needs at least three ImageView children; setDatas loads up to three goods thumbnails into
     * them and hides the unused ones.
     */
    @Bind(R.id.order_goods_image_layout)
    LinearLayout order_goods_image_layout;
    @Bind(R.id.total_piece)
    TextView total_piece;
    @Bind(R.id.total_price)
    TextView total_price;
    @Bind(R.id.shipping_layout)
    RelativeLayout shipping_layout;
    @Bind(R.id.favorable_layout)
    RelativeLayout favorable_layout;
    @Bind(R.id.change_price_layout)
    RelativeLayout change_price_layout;
    @Bind(R.id.order_freight)    //运费
    TextView order_freight;
    @Bind(R.id.favorable)    //优惠
    TextView favorable;
    @Bind(R.id.change_price)    //商家改价
    TextView change_price;

    @Bind(R.id.leave_message_text)
    TextView buyerRemark;   //留言
    /**
     * setDatas builds this text in the coupon step and then appends to it in the change-price
     * step, so those two steps must keep that order.
     */
    @Bind(R.id.calculate_data)
    TextView calculate_data;  //计算公式
    @Bind(R.id.reality_pay) //应付
    TextView reality_pay;

    @Bind(R.id.order_num)
    TextView order_num;  //订单编号
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.shipping_method)
    TextView shipping_method;
    @Bind(R.id.paytype)
    TextView paytype;
    @Bind(R.id.order_paytype_text)
    TextView order_paytype_text;

    @Bind(R.id.order_detail_returngoods)
    TextView order_detail_returngoods;    //退货
    /**
     * setDatas shows this bar for the cancel, pay, send, partSend and finish statuses, and hides
     * it for active.
     */
    @Bind(R.id.order_detail_bottom_delivered_layout)   //待发货button布局
            RelativeLayout order_detail_bottom_delivered_layout;
    /**
     * setDatas shows this bar only for the active status.
     */
    @Bind(R.id.order_detail_bottom_unpay_layout) //未支付button布局
            RelativeLayout order_detail_bottom_unpay_layout;
    @Bind(R.id.cancle_order)
    TextView cancle_order; //取消订单
    @Bind(R.id.order_pay)
    TextView order_pay;
    @Bind(R.id.phone)
    ImageView phone;

    @Bind(R.id.order_goods_detail_layout)
    RelativeLayout order_goods_detail_layout;//点击item商品，弹出pop层
    /**
     * Shown by the cancel button; hidden by cancel_close or after a successful cancel reply.
     */
    @Bind(R.id.order_detail_cancel_layout)
    RelativeLayout order_detail_cancel_layout; //填写取消原因布局
    @Bind(R.id.cancel_close)
    ImageView cancel_close;   //取消布局并关闭的按钮
    @Bind(R.id.leave_message)
    TextView leave_message;

    @Bind(R.id.myshop)
    TextView myshop;
    @Bind(R.id.members)
    TextView members;
    @Bind(R.id.order_detail_submit)
    TextView order_detail_submit;
    /**
     * Lists the shipments from the flag-4 reply; tapping a row opens the logistics page at that
     * index.
     */
    @Bind(R.id.ship_listView)
    MyListView ship_listView;
    /**
     * Order id from the intent extra; sent with the detail, shipping and cancel requests.
     */
    private String orderId;
    /**
     * Two-decimal formatter for all money text: 12.5 becomes 12.50 and 0 becomes 0.00, with no
     * padding from the leading # marks.
     */
    private DecimalFormat df;

    /**
     * Drop-down anchored under order_detail_show; built once in initCancelOrder.
     */
    private PopupWindow pop_cancel;   //填写取消原因布局
    /**
     * Parsed order detail, null until a flag-1 reply succeeds; the goods and shop click paths
     * check for null before using it.
     */
    private OrderDetailModel model;
    /**
     * Current reason text; it is compared with the prompt before submitting and with each row to
     * highlight the chosen one.
     */
    private TextView order_detail_show;
    private ListView listview;
    /**
     * Cancel reasons, with the prompt string at index 0; MyAdapter row clicks index into this same
     * list.
     */
    private ArrayList<String> datas;
    /**
     * Serialized order from the intent, forwarded unchanged to the review page.
     */
    private OrderModel ordermodel;
    private PopupWindow pop_goods;
    private PopupWindow pop_remindsend;  //提醒发货Pop
    private PopupWindow pop_call;  //电话
    private PopupWindow pop_complain;  //索赔
    /**
     * Status string copied from the last parsed model; empty until then.
     */
    private String status = "";
    /**
     * Last successful shipping-info reply, kept as raw JSON.
     */
    private JSONObject result;

    private ShipListAdapter ship_list_adapter;
    /**
     * Shipments parsed from the flag-4 reply and passed whole to LogisticsActivity on a row tap;
     * null until that reply arrives.
     */
    private ArrayList<ShipingInfoModel> lists;
    /**
     * Holds the last shipment parsed in the flag-4 loop.
     */
    private ShipingInfoModel ship_model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();   //设置标注的状态栏颜色
        setContentView(R.layout.order_detail);
        // The order id drives the requests; the serialized model is only forwarded to the review
        // page.
        orderId = getIntent().getStringExtra("orderId");
        ordermodel = (OrderModel) getIntent().getSerializableExtra("model");
        df = new DecimalFormat("######0.00");
        // Views must be bound before initCancelOrder and initEvents, because both attach listeners
        // to bound fields.
        ButterKnife.bind(this);
        //初始化取消订单布局
        initCancelOrder();
        //初始化事件
        initEvents();
        //加载数据
        loadDatas();

    }

    //初始化事件
    private void initEvents() {
        // All ten listeners set here pass this activity, so taps go to onClick and are dispatched
        // by view id.
        order_goods_detail_layout.setOnClickListener(this);
        left.setOnClickListener(this);
        cancle_order.setOnClickListener(this);
        cancel_close.setOnClickListener(this);
        phone.setOnClickListener(this);
        members.setOnClickListener(this);
        myshop.setOnClickListener(this);
        order_detail_submit.setOnClickListener(this);
        order_detail_returngoods.setOnClickListener(this);
        order_pay.setOnClickListener(this);

        //点击查看物流
        ship_list_adapter = new ShipListAdapter(this);
        // The adapter starts empty; case 4 of onSuccessForObject fills it.
        ship_listView.setAdapter(ship_list_adapter);

        ship_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the whole shipment list plus the tapped index, so the logistics page can
                // open on that shipment.
                Intent intent = new Intent(getContext(), LogisticsActivity.class);
                intent.putParcelableArrayListExtra("ship_info_list", lists);
                intent.putExtra("click_position", i);
                startActivity(intent);
            }
        });
    }

    //点击展示商品信息的Pop
    private void initPop() {
        // onClick calls this only once model is non-null, so setDatas has already filled
        // total_piece, whose text is copied below.
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.order_detail_goodsdetail_pop, null);
        ImageView closeImage = (ImageView) view.findViewById(R.id.order_pop_close);
        TextView pop_name = (TextView) view.findViewById(R.id.order_detail_shopname);
        pop_name.setText(model.getPlatTitle());
        MyListView pop_listView = (MyListView) view.findViewById(R.id.order_detail_listview);
        TextView order_detail_num = (TextView) view.findViewById(R.id.order_detail_num);
        TextView order_detail_piece = (TextView) view.findViewById(R.id.order_detail_piece);
        TextView order_detail_total_price = (TextView) view.findViewById(R.id.order_detail_total_price);
        // This total is the product price alone, without freight or coupon; for example, 100 gives
        // 共计：¥100.00.
        order_detail_total_price.setText("共计：¥" + df.format(Double.parseDouble(model.getProductPrice())));
        order_detail_piece.setText(total_piece.getText().toString());
        order_detail_num.setText(model.getOrderId());
        // The close icon's id reaches onClick, which dismisses pop_goods.
        closeImage.setOnClickListener(this);
        // Full-screen popup; it is built once and shown again on later taps.
        pop_goods = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        PopOrderDetailAdapter popAdapter = new PopOrderDetailAdapter(this);
        pop_listView.setAdapter(popAdapter);
        // The popup list gets the full goods list, while the summary row shows at most three
        // thumbnails.
        popAdapter.setDatas(model.getGoodsList());
    }

    //填入数据
    private void setDatas() {
        // Runs after each successful detail reply, including the reload that follows a cancel.
        if (model != null) {
            //订单中商品的图片
            for (int i = 0; i < Math.min(3, model.getGoodsList().size()); i++) {
                // Loads thumbnails into the first min(3, size) slots; with five goods, only the
                // first three are loaded.
                ImageView imgView = (ImageView) order_goods_image_layout.getChildAt(i);
                ImageLoader.getInstance().displayImage(((GoodsDetailModel) model.getGoodsList().get(i)).getThumb(), imgView);
            }
            // A second pass sets visibility on all three slots; with one item, slot 0 stays
            // visible and slots 1 and 2 are hidden.
            for (int i = 0; i < 3; i++) {
                if (i < model.getGoodsList().size()) {
                    order_goods_image_layout.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    order_goods_image_layout.getChildAt(i).setVisibility(View.GONE);
                }
            }
            //活动内容
            shopname_send.setText(model.getWholeSaleRule());
            //订单状态
            status = model.getStatus();
            statusDesc.setText(String.format("订单状态：%s", model.getStatusDesc()));

            //收货信息
            consignee_name.setText(model.getShipName());
            consignee_tel.setText(model.getShipMobile());
            // Delivery "1" is the case that later shows 到店自提. It relabels the consignee as the
            // booking person, and relabels the address as the pickup address when none was sent.
            if (model.getDelivery().equals("1")) {
                consignee_text.setText("预约人：");
                // The address is compared with the literal text "null", which marks a missing
                // address here; in that case the address view is cleared.
                if (model.getShipAddress().equals("null")) {
                    consignee_address_text.setText("提货地址：");
                    consignee_address.setText("");
                } else {
                    consignee_address.setText(model.getShipAddress());
                }
            } else {
                // For a delivery order, a missing address only resets the label; the address view
                // keeps whatever text it already had.
                if (model.getShipAddress().equals("null")) {
                    consignee_address_text.setText("收货地址：");
                } else {
                    consignee_address.setText(model.getShipAddress());
                }
            }

            //商店名称
            shop_name.setText(model.getPlatTitle());
            //几款几件
            total_piece.setText(String.format("%s款%s件", model.getProStyleNum(), model.getProNum()));
            //送货方式  判断到付还是未付
            if (model.getOrderTransType().equals("1")) {
                // Trans type "1" shows no amount because freight is paid on arrival; any other
                // value shows the formatted fee.
                order_freight.setText("运费到付");
            } else {
                order_freight.setText(String.format("¥%s", df.format(Double.parseDouble(model.getTranFee()))));
            }
            total_price.setText(String.format("¥%s", df.format(Double.parseDouble(model.getProductPrice()))));

            //设置未优惠的效果
            if (model.getCouponPrice().equals("") || Double.parseDouble(model.getCouponPrice()) == 0) {
                // An empty or zero coupon hides the discount row and its divider, and the formula
                // leaves out the discount: product 100 and freight 10 give ¥100.00+¥10.00(运费).
                findViewById(R.id.line_above_favorable).setVisibility(View.GONE);
                favorable_layout.setVisibility(View.GONE);
                favorable.setTextColor(getResources().getColor(R.color.text_light_grey));
                calculate_data.setText(String.format("¥%s+¥%s(运费)", df.format(Double.parseDouble(model.getProductPrice())),
                        df.format(Double.parseDouble(model.getTranFee()))));
                favorable.setText("无可用优惠券");
            } else {
                // With a coupon of 5 on the same figures, the formula becomes
                // ¥100.00+¥10.00(运费)-¥5.00(优惠).
                favorable.setText(String.format("¥%s", df.format(Double.parseDouble(model.getCouponPrice()))));
                calculate_data.setText(String.format("¥%s+¥%s(运费)-¥%s(优惠)", df.format(Double.parseDouble(model.getProductPrice())),
                        df.format(Double.parseDouble(model.getTranFee())), df.format(Double.parseDouble(model.getCouponPrice()))));
            }

            //设置改价的效果
            if (Double.parseDouble(model.getChangeTotalPrice()) > 0) {
                // A positive change is appended to the formula built above; for example, a change
                // of 3 adds +¥3.00(改价) and the change row shows ¥3.00.
                String price = model.getChangeTotalPrice();
                if (!TextUtils.isEmpty(price)) {
                    double a = Double.parseDouble(model.getChangeTotalPrice());
                    change_price.setText(String.format("¥%s", df.format(a)));
                }
                calculate_data.setText(String.format("%s+¥%s(改价)", calculate_data.getText().toString(), df.format(Double.parseDouble(model.getChangeTotalPrice()))));
            } else if (Double.parseDouble(model.getChangeTotalPrice()) < 0) {
                // A negative change is negated before formatting, so the sign is printed once: -3
                // appends -¥3.00(改价) and the row shows -¥3.00.
                calculate_data.setText(String.format("%s-¥%s(改价)", calculate_data.getText().toString(), df.format(-Double.parseDouble(model.getChangeTotalPrice()))));
                double a = Double.parseDouble(model.getChangeTotalPrice());
                change_price.setText(String.format("-¥%s", df.format(-1 * a)));
            } else {
                // A zero change hides the change row and its divider.
                findViewById(R.id.line_above_change_price).setVisibility(View.GONE);
                change_price_layout.setVisibility(View.GONE);
            }


            // The payable amount comes from the server's total, not from adding up the formula
            // parts.
            reality_pay.setText(String.format("应付：¥%s", df.format(Double.parseDouble(model.getTotalPrice()))));
            order_num.setText(model.getOrderId());
            order_time.setText(model.getAddTime());

            // Unpaid orders hide both the payment type label and its value.
            if (model.getIsPay().equals("0")) {
                order_paytype_text.setVisibility(View.GONE);
                paytype.setVisibility(View.GONE);
            } else {
                paytype.setText(model.getPayType());
            }
            if (model.getDelivery().equals("1")) {
                shipping_method.setText("到店自提");
            } else {
                shipping_method.setText("商家配送");
            }

            // An empty remark shows 无 instead of a blank line.
            if (model.getBuyerRemark().length() > 0) {
                leave_message.setText(model.getBuyerRemark());
            } else {
                leave_message.setText("无");
            }

            // The status decides the title, step highlight, bottom bar and role of timeLeft_tv; a
            // status outside these six strings leaves those views unchanged.
            if (status.equals("cancel")) {
                center.setText("订单关闭");
                status_img.setImageResource(R.drawable.details_order);
                // Index 0 colors only the first step label.
                setStatusText(0);
                order_detail_bottom_unpay_layout.setVisibility(View.GONE);
                order_detail_returngoods.setVisibility(View.GONE);
                order_detail_bottom_delivered_layout.setVisibility(View.VISIBLE);
                // Closed orders show the cancel reason in timeLeft_tv, with no icon.
                timeLeft_tv.setText(model.getCancel_reason());
                timeLeft_tv.setCompoundDrawables(null, null, null, null);
            } else if (status.equals("active")) {
                center.setText("等待买家付款");
                status_img.setImageResource(R.drawable.details_order);
                setStatusText(0);
                if (model.getTimeLeft().length() > 0) {
                    // timeLeft is in seconds, split into whole hours and leftover minutes with the
                    // seconds dropped: 7384 gives 2 hours, and 7384 % 3600 = 184, then 184 / 60 =
                    // 3 minutes.
                    int time = Integer.parseInt(model.getTimeLeft());
                    int hour = time / 3600;
                    int munite = time % 3600 / 60;
                    timeLeft_tv.setText(String.format("%d小时%d分钟后关闭订单", hour, munite));
                }
                order_detail_bottom_unpay_layout.setVisibility(View.VISIBLE);
                order_detail_bottom_delivered_layout.setVisibility(View.GONE);
                order_detail_returngoods.setVisibility(View.GONE);
            } else if (status.equals("pay")) {
                center.setText("等待卖家发货");
                status_img.setImageResource(R.drawable.details_payment);
                // Paid orders highlight steps 0 and 1.
                setStatusText(1);
                order_detail_bottom_unpay_layout.setVisibility(View.GONE);
                order_detail_bottom_delivered_layout.setVisibility(View.VISIBLE);
                //如果是已提醒卖家发货,就需要变换文字和图标
                if (model.getIsRemindSend().equals("1")) {
                    // Once a reminder has been sent, the label turns grey and a tap only shows a
                    // toast, so no second request goes out.
                    timeLeft_tv.setText("已提醒卖家发货");
                    timeLeft_tv.setTextColor(getResources().getColor(R.color.gray));
                    setDrawable(R.drawable.details_reminded, timeLeft_tv);
                    timeLeft_tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseActivity.showToast(getApplicationContext(), "已提醒发货哦");
                        }
                    });

                } else {
                    timeLeft_tv.setText("提醒卖家发货");
                    setDrawable(R.drawable.members_remind, timeLeft_tv);
                    timeLeft_tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm popup is built on the first tap and bound to this
                            // TextView, so a later success can relabel it.
                            if (pop_remindsend == null) {
                                initRemindSend((TextView) v);
                            }
                            pop_remindsend.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                        }
                    });
                }

            } else if (status.equals("send")) {
                // Shipped and part-shipped orders get the same step highlight, hint, icon and
                // bottom bar; only the title differs.
                center.setText("卖家已发货");
                status_img.setImageResource(R.drawable.details_delivery);
                setStatusText(2);
                timeLeft_tv.setText("等待买家收货");
                setDrawable(R.drawable.details_prompt, timeLeft_tv);
                order_detail_bottom_unpay_layout.setVisibility(View.GONE);
                order_detail_bottom_delivered_layout.setVisibility(View.VISIBLE);
            } else if (status.equals("partSend")) {
                center.setText("部分发货的订单");
                status_img.setImageResource(R.drawable.details_delivery);
                setStatusText(2);
                timeLeft_tv.setText("等待买家收货");
                setDrawable(R.drawable.details_prompt, timeLeft_tv);
                order_detail_bottom_unpay_layout.setVisibility(View.GONE);
                order_detail_bottom_delivered_layout.setVisibility(View.VISIBLE);
            } else if (status.equals("finish")) {
                status_img.setImageResource(R.drawable.details_complete);
                // Finished orders highlight all four steps and relabel the return button as
                // after-sales.
                setStatusText(3);
                order_detail_returngoods.setText("申请售后");
                center.setText("完成交易的订单");
                order_detail_bottom_unpay_layout.setVisibility(View.GONE);
                order_detail_bottom_delivered_layout.setVisibility(View.VISIBLE);
                // An unreviewed order turns timeLeft_tv into a white-text button on a shaped
                // background; the spaces widen it.
                if (model.getIsComment().equals("0")) {
                    timeLeft_tv.setText("      评价     ");
                    timeLeft_tv.setBackgroundResource(R.drawable.shape_orderdetail_comment);
                    timeLeft_tv.setCompoundDrawables(null, null, null, null);
                    timeLeft_tv.setTextColor(getResources().getColor(R.color.white));
                    timeLeft_tv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 跳转到评论页面
                            if (model.getIsComment().equals("0")) {
                                // isComment is read again at tap time from the current model
                                // field, which a reload may have replaced.
                                Intent intent = new Intent(getApplicationContext(), OrderCommentActivity.class);
                                intent.putExtra("model", ordermodel);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Reviewed orders clear the line and its icon.
                    timeLeft_tv.setText("");
                    timeLeft_tv.setCompoundDrawables(null, null, null, null);
                }
            }

        }

    }

    //给TextView设置左侧图标
    private void setDrawable(int resid, TextView tv) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        Drawable drawable = this.getResources().getDrawable(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Only adds color: labels past index keep their current color. For example, index 2 colors
     * children 0, 1 and 2 and leaves child 3 as it was.
     */
    private void setStatusText(int index) {
        for (int i = 0; i < 4; i++) {
            TextView tv = (TextView) status_layout.getChildAt(i);
            if (i <= index) {
                tv.setTextColor(getResources().getColor(R.color.order_yellow));
            }
        }
    }


    //初始化提醒发货Pop
    private void initRemindSend(final TextView view) {
        // Builds the reminder confirm popup once; the TextView passed in is the one relabeled
        // after a success.
        View view_remiandsend = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.show_tip_popwindow, null);
        // Hides the tip layout's title, so only the question shows.
        view_remiandsend.findViewById(R.id.tip_title).setVisibility(View.GONE);
        TextView tip_text = (TextView) view_remiandsend.findViewById(R.id.tip_text);
        tip_text.setText("确定提醒商家发货吗？");
        tip_text.setTextSize(14);
        view_remiandsend.findViewById(R.id.cancel_tip).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop_remindsend.dismiss();
            }
        });
        view_remiandsend.findViewById(R.id.sure_tip).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Token and openid are read from the UserInfo preferences at tap time and sent
                // with the current order id.
                RequestParams params = new RequestParams();
                params.put("token", getSharedPreferences("UserInfo", 0).getString("token", ""));
                params.put("openId", getSharedPreferences("UserInfo", 0).getString("openid", ""));
                params.put("orderId", model.getOrderId());
                CustomApplication.client.post("https://wap.shop.example/index.php?d=api130&c=order&m=orderRemindSend", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int tag, JSONObject result) {
                        super.onSuccess(tag, result);
                        try {
                            // Only status 200 relabels the view and swaps its listener for a
                            // toast-only one, so later taps no longer open this popup.
                            if (result.getInt("status") == 200) {
                                Toast.makeText(getApplicationContext(), "提醒商家发货成功", 1).show();
                                view.setText("已提醒商家发货");
                                setDrawable(R.drawable.details_reminded, view);
                                timeLeft_tv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BaseActivity.showToast(getApplicationContext(), "已提醒发货哦");
                                    }
                                });
                            }
                            // The popup closes for any parsed status; a reply without a status
                            // field goes to the catch and leaves it open.
                            pop_remindsend.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable arg0, JSONObject arg1) {
                        super.onFailure(arg0, arg1);
                        // A network failure shows a toast and closes the popup without changing
                        // the label.
                        Toast.makeText(getApplicationContext(), "请检查网络", 1).show();
                        pop_remindsend.dismiss();
                    }
                });

            }
        });
        // Assigned after the listeners above, which reach the popup through this field only when
        // tapped.
        pop_remindsend = new PopupWindow(view_remiandsend, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //拨打客服热线的Pop
    private void initCallPop() {
        // Reuses the same tip layout as the reminder, but keeps its title visible.
        View view_remiandsend = LayoutInflater.from(this).inflate(R.layout.show_tip_popwindow, null);
        TextView tip_text = (TextView) view_remiandsend.findViewById(R.id.tip_text);
        tip_text.setText("拨打手机示例商城客服电话\n000-00000000?");
        tip_text.setTextSize(16);
        view_remiandsend.findViewById(R.id.cancel_tip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_call.dismiss();

            }
        });
        view_remiandsend.findViewById(R.id.sure_tip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without opening the dialer, which is why the CALL_PHONE
                // permission is checked next.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000-00000000"));// 直接拨打电话
                // Without the permission, nothing happens and the popup stays open.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    pop_call.dismiss();
                }
            }
        });

        pop_call = new PopupWindow(view_remiandsend, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Called from onCreate and again after a successful cancel; both requests below share the same
     * params.
     */
    private void loadDatas() {

        RequestParams params = new RequestParams();
        params.put("token", preferences.getString("token", ""));
        params.put("openId", preferences.getString("openId", ""));
        params.put("orderId", orderId);
        Log.d("TAG", "orderId=" + orderId);
        // 请求订单详情接口
        String url1 = "https://wap.shop.example/index.php?d=api130&c=order&m=orderDetail";
        // Flag 1 selects the parse-and-fill case in onSuccessForObject, and flag 4 below selects
        // the shipment case.
        httpRequestForObject(1, url1, params);
        //请求加载物流信息
        String url4 = "https://wap.shop.example/index.php?d=api130&c=order&m=shippinp_info";
        httpRequestForObject(4, url4, params);
    }

    /**
     * Dispatches each reply by the flag passed to httpRequestForObject; each case acts only on
     * status 200 and just logs JSON errors.
     */
    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        Log.d("TAG", result.toString());
        switch (flag) {
            case 1:// 初始化订单页面信息
                try {
                    if (result.getInt("status") == 200) {
                        JSONObject obj = result.getJSONObject("data");
                        // Replaces the model on every successful load, then refreshes all views
                        // from it.
                        model = JSONUtils.getOrderDetailModelFromJSON(obj);
                        setDatas();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (result.getInt("status") == 200) { //如果状态为200
                        JSONObject obj = result.getJSONObject("data");
                        // Each value of the data object becomes one reason; the keys are not used,
                        // and the order follows the object's key iteration.
                        Iterator<String> iterator = obj.keys();
                        datas = new ArrayList<String>();
                        // The prompt takes index 0, so the submit check can tell that no reason
                        // was picked.
                        datas.add("请选择一个取消订单的理由");
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            String reason = obj.getString(key);
                            datas.add(reason);
                        }
                        // A new adapter replaces the list contents each time this reply arrives.
                        listview.setAdapter(new MyAdapter(datas));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            case 3:
                try {
                    if (result.getInt("status") == 200) {
                        showToast(this, "取消订单成功");
                        // Closes the drop-down if it is open and hides the cancel panel, then
                        // reloads so the page shows the new status.
                        if (pop_cancel != null && pop_cancel.isShowing()) {
                            pop_cancel.dismiss();
                        }
                        order_detail_cancel_layout.setVisibility(View.GONE);
                        loadDatas();    //成功后需要再次请求数据
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    if (result.getInt("status") == 200) {
                        /** 保存的JSON数据 */
                        this.result = result;
                        // A new list for each reply, so a reload replaces the old shipments
                        // instead of appending to them.
                        lists = new ArrayList<>();
                        JSONArray data = result.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            ship_model = JSONUtils.getOrderShipingInfoModelFromJSON(obj);
                            lists.add(ship_model);
                        }
                        ship_list_adapter.setDatas(lists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    //初始化取消订单布局
    private void initCancelOrder() {
        // listview is assigned here, before the flag-2 request at the end, so the reason reply has
        // a list to fill.
        View view_cancel = LayoutInflater.from(this).inflate(R.layout.order_detail_spinner_item, null);
        listview = (ListView) view_cancel.findViewById(R.id.order_cancel_item_listview);
        pop_cancel = new PopupWindow(view_cancel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Looked up with findViewById rather than bound, after binding has already run.
        order_detail_show = (TextView) findViewById(R.id.order_detail_show);
        order_detail_show.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps toggle the drop-down, and every tap sets the orange background whether it
                // opens or closes; picking a row restores the spinner background.
                if (pop_cancel.isShowing()) {
                    pop_cancel.dismiss();
                } else {
                    pop_cancel.showAsDropDown(v);
                }
                v.setBackgroundResource(R.drawable.order_bg_org);
            }
        });
        String url2 = "https://wap.shop.example/index.php?d=api130&c=order&m=getCancelReason";
        // Sends the params object shared with the other requests, as it stands at this point.
        httpRequestForObject(2, url2, params);
    }

    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv;
    }

    /**
     * Shows the cancel reasons and highlights the row that matches the current selection.
     */
    class MyAdapter extends BaseAdapter {
        private List<String> datas_cancel;

        public MyAdapter(List<String> datas_cancel) {
            this.datas_cancel = datas_cancel;
        }

        @Override
        public int getCount() {
            return datas_cancel.size();
        }

        @Override
        public Object getItem(int position) {
            return datas_cancel.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_detail_item_tv, parent, false);
                holder.tv = (TextView) convertView.findViewById(R.id.order_cancel_item_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(datas_cancel.get(position));
            // The check runs each time a row is drawn, so the chosen reason shows white on orange
            // when the drop-down reopens.
            if (order_detail_show.getText().toString().equals(datas_cancel.get(position))) {
                holder.tv.setBackgroundColor(getResources().getColor(R.color.orange));
                holder.tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.tv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.tv.setTextColor(getResources().getColor(R.color.text_medium_grey));
            }
            // The row position is stored on the view and read back by the click listener.
            holder.tv.setTag(position);
            holder.tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from the datas field, which is the same list given to this adapter,
                    // then closes the drop-down and restores its background.
                    order_detail_show.setText(datas.get((int) v.getTag()));
                    pop_cancel.dismiss();
                    order_detail_show.setBackgroundResource(R.drawable.order_bg_spinner);
                }
            });
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left1_view:
                finish();
                break;
            case R.id.cancle_order:
                // Opens the cancel panel, where a reason must be chosen and submitted.
                order_detail_cancel_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_close:
                order_detail_cancel_layout.setVisibility(View.GONE);
                // Also closes the reason drop-down, so it does not stay over the hidden panel.
                if (pop_cancel != null) {
                    pop_cancel.dismiss();
                }
                break;
            case R.id.order_goods_detail_layout:
                // The goods popup needs parsed detail, so taps before the first reply are ignored.
                if (model == null) {
                    break;
                }
                if (pop_goods == null) {
                    initPop();
                }
                pop_goods.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.order_pop_close:
                // Reached only from the popup's close icon, so pop_goods already exists.
                pop_goods.dismiss();
                break;
            case R.id.order_detail_submit:
                // Submission is blocked while the prompt entry is still the selection.
                if (order_detail_show.getText().equals("请选择一个取消订单的理由")) {
                    showToast(this, "请选择一个取消订单的理由");
                } else {
                    // Adds the reason, openid and order id to the shared params and posts with
                    // flag 3; that reply closes the panel and reloads.
                    params.put("reason", order_detail_show.getText().toString());
                    params.put("openId", preferences.getString("openid", ""));
                    params.put("orderId", orderId);
                    httpRequestForObject(3, "https://wap.shop.example/index.php?d=api130&c=order&m=cancelOrder",
                            params);
                }
                break;
            case R.id.members:
                //会员中心
                Intent i = new Intent("switch_home_tab_action");
                i.putExtra("home_tab_index", 5);
                sendBroadcast(i);
                Intent i1 = new Intent(this, HomeActivity.class);
                startActivity(i1);
                finish();
                break;
            case R.id.myshop:
                if (model == null) {
                    break;
                }
                Intent intent_shop = new Intent(this, PlatInfoActivity.class);
                intent_shop.putExtra("plat_id", model.getPlatId());
                intent_shop.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);         //清除栈中位于其上的Activity
                startActivity(intent_shop);
                break;
            case R.id.order_pay:
                // Passes the order id with order_type "0" to the payment page.
                Intent payIntent = new Intent(this, PayActivity.class);
                payIntent.putExtra("order_id", model.getOrderId());
                payIntent.putExtra("order_type", "0");
                startActivity(payIntent);
                break;
            case R.id.order_detail_returngoods:
                //售后
                Intent intent_return = new Intent(this, OrderComplainActivity.class);
                // Only the shop's plat id is passed to the after-sales page.
                intent_return.putExtra("platId", model.getPlatId());
                startActivity(intent_return);
                break;
            case R.id.phone:
                // The call popup is built once and reused.
                if (pop_call == null) {
                    initCallPop();
                }
                pop_call.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                //友盟埋点
                Map<String, String> map = new HashMap<>();
                // Each time the call popup opens, an analytics event is sent under tab_personal
                // with a my_detail attribute.
                map.put("my_detail", MobclickAgentUtil.getMyCancelOrder());
                MobclickAgent.onEvent(this, "tab_personal", map);
                break;
        }
    }


}
