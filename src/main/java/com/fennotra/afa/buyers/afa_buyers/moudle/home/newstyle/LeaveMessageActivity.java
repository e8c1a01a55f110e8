/*
 * Lists the messages left on one goods item, page by page, and lets the user post a new one. The
 * goods id read in getExtra goes into every request. The get presenter loads the page held in
 * mPage, and its callback merges each result into mTotalList and the adapter. The send presenter
 * posts text; its callback calls reset and reloads. Pull to refresh, load more and retry all
 * reissue the same load call.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LeaveMessage;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetGoodsMessagePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.SendGoodsMessagePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.LeaveMessageAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.callback.SampleScrollListener;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class LeaveMessageActivity extends RefreshListActivity<LeaveMessage> implements HttpView.GetGoodsMessageView, HttpView.SendGoodsMessageView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private String mGoodsId;
    @Bind(R.id.list)
    ListView mListView;
    private LeaveMessageAdapter mAdapter;
    private GetGoodsMessagePresenter mGetGoodsMessageP;
    @Bind(R.id.message)
    EditText mMessage;
    private SendGoodsMessagePresenter mSendGoodsMessageP;

    @Override
    protected void getExtra(@NonNull Bundle fromIntent) {
        // The id is null if the extra is absent, and every later request passes it on unchanged.
        mGoodsId = fromIntent.getString("goods_id");
    }


    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_leave_message);
    }

    @Override
    protected void initialize() {
        // Both presenters must be created and given this view before any load or send request.
        // Their results arrive through the callbacks below.
        mGetGoodsMessageP = new GetGoodsMessagePresenter();
        mGetGoodsMessageP.setView(this);
        mSendGoodsMessageP = new SendGoodsMessagePresenter();
        mSendGoodsMessageP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Shows the loading state before the first fetch; onGetGoodsMessageResult dismisses it.
        showProgress();
        mGetGoodsMessageP.getLeaveMessage(mGoodsId, mPage);
    }

    @Override
    public void onGetGoodsMessageResult(List<LeaveMessage> leaveMessages) {
        dismissHttpView();
        end();
        addData(leaveMessages);
        showNotMoreData(leaveMessages);
        // On later pages the existing adapter is just notified. On the first page a fresh adapter
        // over mTotalList replaces it, so a refresh rebuilds the list rather than only notifying
        // it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (isFirstPage()) {
            mAdapter = new LeaveMessageAdapter(mContext, mTotalList);
            mListView.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            mListView.setOnScrollListener(new SampleScrollListener(mContext));
        }
        isPagePlus(leaveMessages);
        // The check runs on the merged list, so an empty later page gives no toast. The toast
        // shows only when there are no messages at all.
        if (mTotalList.isEmpty()) {
            CommonUtil.showToast(mContext, mNotData);
        }
    }

    @Override
    public void onLoad(BaseFooterView footerView) {
        // Load more requests whatever page mPage holds now; this method does not change mPage
        // itself.
        mGetGoodsMessageP.getLeaveMessage(mGoodsId, mPage);
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // super.onRefresh is called before the request, so any paging state it changes is what the
        // request uses.
        super.onRefresh(headerView);
        mGetGoodsMessageP.getLeaveMessage(mGoodsId, mPage);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mGetGoodsMessageP.getLeaveMessage(mGoodsId, mPage);
    }

    @OnClick(R.id.leave_message)
    public void leaveMessage() {
        // Trimming makes whitespace-only input count as empty, which shows a toast and sends
        // nothing.
        String msg = mMessage.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) CommonUtil.showToast(mContext, "请填写留言信息");
        else {
            showProgressDialog();
            mSendGoodsMessageP.sendGoodsMessage(mGoodsId, msg);
        }
    }

    @Override
    public void onSendGoodsMessageResult() {
        dismissProgressDialog();
        // The send dialog is closed and a new one shown for the reload that follows. After the
        // reload is issued, the input is cleared and a remove_collect_receiver broadcast goes out.
        showProgressDialog();
        reset();
        mGetGoodsMessageP.getLeaveMessage(mGoodsId, mPage);
        mMessage.setText("");
        Intent i = new Intent("remove_collect_receiver");
        mContext.sendBroadcast(i);
    }

    @Override
    public void onHttpFailure(long requestCode, String errorCode, String errorMsg) {
        // The full-page error view is shown only when the failing request code is 2 and the first
        // page is loading; otherwise the flag is false. It is set before super.onHttpFailure so
        // the base handler sees it.
        setShowHttpView(requestCode == 2L && isFirstPage());
        super.onHttpFailure(requestCode, errorCode, errorMsg);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Pushes the base params down by the top margin CommonUtil computes, since loadLayout
        // makes the status bar translucent.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }
}
