/*
 * Checks keyword search from the find-goods tab and from the result screen against expectations
 * computed directly from the server state. search types a word on the history screen and returns
 * the intent it fires, and results builds the result list from that intent. rows turns the list's
 * item count into goods or shop rows, so it can be compared with the ids found by matchingGoods or
 * matchingShops. The history list is read back through names, which keeps only rows that have a
 * height.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.DiscoverTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends DiscoverTestBase {

    /** Job 14: search goods, then shops, by keyword from the find-goods tab; both searches stay in the history. */
    @Test
    public void keywordSearchForGoodsAndShopsKeepsHistory() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        FindGoodsFragment f = FindGoodsFragmentTest.findGoods(home);
        // Tapping the toolbar of the find-goods fragment opens the history screen; the same intent
        // is reused later to open it a second time.
        f.getView().findViewById(R.id.tool_bar).performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SearchHistoryActivity.class.getName(), open.getComponent().getClassName());

        SearchHistoryActivity history = start(SearchHistoryActivity.class, open);
        Intent goodsSearch = search(history, "连衣裙");
        // Type 1 is a goods search and type 2, below, a shop search; 0 is only the default
        // returned when the extra is missing.
        assertEquals(1, goodsSearch.getIntExtra("search_type", 0));
        final List<String> dresses = matchingGoods("连衣裙");
        final RecyclerView goods = results(goodsSearch);
        // Waits until the list has exactly as many rows as the server holds matching goods, then
        // checks that the first match's name is shown.
        waitFor(() -> rows(goods) == dresses.size());
        assertTrue(texts(goods).contains(server.state().goods.get(dresses.get(0)).proName));

        // The type switch opens a popup, and picking its plat entry turns the label to 店铺, so the
        // next search is a shop search.
        history.findViewById(R.id.change_search_type).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.plat).performClick();
        assertEquals("店铺", ((TextView) history.findViewById(R.id.change_search_type)).getText().toString());
        Intent shopSearch = search(history, "男装");
        assertEquals(2, shopSearch.getIntExtra("search_type", 0));
        final List<String> shops = matchingShops("男装");
        final RecyclerView shopList = results(shopSearch);
        waitFor(() -> rows(shopList) == shops.size());
        assertTrue(texts(shopList).contains(server.state().shop(shops.get(0)).platName));

        // The open screen shows both searches at once.
        RecyclerView shown = history.findViewById(R.id.recycler_view);
        settle();
        // Newest first: the shop search, made last, heads the list.
        assertEquals("[店铺  男装, 商品  连衣裙]", names(shown).toString());

        // A fresh history screen built from the same intent shows the same two entries, so the
        // history outlives the screen that made it.
        SearchHistoryActivity again = start(SearchHistoryActivity.class, open);
        RecyclerView kept = again.findViewById(R.id.recycler_view);
        settle();
        assertEquals("[店铺  男装, 商品  连衣裙]", names(kept).toString());
        // Child 1 is the goods entry, and tapping it repeats that search with the keyword and type
        // stored in the history.
        kept.getChildAt(1).performClick();
        Intent repeat = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals("连衣裙", repeat.getStringExtra("keyword"));
        assertEquals(1, repeat.getIntExtra("search_type", 0));
        again.findViewById(R.id.clear_history).performClick();
        settle();
        // After clearing, no row with a height is left.
        assertEquals(0, names(kept).size());
    }

    /** The history rows laid out with a height, top first. */
    private static List<String> names(RecyclerView history) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            View row = history.getChildAt(i);
            // Rows with zero height are left out, so only rows laid out with content are counted.
            if (row.getHeight() > 0) {
                out.add(((TextView) row.findViewById(R.id.name)).getText().toString());
            }
        }
        return out;
    }

    /** Job 14: the price filter narrows the goods found; a search that finds nothing offers a purchase request. */
    @Test
    public void priceFilterNarrowsGoodsAndEmptyResultOffersPurchase() throws Exception {
        loginAsTestUser();
        final List<String> dresses = matchingGoods("连衣裙");
        // Every dress is priced 30.00 except the second, at 95.00, so the 90 to 100 range set
        // later leaves exactly one. The test needs at least two matching dresses.
        synchronized (server.state()) {
            for (String id : dresses) {
                server.state().goods.get(id).iPrice = "30.00";
            }
            server.state().goods.get(dresses.get(1)).iPrice = "95.00";
        }
        // The result screen is started directly, with the extras the history screen would send for
        // a goods search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("keyword", "连衣裙");
        intent.putExtra("search_type", 1);
        final SearchResultActivity result = start(SearchResultActivity.class, intent);
        final RecyclerView goods = result.findViewById(R.id.recycler_view);
        waitFor(() -> rows(goods) == dresses.size());

        result.findViewById(R.id.filter_price).performClick();
        settle();
        // Leading zeros are dropped one after another.
        EditText min = result.findViewById(R.id.min_price);
        min.setText("007");
        assertEquals("7", min.getText().toString());
        // A minimum of 90 above a maximum of 80 shows the warning and disables the confirm button;
        // raising the maximum to 100 makes the range valid.
        min.setText("90");
        ((EditText) result.findViewById(R.id.max_price)).setText("80");
        assertTrue(texts(result).contains("最高价不能低于最低价"));
        assertTrue(!result.findViewById(R.id.positive).isEnabled());
        ((EditText) result.findViewById(R.id.max_price)).setText("100");
        result.findViewById(R.id.positive).performClick();
        // Waits until the list is visible again and holds one row, the 95.00 dress.
        waitFor(() -> rows(goods) == 1 && goods.isShown());
        assertTrue(texts(goods).contains(server.state().goods.get(dresses.get(1)).proName));

        EditText keyword = result.findViewById(R.id.keyword);
        keyword.setText("没有这种货");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(result).contains("搜索不到,不如试试"));
        // The purchase offer is found by its text among the touchable views and clicked.
        for (View v : result.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "采购发布".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals(PurchaseActivity.class.getName(),
                Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Types the word into the history screen's keyword box and submits it with the search action.
     * The fired intent must start SearchResultActivity with that keyword, and it is returned for
     * results to build from.
     */
    private static Intent search(SearchHistoryActivity history, String word) {
        EditText keyword = history.findViewById(R.id.keyword);
        keyword.setText(word);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(word, next.getStringExtra("keyword"));
        return next;
    }

    private RecyclerView results(Intent intent) throws Exception {
        Activity a = start(SearchResultActivity.class, intent);
        settle();
        return a.findViewById(R.id.recycler_view);
    }

    /** Rows of the app's adapter (the list also holds a header and a footer row). */
    private static int rows(RecyclerView list) {
        // Returns -1 while there is no adapter, which never equals a list size, so waits keep
        // going. Otherwise it returns the item count minus the header and footer; for example, 7
        // items give 5 rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 2;
    }

    private static List<String> matchingGoods(String kw) {
        List<String> ids = new ArrayList<>();
        synchronized (server.state()) {
            // A goods matches when its status is not "2" and the keyword occurs in its name, sn,
            // shop name or category name, joined with spaces.
            for (State.Goods g : server.state().goods.values()) {
                State.Category c = server.state().categories.get(g.cateId);
                if (!"2".equals(g.status) && (g.proName + " " + g.proSn + " " + server.state().shop(g.platId).platName
                        + " " + c.name).contains(kw)) {
                    ids.add(g.id);
                }
            }
        }
        return ids;
    }

    private static List<String> matchingShops(String kw) {
        List<String> ids = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Shop s : server.state().shops.values()) {
                // A shop matches when the keyword occurs in its name, market or area, joined with
                // spaces.
                if ((s.platName + " " + s.market + " " + s.platArea).contains(kw)) {
                    ids.add(s.platId);
                }
            }
        }
        return ids;
    }
}
