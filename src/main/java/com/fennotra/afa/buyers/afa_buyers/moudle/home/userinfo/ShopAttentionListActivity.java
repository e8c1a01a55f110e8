/*
 * Lists the shops the user follows, page by page, through ShopAttentionPresenter, which reports
 * back via onShopAttentionResult and onHttpFailure. initialize wires the presenter to this view.
 * processLogic shows a login prompt for logged-out users and otherwise requests page mPage.
 * Results are appended to the inherited mTotalList, and a new adapter is built on the first page.
 * An item's action button opens a bottom dialog whose removal callback updates the list and falls
 * back to the empty placeholder.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopAttention;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ShopAttentionPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter.ShopAttentionAdapter;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class ShopAttentionListActivity extends RefreshLoadMoreListActivity<ShopAttention> implements HttpView.ShopAttentionView, ShopAttentionAdapter.OnActionClickListener {
    /**
     * Filled in by the generated binder, which is why the field is not private.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private ShopAttentionPresenter mShopAttentionP;
    private ShopAttentionAdapter mAdapter;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_shop_attention_list);
    }

    @Override
    protected void initialize() {
        // The presenter must exist before processLogic, onRefresh, onLoadMore or onRetry call
        // shopAttentionList.
        mShopAttentionP = new ShopAttentionPresenter();
        mShopAttentionP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        boolean login = SharedPreferenceUtil.isLogin(mContext);
        // Logged-out users get no request, only a placeholder whose button opens LoginActivity.
        if (!login) {
            showView("登录后查看我的关注", "登录/注册", R.drawable.shop_default, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            showProgress();
            mShopAttentionP.shopAttentionList(mPage);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter, and the null check skips positions
                // that have no item.
                ShopAttention shopAttention = (ShopAttention) parent.getAdapter().getItem(position);
                if (shopAttention != null) {
                    Intent i = new Intent(mContext, PlatInfoActivity.class);
                    i.putExtra("plat_id", shopAttention.getPlatId());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void onShopAttentionResult(List<ShopAttention> list, boolean not_data) {
        // Progress and error views are cleared and the refresh finished before the new rows are
        // appended.
        dismissHttpView();
        end();
        addData(list);
        if (not_data) {
            showNotMoreData();
        }
        // On later pages the existing adapter is just notified. On the first page a new adapter is
        // built over mTotalList, which replaces any older one after a refresh.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isFirstPage()) {
            mAdapter = new ShopAttentionAdapter(mContext, mTotalList);
            mListView.setAdapter(mAdapter);
        }
        // The scroll listener and action listener are set again after every result, because the
        // adapter may just have been replaced.
        if (mAdapter != null) {
            ImageLoaderUtil.applyScrollListener(mListView);
            mAdapter.setOnActionClickListener(this);
        }
        // onLoadMore requests mPage as it stands; this class never changes mPage itself, only
        // calling the inherited isPagePlus here and reset on refresh.
        isPagePlus(list);
        if (mTotalList.isEmpty()) {
            showNotDataView();
        }
    }

    private void showNotDataView() {
        showView("您还没有关注任何店铺", "去商城逛逛", R.drawable.shop_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab-switch broadcast, carrying index 1, goes out before HomeActivity is
                // started, and this screen then closes.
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
    public void onRefresh(BaseHeaderView view) {
        super.onRefresh(view);
        reset();
        mShopAttentionP.shopAttentionList(mPage);
    }

    @Override
    public void onLoadMore() {
        mShopAttentionP.shopAttentionList(mPage);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mShopAttentionP.shopAttentionList(mPage);
    }

    @Override
    public void onHttpFailure(long unique, String errType, String msg) {
        // The flag is set before the base failure handling runs.
        setShowHttpView(true);
        super.onHttpFailure(unique, errType, msg);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Pushes the inherited layout params down by CommonUtil.getTopMargin.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    @Override
    public void onActionClick(int type, ShopAttentionAdapter adapter, final int position) {
        // The type argument is ignored, so every action opens the same dialog. If the position has
        // no item, nothing opens.
        ShopAttention item = adapter.getItem(position);
        if (item != null) {
            ShopAttentionBottomActionDialog dialog = ShopAttentionBottomActionDialog.getInstance(item);
            dialog.setOnRemoveFinishListener(new ShopAttentionBottomActionDialog.OnRemoveFinishListener() {
                @Override
                public void onRemoveFinish(ShopAttention shopAttention) {
                    mAdapter.remove(shopAttention);
                    // When the last shop is removed, the empty placeholder replaces the list.
                    if (mAdapter.getCount() == 0) showNotDataView();
                }
            });
            dialog.show(getSupportFragmentManager(), "shop_attention");
        }
    }
}
