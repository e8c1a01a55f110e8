/*
 * Drives the home screen under Robolectric against the server state inherited from
 * DiscoverTestBase. Each test starts HomeActivity, finds its HomeFragment, waits for the current
 * pager page's list to fill, then taps views and checks both the adapter items and server.state().
 * The helpers below find the current page by its tab_position argument, read goods ids out of
 * adapters, and rebuild the expected order from server state with newestFirst, so expectations
 * follow whatever data the server holds. Writes to the state, and the favourite and follow checks,
 * run while holding the state object's monitor.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ImagePagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends DiscoverTestBase {

    /** Job 8: the home tab shows the server's banner and the newest women's goods, and scrolling down loads the next page. */
    @Test
    public void feedShowsBannerAndGoodsAndLoadsNextPage() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        final ListView list = currentList(f);
        // Expected order: women's goods ("1") from any shop, newest first, computed from server
        // state rather than hard-coded.
        final List<String> expected = newestFirst("1", null);
        // The feed loads asynchronously, so waitFor blocks until the first page's ten goods are in
        // the adapter.
        waitFor(() -> goodsIn(list).size() == 10);
        assertEquals(expected.subList(0, 10), goodsIn(list));
        // Checks that the name is rendered in the rows, not only that the id is in the adapter.
        assertTrue(texts(list).contains(goods(expected.get(0)).proName));

        final ViewPager banner = f.getView().findViewById(R.id.auto_scroll_vpager);
        waitFor(() -> banner.getAdapter() != null);
        // settle lets the pager lay out its pages, because shownPage reads their positions.
        settle();
        List<?> loop = ((ImagePagerAdapter<?>) banner.getAdapter()).getList();
        // The adapter's list is as long as the server's banner list, so the looping adds no extra
        // entries to it.
        assertEquals(server.state().banners.size(), loop.size());
        assertEquals(server.state().banners.get(0).id, ((HomeLoopImage) loop.get(0)).getId());
        // Clicking the first banner opens GoodsDetailActivity, and the banner's id travels as
        // goods_id.
        shownPage(banner).performClick();
        Intent goods = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(server.state().banners.get(0).id, goods.getStringExtra("goods_id"));
        // One page back from the first banner is the last one: the banner loops both ways.
        banner.setCurrentItem(banner.getCurrentItem() - 1, false);
        settle();
        shownPage(banner).performClick();
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        // The wrap-around page is the banner at index loop.size()-1, and its click carries that
        // banner's link as webview_url instead of a goods id.
        assertEquals(server.state().banners.get(loop.size() - 1).link, web.getStringExtra("webview_url"));

        // Selecting the last row scrolls the list to its end. The wait then lasts until every
        // women's good is loaded in the same order; with 14 such goods, one more page of 4 must
        // arrive.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> goodsIn(list).size() == expected.size());
        assertEquals(expected, goodsIn(list));
    }

    /** Job 8, the gender strip: 男装 reloads the feed with men's goods only. */
    @Test
    public void genderStripSwitchesTheFeedToMensGoods() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        final ListView list = currentList(f);
        waitFor(() -> goodsIn(list).size() == 10);
        ViewGroup strip = f.getView().findViewById(R.id.toolbar_indicator);
        // The test taps the strip by position, so it first checks that child 1 carries the men's
        // label.
        assertEquals("男装", ((TextView) strip.getChildAt(1)).getText().toString());
        strip.getChildAt(1).performClick();
        final List<String> men = newestFirst("2", null);
        // Compares whole lists, not sizes, so the women's goods must be replaced, not appended to.
        waitFor(() -> goodsIn(list).equals(men.subList(0, 10)));
    }

    /** Job 8, pull to refresh: goods published since the last refresh are counted in a toast and head the reloaded feed. */
    @Test
    public void refreshCountsNewGoodsAndReloads() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        final ListView list = currentList(f);
        waitFor(() -> goodsIn(list).size() == 10);
        final BaseHeaderView header = f.getView().findViewById(R.id.header);
        // Keeping the old adapter lets the wait below detect that the list was rebuilt, not just
        // that the header stopped spinning.
        final ListAdapter before = list.getAdapter();
        // This first refresh only sets the baseline, so the later toast counts just the good added
        // after it.
        header.startRefresh();
        waitFor(() -> !header.isRefreshing() && list.getAdapter() != before);

        State.Goods fresh = new State.Goods();
        // The new good is filled and stored while holding the state's monitor, so it is complete
        // before the map exposes it.
        synchronized (server.state()) {
            fresh.id = "999";
            fresh.platId = "1";
            fresh.proName = "刚上新的连衣裙";
            fresh.proSn = "SN999";
            fresh.cateId = "11";
            fresh.mPrice = "80.00";
            fresh.iPrice = "40.00";
            // Truncates to whole seconds; 12345 ms becomes 12000 ms.
            fresh.pubTime = System.currentTimeMillis() / 1000 * 1000;
            server.state().goods.put(fresh.id, fresh);
        }
        // This time the refresh comes from a touch gesture (see pullDown) instead of startRefresh.
        pullDown(home, list);
        // The newest pubTime puts "999" first, so the wait ends only once the reload has taken it
        // in.
        waitFor(() -> !header.isRefreshing() && !goodsIn(list).isEmpty() && "999".equals(goodsIn(list).get(0)));
        // Exactly one good was added since the baseline refresh, hence a count of 1 in the toast.
        assertEquals("1件新款", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).contains("刚上新的连衣裙"));
    }

    /** Job 9: the last home page lists the goods of the shops the user follows. */
    @Test
    public void followedShopsGoodsShowOnTheLastPage() throws Exception {
        State.User u = loginAsTestUser();
        synchronized (server.state()) {
            // The follow is recorded before the activity starts, so the first load of the followed
            // page already includes shop "2".
            server.state().follows(u.id).add("2");
        }
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        ViewPager pager = f.getView().findViewById(R.id.view_pager);
        // The last pager page is the followed-shops page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle();
        final ListView list = currentList(f);
        // No sex filter, only shop "2"; the exact-list check proves no other shop's goods appear.
        final List<String> expected = newestFirst(null, "2");
        waitFor(() -> goodsIn(list).equals(expected));
        List<String> shown = texts(list);
        assertTrue(shown.contains(server.state().shop("2").platName));
        assertTrue(shown.contains("已关注"));
    }

    /** Job 10: collect a feed card's goods, then un-collect it; the server and every loaded list follow. */
    @Test
    public void collectThenUncollect() throws Exception {
        final State.User u = loginAsTestUser();
        final String id = newestFirst("1", null).get(0);
        synchronized (server.state()) {
            // Marking it hot with 100 sold is expected to put it first on the hot page, pager
            // index 1.
            goods(id).hot = true;
            goods(id).sold = 100;
        }
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        ViewPager pager = f.getView().findViewById(R.id.view_pager);
        // The hot page is opened first so its list is loaded; the test can then check that a
        // collect on page 0 also updates it.
        pager.setCurrentItem(1);
        settle();
        final ListView hot = currentList(f);
        waitFor(() -> !goodsIn(hot).isEmpty());
        assertEquals(id, goodsIn(hot).get(0));
        pager.setCurrentItem(0);
        settle();
        final ListView list = currentList(f);
        waitFor(() -> !goodsIn(list).isEmpty());
        assertEquals(id, goodsIn(list).get(0));

        final View card = list.getChildAt(0);
        card.findViewById(R.id.collect_layout).performClick();
        // The row is fetched again on each poll, because the list may rebind or replace its child
        // views after the change.
        waitFor(() -> "已收藏".equals(text(list.getChildAt(0), R.id.collect)));
        synchronized (server.state()) {
            assertTrue(server.state().favs(u.id).contains(id));
        }
        // The same good on the other page's list now reports isCollect "1", with no reload of that
        // page.
        assertEquals("1", item(hot, 0).getIsCollect());

        list.getChildAt(0).findViewById(R.id.collect_layout).performClick();
        waitFor(() -> "收藏".equals(text(list.getChildAt(0), R.id.collect)));
        synchronized (server.state()) {
            assertFalse(server.state().favs(u.id).contains(id));
        }
        assertEquals("0", item(hot, 0).getIsCollect());
    }

    /** Job 11: follow the shop of a feed card, then unfollow it; every card of that shop follows. */
    @Test
    public void followThenUnfollow() throws Exception {
        final State.User u = loginAsTestUser();
        HomeActivity home = start(HomeActivity.class, null);
        final ListView list = currentList(homeFragment(home));
        waitFor(() -> goodsIn(list).size() == 10);
        // The shop of the first card; every loaded card with this platId should change together.
        final String platId = item(list, 0).getPlatId();

        list.getChildAt(0).findViewById(R.id.attention).performClick();
        waitFor(() -> "已关注".equals(text(list.getChildAt(0), R.id.attention)));
        synchronized (server.state()) {
            assertTrue(server.state().follows(u.id).contains(platId));
        }
        for (int i = 0; i < goodsIn(list).size(); i++) {
            // Only cards of the followed shop flip to "1"; the rest must stay "0".
            assertEquals(platId.equals(item(list, i).getPlatId()) ? "1" : "0", item(list, i).getIsAttention());
        }

        list.getChildAt(0).findViewById(R.id.attention).performClick();
        waitFor(() -> "+关注".equals(text(list.getChildAt(0), R.id.attention)));
        synchronized (server.state()) {
            assertFalse(server.state().follows(u.id).contains(platId));
        }
        for (int i = 0; i < goodsIn(list).size(); i++) {
            // After unfollowing, no loaded card is marked as followed.
            assertEquals("0", item(list, i).getIsAttention());
        }
    }

    /** Job 12: a feed card's share dialog hands the shop's page to QQ; WeChat, absent here, is reported. */
    @Test
    public void shareReachesQqAndReportsMissingWeChat() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        final ListView list = currentList(f);
        waitFor(() -> goodsIn(list).size() == 10);
        // Captured before sharing, so the request fields below can be compared with this card's
        // share data.
        TodayGoods goods = item(list, 0);

        list.getChildAt(0).findViewById(R.id.share).performClick();
        settle();
        // shareDialog looks for the dialog tagged "share" in each page's child fragment manager.
        shareDialog(f).getDialog().findViewById(R.id.send_qq_friends).performClick();
        settle();
        // Tencent.lastRequest holds the Bundle of the last share, whose keys are checked here.
        Bundle qq = (Bundle) Tencent.lastRequest;
        assertEquals(goods.getShareUrl(), qq.getString("targetUrl"));
        assertEquals("推荐一家好店：" + goods.getPlatName(), qq.getString("title"));
        assertEquals(goods.getPlatLogo(), qq.getString("imageUrl"));

        list.getChildAt(0).findViewById(R.id.share).performClick();
        settle();
        shareDialog(f).getDialog().findViewById(R.id.send_wx_friends).performClick();
        settle();
        assertEquals("您还没有安装微信,请先安装微信", ShadowToast.getTextOfLatestToast());
        // The share must be refused with the toast above and never reach WeChat's API.
        assertNull(WXAPIFactory.lastRequest);
    }

    /** Collect, follow and the followed-shops page ask a logged-out user to log in, and change nothing. */
    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        HomeFragment f = homeFragment(home);
        final ListView list = currentList(f);
        waitFor(() -> goodsIn(list).size() == 10);
        // Clears activities started during loading, so the next read returns only what the collect
        // tap starts.
        Shadows.shadowOf(home).clearNextStartedActivities();

        list.getChildAt(0).findViewById(R.id.collect_layout).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("收藏", text(list.getChildAt(0), R.id.collect));
        synchronized (server.state()) {
            // Checks every user's favourites, not only one, since no user is logged in.
            for (List<String> favs : server.state().favGoods.values()) {
                assertTrue(favs.isEmpty());
            }
        }

        ViewPager pager = f.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle();
        View page = null;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            // Keeps the view of the last GoodsAttentionFragment found; page stays null if there is
            // none.
            page = child instanceof GoodsAttentionFragment ? child.getView() : page;
        }
        assertTrue(texts(page).contains("登录后查看我的关注"));
        Shadows.shadowOf(home).clearNextStartedActivities();
        // The login link is found by its text among the touchable views, not by id.
        for (View v : page.getTouchables()) {
            if (v instanceof TextView && "登录/注册".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger pulls the feed down from its top row. */
    static void pullDown(HomeActivity home, View list) throws Exception {
        int[] at = new int[2];
        // Touch events go to the decor view, which takes window coordinates, so the list's window
        // position is the base.
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        // 20 px below the list's top, so the gesture starts on its top row.
        float y = at[1] + 20;
        View window = home.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Small steps, as a finger moves: the first is within the touch slop.
        for (int i = 1; i <= 80; i++) {
            // 80 moves of 5 px, 5 ms apart, give a 400 px drag over 400 ms.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, x, y + 5 * i, 0));
        }
        // Released at the last move's point, 400 px down, 5 ms later.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 405, MotionEvent.ACTION_UP, x, y + 400, 0));
        settle();
    }

    static HomeFragment homeFragment(HomeActivity home) throws Exception {
        // settle commits pending fragment transactions before the manager is searched.
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    static ListView currentList(HomeFragment f) {
        ViewPager pager = f.getView().findViewById(R.id.view_pager);
        for (Fragment page : f.getChildFragmentManager().getFragments()) {
            // Pages without a view yet are skipped; the current one is the page whose tab_position
            // argument equals the pager's current item.
            if (page.getView() != null && page.getArguments() != null
                    && page.getArguments().getInt("tab_position") == pager.getCurrentItem()) {
                return page.getView().findViewById(R.id.list_view);
            }
        }
        throw new AssertionError("no current page");
    }

    static List<String> goodsIn(ListView list) {
        List<String> ids = new ArrayList<>();
        // A missing adapter yields an empty list; items that are not TodayGoods, such as extra
        // rows, are skipped, so only goods ids are counted.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof TodayGoods) {
                ids.add(((TodayGoods) o).getId());
            }
        }
        return ids;
    }

    static TodayGoods item(ListView list, int position) {
        // Position is the adapter position; a non-goods item there fails the cast.
        return (TodayGoods) list.getAdapter().getItem(position);
    }

    static String text(View row, int id) {
        // Returns null for a missing row, so waitFor conditions stay false instead of throwing
        // while the list is not yet laid out.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // ViewPager places pages side by side. The shown page is the one whose left edge
            // equals the scroll offset; with 1080 px pages, left 2160 is shown when scrollX is
            // 2160.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static DialogFragment shareDialog(HomeFragment f) {
        for (Fragment page : f.getChildFragmentManager().getFragments()) {
            Fragment share = page.getChildFragmentManager().findFragmentByTag("share");
            // isAdded skips a share fragment that was found but is no longer attached.
            if (share != null && share.isAdded()) {
                return (DialogFragment) share;
            }
        }
        throw new AssertionError("no share dialog");
    }

    private static State.Goods goods(String id) {
        return server.state().goods.get(id);
    }

    /** Ids of the goods on sale, newest first, of one sex ("1" women, "2" men) or one shop. */
    private static List<String> newestFirst(String sex, String platId) {
        List<State.Goods> l = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods.values()) {
                // Status "2" goods are left out, and the sex is taken from the good's category; a
                // null argument turns that filter off.
                if (!"2".equals(g.status) && (sex == null || sex.equals(server.state().categories.get(g.cateId).sex))
                        && (platId == null || platId.equals(g.platId))) {
                    l.add(g);
                }
            }
        }
        // Newest first: pubTimes 300, 100, 200 sort to 300, 200, 100.
        l.sort((a, b) -> Long.compare(b.pubTime, a.pubTime));
        List<String> ids = new ArrayList<>();
        for (State.Goods g : l) {
            ids.add(g.id);
        }
        return ids;
    }
}
