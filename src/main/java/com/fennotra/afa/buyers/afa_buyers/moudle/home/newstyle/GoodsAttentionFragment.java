/*
 * Shows a paged, pull-to-refresh list of goods from followed shops, or a login prompt in place of
 * the list when the user is not logged in. load asks GetGoodsAttentionPresenter for page mPage,
 * and onGetGoodsAttentionResult appends each page, builds the adapter on the first page and shows
 * an empty layout when nothing came back. Taps on a row's bottom actions go to presenters that
 * collect goods, follow shops or fetch a chat account. Their results are posted as EventBus
 * events, and this fragment's own subscribers use those events to toggle the adapter's row state.
 * The scroll listener, onPause and onResume keep the first visible row and its top offset so the
 * list reopens at the same spot.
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
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AttentShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ChatAccountInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetGoodsAttentionPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveAttentionShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveCollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AttentShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetGoodsAttentionView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveAttentionShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveCollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatUtil;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.TodayNewStyleAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.ChildStartRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsAttentionRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsCollectRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.RefreshTabEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.calnetec.chat.message.GoodsInfoMessage;
import com.lzy.widget.HeaderScrollHelper;
import com.calrilor.pullrefreshview.view.LoadMoreListView;
import com.calrilor.pullrefreshview.view.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsAttentionFragment extends RefreshLoadMoreFragment<TodayGoods> implements HeaderScrollHelper.ScrollableContainer, GetGoodsAttentionView,
        TodayNewStyleAdapter.OnBottomActionClickListener, CollectGoodsView, RemoveCollectGoodsView, AttentShopView, RemoveAttentionShopView, HttpView.ChatAccountInfoView,
        LoadMoreListView.OnLoadMoreListViewListener{
    /**
     * Argument key for this fragment's tab index, which refreshTab compares against
     * RefreshTabEvent.tabPosition so that only the matching tab reloads.
     */
    public static final String TAB_POSITION = "tab_position";
    @Bind(R.id.list_view)
    RefreshListView mListView;

    private int mTabPosition;

    private GetGoodsAttentionPresenter mGetAttentionP;
    private CollectGoodsPresenter mCollectGoodsP;
    private RemoveCollectGoodsPresenter mRmCollectGoodsP;
    private AttentShopPresenter mAttentShopP;
    private RemoveAttentionShopPresenter mRmAttentShopP;
    private ChatAccountInfoPresenter mChatAccountInfoP;
    private TodayNewStyleAdapter mAdapter;
    /**
     * Goods whose chat action was tapped, kept so that onChatAccountInfoResult can build the goods
     * message once the account request returns.
     */
    private TodayGoods mCurClickGoods;
    /**
     * First visible row, saved when scrolling goes idle and in onPause, then restored in onResume
     * together with scrollTop.
     */
    private int mCurrentPosition;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent, so such a fragment responds to refresh
        // events for tab 0.
        mTabPosition = bundle.getInt(TAB_POSITION);
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    @Override
    protected void initialize() {
        // Each presenter is given this fragment as its view so that its result and failure
        // callbacks arrive here; load and the row actions depend on these being set.
        mGetAttentionP=new GetGoodsAttentionPresenter();
        mGetAttentionP.setView(this);
        mCollectGoodsP=new CollectGoodsPresenter();
        mCollectGoodsP.setView(this);
        mRmCollectGoodsP=new RemoveCollectGoodsPresenter();
        mRmCollectGoodsP.setView(this);
        mAttentShopP=new AttentShopPresenter();
        mAttentShopP.setView(this);
        mRmAttentShopP=new RemoveAttentionShopPresenter();
        mRmAttentShopP.setView(this);
        mChatAccountInfoP=new ChatAccountInfoPresenter();
        mChatAccountInfoP.setView(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_home_item);
    }

    @Override
    protected void loadData() {
        load();
    }

    private void load(){
        load(true);
    }

    /**
     * When logged out, this inflates a prompt into httpLayout whose button opens LoginActivity,
     * and sends no request. When logged in, it runs the base reset and then requests page mPage.
     * showProgress is false for tab refreshes, so the current content stays on screen instead of
     * being replaced by the progress layout.
     */
    private void load(boolean showProgress){
        boolean login=SharedPreferenceUtil.isLogin(mContext);
        if(!login){
            View view=loadLayout(R.layout.view_home_not_more_data, httpLayout);
            TextView vMsg=(TextView)view.findViewById(R.id.message);
            TextView vAction=(TextView)view.findViewById(R.id.action);
            vMsg.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.shop_default,0,0);
            vMsg.setText("登录后查看我的关注");
            vAction.setText("登录/注册");
            vAction.setVisibility(View.VISIBLE);
            vAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });

            showView(view);
        }else {
            reset();
            if (showProgress)
                showProgress();
            mGetAttentionP.getGoodsAttention(mPage);
        }

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        mListView.setOnScrollListener(scrollListener);
        mListView.setOnLoadMoreListViewListener(this);
    }


    @Override
    public void onGetGoodsAttentionResult(List<TodayGoods> list, boolean totalPage) {
        dismissHttpView();
        addData(list);
        if(totalPage){
            mListView.noMoreData("没有更多数据");
        }
        else {
            mListView.activateMoreRefresh("加载中,请稍后...");
        }
        // For later pages the existing adapter is notified of the appended items. On the first
        // page a new adapter over mTotalList replaces any previous one.
        if(mAdapter!=null)
            mAdapter.notifyDataSetChanged();
        if(isFirstPage()){
            mAdapter=new TodayNewStyleAdapter(mContext,mTotalList,0);
            mListView.setAdapter(mAdapter);
        }
        // The scroll listener and the row action listener are attached again after every page,
        // including to an adapter that was just created.
        if(mAdapter!=null) {
            ImageLoaderUtil.applyScrollListener(mListView,scrollListener);
            mAdapter.setOnBottomActionClickListener(this);
        }
        isPagePlus(list);
        //没有数据的布局
        boolean notData=mTotalList.isEmpty();
        // The empty layout appears only when the whole accumulated list is empty and the list view
        // has no empty view of its own.
        if(notData&&mListView.getEmptyView()==null){
            View view=loadLayout(R.layout.view_home_not_more_data, httpLayout);
            TextView vMsg=(TextView)view.findViewById(R.id.message);
            TextView vAction=(TextView)view.findViewById(R.id.action);
            vMsg.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.shop_default,0,0);
            vMsg.setText("您还没有关注任何店铺");
            vAction.setVisibility(View.GONE);
            showView(view);
        }
    }

    @Override
    protected void onRetry() {
        // Posts ChildStartRefreshEvent before reloading page data with the progress layout shown.
        super.onRetry();
        EventBus.getDefault().post(new ChildStartRefreshEvent());
        load();
    }

    @Override
    public void onBottomActionClick(int action, TodayNewStyleAdapter adapter, int position) {
        TodayGoods goods=adapter.getItem(position);
        switch (action){
            case 1:
                showProgressDialog();
                mCollectGoodsP.collectGoods(goods.getId(),goods.getPlatId());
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
                // Chat needs a login. The goods is stored before the request because the callback
                // only receives the account info.
                boolean isLogin=SharedPreferenceUtil.isLogin(mContext);
                if(isLogin) {
                    showProgressDialog();
                    mCurClickGoods=goods;
                    mChatAccountInfoP.getChatAccountInfo(goods.getPlatId());
                }else{
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case 7:
                // The share dialog is shown through the child fragment manager under the tag
                // "share".
                ShareFragment.getInstance(goods.getShareUrl(),goods.getPlatLogo(),"推荐一家好店："+goods.getPlatName(),"所有的宁缺毋滥，只是因为你所遇见的并不够好。","特别的店,给特别的你 - "+goods.getPlatName(), "")
                        .show(getChildFragmentManager(),"share");
                break;
            case 16: {
                Intent gIntent = new Intent(mContext, GoodsDetailActivity.class);
                gIntent.putExtra("goods_id",goods.getId());
                // With CLEAR_TOP, if the activity is already in the task, the activities above it
                // are closed rather than another copy being stacked on top.
                gIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gIntent);
                break;
            }
            case 9: {
                Intent intent = new Intent(mContext, PlatInfoActivity.class);
                intent.putExtra("plat_id",goods.getPlatId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
        }
    }


    @Override
    public void onAttentShopResult(String platId) {
        dismissProgressDialog();
        EventBus.getDefault().post(new GoodsAttentionRefreshEvent(true,platId));
    }

    @Override
    public void onRemoveAttentionShopResult(String... platId) {
        dismissProgressDialog();
        EventBus.getDefault().post(new GoodsAttentionRefreshEvent(false,platId));
    }
    @Override
    public void onCollectGoodsResult(String goodsId, String result, String count) {//数据会重新绑定,不一定要更改bean
        dismissProgressDialog();
        EventBus.getDefault().post(new GoodsCollectRefreshEvent(true,goodsId));
    }

    @Override
    public void onRemoveCollectGoodsResult(String count, String... goodsId) {
        dismissProgressDialog();
        EventBus.getDefault().post(new GoodsCollectRefreshEvent(false,goodsId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAttentionStyle(GoodsAttentionRefreshEvent event){
        if(mAdapter!=null)
            mAdapter.toggleAttentionShop(event.isAttention,event.platIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCollectGoodsStyle(GoodsCollectRefreshEvent event){
        if(mAdapter!=null)
            mAdapter.toggleCollectGoods(event.isCollect,"0",event.goodsIds);
    }

    @Override
    public void onLoadMore() {
        mGetAttentionP.getGoodsAttention(mPage);
    }

    @Override
    public void onChatAccountInfoResult(ChatAccountInfo info) {
        dismissProgressDialog();
        if(info!=null){
            String senderLogo= SharedPreferenceUtil.getHeadImageUrl(mContext);
            GoodsInfoMessage msg=new GoodsInfoMessage(null,mCurClickGoods.getProName(),getPrice(),getGoodsLogo(),mCurClickGoods.getId());
            ChatUtil.skipChatUi(mContext,info.getKfAccount(),info.getLogo(),senderLogo,msg,info.getPlatName());
        }
    }

    /**
     * If max is numeric and equals 0, only the minimum is shown. For example, min 80 and max 0
     * give "¥80", while min 80 and max 120 give "¥80 - ¥120". No goods, no fixed price or a
     * non-numeric max all give an empty string.
     */
    private String getPrice(){
        if(mCurClickGoods!=null) {
            FixedPrice fixedPrice = mCurClickGoods.getFixedPrice();
            if(fixedPrice!=null) {
                String max=fixedPrice.getMax();
                if(CommonUtil.isNum(max)) {
                    boolean onlyMin= Double.parseDouble(max) == 0;
                    return onlyMin ? String.format("¥%s", fixedPrice.getMin()) : String.format("¥%s - ¥%s", fixedPrice.getMin(), fixedPrice.getMax());
                }
            }
        }
        return "";
    }

    /**
     * Returns the first album image, or null when there is no goods or the album is null or empty.
     */
    private String getGoodsLogo(){
        if(mCurClickGoods!=null) {
            List<String> goodsAlbum=mCurClickGoods.getGoodsAlbum();
            if(goodsAlbum!=null&&!goodsAlbum.isEmpty()) {
                return goodsAlbum.get(0);
            }
        }
        return null;
    }

    /**
     * When scrolling goes idle, the first visible row is saved. On every scroll state change, the
     * top offset of the first child is saved into scrollTop, which is negative when that row is
     * partly scrolled off the top.
     */
    private AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //AbsListView.OnScrollListener.SCROLL_STATE_IDLE:0
            if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                mCurrentPosition = mListView.getFirstVisiblePosition();
            }
            int listViewCount=mListView.getChildCount();
            if(listViewCount>0){
                View v=mListView.getChildAt(0);
                scrollTop=v==null?0:v.getTop();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    int scrollTop;

    @Override
    public void onHttpFailure(long unique, String code, String msg) {
        // The full-screen http view is requested only for failures tagged 3 on the first page, and
        // it is set before super.onHttpFailure runs. The same tag also puts the list footer into
        // its load error state.
        setShowHttpView(unique==3&&isFirstPage());
        super.onHttpFailure(unique, code, msg);
        if(unique==3)
            mListView.loadError("加载错误...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event){
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTab(RefreshTabEvent event){
        // Tab refreshes reload silently, and only in the fragment whose tab index matches the
        // event.
        if(event.tabPosition==mTabPosition){
            load(false);
        }
    }

    @Override
    public void returnTop() {
        mListView.setSelectionFromTop(0,0);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved again here because the user may leave before scrolling ever
        // reaches the idle state.
        mCurrentPosition=mListView.getFirstVisiblePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved row and offset are restored together, so a partly scrolled first row comes
        // back at the same pixel offset.
        mListView.setSelectionFromTop(mCurrentPosition,scrollTop);

    }

    @Override
    public void showProgress() {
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
}
