/*
 * Lists the goods categories of one platform, identified by the plat_id extra, in a vertical list
 * topped by a header with a search box. Tapping a category or submitting a search opens
 * ShopTypeGoodsListActivity with the same platform id, plus either the category's id and name or
 * the typed text, and logs analytics events. Loads go through loadPlatGoodsCategory to the
 * presenter, which answers in onPlatGoodsCategoryResult or onHttpFailure. The request carries only
 * the platform id, so the inherited mPage only decides whether a result replaces or extends the
 * inherited mTotalList.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PlatGoodsCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.PlatCategoryAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calnetec.chat.service.KeyboardUtils;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.SearchView;
import com.umeng.analytics.MobclickAgent;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreFooterView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopTypelistActivity extends RefreshLoadMoreActivity<GoodsCategory> implements HttpView.PlatGoodsCategoryView,BaseHeaderView.OnRefreshListener,LoadMoreFooterView.OnRetryListener,PlatCategoryAdapter.OnItemClickListener {
    /**
     * Holds the same key string as ShopTypeGoodsListActivity.PLAT_ID, so either constant works
     * when launching that screen.
     */
    public static final String PLAT_ID = "plat_id";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    PullableLoadMoreRecyclerView mRecyclerView;
    @Bind(R.id.header)
    NormalHeaderView mRefreshHeader;
    private String mPlatId;
    private PlatGoodsCategoryPresenter mPlatGoodsCategoryP;
    /**
     * Holds the bound search header; setListener reads its edit text, so initialize must create it
     * first.
     */
    private ViewHolder mHeaderVH;
    private PlatCategoryAdapter mAdapter;

    @Override
    protected void getExtra(@NonNull Bundle extras) {
        mPlatId = extras.getString(PLAT_ID);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.shop_type_list_layout);
    }

    @Override
    protected void initialize() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        // Inflated with the recycler view as parent but not attached, so it takes its layout
        // params from that parent and is added only as the list header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_type_header,
                mRecyclerView, false);
        mHeaderVH = new ViewHolder(headerView);
        mRecyclerView.addHeaderView(headerView);
        mPlatGoodsCategoryP = new PlatGoodsCategoryPresenter();
        mPlatGoodsCategoryP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        showProgress();
        loadPlatGoodsCategory();
    }

    private void loadPlatGoodsCategory() {
        mPlatGoodsCategoryP.platGoodsCategory(mPlatId);
    }

    @Override
    protected void setListener() {
        mRefreshHeader.setOnRefreshListener(this);
        final EditText editText = mHeaderVH.searchView.getEditText();
        // Fires for any editor action, but only the search action opens the goods list. The
        // keyboard is closed in every case, and returning false lets the default handling run as
        // well.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    Intent intent = new Intent(mContext, ShopTypeGoodsListActivity.class);
                    // The typed text serves as both title and keyword; an empty submission sends
                    // empty strings, and the goods screen then shows its default title.
                    intent.putExtra(ShopTypeGoodsListActivity.TITLE_NAME,editText.getText().toString());
                    intent.putExtra(ShopTypelistActivity.PLAT_ID, mPlatId);
                    intent.putExtra(ShopTypeGoodsListActivity.KEYWORD, editText.getText().toString());
                    startActivity(intent);
                    // Each search logs two events, one for goods detail and one for shop detail,
                    // each with a single sub-key.
                    Map<String,String> contents = new HashMap<>();
                    contents.put("sub_goods_detail",MobclickAgentUtil.getGoodsDetailSearch());
                    MobclickAgent.onEvent(mContext,"goods_detail",contents);
                    Map<String,String> contents1 = new HashMap<>();
                    contents1.put("sub_shop_detail",MobclickAgentUtil.getShopSearch());
                    MobclickAgent.onEvent(mContext,"shop_detail",contents1);
                }
                KeyboardUtils.closeSoftKeyboard(editText);
                return false;
            }
        });
    }

    @Override
    public void onPlatGoodsCategoryResult(List<GoodsCategory> data,BaseRep rep) {
        loadEnd();
        // The first result builds the adapter and divider; the header was already attached in
        // initialize, so it appears above the first category.
        if (mAdapter==null){
            addData(data);
            mAdapter = new PlatCategoryAdapter(mContext,mTotalList);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .color(getResources().getColor(R.color.line))
                    .size(1).build());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setIAdapter(mAdapter);
        } else if (isFirstPage()){
            mTotalList.clear();
            addData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            int startPosition = mTotalList.size();
            int itemCount = addDataForResult(data);
            mAdapter.notifyItemRangeInserted(startPosition, itemCount);
        }
        isPagePlus(data);
        // Unlike the goods list, no end-of-list footer state is set here; only an empty total
        // shows the placeholder.
        if (mTotalList.isEmpty()){
            showNotDataView();
        }
    }

    private void showNotDataView() {
        showView("暂无店铺分类", "采购发布", R.drawable.shop_default, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, PurchaseActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Hides the progress overlay and stops the pull header; the footer status is left as it is.
     */
    private void loadEnd() {
        dismissHttpView();
        mRefreshHeader.stopRefresh();
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        mPage = 1;
        loadPlatGoodsCategory();
    }

    /**
     * The footer retry reloads without any guard and without changing mPage.
     */
    @Override
    public void onRetry(LoadMoreFooterView loadMoreView) {
        loadPlatGoodsCategory();
    }

    @Override
    protected void onRetry() {
        mPage = 1;
        showProgress();
        loadPlatGoodsCategory();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = super.getLayoutParams();
        // Applies only the base margin, with no extra offset.
        layoutParams.topMargin = CommonUtil.getTopMargin(mContext);
        return layoutParams;
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // The full-screen error view is used only when page 1 fails with tag 120; the flag is set
        // before the base class handles the failure.
        setShowHttpView(mPage==1&&unique == 120L);
        super.onHttpFailure(unique, code, message);
    }

    @Override
    public void onItemClick(PlatCategoryAdapter categoryAdapter, PlatCategoryAdapter.PlatCategoryVH viewHolder, int position) {
        if (mAdapter!=null){
            GoodsCategory goodsCategory = mAdapter.getItem(position);
            Intent intent = new Intent(mContext, ShopTypeGoodsListActivity.class);
            intent.putExtra(ShopTypeGoodsListActivity.TITLE_NAME, goodsCategory.getName());
            intent.putExtra(ShopTypelistActivity.PLAT_ID, mPlatId);
            intent.putExtra(ShopTypeGoodsListActivity.CATEGORY_ID, goodsCategory.getCateId());
            startActivity(intent);
            Map<String,String> contents = new HashMap<>();
            contents.put("sub_goods_detail",MobclickAgentUtil.getGoodsDetailCategoryList());
            MobclickAgent.onEvent(mContext,"goods_detail",contents);
        }
    }

    /**
     * Wraps the search header inflated in initialize; ButterKnife.bind fills searchView from that
     * view, not from the activity layout.
     */
    static class ViewHolder {
        @Bind(R.id.search_view)
        SearchView searchView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
