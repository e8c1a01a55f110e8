/*
 * Fragment that shows a paged list of new goods beneath a header holding an auto-scrolling banner
 * and a tab strip that filters the list by type. initialize inflates the header, creates one
 * presenter per request with this fragment as its view, and registers a broadcast receiver.
 * loadData then fetches the banner and the first goods page, and results come back through the
 * view callbacks. Refresh, load-more, retry, tab change, the broadcasts and login events all go
 * through getGoods with the base class's mPage and the type from the selected tab. mHeaderVH and
 * the presenters are created in initialize, so loadData, setListener and every reload depend on it
 * having run first.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Goods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AttentShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetIndexLoopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetNewGoodsNumPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetNewGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveAttentionShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveCollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AttentShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetIndexLoopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetNewGoodsView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveAttentionShopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveCollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.HomeImageAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ImagePagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.TodayNewStyleAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base.RefreshListFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsAttentionRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.ShopInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleIndicator;
import com.fennotra.afa.buyers.afa_buyers.views.PagerTitleStrip;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.AutoScrollViewPager;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayNewStyleFragment extends RefreshListFragment<TodayGoods> implements GetIndexLoopView, GetNewGoodsView, TodayNewStyleAdapter.OnBottomActionClickListener, CollectGoodsView, RemoveCollectGoodsView, AttentShopView, RemoveAttentionShopView, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener, PagerTitleStrip.OnPageSelectListener, HttpView.GetNewGoodsNumView, ImagePagerAdapter.OnItemClickListener<HomeLoopImage> {

    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.return_top)
    TextView mTop;

    /**
     * Registered on mContext in initialize and unregistered from the same context in onDestroy.
     */
    private UpdateReceiver receiver;
    private CollectGoodsPresenter mCollectGoodsP;
    private RemoveCollectGoodsPresenter mRmCollectGoodsP;
    private AttentShopPresenter mAttentShopP;
    private RemoveAttentionShopPresenter mRmAttentShopP;
    private TodayNewStyleAdapter mAdapter;
    private GetNewGoodsPresenter mGetNewGoodsPresenter;

    private GetNewGoodsNumPresenter mGetGoodsNumP;

    private HeaderViewHolder mHeaderVH;
    private GetIndexLoopPresenter mGetIndexLoopPresenter;

    /**
     * One background per tab position, applied in order to the strip's titles. The first and last
     * entries differ from the two middle ones.
     */
    private int[] mTabBackground = new int[]{
            R.drawable.selector_solid_gray_transparent_lb_r4,
            R.drawable.selector_solid_gray_transparent,
            R.drawable.selector_solid_gray_transparent,
            R.drawable.selector_solid_gray_transparent_rb_r4
    };

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_today_new_style);
    }

    @Override
    protected void initialize() {
        // Inflated against mListView for its layout params, but not attached; addHeaderView
        // attaches it. This happens before any adapter is set in onGetNewGoodsResult.
        View header = LayoutInflater.from(mContext).inflate(R.layout.fragment_today_new_style_header, mListView, false);
        mHeaderVH = new HeaderViewHolder(header);
        mListView.addHeaderView(header);
        // Each presenter gets this fragment as its view, so its result arrives in the matching
        // callback below.
        mGetIndexLoopPresenter = new GetIndexLoopPresenter();
        mGetIndexLoopPresenter.setView(this);
        mGetNewGoodsPresenter=new GetNewGoodsPresenter();
        mGetNewGoodsPresenter.setView(this);
        mCollectGoodsP = new CollectGoodsPresenter();
        mCollectGoodsP.setView(this);
        mRmCollectGoodsP = new RemoveCollectGoodsPresenter();
        mRmCollectGoodsP.setView(this);
        mAttentShopP = new AttentShopPresenter();
        mAttentShopP.setView(this);
        mRmAttentShopP = new RemoveAttentionShopPresenter();
        mRmAttentShopP.setView(this);
        mGetGoodsNumP=new GetNewGoodsNumPresenter();
        mGetGoodsNumP.setView(this);

        // Any of these four actions makes UpdateReceiver clear the list and reload the current
        // tab.
        receiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("remove_shop_attention_receiver");
        filter.addAction("remove_collect_receiver");
        filter.addAction("add_collect_receiver");
        filter.addAction("add_shop_attention_receiver");
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    protected void loadData() {
        mHeaderVH.mTitleIndicator.setTabBackgrounds(mTabBackground);
        mHeaderVH.mTitleIndicator.setTitles(getResources().getStringArray(R.array.home_price_tab_title));
        // The banner and the first goods page are requested together. The type comes from the tab
        // strip, which HeaderViewHolder sets to tab 0, so the first request is sent with an empty
        // type.
        showProgress();
        mGetIndexLoopPresenter.getIndexLoop();
        getGoods(getType(), mPage);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter read from parent includes the header row. addHeaderView(View)
                // registers the header with null data, so the null check skips taps on the header.
                Goods goods =(Goods) parent.getAdapter().getItem(position);
                if(goods!=null){
                    Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods.getId());
                    startActivity(intent);
                }
            }
        });
        mHeaderVH.mTitleIndicator.setOnPageSelectListener(this);
    }

    @Override
    public void onGetIndexLoopResult(List<HomeLoopImage> list) {
        // Each banner result gets a fresh adapter, and the click listener is attached after
        // setBanner has installed it.
        HomeImageAdapter adapter = new HomeImageAdapter(mContext, list);
        ImageLoaderUtil.setBanner(list, mHeaderVH.mPager, adapter, mHeaderVH.mCircleIndicator);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onGetNewGoodsResult(List<TodayGoods> list) {
        dismissHttpView();
        end();
        addData(list);
        showNotMoreData(list);
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        if (isFirstPage()) {
            mAdapter = new TodayNewStyleAdapter(mContext, mTotalList);
            mListView.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            ImageLoaderUtil.applyScrollListener(mListView);
            mAdapter.setOnBottomActionClickListener(this);
        }
        // isPagePlus is handed the page that just arrived, after it is shown, so the next getGoods
        // uses whatever mPage it leaves.
        isPagePlus(list);
        if (mTotalList.isEmpty()) {
            CommonUtil.showToast(mContext, mNotData);
        }
        // The return-to-top control is hidden only while the list has no rows.
        mTop.setVisibility(mTotalList.isEmpty() ? View.GONE : View.VISIBLE);

    }
    @Override
    public void onGetNewGoodsResult(GoodsNum num){
        String count = num.getNewGoodsCount();
        if (!CommonUtil.equals(count, 0)) {
            CommonUtil.showCustomToast(mContext, String.format("%s件新款", count));
        }
    }
    @Override
    public void onBottomActionClick(int action, TodayNewStyleAdapter adapter, int position) {
        Goods goods = adapter.getItem(position);
        switch (action) {
            case 1://收藏
                showProgressDialog();
                mCollectGoodsP.collectGoods(goods.getId(), goods.getPlatId());
                EventBus.getDefault().post(new GoodsAttentionRefreshEvent());
                break;
            case 2://取消收藏
                showProgressDialog();
                mRmCollectGoodsP.removeCollectGoods(goods.getId());
                EventBus.getDefault().post(new GoodsAttentionRefreshEvent());
                break;
            case 3://关注
                showProgressDialog();
                mAttentShopP.attentShop(goods.getPlatId());
                EventBus.getDefault().post(new GoodsAttentionRefreshEvent());
                break;
            case 4://取消关注
                showProgressDialog();
                mRmAttentShopP.removeAttentionShop(goods.getPlatId());
                EventBus.getDefault().post(new GoodsAttentionRefreshEvent());
                break;
            case 5://留言
                skipLeaveMsg(goods);
                break;
            case 7://分享
                ShareFragment.getInstance(goods.getShareUrl(), goods.getPlatLogo(), "推荐一家好店：" + goods.getPlatName(),
                        "所有的宁缺毋滥，只是因为你所遇见的并不够好。", "特别的店,给特别的你 - " + goods.getPlatName(), "")
                        .show(getChildFragmentManager(), "share");

                break;
            case 8://采购单接货即留言
                skipLeaveMsg(goods);
                break;
            case 9://店铺
                Intent intent = new Intent(getContext(), ShopInfoActivity.class);
                intent.putExtra("platId", goods.getPlatId());
                getContext().startActivity(intent);
                break;
        }
    }

    private void skipLeaveMsg(Goods goods) {
        Intent i = new Intent(mContext, LeaveMessageActivity.class);
        i.putExtra("goods_id", goods.getId());
        startActivity(i);
    }

    /**
     * These results toggle rows in place instead of reloading. They use mAdapter, which exists
     * only after a first page has arrived.
     */
    @Override
    public void onAttentShopResult(String platId) {
        mAdapter.toggleAttentionShop(true, platId);
        dismissProgressDialog();
    }

    @Override
    public void onCollectGoodsResult(String goodsId, String platId, String count) {
        mAdapter.toggleCollectGoods(true, count, goodsId);
        dismissProgressDialog();
    }

    /**
     * platId is varargs, so one removal result can update several shops at once.
     */
    @Override
    public void onRemoveAttentionShopResult(String... platId) {
        mAdapter.toggleAttentionShop(false, platId);
        dismissProgressDialog();
    }

    @Override
    public void onRemoveCollectGoodsResult(String count, String... goodsId) {
        mAdapter.toggleCollectGoods(false, count, goodsId);
        dismissProgressDialog();
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        super.onRefresh(baseHeaderView);
        getGoods(getType(), mPage);
        mGetIndexLoopPresenter.getIndexLoop();
        String startTime=SharedPreferenceUtil.getSharedPreferences(mContext).getString("start_time",CommonUtil.formatTime(System.currentTimeMillis()));
        mGetGoodsNumP.getNewGoodsNum(""+startTime,""+CommonUtil.formatTime(System.currentTimeMillis()));
        SharedPreferenceUtil.getEditor(mContext).putString("start_time",CommonUtil.formatTime(System.currentTimeMillis())).commit();
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        getGoods(getType(), mPage);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mGetIndexLoopPresenter.getIndexLoop();
        getGoods(getType(), mPage);
    }

    /**
     * Every goods request goes through here, so the type and page rules live in getType and the
     * base class.
     */
    private void getGoods(String type, int page) {
        mGetNewGoodsPresenter.getNewGoods(type,page);
    }

    private String getType() {
        int index=mHeaderVH.mTitleIndicator.getSelectedPosition();
        return indexConvertGoodsType(index);
    }

    /**
     * Tabs 1, 2 and 3 map to "1", "2" and "3". Tab 0 and any other index give the empty string.
     */
    private String indexConvertGoodsType(int index){
        String type ="";
        switch (index){
            case 1:
                type="1";
                break;
            case 2:
                type="2";
                break;
            case 3:
                type="3";
                break;
        }
        return type;
    }

    @OnClick(R.id.return_top)
    void top() {
        // Position 0 is the header row, so the whole list, banner included, scrolls back into
        // view.
        mListView.setSelection(0);
    }

    @Override
    public void pageSelected(int position) {
        String type=indexConvertGoodsType(position);
        showProgressDialog();
        reset();
        getGoods(type,mPage);
    }

    public class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action is ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // All four cases fall through to the same reset and reload of the current tab.
            switch (action) {
                case "remove_shop_attention_receiver"://取消关注店铺
                case "add_shop_attention_receiver"://添加关注店铺
                case "remove_collect_receiver"://取消收藏商品
                case "add_collect_receiver"://添加收藏商品
                    reset();
                    getGoods(getType(),mPage);
                    break;
            }
        }

    }

    @Override
    public void onItemClick(ImagePagerAdapter<HomeLoopImage> adapter, HomeLoopImage image, int position) {
        if (image != null) {
            String id = image.getId();
            String type = image.getType();
            switch (type) {
                case "1":
                    Intent i = new Intent(mContext, GoodsDetailActivity.class);
                    i.putExtra("goods_id", id);
                    startActivity(i);
                    break;

                case "2":
                    Intent intent = new Intent(getContext(), ShopInfoActivity.class);
                    intent.putExtra("platId", id);
                    getContext().startActivity(intent);
                    break;
                case "3":
                    Intent i1 = new Intent(mContext, WebViewActivity.class);
                    i1.putExtra("webview_url", image.getLink());
                    i1.putExtra("web_view_title", "O2O拿货节");
                    startActivity(i1);
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initialize on the same context.
        mContext.unregisterReceiver(receiver);
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // The http view is requested only when the failing request's unique value is 2 and the
        // list is on its first page. Every failure still reaches the base handler.
        setShowHttpView(unique == 2 && isFirstPage());
        super.onHttpFailure(unique, code, message);
    }

    /**
     * Saved in onPause and restored in onResume, so the list returns to the first row that was
     * visible.
     */
    private int mCurrentPosition;
    @Override
    public void onPause() {
        super.onPause();
        mCurrentPosition=mListView.getFirstVisiblePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        mListView.setSelection(mCurrentPosition);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event) {
        reset();
        getGoods(getType(), mPage);
    }
    @Override
    protected boolean supportEventBus() {
        return true;
    }
    /**
     * Holds the header views, bound by the generated HeaderViewHolder binder.
     */
    public static class HeaderViewHolder {

        @Bind(R.id.pager)
        AutoScrollViewPager mPager;
        @Bind(R.id.circle_indicator)
        CircleIndicator mCircleIndicator;
        @Bind(R.id.title_indicator)
        PagerTitleStrip mTitleIndicator;

        public HeaderViewHolder(View v) {
            // Binding must come first, because the next two calls use mTitleIndicator. The strip
            // starts on tab 0 and, with setCanCancelState(false), the selected tab cannot be
            // cancelled.
            ButterKnife.bind(this, v);
            mTitleIndicator.setCurrentTab(0);
            mTitleIndicator.setCanCancelState(false);
        }
    }

}
