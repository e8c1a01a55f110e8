/*
 * Shows the signed-in buyer's cart in a pull-to-refresh list and handles its select, delete, edit
 * and checkout actions. Each action sends a server request tagged 1 (load list), 2 (toggle
 * selection) or 3 (delete), and onSuccessForObject dispatches on that tag. Tag 2, when it
 * succeeds, and tag 3 both finish by reloading through tag 1, so the rows are rebuilt from the
 * server's list. The adapter calls back into this fragment to keep the bottom bars in step. The
 * list position is saved and then restored after a load.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.SelGoodsSpecActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.SearchResultActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.HotshopModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.adapter.CartOrderListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.AttrsModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.CartListModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.GoodsInfoListModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CustomAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several paths cast getActivity() to HomeActivity, so this fragment must be hosted there or those
 * paths throw ClassCastException.
 */
public class CartFristFragment extends BaseFragment implements View.OnClickListener, Urls.SeekGoods, Urls.CartUrls, BaseHeaderView.OnRefreshListener {
    @Bind(R.id.title_left1_view)
    ImageView left1ImageV;
    @Bind(R.id.title_right1_view)
    ImageView right1ImageV;
    @Bind(R.id.titleCeneter)
    TextView titleCenter;

    @Bind(R.id.no_message_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.cart_order_listview)
    PullableListView orderListView;
    @Bind(R.id.header)
    NormalHeaderView headerView;
    @Bind(R.id.pay_textview)
    TextView payTextV;
    @Bind(R.id.cart_bottom_layout)
    LinearLayout bottomTextV;
    @Bind(R.id.cart_bottom2_layout)
    LinearLayout bottom2TextV;

    @Bind(R.id.cart_all_checkbox)
    CheckBox allCheckBox;
    @Bind(R.id.cart_all_edit_checkbox)
    CheckBox allCheckeditBox;

    @Bind(R.id.cart_all_count)
    TextView countTextV;
    @Bind(R.id.cart_all_total_textview)
    TextView allPriceTextV;
    @Bind(R.id.freight_textview)
    TextView freightView;
    @Bind(R.id.cart_goto_shopping_textview)
    TextView gotoShopView;
    @Bind(R.id.delete_textview)
    TextView deleteTextV;
    @Bind(R.id.car_no_data_tip)
    TextView car_no_data_tip;
    private LayoutInflater mInfalter;

    /**
     * True when no available item had isSelect "0" at the last load; the select-all click sends
     * the opposite selection.
     */
    private boolean checked;
    /**
     * State of the edit-mode select-all box, kept equal to the box by onClick, changeBottomLayout,
     * setCheckBoxSelect and each load.
     */
    private boolean checkedforedit;

    private CartOrderListAdapter orderListAdapter;
    private List<CategoryModel> categoryList = new ArrayList<>();
    private List<HotshopModel> hotshopList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<CartListModel> cartInfoList = new ArrayList<CartListModel>();

    /**
     * Ids of all available goods from the last load, each followed by a comma, e.g. "5,7,";
     * rebuilt by checkGoodsStatus and sent by the select-all click.
     */
    private StringBuffer goodsIds = new StringBuffer();
    /**
     * First visible row to restore after a reload, paired with scrollTop for the pixel offset.
     */
    private int mCurrentPosition;

    /**
     * This fragment itself, handed to the adapter that each non-empty load creates.
     */
    private CartFristFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfalter = LayoutInflater.from(mContext);
        fragment = this;
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.cart_main);
    }

    /**
     * Attaches an adapter over the still-empty cartInfoList so later setDataList calls have an
     * adapter before any load succeeds; the load-more view and footer are turned off because
     * requests here carry no paging.
     */
    @Override
    protected void initialize() {
        orderListView.removeLoadMoreView();
        titleCenter.setText("进货车");
        left1ImageV.setVisibility(View.GONE);
        right1ImageV.setVisibility(View.GONE);

        right1ImageV.setImageResource(R.drawable.share);
        orderListAdapter = new CartOrderListAdapter(mContext, cartInfoList, this);
        orderListView.setAdapter(orderListAdapter);
        orderListView.setFooterViewVisible(false);
        orderListView.allowScrollVisibleFooter(false);

    }


    /**
     * Wires the refresh header, the bottom-bar buttons and both select-all boxes to this fragment,
     * plus the scroll listener that records the list position.
     */
    @Override
    protected void setListener() {
        super.setListener();
        headerView.setOnRefreshListener(this);

        payTextV.setOnClickListener(this);
        gotoShopView.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);
        allCheckeditBox.setOnClickListener(this);
        deleteTextV.setOnClickListener(this);
        orderListView.setOnScrollListener(scrollListener);
    }

    /**
     * Pixel top of the first visible child, taken on each scroll-state change; it is negative when
     * that row is partly scrolled off.
     */
    int scrollTop;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only the idle state updates the row, so positions passed during a fling are not
            // kept.
            if (scrollState == SCROLL_STATE_IDLE) {
                mCurrentPosition = orderListView.getFirstVisiblePosition();
            }
            int count = orderListView.getChildCount();
            if (count > 0) {
                View  v = orderListView.getChildAt(0);
                scrollTop = v == null ? 0 : v.getTop();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    @Override
    public void onPause() {
        super.onPause();
        // Saves the row here so a reload triggered on resume lands on the same row.
        mCurrentPosition = orderListView.getFirstVisiblePosition();
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_goto_shopping_textview:
                // Not logged in: this button opens the login page instead of the home page
                boolean login = SharedPreferenceUtil.isLogin(mContext);
                if (!login) {
                    Intent Logintent = new Intent(mContext, LoginActivity.class);
                    startActivity(Logintent);
                } else {
                    ((HomeActivity) getActivity()).gotoHomePage();
                }
                break;
            // If every item was selected, "0" deselects all ids in goodsIds; otherwise "1" selects
            // them all. The box is then reset from the reloaded data in setValueForPay.
            case R.id.cart_all_checkbox:
                if (checked) {
                    selectGoods("0", goodsIds.toString());
                } else {
                    selectGoods("1", goodsIds.toString());
                }
                break;
            case R.id.pay_textview:
                // Checks shop rules first; the analytics event with the cart details from
                // MobclickAgentUtil is recorded whether or not checkout proceeds.
                checkShopRule();
                //友盟自定义统计）点击“去结算”量
                Map<String, String> map = new HashMap<String, String>();
                map.put("cart_detail", MobclickAgentUtil.getCartAccount());
                MobclickAgent.onEvent(mContext, "tab_cart", map);
                break;
            case R.id.cart_all_edit_checkbox:
                // Flips the edit select-all state, applies it to every row through the adapter,
                // and enables the delete button only while it is set.
                orderListAdapter.checkAllEditItem(!checkedforedit);
                allCheckeditBox.setChecked(!checkedforedit);
                checkedforedit = !checkedforedit;
                if (checkedforedit) {
                    deleteTextV.setClickable(true);
                    deleteTextV.setBackgroundResource(R.drawable.registershape);
                } else {
                    deleteTextV.setClickable(false);
                    deleteTextV.setBackgroundResource(R.drawable.gray_corners_shape);
                }
                break;
            case R.id.delete_textview:
                // Deletion runs only from the dialog's positive button; cancelling sends nothing.
                AlertDialogFragment.getInstance(1)
                        .setTitleColor(R.color.black)
                        .setContent("确定将所选商品删除?")
                        .setContentTextSize(14)
                        .setWidthPercent(0.8f)
                        .setContentColor(R.color.first_color_text)
                        .setCancelText("取消")
                        .setPositiveText("确定")
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteGoods();
                            }
                        }).show(getChildFragmentManager(), "dialog");
                break;
            case R.id.to_seek_condition_layout:
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Tag 1 request. The openid comes from preferences and is an empty string when absent.
     */
    private void loadCartList() {
        RequestParams params = new RequestParams();
        params.put("openId", preferences.getString("openid", ""));
        httpRequestForObject(1, "http://wap.shop.example/index.php?d=api130&c=shopping_cart&m=getCartList", params);
    }

    /**
     * Tag 2 request. selectType "1" selects and "0" deselects; goodId may be one id or a
     * comma-joined list. The position is saved first so the reload that follows a status of 200
     * keeps the current row.
     */
    public void selectGoods(String selectType, String goodId) {
        RequestParams params = new RequestParams();
        params.put("openId", preferences.getString("openid", ""));
        params.put("goodsIds", goodId);
        params.put("isSelect", selectType);
        httpRequestForObject(2, "http://wap.shop.example/index.php?d=api130&c=shopping_cart&m=switchSelectGoods", params);
        setCurrentPosition(orderListView.getFirstVisiblePosition());
    }

    /**
     * Joins the product ids with commas and no trailing comma, e.g. ids 11 and 12 give "11,12". An
     * empty or null selection shows a toast and sends no request.
     */
    private void deleteGoods() {
        //记录要删除的productid
        List<AttrsModel> attrsModelList = orderListAdapter.getDeleteIds();
        StringBuffer Ids = new StringBuffer();
        if (attrsModelList == null || attrsModelList.size() == 0) {
            Toast.makeText(mContext, "请选择需要删除的商品", Toast.LENGTH_SHORT).show();
        } else {
            //拼接ids
            for (int i = 0; i < attrsModelList.size(); i++) {
                Ids.append(attrsModelList.get(i).getProductid());
                if (i != attrsModelList.size() - 1) {
                    Ids.append(",");
                }
            }
            RequestParams params = new RequestParams();
            params.put("openId", preferences.getString("openid", ""));
            params.put("productIds", Ids.toString());
            httpRequestForObject(3, "http://wap.shop.example/index.php?d=api130&c=shopping_cart&m=deletCart", params);
        }
    }

    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        // flag is the tag passed to httpRequestForObject, so 1, 2 and 3 match loadCartList,
        // selectGoods and deleteGoods.
        switch (flag) {
            case 1:
                try {
                    SharedPreferences.Editor editor = preferences.edit();
                    // This call acts only as a check: getInt throws JSONException when status is
                    // missing or not numeric, which sends control to the empty-state catch.
                    result.getInt("status");
                    JSONObject obj = result.getJSONObject("data");
                    if (obj != null && obj.has("cartList")) {
                        JSONArray array = obj.getJSONArray("cartList");
                        // Gson returns a new list object. The non-empty branch builds a fresh
                        // adapter around it, while the empty branch hands it to the existing
                        // adapter through setDataList.
                        cartInfoList = gson.fromJson(array.toString(), new TypeToken<List<CartListModel>>() {
                        }.getType());
                        if (cartInfoList != null && cartInfoList.size() != 0) {
                            bottomTextV.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            bottom2TextV.setVisibility(View.GONE);
                            ((HomeActivity) getActivity()).setCartCircleView(true);
                            // The hasCart flag is committed after the branch, along with the badge
                            // state set just above.
                            editor.putBoolean("hasCart", true);
                            orderListAdapter = new CartOrderListAdapter(mContext, cartInfoList,fragment);
                            orderListView.setAdapter(orderListAdapter);
                            // Counts, total and checkbox state are read from the same data object
                            // that held cartList.
                            setValueForPay(obj);
                        } else {
                            orderListAdapter.setDataList(cartInfoList);
                            bottomTextV.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            car_no_data_tip.setText(getResources().getString(R.string.empty_msg));
                            gotoShopView.setText(getResources().getString(R.string.goto_store));
                            bottom2TextV.setVisibility(View.GONE);
                            ((HomeActivity) getActivity()).setCartCircleView(false);
                            editor.putBoolean("hasCart", false);
                        }
                    } else {
                        // This path commits on its own because its break skips the commit below.
                        // The finally block still runs, but the position restore is skipped.
                        end();
                        cartInfoList.clear();
                        orderListAdapter.setDataList(cartInfoList);
                        bottomTextV.setVisibility(View.GONE);
                        bottom2TextV.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        car_no_data_tip.setText(getResources().getString(R.string.empty_msg));
                        gotoShopView.setText(getResources().getString(R.string.goto_store));
                        ((HomeActivity) getActivity()).setCartCircleView(false);
                        editor.putBoolean("hasCart", false);
                        editor.commit();
                        // No cart data: leave without restoring the list position
                        break;
                    }
                    editor.commit();
                } catch (JSONException e) {
                    // A parse failure shows the empty layout. No hasCart value is committed on
                    // this path.
                    e.printStackTrace();
                    cartInfoList.clear();
                    bottomTextV.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    bottom2TextV.setVisibility(View.GONE);
                } finally {
                    // Runs on every path, including the break above: it stops the refresh
                    // animation and clears the edit select-all box and its field together.
                    end();
                    allCheckeditBox.setChecked(false);
                    checkedforedit = false;
                }
                // Reached only when cartList existed or parsing failed. The list is restored to
                // the saved row and offset, e.g. row 4 with scrollTop -30 puts row 4 thirty pixels
                // above the top.
                orderListView.setSelectionFromTop(mCurrentPosition,scrollTop);
                break;
            case 2:
                try {
                    int status = result.getInt("status");
                    // Only status 200 triggers a reload; any other status leaves the screen as it
                    // was.
                    if (status == 200) {
                        loadCartList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // If status or msg is missing, the exception skips the toast, the reset and
                    // the reload.
                    result.getInt("status");
                    String msg = result.getString("msg");
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    // Clears the adapter's edit index and the edit select-all box before
                    // reloading, so the new rows start with nothing marked for deletion.
                    orderListAdapter.resetEditIndex();
                    allCheckeditBox.setChecked(false);
                    loadCartList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onHttpFailure(long requestId, String url, String content) {
        super.onHttpFailure(requestId, url, content);
        // Stops the refresh header on any failed request so it does not keep spinning.
        end();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes while logged in; when logged out, it only sets
        // the login prompt texts and sends no request.
        boolean login = SharedPreferenceUtil.isLogin(mContext);
        if (!login) {
            car_no_data_tip.setText("登录后查看我的购物车");
            gotoShopView.setText("登录/注册");
        } else {
            car_no_data_tip.setText(getResources().getString(R.string.empty_msg));
            gotoShopView.setText(getResources().getString(R.string.goto_store));
            loadCartList();
        }
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        // Clears the adapter's edit index before the pull-triggered reload.
        orderListAdapter.resetEditIndex();
        loadCartList();
    }

    private void end() {
        headerView.stopRefresh();
    }

    /**
     * Fills the pay bar from the cart data, e.g. styleNum "3" and num "8" give "3款8件", and the
     * total follows the rmb string. A missing key skips the texts but not the button logic below.
     */
    private void setValueForPay(JSONObject obj) {
        try {
            String type = obj.getString("styleNum");
            String freight = obj.getString("num");
            countTextV.setText(type + "款" + freight + "件");
            allPriceTextV.setText(getString(R.string.rmb) + obj.getString("total"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The pay button starts disabled and is enabled once any available item has isSelect "1".
        payTextV.setBackgroundResource(R.drawable.gray_corners_shape);
        payTextV.setClickable(false);
        for (CartListModel model : cartInfoList) {
            for (GoodsInfoListModel goodsInfomodel : model.getGoodsList().getAvailableGoods()) {
                if (goodsInfomodel.getIsSelect().equals("1")) {
                    payTextV.setBackgroundResource(R.drawable.registershape);
                    payTextV.setClickable(true);
                }
            }
        }
        // Also rebuilds goodsIds for the next select-all click.
        checked = checkGoodsStatus();
        allCheckBox.setChecked(checked);
    }

    /**
     * Returns false if any available item has isSelect "0", and true otherwise, including for an
     * empty cart. For example, items 5 ("1") and 7 ("0") give false and goodsIds "5,7,".
     */
    private boolean checkGoodsStatus() {
        boolean flag = true;
        goodsIds.setLength(0);
        for (CartListModel model : cartInfoList) {
            for (GoodsInfoListModel goodsInfomodel : model.getGoodsList().getAvailableGoods()) {
                if (goodsInfomodel.getIsSelect().equals("0")) {
                    flag = false;
                }
                goodsIds.append(goodsInfomodel.getGoodsId());
                goodsIds.append(",");
            }
        }
        return flag;
    }

    /**
     * Called with the adapter's edit index. A value of 0 or more switches to the delete bar, with
     * delete disabled and all edit marks cleared; a negative value brings back the pay bar.
     */
    public void changeBottomLayout(int editIndex) {

        if (editIndex >= 0) {
            bottomTextV.setVisibility(View.GONE);
            bottom2TextV.setVisibility(View.VISIBLE);
            deleteTextV.setClickable(false);
            deleteTextV.setBackgroundResource(R.drawable.gray_corners_shape);
            allCheckeditBox.setChecked(false);
            checkedforedit = false;
            orderListAdapter.checkAllEditItem(false);
        } else {
            bottomTextV.setVisibility(View.VISIBLE);
            bottom2TextV.setVisibility(View.GONE);
        }
    }

    public void setCheckBoxSelect(boolean flag) {
        // Sets the box and the field together, so the next edit select-all click toggles from the
        // true state.
        allCheckeditBox.setChecked(flag);
        checkedforedit = flag;
    }

    public void editGoods(GoodsInfoListModel goodsInfomodel, CartListModel model) {
        // Passes the item's id, thumbnail, prices and stair price, plus the shop's title and id,
        // to the spec screen in one bundle.
        Intent intent = new Intent(mContext, SelGoodsSpecActivity.class); //进货车里“编辑”货品
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsInfomodel.getGoodsId());
        bundle.putString("plat_logo_url", goodsInfomodel.getThumb());
        bundle.putString("plat_name", model.getTitle());
        bundle.putString("plat_id", model.getPlatId());
        bundle.putString("plat_fixed_price", goodsInfomodel.getFixedPrice());
        bundle.putString("plat_m_price", goodsInfomodel.getMPrice());
        bundle.putParcelable("stairs_price", goodsInfomodel.getStairsPrice());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Scans shops whose isShopRule is "0". The first such shop with a selected available item
     * supplies its getReson text, which is shown in a dialog instead of opening
     * PlaceOrderActivity.
     */
    private void checkShopRule() {
        String msg = "";
        for (CartListModel mode : cartInfoList) {
            if (mode.getIsShopRule().equals("0")) {
                for (GoodsInfoListModel goodsInfomodel : mode.getGoodsList().getAvailableGoods()) {
                    if (goodsInfomodel.getIsSelect().equals("1")) {
                        msg = mode.getReson();
                        // This break leaves only the inner loop; the check below ends the outer
                        // loop once a message is found.
                        break;
                    }
                }
                if (!msg.equals("")) {
                    break;
                }
            }
        }
        if (!msg.equals("")) {
            showMsgDialog(msg, new CustomAlertDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
        } else {
            Intent intent = new Intent(mContext, PlaceOrderActivity.class);
            startActivity(intent);
        }
    }

    public void changeDelButton(List<String> Ids) {
        // Enables delete for a non-empty id list and disables it for null or empty.
        if (Ids != null && Ids.size() > 0) {
            deleteTextV.setBackgroundResource(R.drawable.registershape);
            deleteTextV.setClickable(true);
        } else {
            deleteTextV.setBackgroundResource(R.drawable.gray_corners_shape);
            deleteTextV.setClickable(false);
        }
    }

    /**
     * Builds a CustomAlertDialog from the given layout with the message, the confirm string as its
     * negative-button text, and the listener.
     */
    protected void showMsgDialog(String msg, CustomAlertDialog.ConfirmListener listener) {
        CustomAlertDialog dialog = new CustomAlertDialog(mContext, R.layout.customer_club_dialog);
        dialog.setMsg(msg);
        dialog.setNegetiveMsg(getResources().getString(R.string.confirm));
        dialog.setConfirmListener(listener);
    }

    /**
     * Delivered on the main thread. A login event reloads the cart; a logout shows the login
     * prompt and hides the cart badge without touching cartInfoList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginRefreshEvent event) {
        if(event.login){
            loadCartList();
        }else{
            bottomTextV.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            bottom2TextV.setVisibility(View.GONE);
            ((HomeActivity) getActivity()).setCartCircleView(false);
            car_no_data_tip.setText("登录后查看我的购物车");
            gotoShopView.setText("登录/注册");
        }
    }
}
