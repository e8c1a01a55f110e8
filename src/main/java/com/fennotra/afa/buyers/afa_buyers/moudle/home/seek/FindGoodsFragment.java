/*
 * Runs the find-goods screen, a pull-to-refresh list of hot shops whose header shows a woman grid
 * and a man grid of categories. Loading is chained: every load asks for categories first, and
 * onFindGoodsCategoryResult then asks for hot shops, whether the load comes from the first start,
 * a retry, a login event or a pull. Each grid shows at most MAX categories, while its adapter
 * keeps the full list for the category dialogs and the search result screen. initialize has to run
 * before setListener and processLogic, because it creates the header holder and both presenters
 * they use.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategoryResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HotGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.FindGoodsCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.HotShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.CategoryAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.HotShopAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.views.WrapContentGridView;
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

public class FindGoodsFragment extends HttpBaseFragment implements HttpView.FindGoodsCategoryView, HttpView.HotShopView, BaseHeaderView.OnRefreshListener, HotShopAdapter.OnItemActionListener {
    /**
     * Limit on how many categories each header grid shows. For example, 9 categories from the
     * server become the first 6.
     */
    public static final int MAX = 6;
    @Bind(R.id.hot_shop)
    PullableListView mHotShopListView;
    @Bind(R.id.refresh_header)
    NormalHeaderView mRefreshHeader;
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    /**
     * Holder for the inflated list header. It is created in initialize and read by setListener and
     * by the category callback.
     */
    private ViewHolder mHeaderVH;
    private HotShopPresenter mHotShopP;
    private FindGoodsCategoryPresenter mFindGoodsCategoryP;
    private HotShopAdapter mHotShopAdapter;
    private CategoryAdapter mManAdapter;
    private CategoryAdapter mWomanAdapter;
    /**
     * The fragment owns these lists and hands them to the adapters once. Later they are cleared
     * and refilled in place, so notifyDataSetChanged is enough to show new contents.
     */
    private List<FindGoodsCategory> mManData;
    private List<FindGoodsCategory> mWomanData;
    private List<PlatDetail> mPlatList;

    public FindGoodsFragment() {
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_find_goods);
    }

    @Override
    protected void initialize() {
        // The header is inflated against the list so it gets the list's layout params, but with
        // attachToRoot false because addHeaderView attaches it.
        View header = LayoutInflater.from(mContext).inflate(R.layout.view_find_goods_header, mHotShopListView, false);
        mHeaderVH = new ViewHolder(header);
        // The header is added here, before setAdapter runs in onHotShopResult, since older Android
        // versions reject addHeaderView after an adapter is set.
        mHotShopListView.addHeaderView(header);
        mHotShopListView.allowScrollVisibleFooter(false);
        mHotShopListView.setFooterViewVisible(false);
        mManData = new ArrayList<>();
        mWomanData = new ArrayList<>();
        mPlatList = new ArrayList<>();
        mFindGoodsCategoryP = new FindGoodsCategoryPresenter();
        mFindGoodsCategoryP.setView(this);
        mHotShopP = new HotShopPresenter();
        mHotShopP.setView(this);
    }

    @Override
    protected void processLogic() {
        // Only the category request is sent here. The hot-shop request follows once categories
        // arrive.
        showProgress();
        mFindGoodsCategoryP.findGoodsCategory();
    }

    @Override
    protected void setListener() {
        mRefreshHeader.setOnRefreshListener(this);
        mHeaderVH.mGridMan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stays null until the first category result, so taps before then do
                // nothing.
                if (mManAdapter != null) {
                    FindGoodsCategory item = (FindGoodsCategory) mManAdapter.getItem(position);
                    // "2" marks the man grid and "1" the woman grid. The same codes are used for
                    // setType and for the category dialogs.
                    skipShop(item, "2");
                }
            }
        });
        mHeaderVH.mGridWoman.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mWomanAdapter != null) {
                    FindGoodsCategory item = (FindGoodsCategory) mWomanAdapter.getItem(position);
                    skipShop(item, "1");
                }
            }
        });
        mToolbar.setOnClickListener(this);
        mHeaderVH.mWomanLayout.setOnClickListener(this);
        mHeaderVH.mManLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each click is routed by view id: the toolbar opens search history, and the two section
        // layouts open a category dialog.
        switch (view.getId()) {
            case R.id.tool_bar:
                Intent intent = new Intent(mContext, SearchHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.woman_relayout:
                if (mWomanAdapter != null) {
                    // The dialog receives the full, untrimmed list, not just the MAX items shown
                    // in the grid.
                    CategoryDialogFragment.getInstance(mWomanAdapter.getTotalList(), "女装", "1")
                            .show(getChildFragmentManager(), "woman_dialog");
                }
                break;
            case R.id.man_relayout:
                if (mManAdapter != null) {
                    CategoryDialogFragment.getInstance(mManAdapter.getTotalList(), "男装", "2")
                            .show(getChildFragmentManager(), "man_dialog");
                }
                break;
        }
    }

    /**
     * 跳转到搜索结果页面
     *
     * @param category     分类
     * @param categoryType 搜索类Type
     */
    private void skipShop(FindGoodsCategory category, String categoryType) {
        // A type other than "1" or "2" leaves allCategory null, and the all_category extra is then
        // left out. Callers reach this method only after a null check on the matching adapter.
        List<FindGoodsCategory> allCategory = null;
        switch (categoryType) {
            case "2":
                allCategory = mManAdapter.getTotalList();
                break;
            case "1":
                allCategory = mWomanAdapter.getTotalList();
                break;
        }
        // The search result screen receives the tapped category's id, name and type, plus every
        // category of that type.
        Intent i = new Intent(mContext, SearchResultActivity.class);
        i.putExtra("category_id", category.getCateId());
        i.putExtra("category_type", categoryType);
        i.putExtra("category_name", category.getCateName());
        if (allCategory != null) {
            i.putParcelableArrayListExtra("all_category", (ArrayList) allCategory);
        }
        startActivity(i);
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // After the shared failure handling, the pull header's refresh state is ended, whichever
        // request in the chain failed.
        setShowHttpView(true);
        super.onHttpFailure(unique, code, message);
        mRefreshHeader.stopRefresh();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        // The base params are moved down by the action bar height so the view they position sits
        // below the toolbar.
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        p.topMargin = CommonUtil.getActionBarSize(mContext);
        return p;
    }

    @Override
    public void onFindGoodsCategoryResult(FindGoodsCategoryResult result, BaseRep baseRep) {
        // Receiving categories ends any pull refresh and starts the hot-shop request, so both
        // sections reload together.
        mRefreshHeader.stopRefresh();
        mHotShopP.hotShop();
        mManData.clear();
        mWomanData.clear();
        List<FindGoodsCategory> manList = result.getMan();
        // With 9 categories, subList(0, 6) is copied. With 4, all 4 are copied. With null, the
        // grid's list stays empty.
        if (manList != null && manList.size() > MAX) {
            mManData.addAll(manList.subList(0, MAX));
        } else if (manList != null) {
            mManData.addAll(manList);
        }
        List<FindGoodsCategory> womanList = result.getFemale();
        if (womanList != null && womanList.size() > MAX) {
            mWomanData.addAll(womanList.subList(0, MAX));
        } else if (womanList != null) {
            mWomanData.addAll(womanList);
        }
        // Each adapter is created once, around the fragment's list. After that only the full list
        // is swapped and the adapter notified, since the grid list object stays the same.
        if (mManAdapter == null) {
            mManAdapter = new CategoryAdapter(mContext, mManData);
            // The total list is attached here and replaced on every later result, together with
            // the trimmed grid data.
            mManAdapter.setTotalList(manList);
            mManAdapter.setType(2);
            mHeaderVH.mGridMan.setAdapter(mManAdapter);
        } else {
            mManAdapter.setTotalList(manList);
            mManAdapter.notifyDataSetChanged();
        }
        if (mWomanAdapter == null) {
            mWomanAdapter = new CategoryAdapter(mContext, mWomanData);
            mWomanAdapter.setTotalList(womanList);
            mWomanAdapter.setType(1);
            mHeaderVH.mGridWoman.setAdapter(mWomanAdapter);
        } else {
            mWomanAdapter.setTotalList(womanList);
            mWomanAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onHotShopResult(List<PlatDetail> list, boolean notData) {
        // A hot-shop result hides the loading or error view started by processLogic.
        dismissHttpView();
        mPlatList.clear();
        // A null or empty result leaves mPlatList empty, so the list is cleared rather than left
        // with stale shops.
        if (list != null && !list.isEmpty()) {
            mPlatList.addAll(list);
        }
        if (mHotShopAdapter == null) {
            mHotShopAdapter = new HotShopAdapter(mContext, mPlatList);
            mHotShopListView.setAdapter(mHotShopAdapter);
            // From here on, taps inside each shop row reach onItemAction.
            mHotShopAdapter.setOnItemActionListener(this);
        } else {
            mHotShopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        // A pull refresh skips showProgress. The header's spinner is stopped by
        // onFindGoodsCategoryResult or onHttpFailure.
        mFindGoodsCategoryP.findGoodsCategory();
    }

    @Override
    protected void onRetry() {
        // A retry reruns the whole chain, with the progress indicator.
        processLogic();
    }

    /**
     * This runs on the main thread because it reloads data that updates the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOrLoginOut(LoginRefreshEvent event) {
        processLogic();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onItemAction(int action, int position) {
        // Actions 1 to 3 open the first, second or third goods of the shop. Action 4 opens the
        // shop's platform page. Any other action is ignored.
        if (mHotShopAdapter != null) {
            PlatDetail item = mHotShopAdapter.getItem(position);
            List<HotGoods> goodsList = item.getGoodsList();
            String goodsId = "";
            switch (action) {
                case 1:
                    if (goodsList != null && goodsList.size() > 0) {
                        goodsId = goodsList.get(0).getId();
                    }
                    skipGoods(goodsId);
                    break;
                case 2:
                    // For example, with two goods, action 2 finds size 2 > 1 and uses index 1.
                    // With one goods, goodsId stays "" and skipGoods does nothing.
                    if (goodsList != null && goodsList.size() > 1) {
                        goodsId = goodsList.get(1).getId();
                    }
                    skipGoods(goodsId);
                    break;
                case 3:
                    if (goodsList != null && goodsList.size() > 2) {
                        goodsId = goodsList.get(2).getId();
                    }
                    skipGoods(goodsId);
                    break;
                case 4:
                    //skip
                    Intent i = new Intent(mContext, PlatInfoActivity.class);
                    i.putExtra("plat_id", item.getPlatId());
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and closes the
                    // activities above it, instead of stacking a second copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    //统计代码
                    Map<String, String> map = new HashMap<>();
                    // Records a "tab_find" analytics event whose find_detail value comes from the
                    // shop's row position.
                    map.put("find_detail", MobclickAgentUtil.getFindHotPlat(position));
                    MobclickAgent.onEvent(mContext, "tab_find", map);
                    break;
            }
        }
    }

    private void skipGoods(String goodsId) {
        // An empty or null id means the shop had no goods at that slot, so nothing is opened.
        if (!TextUtils.isEmpty(goodsId)) {
            Intent i = new Intent(mContext, GoodsDetailActivity.class);
            i.putExtra("goods_id", goodsId);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Holds the header's two grids and two section layouts. The constructor binds them from the
     * header view right away.
     */
    static class ViewHolder {
        @Bind(R.id.grid_woman)
        WrapContentGridView mGridWoman;
        @Bind(R.id.grid_man)
        WrapContentGridView mGridMan;
        @Bind(R.id.woman_relayout)
        RelativeLayout mWomanLayout;
        @Bind(R.id.man_relayout)
        RelativeLayout mManLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
