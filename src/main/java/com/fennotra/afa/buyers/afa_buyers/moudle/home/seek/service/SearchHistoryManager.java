/*
 * Stores the search history as one JSON array string in shared preferences and uses Gson to
 * convert it to and from a list of SearchHistory. One shared instance serves all callers. insert
 * reads the whole array, adds the keyword at the front and writes everything back, while findAll
 * reads the array and returns entries from the front. An empty stored string, as written by
 * deleteAll, counts as no history.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.service;

import android.content.Context;
import android.text.TextUtils;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.SearchHistory;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    public static final String SEARCH_HISTORY = "search_history";
    private Context context;
    private Gson mGson = new Gson();

    private SearchHistoryManager(Context context) {
        this.context = context;
    }

    /**
     * Marked volatile so that the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile SearchHistoryManager instance = null;

    /**
     * 获取实例 .
     *
     * @param context the context
     */
    public static SearchHistoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    // Holding the application context instead of the caller's context keeps no
                    // activity alive inside the singleton.
                    instance = new SearchHistoryManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void insert(SearchHistory info) {
        // Null entries and empty keywords are dropped without writing anything.
        if (info==null||TextUtils.isEmpty(info.getKeyword())) {
            return;
        }
        String historyJson = SharedPreferenceUtil.getSharedPreferences(context)
                .getString(SEARCH_HISTORY, null);
        // No stored value, or the empty string left by deleteAll, starts a fresh one-element
        // array.
        if (TextUtils.isEmpty(historyJson)) {
            List<SearchHistory> allHistory = new ArrayList<>();
            allHistory.add(info);
            String json = mGson.toJson(allHistory);
            SharedPreferenceUtil.getEditor(context).putString(SEARCH_HISTORY, json).apply();
        } else {
            try {
                // If the stored text is not a JSON array, it is left untouched and the new entry
                // is not saved.
                if (CommonUtil.isJsonArray(historyJson)) {
                    Type type = new TypeToken<List<SearchHistory>>() {
                    }.getType();// 真实类型
                    List<SearchHistory> allHistory = mGson.fromJson(historyJson, type);
                    // Duplicates, as judged by SearchHistory equality, are skipped and keep their
                    // old position instead of moving to the front.
                    if (allHistory != null && !allHistory.contains(info)){
                        // Index 0 keeps the newest entry first, so findAll(size) returns the most
                        // recent searches.
                        allHistory.add(0, info);
                        String json = mGson.toJson(allHistory);
                        SharedPreferenceUtil.getEditor(context).putString(SEARCH_HISTORY, json).apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void delete(SearchHistory info) {

    }


    public List<SearchHistory> findAll() {
        return findAll(Integer.MAX_VALUE);
    }

    public List<SearchHistory> findAll(int size) {
        List<SearchHistory> list = new ArrayList<>();
        String historyJson = SharedPreferenceUtil.getSharedPreferences(context)
                .getString(SEARCH_HISTORY, null);
        try {
            if (CommonUtil.isJsonArray(historyJson)) {
                Type type = new TypeToken<List<SearchHistory>>() {
                }.getType();// 真实类型
                List<SearchHistory> allHistory = mGson.fromJson(historyJson, type);
                if (allHistory != null && !allHistory.isEmpty()) {
                    // Example: 5 stored entries with size 3 give the first 3. A negative size
                    // makes subList throw, and the catch turns that into an empty list.
                    if (allHistory.size() > size) {
                        list.addAll(allHistory.subList(0, size));
                    } else {
                        list.addAll(allHistory);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAll() {
        SharedPreferenceUtil.getEditor(context).putString(SEARCH_HISTORY, "").apply();
    }
}
