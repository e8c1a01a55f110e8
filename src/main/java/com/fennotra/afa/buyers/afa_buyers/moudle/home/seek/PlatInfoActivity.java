/*
 * Shows one shop: a header with logo, name, follow button, banner, tag, rating and notice, above a
 * paged two-column grid of that shop's goods, plus a bottom bar for cart, category, chat, call,
 * intro and transfer. getExtra reads the shop id and initialize builds the header and the
 * presenters, which report back through the view callbacks. processLogic requests the shop detail;
 * onPlatDetail fills the header and only then asks for the first goods page. onPlatGoodsResult
 * builds or updates the adapter from mTotalList and mPage, while refresh, load-more and retry
 * request further pages. The follow button's selected state carries the follow status between
 * onClick and the follow/unfollow callbacks.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ChatAccountInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsAttention;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatTag;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AttentShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ChatAccountInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CountPhonePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PlatDetailPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PlatGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveAttentionShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AttentShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveAttentionShopView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsAlbumActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsAttentionRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.PlatGoodsAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.ScanPayActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreFooterView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺信息(展示店铺信息及店铺精品)
 */
public class PlatInfoActivity extends RefreshLoadMoreActivity<GoodsAttention> implements HttpView.PlatDetailView,HttpView.PlatGoodsView,
        PlatGoodsAdapter.OnItemClickListener,
        BaseHeaderView.OnRefreshListener,OnLoadMoreListener,
        LoadMoreFooterView.OnRetryListener,HttpView.ChatAccountInfoView,HttpView.CountPhoneView,AttentShopView,RemoveAttentionShopView {

    /**
     * Follow button labels; setPlatInfo and the follow/unfollow callbacks always set the label
     * together with the selected state, which onClick reads to choose follow or unfollow.
     */
    private static final String ATTENTION_TEXT = "已关注";
    private static final String NOT_ATTENTION_TEXT = "+关注";
    /**
     * Extra key for the shop id; the id read under it is passed to every presenter request on this
     * screen.
     */
    public static final String PLAT_ID = "plat_id";
    /**
     * Banner height as a fraction of its width. On a 1080 px wide screen the banner becomes 1080 x
     * 388, since 1080 * 0.36 = 388.8 is truncated by the int cast.
     */
    public static final float BANNER_SCALE = 0.36f;

    @Bind(R.id.shopping) TextView mShopping;
    @Bind(R.id.red_dot) TextView mRedDot;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.header) NormalHeaderView mRefreshHeader;
    @Bind(R.id.recycler_view) PullableLoadMoreRecyclerView mRecyclerView;
    @Bind(R.id.bottom_layout) RelativeLayout mBottomLayout;
    @Bind(R.id.shop_transfer_money) TextView mTransferMoney;

    static class ViewHolder{
        @Bind(R.id.plat_icon)
        CircleImageView platIcon;
        @Bind(R.id.plat_name)
        TextView platName;
        @Bind(R.id.attention)
        TextView attention;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.address_image)
        ImageView mAddressImg;
        @Bind(R.id.plat_tag)
        ImageView platTag;
        @Bind(R.id.score_bar)
        RatingBar scoreBar;
        @Bind(R.id.score_name_text)
        TextView scoreNameText;
        @Bind(R.id.plat_notice)
        TextView platNotice;
        @Bind(R.id.divider_line)
        View dividerLine;
        //banner image
        @Bind(R.id.banner_image)
        ImageView mBannerImage;
        @Bind(R.id.plat_comment_layout)
        RelativeLayout mCommentLayout;
        @Bind(R.id.plat_notice_layout)
        RelativeLayout mNoticeLayout;
        ViewHolder(View v){ ButterKnife.bind(this,v); }
    }
    /**
     * Created in initialize; setListener and the follow callbacks dereference it without a null
     * check.
     */
    private ViewHolder mHeaderVH;

    private String mPlatId;
    private PlatDetailPresenter mPlatDetailP;
    private PlatGoodsPresenter mPlatGoodsP;

    /**
     * Set only by setPlatInfo with a non-null detail, so it stays null until the first detail
     * response; callPlat and the banner click check for that.
     */
    private PlatDetail mPlatDetail;
    private PlatGoodsAdapter mAdapter;
    /**
     * Load-more footer; its status (LOADING, ERROR, THE_END, GONE) gates onLoadMore and triggers
     * the retry callback.
     */
    private LoadMoreFooterView mLoadMoreView;

    private ChatAccountInfoPresenter mChatAccountInfoP;
    private CountPhonePresenter mCountPhoneP;
    private AttentShopPresenter mAttentShopP;
    private RemoveAttentionShopPresenter mRmAttentShopP;

    @Override protected void getExtra(@NonNull Bundle bundle) {
        mPlatId = bundle.getString(PLAT_ID);
    }

    @Override protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_plat_info);
    }

    @Override protected void initialize() {
        // Inflated with the header container as the parent for layout params but not attached
        // (false), because addHeaderView below attaches it.
        View headerContainer = LayoutInflater.from(mContext).inflate(R.layout.view_plat_info_header, mRecyclerView.getHeaderContainer(), false);
        mHeaderVH = new ViewHolder(headerContainer);
        // The banner is resized before the header is added: width becomes the screen width and
        // height BANNER_SCALE of that width.
        ViewGroup.LayoutParams params = mHeaderVH.mBannerImage.getLayoutParams();
        params.width = CommonUtil.getScreenWidth(mContext);
        params.height = (int) (params.width * BANNER_SCALE);
        mHeaderVH.mBannerImage.setLayoutParams(params);
        mRecyclerView.addHeaderView(headerContainer);

        mPlatDetailP = new PlatDetailPresenter();
        mPlatDetailP.setView(this);
        mPlatGoodsP = new PlatGoodsPresenter();
        mPlatGoodsP.setView(this);

        mChatAccountInfoP = new ChatAccountInfoPresenter(); mChatAccountInfoP.setView(this);
        mCountPhoneP = new CountPhonePresenter(); mCountPhoneP.setView(this);
        mAttentShopP = new AttentShopPresenter(); mAttentShopP.setView(this);
        mRmAttentShopP = new RemoveAttentionShopPresenter(); mRmAttentShopP.setView(this);
        // Fetched here because setListener registers the retry listener on it and later callbacks
        // set its status.
        mLoadMoreView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    /**
     * Hides the bottom bar and shows progress before requesting the detail; goods are requested
     * only after the detail arrives in onPlatDetail.
     */
    @Override protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        setBottomLayoutVisible(false);
        setCartRedDot();
        showProgress();
        mPlatDetailP.getPlatDetail(mPlatId);
    }

    /**
     * Reads the hasCart flag from preferences; when it is missing it defaults to false and the dot
     * is hidden.
     */
    private void setCartRedDot() {
        boolean hasCartData = preferences.getBoolean("hasCart",false);
        mRedDot.setVisibility(hasCartData ? View.VISIBLE : View.GONE);
    }

    @Override protected void setListener() {
        mRefreshHeader.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreView.setOnRetryListener(this);
        // These header views lie outside the activity layout, so they reach the shared onClick
        // through listeners set here rather than @OnClick.
        mHeaderVH.mCommentLayout.setOnClickListener(this);
        mHeaderVH.attention.setOnClickListener(this);
        mHeaderVH.mBannerImage.setOnClickListener(this);
    }

    /**
     * One handler serves both the ButterKnife-bound bottom views and the header views registered
     * in setListener; each branch opens a screen or sends a request, and all but the banner branch
     * log an analytics event.
     */
    @OnClick({R.id.shopping,R.id.classify,R.id.private_chat,R.id.call ,R.id.introduce,R.id.shop_transfer_money})
    @Override public void onClick(View v){
        switch (v.getId()){
            case R.id.shopping://购物车
                // Broadcasts home tab index 2 with the switch_home_tab_action action, then opens
                // HomeActivity.
                Intent intentTag=new Intent("switch_home_tab_action");
                intentTag.putExtra("home_tab_index",2);
                sendBroadcast(intentTag);
                Intent intent=new Intent(PlatInfoActivity.this,HomeActivity.class);
                startActivity(intent);

                Map<String,String> map = new HashMap<>();
                map.put("cart_detail", MobclickAgentUtil.getCart());
                MobclickAgent.onEvent(mContext,"tab_cart",map);
                break;
            case R.id.classify://分类
                Intent shopcategory=new Intent(PlatInfoActivity.this,ShopTypelistActivity.class);
                shopcategory.putExtra("plat_id",mPlatId);
                startActivity(shopcategory);
                //友盟
                Map<String,String> shopCategoryMap = new HashMap<>();
                shopCategoryMap.put("sub_shop_detail",MobclickAgentUtil.getShopCatogry());
                shopCategoryMap.put("sub_shop_detail",MobclickAgentUtil.getShopCategoryList());
                MobclickAgent.onEvent(mContext,"shop_detail",shopCategoryMap);
                break;
            case R.id.private_chat://私聊
                // Only a logged-in user requests the chat account, and the chat screen opens later
                // from onChatAccountInfoResult; a logged-out user goes to login instead. The
                // analytics event is logged in both cases.
                if(SharedPreferenceUtil.isLogin(mContext)){
                    mChatAccountInfoP.getChatAccountInfo(mPlatId);
                }else{
                    Intent intentLogin = new Intent(mContext, LoginActivity.class);
                    startActivity(intentLogin);
                }
                //友盟
                Map<String,String> chatMap = new HashMap<>();
                chatMap.put("sub_shop_detail",MobclickAgentUtil.getShopChat());
                MobclickAgent.onEvent(mContext,"shop_detail",chatMap);
                break;
            case R.id.call://联系商家
                callPlat();
                //友盟
                Map<String,String> callMap = new HashMap<>();
                callMap.put("sub_shop_detail",MobclickAgentUtil.getShopCall());
                MobclickAgent.onEvent(mContext,"shop_detail",callMap);
                break;
            case R.id.introduce://简介
                Intent outintent=new Intent(PlatInfoActivity.this,ShopIntroduceActivity.class);
                Bundle bundles=new Bundle();
                // Passes the current detail object to the intro screen as a Parcelable under
                // plat_detail.
                bundles.putParcelable("plat_detail", mPlatDetail);
                outintent.putExtras(bundles);
                startActivity(outintent);
                //友盟
                Map<String,String> introMap = new HashMap<>();
                introMap.put("sub_shop_detail",MobclickAgentUtil.getShopIntro());
                MobclickAgent.onEvent(mContext,"shop_detail",introMap);
                break;
            case R.id.shop_transfer_money://转账
                Intent intentPay = new Intent(PlatInfoActivity.this,ScanPayActivity.class);
                Bundle bundlePay = new Bundle();
                // The result string is the fixed prefix followed by the shop id, e.g. id "88"
                // gives "fennotra:fennotra:88".
                bundlePay.putString("result","fennotra:fennotra:" + mPlatId);
                intentPay.putExtras(bundlePay);
                startActivity(intentPay);
                //友盟
                Map<String,String> payMap = new HashMap<>();
                payMap.put("sub_shop_detail",MobclickAgentUtil.getShopTranferAccount());
                MobclickAgent.onEvent(mContext,"shop_detail",payMap);
                break;
            case R.id.attention://关注
                String content;
                // An unselected button sends a follow request and a selected one sends an
                // unfollow; the label and state change only in the result callbacks, so a failed
                // request leaves the button as it was.
                if (!mHeaderVH.attention.isSelected()) {
                    mAttentShopP.attentShop(mPlatId);
                    content = MobclickAgentUtil.getShopAttention();
                } else {
                    mRmAttentShopP.removeAttentionShop(mPlatId);
                    content = MobclickAgentUtil.getShopCancelAttention();
                }
                //友盟
                Map<String,String> attentionMap = new HashMap<>();
                attentionMap.put("sub_shop_detail", content);
                MobclickAgent.onEvent(mContext,"shop_detail", attentionMap);
                break;
            case R.id.banner_image:
                // Ignored until the detail has loaded; the album screen receives a single-item
                // list holding the home image.
                if (mPlatDetail != null) {
                    Intent albumIntent = new Intent(this, GoodsAlbumActivity.class);
                    ArrayList<String> albumsList = new ArrayList<>();
                    albumsList.add(mPlatDetail.getHomeImage());
                    albumIntent.putStringArrayListExtra("goods_albums", albumsList);
                    startActivity(albumIntent);
                }
                break;
            case R.id.plat_comment_layout:
                Intent intentEvaluate = new Intent(this,ShopEvaluateActivity.class);
                intentEvaluate.putExtra("platId",mPlatId);
                startActivity(intentEvaluate);
                //友盟
                Map<String,String> commentMap = new HashMap<>();
                commentMap.put("sub_shop_detail",MobclickAgentUtil.getShopGrade());
                MobclickAgent.onEvent(mContext,"shop_detail",commentMap);
                break;
        }
    }

    /**
     * 联系商家
     */
    private void callPlat() {
        // Does nothing before the detail has loaded. The title appends ":" and the contact name
        // only when the name is non-empty; otherwise it is just the label.
        if (mPlatDetail != null) {
            // Held in a final local so the anonymous listener reads the detail as it was when the
            // dialog opened.
            final PlatDetail shopInfo = mPlatDetail;
            boolean hasCName = !TextUtils.isEmpty(shopInfo.getCname());
            String title = "联系人" + (hasCName ? ":" + shopInfo.getCname() : "");
            String content = "记得说是在手机白马上找到的";
            String cancel = "取消";
            String positive = "确定";
            AlertDialogFragment.getInstance()
                    .setTitle(title)
                    .setTitleTextSize(16)
                    .setTitleColor(R.color.black)
                    .setContent(content)
                    .setContentTextSize(13)
                    .setWidthPercent(0.8f)
                    .setContentColor(R.color.first_color_text)
                    .setCancelText(cancel)
                    .setPositiveText(positive)
                    .setPositiveListener(new View.OnClickListener() {//确认后拨打商家电话
                        @Override public void onClick(View v) {
                            // Login is checked when the user confirms, not when the dialog opens.
                            // For a logged-in user the phone-count request is sent first, and the
                            // dial happens only if the real phone number is non-empty.
                            boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
                            if (isLogin) {
                                mCountPhoneP.countPhone(mPlatId);
                                if(!TextUtils.isEmpty(shopInfo.getRealTel())){ CommonUtil.call(mContext, shopInfo.getRealTel()); }
                            } else {
                                Intent intentLogin = new Intent(mContext, LoginActivity.class);
                                startActivity(intentLogin);
                            }
                        }
                    })
                    .show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Shows the bottom bar and fills the header, then requests goods page mPage for the same shop.
     */
    @Override public void onPlatDetail(PlatDetail detail) {
        setBottomLayoutVisible(true);
        setPlatInfo(detail);
        mPlatGoodsP.platGoodsList(mPlatId, mPage);
    }


    private void setPlatInfo(PlatDetail detail) {
        // Returns early when the header is not built or the detail is null, leaving mPlatDetail
        // unchanged.
        if (mHeaderVH == null || detail == null){ return; }

        mPlatDetail = detail;
        ImageLoaderUtil.loadImage(mHeaderVH.platIcon, detail.getPlatLogo(), R.drawable.store_default,
                CommonUtil.dip2px(mContext, 32));

        mHeaderVH.platName.setText(detail.getPlatName());
        // Only an isCollect value of 1 shows the followed label and selected state; any other
        // value shows the follow label.
        boolean isCollect = detail.getIsCollect() == 1;
        mHeaderVH.attention.setSelected(isCollect);
        mHeaderVH.attention.setText(isCollect ? ATTENTION_TEXT : NOT_ATTENTION_TEXT);

        ImageLoaderUtil.loadImage(mHeaderVH.mBannerImage, detail.getHomeImage(), R.drawable.home_photo_default_big);

        List<PlatTag> platTags = detail.getPlatTags();
        // Only the first tag is shown; a null list, an empty list or a null first item hides the
        // tag view.
        if(platTags != null && !platTags.isEmpty() && platTags.get(0) != null){
            mHeaderVH.platTag.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(mHeaderVH.platTag,platTags.get(0).getTagPic(),R.drawable.shape_transparent);
        }else{
            mHeaderVH.platTag.setVisibility(View.GONE);
        }

        // getAverage feeds both the rating and a %d format, so it is an integral score. For
        // example, an average of 4 with 12 comments gives "4 | 12条评价".
        mHeaderVH.scoreBar.setRating(detail.getAverage());
        String scrore = String.format(Locale.CHINA, "%d | %d条评价", detail.getAverage(), detail.getComment_total());
        mHeaderVH.scoreNameText.setText(scrore);

        mHeaderVH.platNotice.setText(detail.getNotice());
        mHeaderVH.address.setText(detail.getPlatArea());
        mHeaderVH.mAddressImg.setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_ATOP);

        // The comment row hides when the average is 0 or below; the notice row and its divider
        // hide together when the notice is null or empty.
        boolean gradeEmpty = detail.getAverage() <= 0;
        boolean noticeEmpty = TextUtils.isEmpty(detail.getNotice());

        mHeaderVH.mCommentLayout.setVisibility(gradeEmpty ? View.GONE : View.VISIBLE);
        mHeaderVH.mNoticeLayout.setVisibility(noticeEmpty ? View.GONE : View.VISIBLE);
        mHeaderVH.dividerLine.setVisibility(noticeEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the base class's layout params and overrides only topMargin with the value from
     * CommonUtil.getTopMargin.
     */
    @Override protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = super.getLayoutParams();
        params.topMargin = CommonUtil.getTopMargin(mContext);
        return params;
    }

    @Override public void onHttpFailure(long tag, String code, String msg) {
        // Chooses whether the failure view treats this as a first-page failure: true when mPage is
        // 1 or the tag is 40. A failure with tag 115 also puts the footer in ERROR, which enables
        // its retry callback.
        boolean isFirstPage = mPage == 1 || tag == 40L;
        setShowHttpView(isFirstPage);
        super.onHttpFailure(tag, code, msg);
        if(tag == 115L) mLoadMoreView.setStatus(LoadMoreFooterView.Status.ERROR);
    }

    /**
     * The bottom bar and the transfer button are always shown or hidden together.
     */
    private void setBottomLayoutVisible(boolean visible) {
        mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTransferMoney.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void onPlatGoodsResult(List<GoodsAttention> list, BaseRep baseRep) {
        // Stops any pull refresh, dismisses the http view and hides the footer before the new data
        // is merged.
        loadEnd();

        // The first response builds the adapter over mTotalList in a two-column grid. Mode 1 is
        // used for a logged-in user and 2 otherwise; loginStatusChange updates the mode later.
        if(mAdapter == null){
            addData(list);
            boolean loginState = SharedPreferenceUtil.isLogin(mContext);
            mAdapter = new PlatGoodsAdapter(mContext, mTotalList);
            mAdapter.setMode(loginState ? 1 : 2);
            mAdapter.setOnItemClickListener(this);

            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            mRecyclerView.setHasFixedSize(true);//保证item的大小一样，如果一样可以优化性能
            mRecyclerView.setIAdapter(mAdapter);
        }else{
            // A first page, such as after a refresh, replaces all items. A later page appends and
            // notifies only the inserted range from addDataForResult's count; for example, 20
            // existing items plus 10 new ones notifies positions 20 to 29.
            if(isFirstPage()){
                mTotalList.clear();
                addData(list);
                mAdapter.notifyDataSetChanged();
            }else{
                int startPosition = mTotalList.size();
                int addSize = addDataForResult(list);
                mAdapter.notifyItemRangeInserted(startPosition,addSize);
            }
        }
        // Advancing mPage is left to the base class's isPagePlus. After that, an empty total list
        // shows the no-goods view, and an empty or null page on a non-empty list marks the footer
        // THE_END.
        isPagePlus(list);
        if (mTotalList.isEmpty()) {
            showNotDataView();
        } else if(list == null || list.isEmpty()){
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.THE_END);
        }

    }

    private void showNotDataView() {
        String content = "该店铺没有任何商品";
        String icon = "去商城逛逛";
        // The action button broadcasts home tab index 1, opens HomeActivity and finishes this
        // screen.
        showView(content, icon, R.drawable.goods_default, new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent("switch_home_tab_action");
                intent.putExtra("home_tab_index",1);
                mContext.sendBroadcast(intent);

                Intent intentHome=new Intent(mContext,HomeActivity.class);
                startActivity(intentHome);
                finish();
            }
        });
    }

    /** 加载结束 */
    private void loadEnd() {
        dismissHttpView();
        mRefreshHeader.stopRefresh();
        mLoadMoreView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    /**
     * Opens the goods detail for the tapped position; FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * GoodsDetailActivity in the task and closes the activities above it.
     */
    @Override public void onItemClickListener(PlatGoodsAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null){
            GoodsAttention item = mAdapter.getItem(position);

            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goods_id",item.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Retrying from the failure view restarts with the detail request, which in turn requests the
     * goods again through onPlatDetail.
     */
    @Override protected void onRetry() {
        super.onRetry();
        mPlatDetailP.getPlatDetail(mPlatId);
    }

    /**
     * Pull-to-refresh resets to page 1 and reloads only the goods; the header detail is not
     * requested again.
     */
    @Override public void onRefresh(BaseHeaderView headerView) {
        mPage = 1;
        mPlatGoodsP.platGoodsList(mPlatId,mPage);
    }

    @Override public void onLoadMore(View v) {
        // Requests the next page only when the footer allows loading and the adapter already has
        // items; the footer stays LOADING until a result or a tag 115 failure changes it.
        if(mLoadMoreView.canLoadMore() && mAdapter.getItemCount() > 0){
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.LOADING);
            mPlatGoodsP.platGoodsList(mPlatId,mPage);
        }
    }

    @Override public void onRetry(LoadMoreFooterView loadMoreFooterView) {
       // Retries the same page mPage that failed, without changing it.
       mPlatGoodsP.platGoodsList(mPlatId,mPage);
    }

    /**
     * Runs on the main thread when the login state changes and switches the adapter between mode 1
     * and 2. Before the adapter exists the event is ignored, and the mode is taken from the login
     * state when the adapter is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChange(LoginRefreshEvent event){
        if(mAdapter != null){
            mAdapter.setMode(event.login ? 1 : 2);
        }
    }

    @Override protected boolean supportEventBus() { return true; }

    //********************联系商家***********************
    //联系商家，商家信息

    @Override public void onChatAccountInfoResult(ChatAccountInfo info) {
        // A null info opens nothing. The chat screen receives the shop's logo, service account id
        // and name as the receiver, and the logged-in user's stored head image as the sender logo.
        if(info != null){
            String loginImageUrl = SharedPreferenceUtil.getHeadImageUrl(mContext);

            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("receiver_logo",info.getLogo());
            intent.putExtra("receiver_id",info.getKfAccount());
            intent.putExtra("receiver_name",info.getPlatName());
            intent.putExtra("sender_logo",loginImageUrl);
            startActivity(intent);
        }
    }

    /**
     * No action is needed here, because the dial is started in the dialog right after the count
     * request.
     */
    @Override public void onCountPhoneResult() { }

    //***************************关注*********************************

    @Override public void onAttentShopResult(String shopId) {
        // Switches the button to the followed label and selected state, then posts a
        // GoodsAttentionRefreshEvent with true and the shop id to other subscribers.
        dismissProgressDialog();
        mHeaderVH.attention.setText(ATTENTION_TEXT);
        mHeaderVH.attention.setSelected(true);
        EventBus.getDefault().post(new GoodsAttentionRefreshEvent(true,shopId));
    }

    /**
     * Mirrors onAttentShopResult: sets the follow label, clears the selected state and posts the
     * event with false and the received params.
     */
    @Override public void onRemoveAttentionShopResult(String... params) {
        dismissProgressDialog();
        mHeaderVH.attention.setText(NOT_ATTENTION_TEXT);
        mHeaderVH.attention.setSelected(false);
        EventBus.getDefault().post(new GoodsAttentionRefreshEvent(false,params));
    }
}
