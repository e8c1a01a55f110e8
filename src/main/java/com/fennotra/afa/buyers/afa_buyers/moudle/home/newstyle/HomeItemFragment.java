/*
 * Shows one home tab's paged goods list and handles the actions its rows offer. Goods requests go
 * through GetNewGoodsPresenter with the host activity's sex type and index type and the current
 * page. Results come back to onGetNewGoodsResult, which appends them, builds the adapter on the
 * first page and posts ChildLoadFinishedEvent. Row buttons go through onBottomActionClick to the
 * collect, attention, chat, share and navigation actions; their presenter callbacks post refresh
 * events that every subscribed instance applies to its own adapter. mSexType holds the sex type
 * last read for a request, so onVisible can tell whether it changed while the tab was hidden.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ChatAccountInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FixedPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AttentShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ChatAccountInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetNewGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveAttentionShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveCollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AttentShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetNewGoodsView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveAttentionShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveCollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatUtil;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.TodayNewStyleAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.ChildLoadFinishedEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.ChildStartRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsAttentionRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsCollectRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.RefreshSexTypeEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.RefreshTabEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.calnetec.chat.message.GoodsInfoMessage;
import com.lzy.widget.HeaderScrollHelper;
import com.umeng.analytics.MobclickAgent;
import com.calrilor.pullrefreshview.view.LoadMoreListView;
import com.calrilor.pullrefreshview.view.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeItemFragment extends RefreshLoadMoreFragment<TodayGoods> implements
        HeaderScrollHelper.ScrollableContainer,
        GetNewGoodsView, TodayNewStyleAdapter.OnBottomActionClickListener,
        CollectGoodsView,
        RemoveCollectGoodsView,
        AttentShopView,
        RemoveAttentionShopView, HttpView.GetNewGoodsNumView,
        HttpView.ChatAccountInfoView, LoadMoreListView.OnLoadMoreListViewListener, ShareFragment.OnShareListener {

    /**
     * Argument key for the tab index; getExtra reads it into mTabPosition.
     */
    public static final String TAB_POSITION = "tab_position";

    private GetNewGoodsPresenter mGetNewGoodsPresenter;

    @Bind(R.id.list_view)
    RefreshListView mListView;

    private TodayNewStyleAdapter mAdapter;

    private int mTabPosition;

    /**
     * Sex type last read with isSetValue true. Only getSexType(true) updates it, so tabs that skip
     * a reload keep the old value until onVisible notices the difference.
     */
    private int mSexType = 1;

    private CollectGoodsPresenter mCollectGoodsP;

    private RemoveCollectGoodsPresenter mRmCollectGoodsP;

    /**
     * First visible row, saved when scrolling goes idle and in onPause, and restored in onResume
     * together with scrollTop.
     */
    private int mCurrentPosition;

    private AttentShopPresenter mAttentShopP;

    private RemoveAttentionShopPresenter mRmAttentShopP;

    private ChatAccountInfoPresenter mChatAccountInfoP;

    /**
     * Row whose chat button was pressed; onChatAccountInfoResult, getPrice and getGoodsLogo read
     * it once the account lookup returns.
     */
    private TodayGoods mCurClickGoods;

    @Override
    public View getScrollableView() {
        return mListView;
    }

    /**
     * Returns 0 when the fragment has no activity, and leaves mSexType alone in that case. With
     * isSetValue false it only peeks, which lets onVisible compare without overwriting the cached
     * value.
     */
    public int getSexType(boolean isSetValue) {
        HomeActivity activity = (HomeActivity) getActivity();
        int sexType = 0;
        if (activity != null) {

            if (isSetValue) {
                mSexType = activity.getSexType();
            }
            sexType = activity.getSexType();
        }
        return sexType;
    }

    public int getSexType() {
        return getSexType(true);
    }

    /**
     * Index type from the host activity, or 0 when detached; it is passed as the second argument
     * of each goods request.
     */
    public int getStyleType() {
        HomeActivity activity = (HomeActivity) getActivity();
        return activity != null ? activity.getIndexType() : 0;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent, so a fragment created without arguments
        // acts as tab 0.
        mTabPosition = bundle.getInt(TAB_POSITION);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_home_item);
    }

    @Override
    protected void initialize() {
        // Each presenter gets this fragment as its view, so its results arrive in the matching
        // callbacks below.
        mGetNewGoodsPresenter = new GetNewGoodsPresenter();
        mGetNewGoodsPresenter.setView(this);

        mCollectGoodsP = new CollectGoodsPresenter();
        mCollectGoodsP.setView(this);
        mRmCollectGoodsP = new RemoveCollectGoodsPresenter();
        mRmCollectGoodsP.setView(this);

        mAttentShopP = new AttentShopPresenter();
        mAttentShopP.setView(this);
        mRmAttentShopP = new RemoveAttentionShopPresenter();
        mRmAttentShopP.setView(this);

        mChatAccountInfoP = new ChatAccountInfoPresenter();
        mChatAccountInfoP.setView(this);
    }

    @Override
    protected void loadData() {

        // The progress view is shown before the request, and the result or failure callback
        // replaces it.
        showProgress();
        getGoods(getSexType(), getStyleType(), mPage);
        System.out.println("loadData tabPosition=" + mTabPosition);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        // The same scrollListener is applied again through ImageLoaderUtil once an adapter exists.
        mListView.setOnScrollListener(scrollListener);
        mListView.setOnLoadMoreListViewListener(this);
    }

    @Override
    public void returnTop() {
        mListView.setSelectionFromTop(0, 0);
    }

    @Override
    public void onGetNewGoodsResult(List<TodayGoods> list, boolean notMoreData) {
        // Data is added and the footer state set before the adapter is created, so on the first
        // page the new adapter starts with the full mTotalList.
        dismissHttpView();

        addData(list);
        if (notMoreData) {

            mListView.noMoreData("没有更多数据");
        } else {
            mListView.activateMoreRefresh("加载中,请稍后...");
        }
        // On later pages the existing adapter is refreshed in place; on the first page the adapter
        // is then replaced below.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Tab position picks the adapter style: tab 1 gives style 1, tab 2 gives style 2, and tab
        // 0 or any other index gives style 0.
        if (isFirstPage()) {
            int styleType = 0;
            switch (mTabPosition) {
                case 1:
                    styleType = 1;
                    break;
                case 2:
                    styleType = 2;
                    break;
                default:
                    break;
            }
            mAdapter = new TodayNewStyleAdapter(mContext, mTotalList, styleType);
            mListView.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            // Runs after every result, so the scroll listener and the row-action callback are set
            // again on each page.
            ImageLoaderUtil.applyScrollListener(mListView, scrollListener);
            mAdapter.setOnBottomActionClickListener(this);
        }
        isPagePlus(list);

        // The empty-goods view is built only when nothing has loaded at all and the list has no
        // empty view of its own.
        boolean notData = mTotalList.isEmpty();
        if (notData && mListView.getEmptyView() == null) {
            View view = loadLayout(R.layout.view_home_not_more_data, httpLayout);
            TextView vMsg = (TextView) view.findViewById(R.id.message);
            TextView vAction = (TextView) view.findViewById(R.id.action);
            vMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.goods_default, 0, 0);
            vMsg.setText("没有任何商品");
            vAction.setVisibility(View.GONE);
            showView(view);
        }

        // Posted on success here and again in onHttpFailure, so a listener learns that loading
        // ended either way.
        EventBus.getDefault().post(new ChildLoadFinishedEvent());
    }

    // action codes come from TodayNewStyleAdapter
    @Override
    public void onBottomActionClick(int action, TodayNewStyleAdapter adapter, int position) {
        if (position < adapter.getCount()) {
            TodayGoods goods = adapter.getItem(position);
            switch (action) {
                case 1:
                    // Codes 1 to 4 show a dialog that the matching result callback dismisses.
                    showProgressDialog();
                    mCollectGoodsP.collectGoods(goods.getId(), goods.getPlatId());
                    break;
                case 2:
                    showProgressDialog();
                    mRmCollectGoodsP.removeCollectGoods(goods.getId());
                    break;
                case 3:
                    showProgressDialog();
                    mAttentShopP.attentShop(goods.getPlatId());
                    break;
                case 4:
                    showProgressDialog();
                    mRmAttentShopP.removeAttentionShop(goods.getPlatId());
                    break;
                case 6: {
                    // Without a login the chat lookup is skipped and the login screen opens
                    // instead; mCurClickGoods is then left unchanged.
                    boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
                    if (isLogin) {
                        showProgressDialog();
                        mCurClickGoods = goods;
                        mChatAccountInfoP.getChatAccountInfo(goods.getPlatId());
                    } else {
                        Intent i = new Intent(mContext, LoginActivity.class);
                        startActivity(i);
                    }
                    break;
                }
                case 7: {
                    // The dialog reports a completed share back through onShare, which only logs
                    // an analytics event.
                    ShareFragment f = ShareFragment.getInstance(goods.getShareUrl(), goods.getPlatLogo(),
                            "推荐一家好店：" + goods.getPlatName(), "所有的宁缺毋滥，只是因为你所遇见的并不够好。",
                            "特别的店,给特别的你 - " + goods.getPlatName(),
                            "");
                    f.show(getChildFragmentManager(), "share");
                    f.setOnShareListener(this);
                    break;
                }

                case 9: {
                    // This case starts the activity from getContext() with FLAG_ACTIVITY_NEW_TASK,
                    // unlike the goods-detail case, which uses the fragment's startActivity.
                    Intent intent = new Intent(getContext(), PlatInfoActivity.class);
                    intent.putExtra("plat_id", goods.getPlatId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(intent);
                    break;
                }

                case 16:
                    Intent goodsDetail = new Intent(mContext, GoodsDetailActivity.class);
                    goodsDetail.putExtra("goods_id", goods.getId());
                    goodsDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goodsDetail);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttentShopResult(String platId) {
        dismissProgressDialog();
        // The event reaches every subscribed fragment, including this one through
        // setAttentionStyle, so all loaded lists with this shop update their attention state.
        EventBus.getDefault().post(new GoodsAttentionRefreshEvent(true, platId));

        Map<String, String> map = new HashMap<>();
        map.put("home_detail", MobclickAgentUtil.getHomeAttention());
        MobclickAgent.onEvent(mContext, "tab_home", map);
    }

    @Override
    public void onRemoveAttentionShopResult(String... platId) {
        dismissProgressDialog();
        // The varargs platId array is passed on whole, so a single removal can update several
        // shops.
        EventBus.getDefault().post(new GoodsAttentionRefreshEvent(false, platId));

        Map<String, String> map = new HashMap<>();
        map.put("home_detail", MobclickAgentUtil.getHomeRmAttention());
        MobclickAgent.onEvent(mContext, "tab_home", map);
    }

    @Override
    public void onCollectGoodsResult(String goodsId, String platId, String count) {
        dismissProgressDialog();
        // setCollectGoodsStyle in each subscribed fragment applies this to its adapter.
        EventBus.getDefault().post(new GoodsCollectRefreshEvent(true, goodsId));

        Map<String, String> map = new HashMap<>();
        map.put("home_detail", MobclickAgentUtil.getHomeCollect());
        MobclickAgent.onEvent(mContext, "tab_home", map);
    }

    @Override
    public void onRemoveCollectGoodsResult(String count, String... goodsId) {
        dismissProgressDialog();
        EventBus.getDefault().post(new GoodsCollectRefreshEvent(false, goodsId));


        Map<String, String> map = new HashMap<>();
        map.put("home_detail", MobclickAgentUtil.getHomeRmCollect());
        MobclickAgent.onEvent(mContext, "tab_home", map);
    }

    /**
     * Runs on the main thread because it changes adapter state; it does nothing until the first
     * page has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAttentionStyle(GoodsAttentionRefreshEvent event) {
        if (mAdapter != null) {
            mAdapter.toggleAttentionShop(event.isAttention, event.platIds);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCollectGoodsStyle(GoodsCollectRefreshEvent event) {
        if (mAdapter != null) {
            // Passes "0" as the middle argument for every collect toggle, whatever count the
            // presenter reported.
            mAdapter.toggleCollectGoods(event.isCollect, "0", event.goodsIds);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests mPage, the counter that isPagePlus handles after each result.
        getGoods(getSexType(), getStyleType(), mPage);
        System.out.println("onLoadMore tabPosition=" + mTabPosition);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Posts ChildStartRefreshEvent before the request, the counterpart to the
        // ChildLoadFinishedEvent that the result and failure paths post.
        EventBus.getDefault().post(new ChildStartRefreshEvent());
        getGoods(getSexType(), getStyleType(), mPage);
        System.out.println("onRetry tabPosition=" + mTabPosition);
    }

    private void getGoods(int type, int indexType, int page) {
        mGetNewGoodsPresenter.getNewGoods(type, indexType, page);
    }

    // remembers the list position so it can be restored in onResume
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The row index is saved only when scrolling goes idle, while the pixel offset below
            // is saved on every state change.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                mCurrentPosition = mListView.getFirstVisiblePosition();
            }

            int childCount = mListView.getChildCount();
            if (childCount > 0) {
                View v = mListView.getChildAt(0);
                // Top offset of the first visible child, usually zero or negative when it is
                // scrolled partly out of view; used as the offset in onResume.
                scrollTop = v != null ? v.getTop() : 0;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    /**
     * Declared after the listener but still a field, so the listener writes the same value that
     * onResume reads; it starts at 0.
     */
    int scrollTop;

    @Override
    public void onGetNewGoodsResult(GoodsNum num) {
        String count = num.getNewGoodsCount();
        // No toast when CommonUtil.equals reports the count as 0; otherwise the count string goes
        // into the message unchanged.
        if (!CommonUtil.equals(count, 0)) {
            CommonUtil.showCustomToast(mContext, String.format("%s件新款", count));
        }
    }

    @Override
    public void onChatAccountInfoResult(ChatAccountInfo info) {
        dismissProgressDialog();

        // A null info only dismisses the dialog; no chat screen opens and no event is logged.
        if (info != null) {
            String senderLogo = SharedPreferenceUtil.getHeadImageUrl(mContext);
            // The goods message is built from the row saved in mCurClickGoods when the chat button
            // was pressed.
            GoodsInfoMessage msg = new GoodsInfoMessage(null,
                    mCurClickGoods.getProName(), getPrice(), getGoodsLogo(),
                    mCurClickGoods.getId());

            ChatUtil.skipChatUi(mContext, info.getKfAccount(),
                    info.getLogo(), senderLogo, msg, info.getPlatName());

            Map<String, String> map = new HashMap<>();
            map.put("home_detail", MobclickAgentUtil.getHomePrivate());
            MobclickAgent.onEvent(mContext, "tab_home", map);
        }
    }

    /**
     * Builds a price label from the fixed price. With max "0" and min "80" the result is "¥80";
     * with max "120" and min "80" it is "¥80 - ¥120". If isNum rejects max, or there is no price
     * or row, the result is an empty string.
     */
    private String getPrice() {
        if (mCurClickGoods != null) {
            FixedPrice fixedPrice = mCurClickGoods.getFixedPrice();
            if (fixedPrice != null) {
                String max = fixedPrice.getMax();
                if (CommonUtil.isNum(max)) {
                    boolean onlyMin = Double.parseDouble(max) == 0;
                    return onlyMin ? String.format("¥%s", fixedPrice.getMin()) :
                            String.format("¥%s - ¥%s", fixedPrice.getMin(), fixedPrice.getMax());
                }
            }
        }
        return "";
    }

    /**
     * First album image of the clicked row, or null when there is no row or the album is null or
     * empty.
     */
    private String getGoodsLogo() {
        if (mCurClickGoods != null) {
            List<String> goodsAlbum = mCurClickGoods.getGoodsAlbum();
            if (goodsAlbum != null && !goodsAlbum.isEmpty()) {
                return goodsAlbum.get(0);
            }
        }
        return null;
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // The flag is set before the super call runs, and is true only for unique 2 on the first
        // page, so failures on later pages do not bring up a full-page error view.
        setShowHttpView(unique == 2 && isFirstPage());
        super.onHttpFailure(unique, code, message);

        if (unique == 2) {
            // For unique 2 the list footer also shows the load-error text.
            mListView.loadError("加载错误...");
        }
        EventBus.getDefault().post(new ChildLoadFinishedEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position on pause as well, since the scroll listener saves it only on idle.
        mCurrentPosition = mListView.getFirstVisiblePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the row saved on pause together with the last recorded scrollTop.
        mListView.setSelectionFromTop(mCurrentPosition, scrollTop);
    }

    @Override
    protected void onVisible() {
        // Peeks without updating mSexType. If the activity's sex type now differs from the one
        // last used, the list is reset and reloaded, and getSexType() then stores the new value.
        // If it is unchanged, only the view tagged 1, the same tag showProgress uses, is
        // dismissed.
        int sexType = getSexType(false);
        if (sexType != mSexType) {
            dismissHttpView();
            reset();
            showProgress();
            getGoods(getSexType(), getStyleType(), mPage);
            System.out.println("onVisible tabPosition=" + mTabPosition);
        } else {
            dismissHttpView(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event) {
        // Reloads from a reset state, using mTabPosition + 1 as the index type here instead of
        // getStyleType().
        if (event.refresh) {
            reset();
            getGoods(getSexType(), mTabPosition + 1, mPage);
            System.out.println("refresh tabPosition=" + mTabPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTab(RefreshTabEvent event) {
        // Every instance gets this event, but only the fragment for the named tab resets and
        // reloads.
        if (event.tabPosition == mTabPosition) {
            reset();
            getGoods(getSexType(), getStyleType(), mPage);
            System.out.println("refreshTab tabPosition=" + mTabPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSexSwitch(RefreshSexTypeEvent event) {
        dismissHttpView();
        // Only the named tab reloads now. Other tabs show the progress view without a request, and
        // their stale mSexType makes onVisible reload them when they are next shown.
        if (event.tabPosition == mTabPosition) {
            reset();
            showProgress();
            getGoods(getSexType(), getStyleType(), mPage);
            System.out.println("refreshSexSwitch tabPosition=" + mTabPosition);
        } else {
            showProgress();
        }
    }

    @Override
    public void showProgress() {
        // Tags 1, 3 and 2 are passed to showView for the progress, no-network and server-error
        // views, and onVisible dismisses by tag 1.
        showView(R.layout.view_home_item_http_progress, 1);
    }

    @Override
    protected void network() {
        showView(R.layout.view_home_http_not_network, 3);
    }

    @Override
    protected void serverError() {
        showView(R.layout.view_home_http_error, 2);
    }

    @Override
    protected boolean supportEventBus() {
        // The @Subscribe handlers here get events only while the fragment is registered with
        // EventBus; returning true asks for that registration.
        return true;
    }

    @Override
    public void onShare(int type, String logo, String shareUrl, String title, String desc) {
        // Only records the share type in the tab_home analytics event; the other share details are
        // not used.
        Map<String, String> map = new HashMap<>();
        map.put("home_detail", MobclickAgentUtil.getHomeShare(type));
        MobclickAgent.onEvent(mContext, "tab_home", map);
    }
}
