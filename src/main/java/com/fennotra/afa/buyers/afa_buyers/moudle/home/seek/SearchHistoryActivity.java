/*
 * Shows a search screen that lists the most recent saved search keywords and opens a result screen
 * when a keyword is submitted or a history row is tapped. processLogic loads up to MAX saved
 * entries from SearchHistoryManager into a SearchHistoryAdapter. A keyboard search saves the new
 * entry through the manager and also puts it at the top of the adapter. mSearchTypeValue is chosen
 * from a popup menu and is stamped on every new entry. search then sends that entry's keyword and
 * type to SearchResultActivity and logs an analytics event.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.SearchHistoryAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.SearchHistory;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.service.SearchHistoryManager;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calnetec.chat.service.KeyboardUtils;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens both to the type popup menu, through onActionListener, and to taps on history rows,
 * through onItemClick.
 */
public class SearchHistoryActivity extends BaseWrapperActivity implements GoodsPlatPopupMenu.OnActionClickListener,
        SearchHistoryAdapter.OnItemClickListener {

    @Bind(R.id.change_search_type) TextView mSearchType;
    @Bind(R.id.keyword) EditText mVKeyword;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.clear_history) TextView mClearHistory;

    /**
     * 历史记录最大的条数
     */
    public static final int MAX = 5;

    /**
     * 搜索类型的默认值 1：搜索商品 2：搜索店铺
     */
    private int mSearchTypeValue = 1;

    /**
     * Stays null until processLogic runs, which is why the editor and click handlers check it
     * before use.
     */
    private SearchHistoryAdapter mAdapter;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_search_history);
    }

    @Override
    protected void processLogic() {
        // Reads stored entries with MAX as the limit, in whatever order SearchHistoryManager
        // returns them.
        List<SearchHistory> list = SearchHistoryManager.getInstance(mContext).findAll(MAX);
        mAdapter = new SearchHistoryAdapter(mContext, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Draws a 1-pixel divider in the line colour between history rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).
                color(getResources().getColor(R.color.line)).
                size(1).
                build());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mVKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action creates an entry. Any other editor action
                // skips this block but still closes the keyboard below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchHistory entity = new SearchHistory();
                    entity.setType(mSearchTypeValue);
                    // The text is taken as typed, so an empty box still produces an entry, a
                    // search and a saved record.
                    entity.setKeyword(mVKeyword.getText().toString());
                    search(entity);
                    SearchHistoryManager.getInstance(mContext).insert(entity);
                    if (mAdapter != null) {  //这里搜索的过程中 mAdapter有可能为空
                        // Puts the new entry at position 0 with MAX as the cap, so the latest
                        // search shows at the top without reloading from the manager.
                        mAdapter.insert(0, entity, MAX);
                    }
                }
                KeyboardUtils.closeSoftKeyboard(mVKeyword);
                // Returning false leaves the event unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });
    }

    @OnClick({R.id.change_search_type, R.id.cancel, R.id.clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history:
                // Clears the stored history before the adapter, so the entries do not return when
                // the screen is reopened.
                SearchHistoryManager.getInstance(mContext).deleteAll();
                if (mAdapter != null) {
                    mAdapter.clear();
                }
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.change_search_type:
                // The popup's width argument is 120dp converted to pixels by CommonUtil.dip2px. It
                // is anchored under the type label, and the choice it reports comes back to
                // onActionListener.
                GoodsPlatPopupMenu popupWindow = new GoodsPlatPopupMenu(mContext, 0,
                        CommonUtil.dip2px(mContext, 120));
                popupWindow.showAsDropDown(mSearchType);
                popupWindow.setOnActionClickListener(this);
                break;

        }
    }

    /**
     * 弹出的“商品”和“店铺”的点击事件
     */
    @Override
    public void onActionListener(int position) {
        // Positions other than 1 and 2 leave both the type value and the label unchanged.
        switch (position) {
            case 1:
                mSearchTypeValue = 1;
                mSearchType.setText("商品");
                break;
            case 2:
                mSearchTypeValue = 2;
                mSearchType.setText("店铺");
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mAdapter != null) {
            // A tapped history row is searched with its stored type, not the type currently shown
            // on the label, and it is not saved again or moved to the top.
            SearchHistory entity = mAdapter.getItem(position);
            search(entity);
        }
    }

    /**
     * Does nothing for a null entity, so neither the result screen nor the analytics event fires.
     */
    private void search(SearchHistory entity) {
        if (entity != null) {
            Intent intent = new Intent(mContext, SearchResultActivity.class);
            // Passes the keyword under the key "keyword" and the type (1 or 2) under
            // "search_type".
            intent.putExtra("keyword", entity.getKeyword());
            intent.putExtra("search_type", entity.getType());
            startActivity(intent);

            Map<String, String> map = new HashMap<>();
            // Logs a tab_find analytics event whose find_detail value is the entry's type mapped
            // through MobclickAgentUtil.getSearchType.
            map.put("find_detail", MobclickAgentUtil.getSearchType(entity.getType()));
            MobclickAgent.onEvent(mContext, "tab_find", map);
        }
    }
}
