/*
 * Drives the shop screen, and the screens it opens, under Robolectric against the test server
 * whose state is seeded and read through server.state(). Each test reaches the shop the way a
 * buyer does, from a goods detail page, through openShopOf. It then follows each started intent
 * with start, which builds the next activity from the intent the previous one fired. withText
 * finds the clickable view behind a visible label, so rows and buttons can be tapped by what they
 * show. Writes to the server state are made while holding its lock.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivityTest;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.views.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlatInfoActivityTest extends AppTestBase {

    @Before
    public void freshImageLoader() throws Exception {
        // Runs before every test, so each test starts with the image loader that
        // GoodsDetailActivityTest resets.
        GoodsDetailActivityTest.resetImageLoader();
    }

    /** Opens the shop as the goods detail's shop card does. */
    static PlatInfoActivity openShopOf(String goodsId) throws Exception {
        GoodsDetailActivity detail = GoodsDetailActivityTest.open(goodsId);
        // Tapping the shop card must start PlatInfoActivity. The intent it fired is taken from the
        // detail's shadow and reused to build the shop, so the shop gets the same extras the app
        // sent.
        detail.findViewById(R.id.plat_layout).performClick();
        Intent i = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PlatInfoActivity.class.getName(), i.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        final PlatInfoActivity a = Robolectric.buildActivity(PlatInfoActivity.class, i).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        // The shop counts as loaded once the list has an adapter and the shop's name text is on
        // screen; settle runs after that, before the activity is returned.
        waitFor(() -> list.getAdapter() != null && texts(a).contains("潮流女装批发"));
        settle();
        return a;
    }

    /** Copies of goods 101 in shop 1, older than the seeded ones. */
    static void addShopGoods(int n) {
        // The copies are put into the shared goods map while holding the state's lock, as every
        // other access in these tests does.
        synchronized (server.state()) {
            State.Goods model = server.state().goods("101");
            for (int k = 0; k < n; k++) {
                State.Goods g = new State.Goods();
                // For example, k = 2 gives id 9002, a name and sn ending in 2, and a pubTime three
                // days (3 × 86400000 ms) before goods 101's, so a higher k means an older goods.
                g.id = String.valueOf(9000 + k);
                g.platId = "1";
                g.proName = "加款连衣裙" + k;
                g.proSn = "X" + k;
                // Category and prices are taken from goods 101, so the copies can pass for its
                // siblings; the album entries are added to the copy's own list.
                g.cateId = model.cateId;
                g.mPrice = model.mPrice;
                g.iPrice = model.iPrice;
                g.album.addAll(model.album);
                g.pubTime = model.pubTime - 86400000L * (k + 1);
                server.state().goods.put(g.id, g);
            }
        }
    }

    @Test
    public void shopPageShowsItsGoodsAndTheNextPage() throws Exception {
        loginAsTestUser();
        addShopGoods(6);
        PlatInfoActivity a = openShopOf("101");
        List<String> t = texts(a);
        assertTrue(t.contains("本店新款每周上架,欢迎拿货"));
        assertTrue(t.contains("广东省广州市越秀区十三行新中国大厦A区101档"));
        assertTrue(t.contains("4 | 2条评价"));
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list holds a header row, the goods and a footer row; the shop has 13 goods on sale.
        assertEquals(12, list.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page; 15 rows hold all 13 goods. The second
        // scroll checks that no further page is added once every goods is listed.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        // The copy with k = 5 is the oldest one added, six days before goods 101, and it must now
        // be on screen.
        assertTrue(texts(a).contains("加款连衣裙5"));

        // The introduce button starts ShopIntroduceActivity; its intent is taken and built
        // directly.
        a.findViewById(R.id.introduce).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        ShopIntroduceActivity intro = Robolectric.buildActivity(ShopIntroduceActivity.class, i).setup().get();
        t = texts(intro);
        assertTrue(t.contains("50%"));
        assertTrue(t.contains("共2条评价"));
        assertTrue(t.contains("店主1"));
        assertTrue(t.contains("020-88880001"));
    }

    @Test
    public void shopCategoryGoodsAndSearchInsideTheShop() throws Exception {
        loginAsTestUser();
        PlatInfoActivity shop = openShopOf("101");
        shop.findViewById(R.id.classify).performClick();
        // start takes the intent the click fired, checks its target and builds the category list
        // from it.
        final ShopTypelistActivity types = start(shop, ShopTypelistActivity.class);
        // Each category entry carries its goods count in brackets; seeing one means the list has
        // arrived.
        waitFor(() -> texts(types).contains("连衣裙(4)"));
        assertTrue(texts(types).contains("半身裙(3)"));
        withText(types.getWindow().getDecorView(), "连衣裙(4)").performClick();

        final ShopTypeGoodsListActivity dresses = start(types, ShopTypeGoodsListActivity.class);
        final RecyclerView grid = dresses.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null);
        settle();
        // Four dresses, matching the count in the 连衣裙(4) entry, plus the header and footer rows.
        assertEquals(4 + 2, grid.getAdapter().getItemCount());
        List<String> t = texts(dresses);
        assertTrue(t.contains("连衣裙"));
        assertTrue(t.contains("2024新款连衣裙1号"));
        // A skirt must not appear among the dresses, which shows the goods list is filtered by
        // category.
        assertFalse(t.contains("2024新款半身裙5号"));

        // The search box sits on the category list screen; submitting it there starts another
        // goods list for the keyword within this shop.
        EditText keyword = ((SearchView) types.findViewById(R.id.search_view)).getEditText();
        keyword.setText("半身裙5号");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ShopTypeGoodsListActivity found = start(types, ShopTypeGoodsListActivity.class);
        final RecyclerView foundGrid = found.findViewById(R.id.recycler_view);
        waitFor(() -> foundGrid.getAdapter() != null);
        settle();
        // One matching goods plus the header and footer rows.
        assertEquals(1 + 2, foundGrid.getAdapter().getItemCount());
        assertTrue(texts(found).contains("2024新款半身裙5号"));

        // Nothing found: the purchase request is offered.
        keyword.setText("没有这件");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ShopTypeGoodsListActivity none = start(types, ShopTypeGoodsListActivity.class);
        waitFor(() -> texts(none).contains("搜索不到,不如试试"));
        withText(none.getWindow().getDecorView(), "采购发布").performClick();
        assertEquals(PurchaseActivity.class.getName(),
                Shadows.shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopReviewsWithTheirFilter() throws Exception {
        loginAsTestUser();
        PlatInfoActivity shop = openShopOf("101");
        shop.findViewById(R.id.plat_comment_layout).performClick();
        final ShopEvaluateActivity reviews = start(shop, ShopEvaluateActivity.class);
        waitFor(() -> texts(reviews).contains("一般般"));
        List<String> t = texts(reviews);
        assertTrue(t.contains("质量很好,发货快"));
        assertTrue(t.contains("50%"));
        assertTrue(t.contains("2条评论"));
        assertTrue(t.contains("(2)"));

        reviews.findViewById(R.id.good_layout).performClick();
        waitFor(() -> !texts(reviews).contains("一般般"));
        assertTrue(texts(reviews).contains("质量很好,发货快"));
        reviews.findViewById(R.id.commonly_layout).performClick();
        waitFor(() -> !texts(reviews).contains("质量很好,发货快"));
        assertTrue(texts(reviews).contains("一般般"));
        reviews.findViewById(R.id.bad_layout).performClick();
        waitFor(() -> texts(reviews).contains("暂无评价"));
        assertFalse(texts(reviews).contains("一般般"));
    }

    @Test
    public void loggedOutCallsAndReviewsGoToLogin() throws Exception {
        // No login here, so both the call confirmation and the reviews screen must send the buyer
        // to LoginActivity.
        PlatInfoActivity a = openShopOf("101");
        a.findViewById(R.id.call).performClick();
        settle();
        // The confirm dialog is looked up by its fragment tag, and its positive button is expected
        // to start login rather than a call.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.positive).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());

        a.findViewById(R.id.plat_comment_layout).performClick();
        ShopEvaluateActivity reviews = start(a, ShopEvaluateActivity.class);
        settle();
        assertTrue(texts(reviews).contains("登录后查看我的评价"));
        withText(reviews.getWindow().getDecorView(), "登录/注册").performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(reviews).getNextStartedActivity().getComponent().getClassName());
        // The server's call counts stay empty, so the logged-out tap recorded no call.
        synchronized (server.state()) {
            assertTrue(server.state().callCounts.isEmpty());
        }
    }

    /** Starts the screen the activity asked for. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // step through the started activities in order.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The clickable view that shows the text (or holds the text view that does). */
    static View withText(View root, String text) {
        // Searches depth first, children in order. Only a TextView whose whole text equals the
        // label matches, so a partial match is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the nearest clickable ancestor, or to the topmost View if none is
            // clickable. For example, a label inside a clickable row returns the row.
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                View v = withText(g.getChildAt(k), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // Reached when no TextView under root has exactly this text.
        return null;
    }
}
