/*
 * Lets the user pick one platform administrator from a paged list and returns that pick to the
 * calling activity. The platform id and the currently chosen admin id arrive as extras. A
 * PlatAdminPresenter fetches each page and calls back into onPlatAdminResult, which appends the
 * rows and builds the adapter on the first page. Tapping a row stores the chosen PlatAdmin under
 * "plat_admin" with RESULT_OK and closes the screen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PlatAdminPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.adapter.PlatAdminAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * @category 管理员
 */
public class PlatAdminListActivity extends RefreshListActivity<PlatAdmin> implements HttpView.PlatAdminView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.list)
    ListView mListView;

    private PlatAdminPresenter mPlatAdminP;
    private String mPlatId;
    private String mPlatAdminId;
    private PlatAdminAdapter mAdapter;

    /**
     * Reads the extras before any request is sent; mPlatId keys every page request below.
     */
    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mPlatId = bundle.getString("plat_id");
        mPlatAdminId = bundle.getString("plat_admin_id");
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_plat_admin_list);
    }

    @Override
    protected void initialize() {
        // setView(this) comes before the first request, since results return through the
        // PlatAdminView callback this class implements.
        mPlatAdminP = new PlatAdminPresenter();
        mPlatAdminP.setView(this);
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @Override
    protected void processLogic() {
        showProgress();
        mPlatAdminP.getPlatAdmin(mPlatId, mPage);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only exists once the first page has arrived, so a tap before that
                // finishes without setResult and the caller gets RESULT_CANCELED. Otherwise the
                // tapped row is toggled and the row the adapter then reports as selected is
                // returned.
                if (mAdapter != null) {
                    mAdapter.toggleSelected(position);
                    PlatAdmin platAdmin = mAdapter.getItem(mAdapter.getSelectedPosition());
                    Intent i = new Intent();
                    i.putExtra("plat_admin", platAdmin);
                    setResult(RESULT_OK, i);
                }
                finish();
            }
        });
    }

    @Override
    public void onPlatAdminResult(List<PlatAdmin> data) {
        dismissHttpView();
        end();
        addData(data);
        showNotMoreData(data);
        // Later pages reuse the existing adapter and only need a refresh. On the first page a new
        // adapter is built over mTotalList with the incoming admin id preselected, replacing any
        // earlier adapter after a refresh.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isFirstPage()) {
            mAdapter = new PlatAdminAdapter(mContext, mTotalList);
            mAdapter.setSelectedId(mPlatAdminId);
            mListView.setAdapter(mAdapter);
        }
        isPagePlus(data);
        // Checked after the data is added, so the toast shows only when the accumulated list is
        // still empty after this response.
        if (mTotalList.isEmpty()) {
            CommonUtil.showToast(mContext, mNotData);
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mPlatAdminP.getPlatAdmin(mPlatId, mPage);
    }

    @Override
    public void onLoad(BaseFooterView baseFooter) {

    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        super.onRefresh(baseHeaderView);
        mPlatAdminP.getPlatAdmin(mPlatId, mPage);
    }

    /**
     * Offsets the content by CommonUtil's top margin, because loadLayout makes the status bar
     * translucent.
     */
    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = super.getLayoutParams();
        params.topMargin = CommonUtil.getTopMargin(mContext);
        return params;
    }
}
