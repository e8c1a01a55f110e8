/*
 * Home screen fragment that shows a banner carousel, a two-option toolbar strip and a tabbed pager
 * of child lists under a scrolling header. Four presenters fetch the banner images, a new-goods
 * count and two on/off switches, and their callbacks fill the banner or show and hide buttons.
 * Pull-to-refresh asks for the new-goods count, retries the banner until it loads, and posts
 * RefreshTabEvent so the current child reloads. The spinner stops on either the count result or a
 * child's ChildLoadFinishedEvent. Pull-down is enabled only while the header sits at offset 0 and
 * the current list is at its top.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseFragment;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNASwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseSwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNASwitchPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetIndexLoopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetNewGoodsNumPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PurchaseSwitchPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetIndexLoopView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.DNAPopupDialog;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.GoodsCategoryActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.entities.CloseDNAUIEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.HomeImageAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ImagePagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.RestoreFragmentPagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.ChildLoadFinishedEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.ChildStartRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.RefreshSexTypeEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.RefreshTabEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.SimpleScannerActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleIndicator;
import com.fennotra.afa.buyers.afa_buyers.views.PagerSlidingTabStrip;
import com.fennotra.afa.buyers.afa_buyers.views.PagerTitleStrip;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.AutoScrollViewPager;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.umeng.analytics.MobclickAgent;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends HttpBaseFragment implements ImagePagerAdapter.OnItemClickListener<HomeLoopImage>,
        GetIndexLoopView, HttpView.GetNewGoodsNumView, BaseHeaderView.OnRefreshListener,HttpView.PurchaseSwitchView, HttpView.DNASwitchView {

    /**
     * Two drawables handed to mToolbarIndicator.setTabBackgrounds in processLogic, applied in
     * array order to the toolbar tabs.
     */
    private int[] mTabBackground = {
            R.drawable.selector_solid_gray_transparent_lb_r4,
            R.drawable.selector_solid_gray_transparent_rb_r4
    };

    /**
     * Banner type codes are strings because onItemClick switches on the String returned by
     * HomeLoopImage.getType.
     */
    public static final String GOODS = "1";

    public static final String PLAT = "2";

    public static final String ACTIVITY = "3";

    public static final String THEME = "4";

    /**
     * Banner height as a fraction of width: a 1080 px wide screen gives (int) 388.8 = 388 px.
     */
    public static final float BANNER_SCALE = 0.36f;

    @Bind(R.id.return_top)
    TextView mTop;

    @Bind(R.id.dna_action)
    TextView mDNAAction;

    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    @Bind(R.id.header)
    NormalHeaderView mRefreshHeader;

    @Bind(R.id.toolbar_indicator)
    PagerTitleStrip mToolbarIndicator;

    @Bind(R.id.purchase)
    TextView mPurchaseSwitch;

    @Bind(R.id.view_pager_header_layout)
    HeaderViewPager mHeaderVp;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.auto_scroll_vpager)
    AutoScrollViewPager mAutoPager;

    @Bind(R.id.circle_indicator)
    CircleIndicator mCircleIndicator;

    @Bind(R.id.title_indicator)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    @Bind(R.id.float_layout)
    LinearLayout mFloatLayout;

    private GetIndexLoopPresenter mGetIndexLoopPresenter;

    private GetNewGoodsNumPresenter mGetGoodsNumP;

    private PurchaseSwitchPresenter mPurchaseSwitchP;

    private DNASwitchPresenter mDNASwitchP;

    private String[] mToolbarTitle;

    /**
     * Set once the first banner result arrives. onRefresh and childStartLoad request the banner
     * again only while this is false.
     */
    private boolean mBannerLoaded;

    /**
     * Last header scroll offset. It starts at -1 so pull-down stays disabled until onScroll first
     * reports 0.
     */
    private int mCurrentY = -1;

    /**
     * One-based index of the selected toolbar tab, so position 0 gives 1.
     */
    public int getSexType(){
        return mToolbarIndicator.getSelectedPosition() + 1;
    }


    /**
     * One-based index of the visible pager page, so page 2 gives 3.
     */
    public int getIndexType(){
        return mViewPager.getCurrentItem() + 1;
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_today_new_style);
    }

    @Override
    protected void initialize() {
        // Makes the banner full screen width, with a height of width times BANNER_SCALE.
        ViewGroup.LayoutParams p = mAutoPager.getLayoutParams();
        p.width = CommonUtil.getScreenWidth(mContext);
        p.height = (int) (p.width * BANNER_SCALE);
        mAutoPager.setLayoutParams(p);
        // Both pull directions start disabled. Only setPullDown turns pull-down back on, and
        // nothing here re-enables pull-up.
        mRefreshLayout.setCanPullUp(false);
        mRefreshLayout.setCanPullDown(false);

        mGetIndexLoopPresenter = new GetIndexLoopPresenter();
        mGetIndexLoopPresenter.setView(this);

        mGetGoodsNumP = new GetNewGoodsNumPresenter();
        mGetGoodsNumP.setView(this);

        mPurchaseSwitchP = new PurchaseSwitchPresenter();
        mPurchaseSwitchP.setView(this);
        mDNASwitchP = new DNASwitchPresenter();
        mDNASwitchP.setView(this);
        mToolbarTitle = getResources().getStringArray(R.array.home_boy_girl_tile);

        // The tab strip stays hidden until onGetIndexLoopResult makes it visible.
        mPagerSlidingTabStrip.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        // The switch requests need a login; if the user logs in later, LoginRefreshEvent runs them
        // then.
        boolean login = SharedPreferenceUtil.isLogin(mContext);
        if(login){
            mPurchaseSwitchP.purchaseSwitch();
            mDNASwitchP.dnaSwitch();
        }
        mGetIndexLoopPresenter.getIndexLoop();
        mToolbarIndicator.setTabBackgrounds(mTabBackground);
        mToolbarIndicator.setCurrentIndicator(0);
        mToolbarIndicator.setCanCancelState(false);
        mToolbarIndicator.setTitles(mToolbarTitle);
        initViewPagerAndHeader();
    }


    /**
     * Assigned in initViewPagerAndHeader. top and setPullDown dereference it, so they rely on
     * processLogic having run.
     */
    HomePagerAdapter mPagerAdapter;

    private void initViewPagerAndHeader() {
        final String[] titleArray = getResources().getStringArray(R.array.home_tab_title);
        final List<Fragment> fragmentList = new ArrayList<>();
        // Every title except the last gets a HomeItemFragment, and the last gets a
        // GoodsAttentionFragment, so the list length equals the title count. For example, 4 titles
        // give 3 HomeItemFragments plus 1 GoodsAttentionFragment.
        for(int i = 0; i < titleArray.length - 1; i++){
            fragmentList.add(new HomeItemFragment());
        }
        fragmentList.add(new GoodsAttentionFragment());
        mPagerAdapter = new HomePagerAdapter(getChildFragmentManager(), titleArray, fragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // Every page fragment is cast to ScrollableContainer, so each type in the list must
        // implement it.
        mHeaderVp.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Pointing the header at the new page's list lets the header follow that list's
                // scrolling. setPullDown then re-checks, because the new list may be scrolled
                // differently.
                mHeaderVp.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragmentList.get(position));
                setPullDown();
                Map<String, String> map = new HashMap<>();
                map.put("home_detail", MobclickAgentUtil.getHomeNavbar(position));
                MobclickAgent.onEvent(mContext, "tab_home", map);
            }
        });
    }

    @Override
    public void onGetIndexLoopResult(List<HomeLoopImage> result) {
        // A new adapter is built for each result, and the click listener is attached after
        // setBanner receives it.
        HomeImageAdapter adapter = new HomeImageAdapter(mContext, result);
        ImageLoaderUtil.setBanner(result, mAutoPager, adapter, mCircleIndicator);
        adapter.setOnItemClickListener(this);
        mBannerLoaded = true;
        mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetNewGoodsResult(GoodsNum result) {
        String count = result.getNewGoodsCount();
        // The toast appears only when CommonUtil.equals reports the count differs from 0. A count
        // of "5" shows "5件新款".
        if(!CommonUtil.equals(count , 0)) {
            CommonUtil.showCustomToast(mContext, String.format("%s件新款", count));
        }
        // Whichever comes first, this call or childLoadFinished, stops the spinner.
        mRefreshHeader.stopRefresh();
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // Reads the start of the query window. On the first refresh it defaults to now, so the
        // window is empty.
        String startTime = SharedPreferenceUtil.getSharedPreferences(mContext)
                .getString("start_time", CommonUtil.formatTime(System.currentTimeMillis()));

        mGetGoodsNumP.getNewGoodsNum("" + (startTime), "" + CommonUtil.formatTime(System.currentTimeMillis()));
        // Saves the current time after sending the request, so the next refresh asks for goods
        // added since this one.
        SharedPreferenceUtil.getEditor(mContext).putString("start_time", CommonUtil.formatTime(System.currentTimeMillis())).commit();
        if (!mBannerLoaded) {
            mGetIndexLoopPresenter.getIndexLoop();
        }
        // Posts the current page index so the matching child fragment reloads.
        EventBus.getDefault().post(new RefreshTabEvent(mViewPager.getCurrentItem()));
    }

    @Override
    public void onPurchaseSwitchResult(PurchaseSwitchResult result, BaseRep rep) {
        if(result != null){
            // Only the exact string "open" shows the button. A null result leaves the visibility
            // unchanged.
            boolean isOpenPurchase = ("open").equals(result.getPurchaseSwitch());
            mPurchaseSwitch.setVisibility(isOpenPurchase ? View.VISIBLE :View.GONE);
        }

    }


    @Override
    public void onDNASwitchResult(DNASwitchResult result, BaseRep rep) {
        if(result != null){
            // Both flags must be "open". If either is missing or has another value, the button is
            // hidden.
            boolean isOpenDNA = ("open").equals(result.getFennotraDNASwith())
                    && ("open").equals(result.getIsUseDNA());
            mDNAAction.setVisibility(isOpenDNA ? View.VISIBLE : View.GONE);

        }
    }

    @OnClick(R.id.dna_action)
    public void showDNAPopup(){
        int[] location = new int[2];
        mFloatLayout.getLocationOnScreen(location);
        // The dialog's y is the float layout's screen y minus the status bar height minus dip2px
        // of 106. For example, 600 − 72 − 318 = 210.
        final DNAPopupDialog dialog = DNAPopupDialog.getInstance(0, location[1] - CommonUtil.getStatusBarHeight(mContext) - CommonUtil.dip2px(mContext,106));
        dialog.show(getChildFragmentManager(),"dna_dialog");
        // Login is checked when the user clicks, not when the dialog opens. The dialog closes
        // after either activity starts.
        dialog.setOnDNAClickListener(new DNAPopupDialog.OnDNAClickListener() {
            @Override
            public void onDNAClick() {
                boolean login = SharedPreferenceUtil.isLogin(mContext);
                if(login){
                    Intent i =  new Intent(mContext, GoodsCategoryActivity.class);
                    startActivity(i);
                }else{
                    Intent i = new Intent(mContext, LoginActivity.class);
                    startActivity(i);

                }
                dialog.dismiss();
            }
        });
    }

    public void setCurrentItem(int currentItem){
        mViewPager.setCurrentItem(currentItem);
    }

    @OnClick(R.id.return_top)
    void top() {
        int currentItem = mViewPager.getCurrentItem();
        // Casting to RefreshLoadMoreFragment assumes every page type extends it.
        RefreshLoadMoreFragment f = (RefreshLoadMoreFragment) mPagerAdapter.getItemAt(currentItem);
        if (f != null) {
            f.returnTop();
            // Resets the header so it is fully shown, together with the list's own returnTop.
            mHeaderVp.scrollTo(0, 0);
        }
    }

    @Override
    protected void setListener() {
        mToolbarIndicator.setOnPageSelectListener(new PagerTitleStrip.OnPageSelectListener() {
            @Override
            public void pageSelected(int position) {
                // Posts the pager page index, not the toolbar position, so the visible child
                // reloads for the new selection.
                EventBus.getDefault().post(new RefreshSexTypeEvent(mViewPager.getCurrentItem()));
                Map<String, String> map = new HashMap<>();
                map.put("home_detail", MobclickAgentUtil.getHomeTitle(position));
                MobclickAgent.onEvent(mContext, "tab_home", map);
            }
        });
        mRefreshHeader.setOnRefreshListener(this);
        // Each header scroll stores the offset and recomputes whether pull-down is allowed.
        mHeaderVp.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
               mCurrentY = currentY;
                setPullDown();
            }
        });
    }

    /**
     * A list counts as being at its top when it has no children, or when its first visible
     * position is 0 and that child's top is at or below 0. A first child with top −12 is partly
     * scrolled away and blocks pull-down. Any exception, such as a failed cast, is swallowed and
     * the previous setting stays.
     */
    private void setPullDown(){
        try {
            HeaderScrollHelper.ScrollableContainer scrollableContainer = (HeaderScrollHelper.ScrollableContainer)
                    mPagerAdapter.getItemAt(mViewPager.getCurrentItem());
            RefreshListView listView = (RefreshListView) scrollableContainer.getScrollableView();
            if (listView != null) {
                int firstVisibleItem = listView.getFirstVisiblePosition();
                boolean canRefresh = (listView.getChildCount() == 0) || (firstVisibleItem == 0 && listView.getChildAt(0).getTop() >= 0);
                mRefreshLayout.setCanPullDown(mCurrentY == 0 && canRefresh);
            }
        }catch  (Exception e){

        }
    }


    @Override
    public void onItemClick(ImagePagerAdapter<HomeLoopImage> adapter, HomeLoopImage data, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("home_detail", MobclickAgentUtil.getHomeBanner(position));
        MobclickAgent.onEvent(mContext, "tab_home", map);
         if(data != null){
            String id = data.getId();
            String type = data.getType();
            // Type codes outside the four constants match no case, and the click opens nothing.
            switch (type) {
                case PLAT:
                    //品台详情页
                    Intent platIntent = new Intent(mContext, PlatInfoActivity.class);
                    platIntent.putExtra("plat_id", id);
                    // CLEAR_TOP removes the activities above an existing instance of the target
                    // activity instead of stacking a second one.
                    platIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(platIntent);
                    break;
                case GOODS:
                    //商品详情页
                    Intent goodsIntent = new Intent(mContext, GoodsDetailActivity.class);
                    goodsIntent.putExtra("goods_id", id);
                    goodsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goodsIntent);
                    break;
                // THEME and ACTIVITY share one branch that opens the web view with the item's link
                // and title and sharing enabled.
                case THEME:
                case ACTIVITY:
                    //活动詳情駁二詳情页面
                     Intent intent = new Intent(mContext, WebViewActivity.class);
                    // If filling the extras throws, the error is printed and the web view still
                    // starts.
                    try {
                        intent.putExtra("webview_url", data.getLink());
                        intent.putExtra("web_view_title", data.getTitle());
                        intent.putExtra("web_view_show_share", true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    break;
            }
        }
    }

    @OnClick(R.id.purchase)
    public void purchase(){
        // Logged-out users are sent to login, and only logged-in clicks are recorded for
        // analytics.
        boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
        if(isLogin){
            Map<String, String> map = new HashMap<>();
            map.put("home_detail", MobclickAgentUtil.getHomePurchase());
            MobclickAgent.onEvent(mContext, "tab_home", map);
            Intent i = new Intent(mContext, PurchaseActivity.class);
            startActivity(i);
        }else{
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);

        }
    }
    @OnClick(R.id.scan)
    public void scan(){
        Intent i = new Intent(mContext, SimpleScannerActivity.class);
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void childLoadFinished(ChildLoadFinishedEvent event) {
        mRefreshHeader.stopRefresh();
    }

    /**
     * A child starting to refresh also retries the banner if the first load has not yet succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void childStartLoad(ChildStartRefreshEvent event) {
        if (!mBannerLoaded) {
            mGetIndexLoopPresenter.getIndexLoop();
        }
    }

    /**
     * After login, the switches are fetched so the purchase and DNA buttons can appear without a
     * restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event) {
        mPurchaseSwitchP.purchaseSwitch();
        mDNASwitchP.dnaSwitch();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDNA(CloseDNAUIEvent event) {
        mDNAAction.setVisibility(View.GONE);
    }


    @Override
    public void onHttpFailure(long tag, String errorCode, String errorMsg) {
        // Error code "205" is dropped silently; every other code goes to the base class handling.
        if(!"205".equals(errorCode)) {
            super.onHttpFailure(tag, errorCode, errorMsg);
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Holds fragments created up front, so getItem returns the same instance each time rather than
     * a new one.
     */
    private class HomePagerAdapter extends RestoreFragmentPagerAdapter {

        private List<Fragment> fragmentList;

        private String[] titleArray;

        public HomePagerAdapter(FragmentManager fm, String[] titleArray, List<Fragment> fragmentList) {
            super(fm);
            this.titleArray = titleArray;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call replaces the fragment's arguments with a fresh Bundle carrying only its
            // position.
            Fragment fragment = fragmentList.get(position);
            Bundle args = new Bundle();
            args.putInt("tab_position", position);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Returns the list entry without touching its arguments; top and setPullDown use it to
         * reach the page fragments.
         */
        public Fragment getItemAt(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, which matches the fragment list because that list
            // was built one per title.
            return titleArray.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArray[position];
        }
    }

}
