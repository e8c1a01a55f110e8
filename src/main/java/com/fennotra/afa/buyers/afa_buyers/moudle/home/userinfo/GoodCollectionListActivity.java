/*
 * Shows the user's saved goods in a two-column pull-to-refresh grid that loads page by page, and
 * lets the user pick entries for removal. RefreshLoadMoreActivity supplies mPage, the shared
 * mTotalList and the loadLayout, initialize, processLogic and setListener hooks.
 * CollectGoodsListPresenter fetches a page and calls onCollectGoodsListResult, which builds the
 * adapter on the first reply and afterwards replaces or appends items. The edit menu item switches
 * the adapter between mode 2 (browse) and mode 1 (select). Leaving mode 1 with items chosen sends
 * their ids to RemoveCollectGoodsPresenter, whose result removes them and posts a
 * GoodsCollectRefreshEvent.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCollect;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CollectGoodsListPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveCollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveCollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsCollectRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter.GoodsCollectionAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.DividerGridItemDecoration;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreFooterView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodCollectionListActivity extends RefreshLoadMoreActivity<GoodsCollect>
        implements HttpView.CollectGoodsListView, RemoveCollectGoodsView, GoodsCollectionAdapter.OnItemClickListener, OnLoadMoreListener, BaseHeaderView.OnRefreshListener, LoadMoreFooterView.OnRetryListener
{
    /**
     * These three fields are filled by the ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    PullableLoadMoreRecyclerView mRecyclerView;
    @Bind(R.id.header)
    NormalHeaderView mRefreshHeader;

    private GoodsCollectionAdapter mAdapter;
    private CollectGoodsListPresenter mCollectGoodsListP;
    private RemoveCollectGoodsPresenter mRemoveCollectGoodP;
    private LoadMoreFooterView mLoadMoreView;

    /**
     * mMenu stays null until onCreateOptionsMenu runs. mEditVisible remembers the wanted
     * visibility so it can be applied once the menu exists.
     */
    private Menu mMenu;
    private boolean mEditVisible;

    @Override
    protected void loadLayout()
    {
        setTranslucentStatus();
        setContentView(R.layout.activity_goods_collect);
    }

    @Override
    protected void initialize()
    {
        mCollectGoodsListP = new CollectGoodsListPresenter();
        mCollectGoodsListP.setView(this);
        mRemoveCollectGoodP = new RemoveCollectGoodsPresenter();
        mRemoveCollectGoodP.setView(this);
        // The footer comes from mRecyclerView, so the view must already be bound when initialize
        // runs.
        mLoadMoreView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    @Override
    protected void processLogic()
    {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        showProgress();
        // The first request uses whatever page number the base class starts mPage at.
        mCollectGoodsListP.collectGoodsList(mPage);
    }

    @Override
    protected void setListener()
    {
        mRefreshHeader.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreView.setOnRetryListener(this);
    }

    @Override
    public void onCollectGoodsListResult(List<GoodsCollect> list, boolean notData)
    {
        // loadEnd runs first, so the header, footer and http view are reset on every reply
        // whichever branch follows.
        loadEnd();
        if (mAdapter == null)
        {
            // The first reply fills mTotalList and the adapter is built on that same list. Later
            // changes to mTotalList show up once a notify call is made.
            addData(list);
            mAdapter = new GoodsCollectionAdapter(mContext, mTotalList);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, R.color.transparent, 1));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setIAdapter(mAdapter);
        }
        else
        {
            // A first page replaces everything. Any other page is appended and only the new range
            // is notified: with 20 items held and addDataForResult reporting 10, positions 20 to
            // 29 are inserted.
            if (isFirstPage())
            {
                mTotalList.clear();
                addData(list);
                mAdapter.notifyDataSetChanged();
            }
            else
            {
                int startPosition = mTotalList.size();
                int itemCount = addDataForResult(list);
                mAdapter.notifyItemRangeInserted(startPosition, itemCount);
            }
        }
        // Moving to the next page is left to the base class, based on this reply's list.
        isPagePlus(list);
        if (mTotalList.isEmpty())
        {
            showNotDataView();
            setMenuVisible(R.id.action_edit, false);
        }
        else
        {
            setMenuVisible(R.id.action_edit, true);
            // An empty page while items are already shown marks the footer as THE_END.
            if (list == null || list.isEmpty())
            {
                mLoadMoreView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    private void loadEnd()
    {
        // Called at the start of every list reply to stop both the pull-down header and the
        // footer's loading state.
        dismissHttpView();
        mRefreshHeader.stopRefresh();
        mLoadMoreView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    private void showNotDataView()
    {
        // The button broadcasts a switch to home tab 1, opens HomeActivity and closes this screen.
        showView("您还没有收藏任何商品", "去商城逛逛", R.drawable.goods_default, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //回调到商城
                Intent i = new Intent("switch_home_tab_action");
                i.putExtra("home_tab_index", 1);
                mContext.sendBroadcast(i);
                Intent i1 = new Intent(mContext, HomeActivity.class);
                startActivity(i1);
                finish();
            }
        });
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView)
    {
        // A pull-down resets the page to 1 before requesting, so the list starts over.
        mPage = 1;
        mCollectGoodsListP.collectGoodsList(mPage);
    }

    @Override
    public void onRemoveCollectGoodsResult(String count, String... removeGoodsId)
    {
        dismissProgressDialog();
        if (mAdapter != null)
        {
            // Items are removed by the ids the presenter returns. If none are left, the empty view
            // appears and the edit item is hidden. The event carries false and the same ids to its
            // subscribers.
            mAdapter.remove(removeGoodsId);
            if (mAdapter.getItemCount() == 0)
            {
                showNotDataView();
                setMenuVisible(R.id.action_edit, false);
            }
            EventBus.getDefault().post(new GoodsCollectRefreshEvent(false, removeGoodsId));
        }
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams()
    {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Replaces the top margin of the base class's params with the one from CommonUtil.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    /**
     * Visibility is stored even before the menu exists, and onCreateOptionsMenu applies it again
     * once it does.
     */
    public void setMenuVisible(int id, boolean visible)
    {
        if (mMenu != null)
        {
            MenuItem item = mMenu.findItem(id);
            if (item != null)
            {
                item.setVisible(visible);
            }
        }
        mEditVisible = visible;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        setMenuVisible(R.id.action_edit, mEditVisible);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        if (mAdapter != null)
        {
            // Mode 1 titles the item "delete" when something is selected and "cancel" when nothing
            // is. Mode 2, or no adapter yet, titles it "edit".
            int mode = mAdapter.getMode();
            switch (mode)
            {
                case 1:
                    List<GoodsCollect> selectGoodList = mAdapter.getAllSelectedItem();
                    final boolean hasSelectGoodList = (selectGoodList != null && !selectGoodList.isEmpty());
                    menu.findItem(R.id.action_edit).setTitle(hasSelectGoodList ? "删除" : "取消");
                    break;

                case 2:
                    menu.findItem(R.id.action_edit).setTitle("编辑");
                    break;
            }
        }
        else
        {
            menu.findItem(R.id.action_edit).setTitle("编辑");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_edit:
                if (mAdapter != null)
                {
                    // In mode 1 a press deletes the selected items if there are any, then always
                    // returns to mode 2. In mode 2 a press enters mode 1.
                    int mode = mAdapter.getMode();
                    switch (mode)
                    {
                        case 1:
                            List<GoodsCollect> selectGoodList = mAdapter.getAllSelectedItem();
                            if (selectGoodList != null && !selectGoodList.isEmpty())
                            {
                                removeCollectGoods(selectGoodList);
                            }
                            mAdapter.setMode(2);
                            break;

                        case 2:
                            mAdapter.setMode(1);
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // This runs for every item, so onPrepareOptionsMenu recomputes the title after each press.
        ActivityCompat.invalidateOptionsMenu(this);
        return super.onOptionsItemSelected(item);
    }

    private void removeCollectGoods(List<GoodsCollect> selectGoodsList)
    {
        // Ids are joined with commas and the trailing comma is dropped: goods 12 and 34 give
        // "12,34". The length check keeps an empty list from calling deleteCharAt(-1).
        StringBuilder ids = new StringBuilder();
        for (GoodsCollect goods : selectGoodsList)
        {
            String goodsId = goods.getGoodsId();
            ids.append(goodsId).append(",");
        }
        if (ids.length() > 0) ids.deleteCharAt(ids.length() - 1);
        showProgressDialog();
        mRemoveCollectGoodP.removeCollectGoods(ids.toString());
    }

    @Override
    public void onItemClickListener(GoodsCollectionAdapter adapter, RecyclerView.ViewHolder holder, int position)
    {
        // In mode 1 a tap only refreshes the menu, so the title can switch between delete and
        // cancel. Otherwise the tap opens the goods detail, and FLAG_ACTIVITY_CLEAR_TOP clears
        // anything above an existing GoodsDetailActivity in the task.
        if (adapter.getMode() == 1)
        {
            ActivityCompat.invalidateOptionsMenu(this);
        }
        else if (holder != null && holder.itemView != null)
        {
            GoodsCollect item = adapter.getItem(position);
            if (item != null)
            {
                Intent i = new Intent(mContext, GoodsDetailActivity.class);
                i.putExtra("goods_id", item.getGoodsId());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
    }

    @Override
    protected void onRetry()
    {
        super.onRetry();
        // After the base class's retry handling, the current page is requested again.
        mCollectGoodsListP.collectGoodsList(mPage);
    }

    @Override
    public void onHttpFailure(long unique, String code, String message)
    {
        // The full-screen http view is asked for only when a 97L call fails on page 1. A 97L
        // failure also sets the footer to ERROR, whose retry calls onRetry(LoadMoreFooterView).
        setShowHttpView(mPage == 1 && unique == 97L);
        super.onHttpFailure(unique, code, message);
        if (unique == 97L)
        {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onLoadMore(View view)
    {
        // Load-more needs the footer to allow it and at least one item on screen, so it does not
        // fire before the first page has filled the grid.
        if (mLoadMoreView.canLoadMore() && mAdapter.getItemCount() > 0)
        {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.LOADING);
            mCollectGoodsListP.collectGoodsList(mPage);
        }
    }

    @Override
    public void onRetry(LoadMoreFooterView view)
    {
        // A retry from the footer asks for the same page again.
        mCollectGoodsListP.collectGoodsList(mPage);
    }

}
