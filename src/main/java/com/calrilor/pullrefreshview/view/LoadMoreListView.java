/*
 * A ListView with a footer row that drives paged loading: reaching the end of the list asks the
 * OnLoadMoreListViewListener for more, and the footer shows a spinner and text for the loading,
 * error, no-more-data or tap-to-load states. refreshStatus gates requests: it starts at nodata,
 * becomes refreshing when a load is asked for, and must be set back to normal by the caller
 * (doneMore, activateMoreRefresh or loadError) before another end-of-list scroll asks again. The
 * view keeps itself as the only real scroll listener and forwards events to listeners added
 * through setOnScrollListener.
 */
package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.calrilor.pullrefreshview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现上拉加载更多的ListView
 */
public class LoadMoreListView extends ObservableListView implements AbsListView.OnScrollListener {
    ProgressBar progressBar;
    TextView textView;

    /////刷新状态///////////////////////////////////////////
    /**
     * 刷新结束/开启
     * 没有更多数据
     * 正在刷新
     */
    enum RefreshStatus {
        /**
         * Scrolling to the end asks for a load only in this state.
         */
        normal,
        /**
         * Set at start and by noMoreData and the tap-to-load state; end-of-list scrolls do
         * nothing.
         */
        nodata,
        /**
         * A load has been requested; stays until the caller sets another state.
         */
        refreshing
    }

    private OnLoadMoreListViewListener onLoadMoreListViewListener;
    ///加载中////////////////////////////////////////////
    LinearLayout footerLayout;
    private String refreshText = "加载中,请稍后";
    private String notDataText = "暂无更多数据";

    Context mContext;
    public LoadMoreListView(Context context) {
        super(context);
        mContext = context;
        initThis(context);
    }
    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis(context);
    }
    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initThis(context);
    }

    // 初始化状态
    RefreshStatus refreshStatus = RefreshStatus.nodata;
    /**
     * Set only by activateClickMoreRefresh; lets one tap on the footer start a load, then is
     * cleared.
     */
    boolean whetherToClick = false;

    /**
     * 初始化
     *
     * @param context
     */
    private void initThis(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The footer is wrapped so its inner layout can be set GONE while the wrapper stays
        // registered; removeLoadMoreView removes the wrapper.
        LinearLayout parentFooterLayout = new LinearLayout(context);
        footerLayout = (LinearLayout) inflater.inflate(R.layout.x_list_view_footer, this, false);
        progressBar = (ProgressBar) footerLayout.findViewById(R.id.progressBar);
        textView = (TextView) footerLayout.findViewById(R.id.text);
        parentFooterLayout.addView(footerLayout);
        this.addFooterView(parentFooterLayout);

        setFooterViewVisible(false);

        // Calls super directly because setOnScrollListener is overridden to only add to the
        // forwarding list.
        super.setOnScrollListener(this);

        footerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whetherToClick) {
                    if (onLoadMoreListViewListener != null) {
                        // This sets the status to normal and shows the spinner before the listener
                        // is called.
                        activateMoreRefresh(); // 加载中...
                        whetherToClick = false;
                        onLoadMoreListViewListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * 移除加载更多的视图
     */
    public void removeLoadMoreView() {
        if (footerLayout != null) {
            // The footer's parent is the wrapper added in initThis, which is the view actually
            // registered as footer.
            this.removeFooterView((View) footerLayout.getParent());
        }
    }

    private boolean allowScrollVisibleFooter = true;

    /**
     * 允许在滚动的时候，显示FOOTER
     */
    public void allowScrollVisibleFooter(boolean visible) {
        allowScrollVisibleFooter = visible;
    }

    /**
     * 更改底部View的显示状态
     *
     * @param visible true 显示，false 隐藏
     */
    public void setFooterViewVisible(boolean visible) {
        footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 监听器列表
     */
    private List<AbsListView.OnScrollListener> mScrollListenerList = new ArrayList<>();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once the last row is on screen; the footer counts as a row, e.g. first 12 + visible
        // 8 == total 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View firstVisibleItemView = LoadMoreListView.this.getChildAt(0);
            // Hides the footer when the whole list fits unscrolled: first row at index 0 with its
            // top at 0.
            boolean visible = firstVisibleItem > 0 || (firstVisibleItemView != null && firstVisibleItemView.getTop() != 0);
            if (allowScrollVisibleFooter)
                setFooterViewVisible(visible);
            if (refreshStatus == RefreshStatus.normal) {
                if (onLoadMoreListViewListener != null) {
                    // Switching to refreshing first makes the following scroll callbacks skip the
                    // request, so onLoadMore fires once per load.
                    refreshStatus = RefreshStatus.refreshing;
                    onLoadMoreListViewListener.onLoadMore();
                }
            }
        }
        // Forwarded on every call, whether or not the end was reached.
        onScrollListenerTemp(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void onScrollListenerTemp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动监听临时传递
        for (OnScrollListener scrollListener : mScrollListenerList) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // OnScrollStateChanged监听
        for (OnScrollListener scrollListener : mScrollListenerList) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setOnLoadMoreListViewListener(OnLoadMoreListViewListener onLoadMoreListViewListener) {
        this.onLoadMoreListViewListener = onLoadMoreListViewListener;
    }

    /**
     * 加载更多监听器
     */
    public interface OnLoadMoreListViewListener {
        void onLoadMore();
    }

    /**
     * Call after a page has loaded to allow the next end-of-list request.
     */
    public void doneMore() {
        this.refreshStatus = RefreshStatus.normal;
        setFooterViewVisible(true);
    }

    /////////////
    //加载中的操作
    /////////////
    // 加载中
    public void activateMoreRefresh() {
        activateMoreRefresh("数据加载中...");
    }

    public void activateMoreRefresh(String msg) {
        this.refreshText = msg;
        this.refreshStatus = RefreshStatus.normal;
        setFooterViewVisible(true);
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(msg);
    }

    // 单击开启刷新
    public void activateClickMoreRefresh(String msg) {
        this.whetherToClick = true;
        // nodata here, so only a footer tap, not scrolling, starts the next load.
        this.refreshStatus = RefreshStatus.nodata;
        setFooterViewVisible(true);
        progressBar.setVisibility(View.GONE);
        textView.setText(msg);
    }

    // 无更多数据
    public void noMoreData(String msg) {
        notDataText = msg;
        this.refreshStatus = RefreshStatus.nodata;
        setFooterViewVisible(true);
        progressBar.setVisibility(View.GONE);
        textView.setText(msg);
    }

    // 加载出错
    public void loadError(String msg) {
        notDataText = msg;
        // Normal, so scrolling to the end again retries the load.
        this.refreshStatus = RefreshStatus.normal;
        setFooterViewVisible(true);
        progressBar.setVisibility(View.GONE);
        textView.setText(msg);
    }

    public void noMoreData() {
        noMoreData(mContext.getResources().getString(R.string.no_data));
    }

    // 监听的滚动状态
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Added, not replaced; the same listener added twice gets each event twice, and
        // removeScrollListener drops one occurrence.
        mScrollListenerList.add(l);
    }

    public void removeScrollListener(OnScrollListener listener) {
        mScrollListenerList.remove(listener);
    }
}
