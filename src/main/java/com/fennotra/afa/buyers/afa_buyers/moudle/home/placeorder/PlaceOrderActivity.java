/*
 * Runs the order checkout screen: it loads the cart through AccountCartPresenter, shows each shop
 * as a list row between an inflated header (address, delivery or self-take choice, pickup contact)
 * and footer (coupon, total, submit), and sends the order through CommitOrderPresenter. A cart
 * response with an address replaces the adapter, and switching take type or picking a coupon
 * triggers such a reload. Per-shop edits (clerk, pickup address, message) are therefore kept in
 * mEditPlatGoodsList and merged back by resetAccountCart. Row actions and picker screens report
 * back later and use mSelectPosition to find the edited row. loadLayout must run before initialize
 * and setListener, which dereference the header and footer holders.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountCart;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountPlatGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CommitOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CouponInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PickupAddress;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Remark;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AccountCartPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CommitOrderPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AccountCartView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CommitOrderView;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.PlatFormCouponListFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.DialogEditFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter.AccountOrderAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.PlatAdminListActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity<br>
 * 类描述：提交订单界面<br>
 */

public class PlaceOrderActivity extends HttpBaseActivity implements AccountCartView, CommitOrderView, PlatFormCouponListFragment.onSelectedListener, AccountOrderAdapter.OnItemActionClick, PickupAddressDialogFragment.OnItemClickListener {

    /**
     * Passed as the extra_action extra when the no-address dialog opens AddressActivity.
     */
    public static final String NOT_ADDRESS = "not_address";

    /**
     * Request code for that AddressActivity launch; onActivityResult handles it next to codes 100,
     * 200 and 300.
     */
    public static final int GUIDE_ADDRESS = 0x301;

    @Bind(R.id.list_view)
    ListView mListView;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private AccountCartPresenter mAccountCartP;
    private CommitOrderPresenter mCommitOrderP;

    /**
     * Address used for delivery orders, set from a cart response or the address picker; while
     * null, a delivery submission stops with a toast asking for an address.
     */
    private AddressDetail mAddressDetail;

    private HeaderVH mHeaderVH;
    private FooterVH mFooterVH;
    private AccountOrderAdapter mAdapter;
    /**
     * Shop rows from the latest cart response that had an address and a non-empty list;
     * commitOrder reads clerks, pickup addresses and messages from it.
     */
    private List<AccountPlatGoods> mPlatList;

    /**
     * 配送方式
     */
    private String mTakeType = "0";

    /**
     * Starts with item id "-1", which onAccountCartResult treats as no coupon chosen; commitOrder
     * sends whatever id this object holds.
     */
    private PlatFormCoupon mPlatFormCoupon = new PlatFormCoupon("-1");

    /**
     * 总价
     */
    private String mTotalPrice;

    //是否已选定地址
    private boolean mHasAddress;

    //选中的列表位置
    private int mSelectPosition;

    //保存编辑了的对象 重新请求数据后把修改过的管理员、自提地址和留言重新赋值进去
    private List<AccountPlatGoods> mEditPlatGoodsList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_place_order);
        // Header and footer are inflated with the list as intended parent but not attached;
        // addHeaderAndFooter adds them to the list later.
        View headerV = LayoutInflater.from(mContext).inflate(R.layout.view_place_order_header, mListView, false);
        View footerV = LayoutInflater.from(mContext).inflate(R.layout.view_place_order_footer, mListView, false);

        mHeaderVH = new HeaderVH(headerV);
        mFooterVH = new FooterVH(footerV);
    }

    @Override
    protected void initialize() {
        // Both presenters report back to this activity through the AccountCartView and
        // CommitOrderView callbacks.
        mAccountCartP = new AccountCartPresenter();
        mAccountCartP.setView(this);

        mCommitOrderP = new CommitOrderPresenter();
        mCommitOrderP.setView(this);

        addHeaderAndFooter();
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    /**
     * 添加Header和Footer
     */
    private void addHeaderAndFooter(){
        // Removing first keeps a repeated call from adding the same header or footer twice;
        // removing a view the list does not hold has no effect.
        mListView.removeHeaderView(mHeaderVH.mView);
        mListView.removeFooterView(mFooterVH.mView);
        // They are added before any adapter exists, since the adapter is only assigned when cart
        // data arrives.
        mListView.addHeaderView(mHeaderVH.mView);
        mListView.addFooterView(mFooterVH.mView);
    }

    @Override
    protected void processLogic() {
        // The first load uses the "shipping" request, matching mTakeType's starting value "0"; a
        // GUIDE_ADDRESS result calls this again to reload once an address exists.
        showProgress();
        mAccountCartP.getAccountCartList("shipping");
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's adapter wraps the header and footer rows, which were added without
                // data, so their positions give null and only shop rows open the shop list dialog.
                AccountPlatGoods platGoods = (AccountPlatGoods) parent.getAdapter().getItem(position);
                if (platGoods != null) {
                    ShopListDialogFragment.getInstance(platGoods).show(getSupportFragmentManager(),"shop_list");
                }
            }
        });

        mHeaderVH.mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Delivery pairs adapter type 2 with the "shipping" request and self-take pairs
                // type 1 with "delivery", the same pairs getAdapterType and onSelect use.
                switch (checkedId){
                    case R.id.delivery:
                        //配送
                        mTakeType = "0";

                        showProgressDialog();
                        mAdapter.setType(2);
                        mAccountCartP.getAccountCartList("shipping");

                        break;
                    case R.id.self_take:
                        //自提
                        mTakeType = "1";
                        showProgressDialog();
                        //刷新适配器
                        mAdapter.setType(1);
                        mAccountCartP.getAccountCartList("delivery");

                        break;
                }
                // Runs as soon as the request starts, so the header follows the new mode before
                // the response arrives.
                isShowHeader();
            }
        });

        mHeaderVH.mAddAddress.setOnClickListener(this);
        mHeaderVH.addressLayout.setOnClickListener(this);
        mFooterVH.mCommitOrder.setOnClickListener(this);
        mFooterVH.mCouponLayout.setOnClickListener(this);
    }

    /**
     * Self-take shows the pickup contact layout and hides the address area; delivery shows the
     * address card or the add-address prompt depending on mHasAddress. Only the layout chosen by
     * mHasAddress is touched, so the other one keeps whatever visibility it had before.
     */
    public void isShowHeader(){
        mHeaderVH.selfTakeLayout.setVisibility(mTakeType.equals("1") ? View.VISIBLE : View.GONE);
        if (mHasAddress){
            mHeaderVH.addressLayout.setVisibility(mTakeType.equals("1") ? View.GONE : View.VISIBLE);
        } else {
            mHeaderVH.addAddressLayout.setVisibility(mTakeType.equals("1") ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The address card and the add-address prompt both open the address list under request
            // code 100.
            case R.id.address_layout:
            case R.id.add_address:
                //收货地址
                Intent address = new Intent(mContext, AddressListActivity.class);
                startActivityForResult(address, 100);
                break;
            case R.id.coupon_layout:
                //拿货券选择
                selectCoupon();
                break;
            case R.id.commit_order:
                //订单提交
                commitOrder();

                //点击提交购物车订单
                Map<String, String> map = new HashMap<>();
                // The analytics event is sent on every tap, including taps where commitOrder
                // stopped on a validation toast, because commitOrder returns before this line
                // runs.
                map.put("cart_detail", MobclickAgentUtil.getCartCommitOrder());
                MobclickAgent.onEvent(mContext, "tab_cart", map);
                break;
        }
    }

    /**
     * Does nothing until a cart response has set mTotalPrice; the picker gets that total and the
     * current coupon id and reports the choice through onSelect.
     */
    private void selectCoupon() {
        if (!TextUtils.isEmpty(mTotalPrice)) {
            PlatFormCouponListFragment fragment = PlatFormCouponListFragment.getInstance(mTotalPrice, mPlatFormCoupon.getCouponItemId());
            fragment.show(getSupportFragmentManager(), "plat_coupon");
            fragment.setonSelectedListener(this);
        }
    }

    private void commitOrder(){

        // The progress dialog is shown first, so every validation failure below dismisses it
        // before its toast. Delivery needs a clerk string and then mAddressDetail; self-take
        // checks name, phone, phone format via CommonUtil.isPhoneNumber, pickup ids for every shop
        // and then a clerk string, in that order.
        showProgressDialog();

        // Stays empty only when mPlatFormCoupon is null; otherwise it is the held id, "-1"
        // included.
        String couponId = "";
        if (mPlatFormCoupon != null) {
            couponId = mPlatFormCoupon.getCouponItemId();
        }

        String remarks = getRemarkList();

        switch (mTakeType){
            case "0":
                //配送
                //得到地址
                AddressDetail address = mAddressDetail;
                // Checked before the address, so a missing clerk is reported first even when no
                // address is set.
                String platAdmins = getShopClerk();
                if (TextUtils.isEmpty(platAdmins)){
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext, "请选择店员");
                    return;
                }

                if (address != null) {
                    // Delivery sends the address id and no pickup ids; the self-take call below
                    // does the reverse, passing the typed contact instead of the address's name
                    // and phone.
                    mCommitOrderP.commitOrder(mTakeType , address.getName(), address.getTel(), couponId, address.getId() + "", null, remarks, platAdmins);
                } else {
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext, "请选择收货地址");
                }

                break;
            case "1":
                //自提
                HeaderVH headerVH = mHeaderVH;
                String name = headerVH.subscribeName.getText().toString().trim();
                String phone = headerVH.subscribePhone.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext,"请填写预约人");
                    return;
                } else if (TextUtils.isEmpty(phone)){
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext,"请填写预约人电话");
                    return;
                }

                if (!CommonUtil.isPhoneNumber(phone)) {
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext,"请填写正确的电话号码");
                    return;
                }

                // Null unless every shop has a default pickup address.
                String deliveryIds = getDeliveryIds();

                if (TextUtils.isEmpty(deliveryIds)){
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext,"请选择自提地址");
                    return;
                }

                String platAdminId = getShopClerk();
                if (TextUtils.isEmpty(platAdminId)){
                    dismissProgressDialog();
                    CommonUtil.showToast(mContext, "请选择店员");
                    return;
                }

                showProgressDialog();
                mCommitOrderP.commitOrder(mTakeType, name, phone, couponId, null, deliveryIds, remarks, getShopClerk());

                break;
        }
    }

    /**
     * Wraps each shop with a non-empty leave message in a Remark of its plat id and message and
     * serializes the list with Gson. Returns null when mPlatList is null or empty or no shop has a
     * message, so the order then carries no remarks.
     */
    private String getRemarkList(){
        if (mPlatList != null && !mPlatList.isEmpty()) {
            List<Remark> remarkList = new ArrayList<>();
            for (AccountPlatGoods platGoods : mPlatList){
                String message = platGoods.getLeaveMessage();
                if (!TextUtils.isEmpty(message)) {
                    remarkList.add(new Remark(platGoods.getPlatId(), message));
                }
            }
            if (!remarkList.isEmpty()) {
                return new Gson().toJson(remarkList);
            }
        }
        return null;
    }

    /**
     * 返回店员 null 或者 数据
     */
    private String getShopClerk(){
        // Joins platId:adminId pairs with "|" using the first admin of each shop and skipping
        // shops without one; shop 12 with admin 5 and shop 13 with admin 7 give "12:5|13:7". With
        // no admin anywhere the result is "" rather than null, and callers treat both as missing;
        // a single shop with an admin is enough to pass.
        if (mPlatList != null && !mPlatList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (AccountPlatGoods platGoods : mPlatList){
                List<PlatAdmin> platAdmins = platGoods.getPlatAdmin();
                if (platAdmins != null && !platAdmins.isEmpty()) {
                    PlatAdmin platAdmin = platAdmins.get(0);
                    if (platAdmin != null) {
                        builder.append(platGoods.getPlatId())
                                .append(":")
                                .append(platAdmin.getId())
                                .append("|");
                    }
                }
            }
            //先判断 在删除最后一个|
            if (builder.length() > 0) {
                // Turns "12:5|13:7|" into "12:5|13:7".
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }
        return null;
    }

    //取出自提地址
    private String getDeliveryIds() {
        // hasPickupAddress ensures every shop has a non-empty pickup list, which the get(0) below
        // relies on; shop 12 with pickup 3 and shop 13 with pickup 9 give "12:3|13:9".
        if (hasPickupAddress() && mPlatList != null && !mPlatList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (AccountPlatGoods platGoods : mPlatList) {
                // Only the first pickup address of each shop is sent.
                PickupAddress pickupAddress = platGoods.getDefaultPickupAddress().get(0);
                builder.append(platGoods.getPlatId())
                        .append(":")
                        .append(pickupAddress.getPickId())
                        .append("|");
            }

            //先判断 在删除最后一个|
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        }

        return null;
    }

    /**
     * True only when the list is non-empty and no shop has a null or empty pickup list; one shop
     * without a pickup address makes the whole check false.
     */
    private boolean hasPickupAddress() {
        if (mPlatList != null && !mPlatList.isEmpty()) {
            for (AccountPlatGoods platGoods : mPlatList) {
                List<PickupAddress> pickupAddressList = platGoods.getDefaultPickupAddress();
                if (pickupAddressList == null || pickupAddressList.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Maps "1" (self-take) to 1 and "0" (delivery) to 2; any other value gives 0, for which
     * onSelect starts no reload.
     */
    private int getAdapterType() {
        int type = 0;
        switch (mTakeType) {
            case "1":
                type = 1;
                break;
            case "0":
                type = 2;
                break;
        }
        return type;
    }

    /**
     * Handles every cart response: merges saved row edits, updates the totals and coupon text,
     * and, only when the response carries an address with a phone, rebuilds the list and the
     * address card. Without such an address it asks the user to add one and leaves the list as it
     * was.
     */
    @Override
    public void onAccountCartResult(AccountCart accountCart) {
        dismissHttpView();
        if (accountCart != null) {

            //在每次请求数据之后 请先把现存的管理员和留言对象放进新的数据之中
            accountCart = resetAccountCart(accountCart);

            //不支持自提时隐藏自提选项
            if (accountCart.getIsPickup() != 1) {
                // Only hidden here; nothing in this class shows it again, so once a response
                // disallows pickup the option stays hidden on this screen.
                mHeaderVH.selfTake.setVisibility(View.GONE);
            }

            // getTotal is kept for the coupon picker, while the footer shows getMainPrice, e.g.
            // "总计：¥99.00" for a main price of "99.00".
            mTotalPrice = accountCart.getTotal();
            mFooterVH.mTotalPrice.setText(String.format("总计：¥%s", accountCart.getMainPrice()));

            AddressDetail addressDetail = accountCart.getAddressDetail();
            // An address counts only with a non-empty phone; an address object whose tel is empty
            // is treated like none.
            boolean hasAddress = addressDetail != null && !TextUtils.isEmpty(addressDetail.getTel());
            mHasAddress = hasAddress;
            if (hasAddress) {
                setAddress(addressDetail);
                //刷新列表
                if (accountCart.getList() != null && !accountCart.getList().isEmpty()) {
                    mPlatList = accountCart.getList();
                    // A fresh adapter is built from the merged list, so its type is set again from
                    // mTakeType and the row action listener is attached again.
                    mAdapter = new AccountOrderAdapter(mContext, accountCart.getList());
                    mAdapter.setType(getAdapterType());
                    mAdapter.setOnItemActionClick(this);
                    mListView.setAdapter(mAdapter);
                }

                mAddressDetail = addressDetail;

                mHeaderVH.addAddressLayout.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
                mHeaderVH.addressLayout.setVisibility(hasAddress ? View.VISIBLE : View.GONE);

                // Only the exact string "1" enables the coupon row; otherwise the row is disabled,
                // reads as no discount and loses its drawables.
                boolean couponValue = "1".equals(accountCart.getIsHaveScanCoupon());
                mFooterVH.mCouponLayout.setEnabled(couponValue);
                mFooterVH.mCoupon.setText(couponValue ? "请选择拿货券" : "无优惠");
                if (!couponValue) {
                    mFooterVH.mCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                //默认的优惠券设置
                if (couponValue && mPlatFormCoupon != null) {
                    // A coupon chosen earlier, meaning any id other than "-1", keeps its name
                    // across reloads.
                    boolean hasId = !"-1".equals(mPlatFormCoupon.getCouponItemId());
                    mFooterVH.mCoupon.setText(hasId ? mPlatFormCoupon.getCouponName() : "请选择拿货券");
                }

                List<CouponInfo> couponInfos = accountCart.getCouponInfo();
                // A coupon in the response overrides that text, and its id replaces the held
                // coupon's id while the held object's name is left as it was.
                if (couponInfos != null && !couponInfos.isEmpty()) {
                    CouponInfo couponInfo = couponInfos.get(0);
                    if (couponInfo != null) {
                        mFooterVH.mCoupon.setText(couponInfo.getCouponName());
                        mPlatFormCoupon.setCouponItemId(couponInfo.getCouponItemId());
                    }
                }

                //根据不同情况显示不同的布局
                isShowHeader();
            } else {
                // mAddressDetail, mPlatList and the adapter are not touched in this case.
                showAddressDialog();
            }
        }
    }

    private void showAddressDialog(){
        // The listener switches on the clicked view id: positive opens AddressActivity with
        // NOT_ADDRESS under GUIDE_ADDRESS, cancel closes this screen.
        AlertDialogFragment.getInstance()
                .setTitle("提示")
                .setTitleTextSize(16)
                .setTitleColor(R.color.black)
                .setContent("您还没有设置默认的收货地址,请设置收货地址")
                .setContentTextSize(13)
                .setWidthPercent(0.8f)
                .setContentColor(R.color.first_color_text)
                .setCancelText("取消")
                .setPositiveText("确定")
                .cancelEventEnable(true)
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.positive://add address
                                Intent intent = new Intent(mContext, AddressActivity.class);
                                intent.putExtra("extra_action", NOT_ADDRESS);
                                startActivityForResult(intent, GUIDE_ADDRESS);
                                break;
                            case R.id.cancel:
                                finish();
                                break;
                        }
                    }
                })
                .show(getSupportFragmentManager(),"dialog");
    }

    /**
     * Opens the payment screen under request 200 so that its successful return closes this screen
     * as well; with a null result the payment screen starts without the order extras.
     */
    @Override
    public void onCommitOrderResult(CommitOrderResult result) {
        dismissProgressDialog();
        CommonUtil.showToast(mContext, "提交订单成功");
        Intent intent = new Intent(mContext, PayActivity.class);
        if (result != null) {
            intent.putExtra("order_id", result.getOrderId());
            intent.putExtra("order_type", "1");
        }
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or one without data, is ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        AddressDetail addressDetail = bundle.getParcelable("address_detail");
                        // mAddressDetail takes the returned value even when it is null, in which
                        // case a later delivery submission asks for an address again.
                        mAddressDetail = addressDetail;

                        if (addressDetail != null) {
                            setAddress(addressDetail);
                        }
                    }
                    break;
                case 200:
                    finish();
                    break;
                case 300:
                    //返回店员数据
                    Bundle arguments = data.getExtras();
                    if (arguments != null) {
                        //set a platAdmin to adapter
                        PlatAdmin platAdmin = arguments.getParcelable("plat_admin");
                        if (platAdmin != null && mAdapter != null) {
                            // mSelectPosition was stored by onItemActionClick before the clerk
                            // picker opened, so the chosen admin lands on that row.
                            mAdapter.setPlatAdmin(platAdmin, mSelectPosition);

                            AccountPlatGoods platGoods = mAdapter.getItem(mSelectPosition);
                            // Saved so the choice survives the next cart reload.
                            saveEditItem(platGoods);
                        }
                    }
                    break;
                case GUIDE_ADDRESS:
                    Bundle params = data.getExtras();
                    if (params != null){
                        // The returned int is compared with the dialog's button ids: positive
                        // reloads the cart, cancel closes; any other value, including 0 when the
                        // extra is absent, does nothing.
                        int id = params.getInt("extra_action");
                        switch (id){
                            case R.id.positive://add address
                                processLogic();
                                break;
                            case R.id.cancel:
                                finish();
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /*
    保存修改过的数据 重新请求数据后可以通过这里把修改合并回去
     */
    private void saveEditItem(AccountPlatGoods editPlatGoods){
        //判断是否为空
        if (editPlatGoods != null) {
            //判断是否已经添加过
            if (!mEditPlatGoodsList.contains(editPlatGoods)) {
                // Matching uses AccountPlatGoods.equals, so at most one entry per matching row is
                // kept.
                mEditPlatGoodsList.add(editPlatGoods);
            } else {
                // An existing match is replaced by the newer object, which also moves it to the
                // end of the list.
                mEditPlatGoodsList.remove(editPlatGoods);
                mEditPlatGoodsList.add(editPlatGoods);
            }
        }
    }

    /*
     * 将修改过的数据添加进新的列表之中
     */
    private AccountCart resetAccountCart(AccountCart oldAccountCart){
        // Copies clerk, default pickup address and message from each saved edit onto the equal
        // item of the fresh response, changing and returning the same AccountCart; a null list
        // returns it unchanged.
        if (oldAccountCart != null) {
            List<AccountPlatGoods> oldPlatGoods = oldAccountCart.getList();
            if (oldPlatGoods == null) {
                return oldAccountCart;
            }
            for (AccountPlatGoods platGoods : oldPlatGoods){
                //可能需要替换的对象
                if (mEditPlatGoodsList.contains(platGoods)){
                    // lastIndexOf picks the newest saved copy should the list ever hold more than
                    // one equal entry.
                    int index = mEditPlatGoodsList.lastIndexOf(platGoods);
                    AccountPlatGoods newPlatGoods = mEditPlatGoodsList.get(index);
                    platGoods.setPlatAdmin(newPlatGoods.getPlatAdmin());
                    platGoods.setDefaultPickupAddress(newPlatGoods.getDefaultPickupAddress());
                    platGoods.setLeaveMessage(newPlatGoods.getLeaveMessage());
                }
            }
        }
        return oldAccountCart;
    }

    /**
     * Shows the address card in place of the prompt and sets mHasAddress so isShowHeader treats
     * the screen as having an address; area and street are joined by four spaces.
     */
    private void setAddress(AddressDetail address) {
        mHeaderVH.addAddressLayout.setVisibility(View.GONE);
        mHeaderVH.addressLayout.setVisibility(View.VISIBLE);

        mHeaderVH.address.setText(String.format("%s    %s",
                address.getArea(), address.getAddress()));
        mHeaderVH.phone.setText(address.getTel());
        mHeaderVH.name.setText(address.getName());

        mHasAddress = true;
    }

    @Override
    public void onSelect(PlatFormCoupon item) {
        if (item != null) {
            mPlatFormCoupon = item;
            mFooterVH.mCoupon.setText(item.getCouponName());

            showProgressDialog();
            int type = getAdapterType();
            switch (type) {
                case 1:
                    mAccountCartP.getAccountCartList("delivery");
                    break;

                case 2:
                    mAccountCartP.getAccountCartList("shipping");

                    break;
            }
        }
    }

    @Override
    public void onItemActionClick(int actionType, AccountPlatGoods platGoods, int position) {
        //store select position
        mSelectPosition = position;
        switch (actionType) {
            case 3:
                //show choose pick address dialog
                PickupAddressDialogFragment fragment = PickupAddressDialogFragment.getInstance(platGoods);
                fragment.show(getSupportFragmentManager(), "pick_up");
                fragment.setOnItemClickListener(this);
                break;
            case 4:
                //go to the choose plat admin activity
                Intent intent = new Intent(mContext, PlatAdminListActivity.class);
                intent.putExtra("plat_id", platGoods.getPlatId());
                List<PlatAdmin> platAdmins = platGoods.getPlatAdmin();
                // The current clerk is the first in the shop's list, the same one getShopClerk
                // sends.
                if (platAdmins != null && !platAdmins.isEmpty()) {
                    PlatAdmin platAdmin = platAdmins.get(0);
                    if (platAdmin != null) {
                        intent.putExtra("plat_admin_id", platAdmin.getId());
                    }
                }
                startActivityForResult(intent, 300);
                break;
            case 5:
                //leave message
                leaveMessage(platGoods, position);
                break;
        }
    }

    /**
     * Pre-fills the dialog with the shop's current message; on confirm the adapter row at position
     * gets the text and that row is saved for later reloads.
     */
    private void leaveMessage(AccountPlatGoods platGoods, final int position){
        String message = platGoods.getLeaveMessage();
        DialogEditFragment.getInstance()
                .setContentTextSize(12)
                .setContent(TextUtils.isEmpty(message) ? "" : message)
                .setTitle("留言")
                .setTitleColor(R.color.second_color_text)
                .setTitleTextSize(14)
                .setWidthPercent(0.8f)
                .setCancelText("取消")
                .setPositiveText("确定")
                .setPositiveListener(new DialogEditFragment.OnClickListener() {
                    @Override
                    public void onClick(View v, String content) {
                        if (mAdapter != null) {
                            mAdapter.setLeaveMessage(content, position);
                            // Reads the row at mSelectPosition, which onItemActionClick set to
                            // position just before opening this dialog.
                            AccountPlatGoods editPlatGoods = mAdapter.getItem(mSelectPosition);
                            saveEditItem(editPlatGoods);
                        }
                    }
                }).show(getSupportFragmentManager(),"dialog");
    }

    @Override
    public void onItemClick(AccountPlatGoods platGoods, PickupAddress item) {
        if (mAdapter != null) {
            mAdapter.setDefaultPickAddress(item, mSelectPosition);
            AccountPlatGoods editPlatGoods = mAdapter.getItem(mSelectPosition);
            saveEditItem(editPlatGoods);
        }
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = super.getLayoutParams();
        params.topMargin = CommonUtil.getTopMargin(mContext);
        return params;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onHttpResultFailure(long http, String flag, String info) {
        if (http == 18L) {
            finish();
        }
        View errView = LayoutInflater.from(mContext).inflate(R.layout.view_http_error_default, httpLayout, false);
        TextView messageTV = (TextView) errView.findViewById(R.id.error_message);
        messageTV.setText(info);
        showView(errView);
    }

    static class HeaderVH {
        //验证提示
        @Bind(R.id.address_error)
        TextView mAddressError;

        @Bind(R.id.self_take)
        RadioButton selfTake;

        //添加地址
        @Bind(R.id.add_address_layout)
        RelativeLayout addAddressLayout;
        //添加地址显示
        @Bind(R.id.add_address)
        TextView mAddAddress;

        //联系人
        @Bind(R.id.name)
        TextView name;
        //联系电话
        @Bind(R.id.phone)
        TextView phone;
        //地址详情
        @Bind(R.id.address)
        TextView address;

        //地址显示栏目
        @Bind(R.id.address_layout)
        RelativeLayout addressLayout;

        //自提时填写的预约人
        @Bind(R.id.subscribe_name)
        EditText subscribeName;
        //自提时填写预约人的电话
        @Bind(R.id.subscribe_phone)
        EditText subscribePhone;
        //自提选择
        @Bind(R.id.self_take_layout)
        LinearLayout selfTakeLayout;

        @Bind(R.id.group)
        RadioGroup mGroup;

        private View mView;
        HeaderVH(View view) {
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer row's views, bound the same way as HeaderVH; mView is kept so
     * addHeaderAndFooter can add and remove the footer.
     */
    static class FooterVH {
        //优惠券
        @Bind(R.id.coupon_layout)
        RelativeLayout mCouponLayout;
        @Bind(R.id.coupon)
        TextView mCoupon;
        //提交订单
        @Bind(R.id.commit_order)
        TextView mCommitOrder;
        //总计
        @Bind(R.id.total_price)
        TextView mTotalPrice;

        private View mView;
        FooterVH(View view){
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
