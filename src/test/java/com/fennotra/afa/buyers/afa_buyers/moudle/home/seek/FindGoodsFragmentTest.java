/*
 * Checks the home screen's find-goods tab with Robolectric against the test server's categories,
 * shops and goods. The test first sets goods sales so that shop 3 sells most, then compares the
 * tab's hot-shop list and its women's and men's category grids with lists the helpers build from
 * server state. It then clicks a category, a category in the men's "more" dialog, a shop's title
 * and its first goods image, and checks each started intent's target activity and extras. The
 * helpers read adapters rather than views, so whole lists are compared, not only the rows laid
 * out.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.DiscoverTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FindGoodsFragmentTest extends DiscoverTestBase {

    /** Job 13: the find-goods tab shows the server's women's and men's categories and its hot shops, and each leads on. */
    @Test
    public void categoriesAndHotShopsShowAndLeadOn() throws Exception {
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods.values()) {
                // Shop 3's goods get 5 sold each and all others 0, making shop 3 first; the rest
                // tie at 0 and keep their order in the server's map.
                g.sold = "3".equals(g.platId) ? 5 : 0;
            }
        }
        HomeActivity home = start(HomeActivity.class, null);
        FindGoodsFragment f = findGoods(home);
        final ListView shops = f.getView().findViewById(R.id.hot_shop);
        // Polls until every server shop is listed, since the list loads asynchronously.
        waitFor(() -> shopsIn(shops).size() == server.state().shops.size());
        assertEquals(hotShops(), shopsIn(shops));
        assertEquals("3", shopsIn(shops).get(0));

        GridView women = f.getView().findViewById(R.id.grid_woman);
        GridView men = f.getView().findViewById(R.id.grid_man);
        assertEquals(categories("1"), names(women));
        assertEquals(categories("2"), names(men));
        assertTrue(texts(women).contains(categories("1").get(0)));

        // Clicking the women's category at position 1 must start the search screen with that
        // category's id, name, type "1" and the full women's category list.
        women.performItemClick(women.getChildAt(1), 1, 1);
        Intent search = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        FindGoodsCategory second = (FindGoodsCategory) women.getAdapter().getItem(1);
        assertEquals(second.getCateId(), search.getStringExtra("category_id"));
        assertEquals(second.getCateName(), search.getStringExtra("category_name"));
        assertEquals("1", search.getStringExtra("category_type"));
        assertEquals(categories("1").size(), search.getParcelableArrayListExtra("all_category").size());

        f.getView().findViewById(R.id.man_relayout).performClick();
        settle();
        // The men's "more" dialog is held by the fragment's child fragment manager, not the
        // activity's.
        DialogFragment more = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("man_dialog");
        GridView all = more.getDialog().findViewById(R.id.grid_view);
        assertEquals(categories("2"), names(all));
        all.performItemClick(all.getChildAt(0), 0, 0);
        search = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("category_type"));
        assertEquals(((FindGoodsCategory) all.getAdapter().getItem(0)).getCateId(), search.getStringExtra("category_id"));

        // The first shop item sits right after the header views, so its adapter position is the
        // header count.
        PlatDetail first = (PlatDetail) shops.getAdapter().getItem(shops.getHeaderViewsCount());
        View row = row(shops, shops.getHeaderViewsCount());
        row.findViewById(R.id.title_layout).performClick();
        Intent shop = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PlatInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(first.getPlatId(), shop.getStringExtra("plat_id"));
        // The first image opens the detail of that shop's first goods.
        row.findViewById(R.id.image_layout1).performClick();
        Intent goods = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(first.getGoodsList().get(0).getId(), goods.getStringExtra("goods_id"));
    }

    static FindGoodsFragment findGoods(HomeActivity home) throws Exception {
        // Settling before and after the tab click lets the home screen and then the tab's fragment
        // attach.
        settle();
        home.findViewById(R.id.tab_find_goods).performClick();
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindGoodsFragment) {
                return (FindGoodsFragment) f;
            }
        }
        throw new AssertionError("no find-goods fragment");
    }

    static View row(ListView list, int position) throws Exception {
        // Scrolling to the position first makes its row a laid-out child, which is then found by
        // its offset from the first visible position.
        list.setSelection(position);
        settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static List<String> shopsIn(ListView list) {
        List<String> ids = new ArrayList<>();
        // Empty when no adapter is set; items that are not PlatDetail, such as header entries, are
        // skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof PlatDetail) {
                ids.add(((PlatDetail) o).getPlatId());
            }
        }
        return ids;
    }

    private static List<String> names(GridView grid) {
        List<String> l = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            l.add(((FindGoodsCategory) grid.getAdapter().getItem(i)).getName());
        }
        return l;
    }

    /** Sub-categories of one sex ("1" women, "2" men), in the server's order. */
    private static List<String> categories(String sex) {
        List<String> l = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Category c : server.state().categories.values()) {
                // Root categories, parent id "0", are left out; order follows the server's
                // category map.
                if (!"0".equals(c.parentId) && sex.equals(c.sex)) {
                    l.add(c.name);
                }
            }
        }
        return l;
    }

    /** Shops by goods sold, most first. */
    private static List<String> hotShops() {
        List<State.Shop> shops;
        synchronized (server.state()) {
            shops = new ArrayList<>(server.state().shops.values());
            // Sorts by goods sold, largest first; List.sort is stable, so tied shops keep their
            // map order.
            shops.sort((a, b) -> sold(b) - sold(a));
        }
        List<String> ids = new ArrayList<>();
        for (State.Shop s : shops) {
            ids.add(s.platId);
        }
        return ids;
    }

    /**
     * Reads goods without taking the lock; hotShops calls it only while holding it.
     */
    private static int sold(State.Shop s) {
        int n = 0;
        for (State.Goods g : server.state().goods.values()) {
            n += g.platId.equals(s.platId) ? g.sold : 0;
        }
        return n;
    }
}
