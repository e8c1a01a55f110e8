/*
 * Shows one goods item, loaded by the goods_id extra through GetGoodsDetailPresenter. A successful
 * result is stored in mGoodsDetail and passed to a new GoodsDetailFragment, and it sets the cart
 * dot, the sold-out label and the add-to-cart button. The bottom bar handlers for cart, chat,
 * call, category, collect, report and share all read that stored detail, and most of them do
 * nothing or only part of their work while it is still null. Several handlers open LoginActivity
 * instead when the user is not logged in. A LoginRefreshEvent runs the whole load again, and a
 * failed load shows an empty state that leads back to the home screen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ChatAccountInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FixedPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatInfo;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ChatAccountInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CountPhonePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetGoodsDetailPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetGoodsDetailView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatUtil;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.ShopTypelistActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calnetec.chat.message.GoodsInfoMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends HttpBaseActivity implements GetGoodsDetailView,
        HttpView.ChatAccountInfoView, ReportSharePopupMenu.OnActionClickListener, HttpView.CountPhoneView {
    /**
     * These fields are filled by the view binder and set back to null by its unbind, so they are
     * only usable between those two calls.
     */
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.join_shop_car) TextView mJoinShopCar;// 加入购物车
    @Bind(R.id.bottom_layout) RelativeLayout mBottomLayout;
    @Bind(R.id.sold_out) TextView mSoldOut;
    @Bind(R.id.collect) TextView mAttention;
    @Bind(R.id.red_dot) TextView mRedDot;

    /**
     * Stays null until the first detail result arrives, and is replaced with a new instance on
     * each later result, so collect is ignored before loading finishes.
     */
    private GoodsDetailFragment goodsDetailF;

    private String mGoodsId;// 商品id
    /**
     * Null until onGetGoodsDetailResult runs, and it stays null if the presenter delivers a null
     * detail.
     */
    private GoodsDetail mGoodsDetail;// 商品详情

    private GetGoodsDetailPresenter mGetGoodsDetailP;
    private ChatAccountInfoPresenter mChatAccountInfoP;
    private CountPhonePresenter mCountPhoneP;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Null when the launching bundle has no goods_id; the value is passed as-is to the
        // presenter and to the intents below.
        mGoodsId = bundle.getString("goods_id");
    }

    /**
     * Each presenter is given this activity as its view, so its result comes back through the
     * matching callback further down. processLogic and onRetry use mGetGoodsDetailP, so this must
     * run before either of them.
     */
    @Override
    protected void initialize() {
        mGetGoodsDetailP = new GetGoodsDetailPresenter();
        mGetGoodsDetailP.setView(this);

        mChatAccountInfoP = new ChatAccountInfoPresenter();
        mChatAccountInfoP.setView(this);

        mCountPhoneP = new CountPhonePresenter();
        mCountPhoneP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // The progress view shown here is removed by dismissHttpView in onGetGoodsDetailResult.
        // refresh also calls this method, so a login event reloads the detail with progress shown.
        showProgress();
        mGetGoodsDetailP.getGoodsDetail(mGoodsId);
    }

    @OnClick(R.id.private_chat)
    void privateChat() {
        boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
        if (isLogin) {
            // The progress dialog is closed in onChatAccountInfoResult, which then opens the chat
            // with the item's plat account.
            showProgressDialog();
            if (mGoodsDetail != null)
                mChatAccountInfoP.getChatAccountInfo(mGoodsDetail.getPlatId());
        } else {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        }
        // The analytics event is sent on every tap, whether or not the user is logged in.
        Map<String, String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailChat());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @OnClick(R.id.join_shop_car)
    void addShopCar() {
        // Before the detail has loaded, a tap does nothing at all, not even the login prompt.
        if (mGoodsDetail != null) {
            boolean login = SharedPreferenceUtil.isLogin(mContext);
            if (!login) {// 未登录
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            } else {
                GoodsDetail gd = mGoodsDetail;

                // Spec selection gets the item's image, sale rule and type, name and the three
                // price values from the loaded detail, together with the screen's goods id.
                Intent i = new Intent(mContext, SelGoodsSpecActivity.class);
                i.putExtra("goods_id", mGoodsId);
                i.putExtra("plat_logo_url", gd.getThumb());
                i.putExtra("plat_sale_rule", gd.getWholeSaleRule());
                i.putExtra("plat_sale_type", gd.getWholeSaleType());
                i.putExtra("plat_name", gd.getProName());
                i.putExtra("stairs_price", gd.getStairsPrice());
                i.putExtra("plat_m_price", gd.getmPrice());
                i.putExtra("plat_fixed_price", gd.getFixedPrice());
                i.putExtra("is_show_dialog", true);
                i.putExtra("plat_id", gd.getPlatId());
                startActivity(i);
                Map<String, String> map = new HashMap<>();
                map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailSpec());
                MobclickAgent.onEvent(mContext, "goods_detail", map);
            }
        }
    }

    @OnClick(R.id.call)
    void call() {
        if (mGoodsDetail == null || mGoodsDetail.getPlatInfo() == null) {
            return;
        }
        // The title gets ":" plus the contact name only when a name is present, so an empty cname
        // shows just "联系人".
        boolean empty = TextUtils.isEmpty(mGoodsDetail.getPlatInfo().getCname());
        AlertDialogFragment.getInstance()
                .setTitle("联系人" + (empty ? "" : ":" + mGoodsDetail.getPlatInfo().getCname()))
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
                        // Login is checked when the user confirms, not when the dialog opens. The
                        // call count request is sent before dialing, even when there is no phone
                        // number to dial.
                        boolean login = SharedPreferenceUtil.isLogin(mContext);
                        if (login) {
                            mCountPhoneP.countPhone(mGoodsDetail.getPlatId());
                            if (!TextUtils.isEmpty(mGoodsDetail.getPlatInfo().getRealTel())) {
                                CommonUtil.call(mContext, mGoodsDetail.getPlatInfo().getRealTel());
                            }
                        } else {
                            Intent i = new Intent(mContext, LoginActivity.class);
                            startActivity(i);
                        }
                    }
                }).show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.classify) public void classify() {
        if (mGoodsDetail != null) {
            Intent i = new Intent(mContext, ShopTypelistActivity.class);
            i.putExtra("plat_id", mGoodsDetail.getPlatId());
            startActivity(i);
        }
        // The category analytics event is sent even when no detail is loaded and no screen opens.
        Map<String, String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailCategory());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @OnClick(R.id.collect) public void collect() {
        if (goodsDetailF != null)
            goodsDetailF.collectGoods();
    }

    @Override
    public void onGetGoodsDetailResult(GoodsDetail goodsDetail) {
        // The bottom bar becomes visible only here, after a successful load.
        dismissHttpView();
        mBottomLayout.setVisibility(View.VISIBLE);
        this.mGoodsDetail = goodsDetail;

        goodsDetailF = GoodsDetailFragment.getInstance(goodsDetail, mGoodsId);
        // replace swaps out any earlier fragment under the same container, so a reload after login
        // shows only the new detail.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, goodsDetailF, "goods_detail").commit();

        // The dot shows only when isHaveCart is exactly 1; a null detail hides it.
        boolean showRedDot = goodsDetail != null && goodsDetail.getIsHaveCart() == 1;
        mRedDot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);

        if (goodsDetail != null) {
            String status = goodsDetail.getStatus();
            // With an empty status, the sold-out label and the button keep whatever state they had
            // before.
            if (!TextUtils.isEmpty(status)){
                // Status "2" is sold out whatever the wholesale type. Status "1" is also sold out
                // when there is no wholesale type, and status "1" with a wholesale type enables
                // the button with the orange background.
                boolean soldOut = status.equals("2") || TextUtils.isEmpty(goodsDetail.getWholeSaleType());// 商品已下架、无批发规则

                mSoldOut.setVisibility(soldOut ? View.VISIBLE : View.GONE);

                mJoinShopCar.setEnabled(!soldOut);
                mJoinShopCar.setBackgroundResource
                        (soldOut ? R.drawable.shape_add_goods_car_bg : R.drawable.selector_solide_orange_r3);
            }
        }

    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // The flag is set before the base handler runs.
        setShowHttpView(true);
        super.onHttpFailure(unique, code, message);
    }

    @Override
    protected void onHttpResultFailure(long unique, String code, String message) {
        // The empty-state button broadcasts home tab index 1 and opens HomeActivity, and this
        // screen then finishes so the user does not come back to the empty detail.
        showView("未找到相关商品", "去商城逛逛",
                R.drawable.goods_default,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent("switch_home_tab_action");// 通知其它Tab切换tab
                        i.putExtra("home_tab_index", 1);
                        mContext.sendBroadcast(i);

                        Intent i1 = new Intent(mContext, HomeActivity.class);
                        startActivity(i1);
                        finish();
                    }
                });
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Repeats the same request as processLogic, but without calling showProgress.
        mGetGoodsDetailP.getGoodsDetail(mGoodsId);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Shifts the base layout params down by CommonUtil.getTopMargin.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    @OnClick(R.id.shopping)
    public void shopping() {
        // Broadcasts home tab index 2 and opens HomeActivity without finishing this screen, so
        // Back returns to the item. The event is logged under "tab_cart".
        Intent i = new Intent("switch_home_tab_action");// 通知其它Tab切换tab
        i.putExtra("home_tab_index", 2);
        mContext.sendBroadcast(i);

        Intent i1 = new Intent(mContext, HomeActivity.class);
        startActivity(i1);

        Map<String, String> map = new HashMap<>();
        map.put("cart_detail", MobclickAgentUtil.getCart());
        MobclickAgent.onEvent(mContext, "tab_cart", map);
    }

    @OnClick(R.id.over_menu) public void overMenu() {
        // The popup reports its choice through onActionListener below, where action codes 1 and 2
        // are handled.
        ReportSharePopupMenu popupMenu = new ReportSharePopupMenu(mContext, 0,
                CommonUtil.dip2px(mContext, 132));
        popupMenu.showAsDropDown(findViewById(R.id.over_menu));
        popupMenu.setOnActionClickListener(this);
    }

    /**
     * Not logged in opens LoginActivity. Logged in opens the report screen, which gets the type
     * and name only when the detail has loaded.
     */
    private void report() {
        boolean login = SharedPreferenceUtil.isLogin(mContext);

        if (login) {
            Intent i = new Intent(mContext, GoodsReportActivity.class);
            i.putExtra("goods_id", this.mGoodsId);
            if (mGoodsDetail != null) {
                i.putExtra("fashion_type", mGoodsDetail.getTypeId());
                i.putExtra("goods_name", mGoodsDetail.getProName());
            }
            startActivity(i);
        } else {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        }
    }

    /**
     * Does nothing until the detail and its plat info are both present. The share title is
     * "<product name> - <plat name>".
     */
    private void share() {
        if (mGoodsDetail != null) {
            PlatInfo platInfo = mGoodsDetail.getPlatInfo();
            if (platInfo != null) {
                ShareFragment.getInstance(mGoodsDetail.getShareUrl(), platInfo.getPlatLogo(),
                        mGoodsDetail.getProName() + " - " + platInfo.getPlatName()
                        , "败家和恋爱一样，适合的，才是最好的~",
                        mGoodsDetail.getProName() + "败家必囤，好看到cry。", "")
                    .show(getSupportFragmentManager(), "share");
            }
        }
    }

    @Override
    public void onChatAccountInfoResult(ChatAccountInfo info) {
        // The dialog is closed even when info is null, and the chat screen is skipped in that
        // case.
        dismissProgressDialog();
        if (info != null && mGoodsDetail != null) {
            String senderLogo = SharedPreferenceUtil.getHeadImageUrl(mContext);
            // The chat card carries the product name, the price text from getPrice, the first
            // album image and this screen's goods id.
            GoodsInfoMessage msg = new GoodsInfoMessage(null,
                    mGoodsDetail.getProName(), getPrice(), getGoodsLogo(), mGoodsId);
            ChatUtil.skipChatUi(mContext, info.getKfAccount(),
                    info.getLogo(), senderLogo, msg, info.getPlatName());
        }
    }

    /**
     * Builds the price text from the stair fixed price, and returns "" when there is no detail or
     * price, or when CommonUtil.isNum rejects max. For example, min "10" with max "0" gives "¥10",
     * and min "10" with max "20" gives "¥10 - ¥20".
     */
    private String getPrice(){
        if (mGoodsDetail != null) {
            FixedPrice fixedPrice = mGoodsDetail.getStairFixedPrice();
            if (fixedPrice != null) {
                String max = fixedPrice.getMax();
                if (CommonUtil.isNum(max)) {
                    boolean onlyMin = Double.parseDouble(max) == 0;
                    return onlyMin ? String.format("¥%s", fixedPrice.getMin()) :
                            String.format("¥%s - ¥%s",
                                    fixedPrice.getMin(), fixedPrice.getMax());
                }
            }
        }
        return "";
    }

    /**
     * Returns the first album image, or null when no detail has loaded or the album is null or
     * empty.
     */
    private String getGoodsLogo() {
        if (mGoodsDetail != null) {
            List<String> goodsAlbum = mGoodsDetail.getGoodsAlbum();
            if (goodsAlbum != null && !goodsAlbum.isEmpty()) {
                return goodsAlbum.get(0);
            }
        }
        return null;
    }

    @Override
    public void onCountPhoneResult() {

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because processLogic touches the toolbar and the progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event){
        processLogic();
    }

    @Override
    public void onActionListener(int action) {
        // 1 shares and 2 reports; any other action code is ignored. Report also requires a loaded
        // detail.
        switch (action) {
            case 1:// 分享
                share();
                break;
            case 2:// 举报
                if (mGoodsDetail != null) {
                    report();
                }
                break;
        }
    }

    @Override
    protected boolean isTrackActivity() {
        return false;
    }

}
