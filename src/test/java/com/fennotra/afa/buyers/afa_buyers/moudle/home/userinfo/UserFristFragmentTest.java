/*
 * Tests the My tab inside the home screen. Logged out, the tab shows the login panel with zero
 * counters and opens the login screen. Logged in, the test adds three orders and a coupon on the
 * server and computes the expected counters from the server's own lists. It then checks that the
 * tab shows the user's name, phone, unpaid and unsent counts and coupon total, and that its rows
 * and buttons start the expected screens.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 42: the My tab, logged out and logged in, with the server's counters, and the pages it opens. */
public class UserFristFragmentTest extends MeTestBase {

    /**
     * Clicks the tab button, settles, and returns the first UserFristFragment that is both present
     * and visible. Other fragments in the manager are skipped, and if none is visible the test
     * fails.
     */
    static UserFristFragment openMyTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_my).performClick();
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFristFragment && f.isVisible()) {
                return (UserFristFragment) f;
            }
        }
        throw new AssertionError("My tab not shown");
    }

    @Test
    public void loggedOutTheTabOffersLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        UserFristFragment my = openMyTab(home);
        View root = my.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.unlogin_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.login_inof_layout).getVisibility());
        assertEquals("0", ((TextView) root.findViewById(R.id.wait_count)).getText().toString());
        root.findViewById(R.id.unlogin_layout).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInTheTabShowsTheServersCounters() throws Exception {
        State.User u = loginAsTestUser();
        // Single-element arrays hold the counts because the loop changes them. A plain int changed
        // there could not be captured later by the waitFor lambda.
        final int[] waitPay = {0};
        final int[] waitSend = {0};
        double couponSum = 0;
        synchronized (server.state()) {
            OrderState os = server.state().orders;
            // Two active orders and one pay order give 2 unpaid and 1 waiting to ship, plus any
            // orders the user already had. The counts are taken from userOrders, not from this
            // array.
            String[] status = {"active", "active", "pay"};
            for (String st : status) {
                OrderState.Order o = new OrderState.Order();
                o.id = os.newId();
                o.userId = u.id;
                o.platId = "1";
                o.status = st;
                o.created = System.currentTimeMillis();
                o.addTime = State.now();
                os.orders.put(o.id, o);
            }
            os.grant(u.id, server.state().couponTemplates.get(0), "1");
            for (OrderState.Order o : os.userOrders(u.id)) {
                waitPay[0] += "active".equals(o.status) ? 1 : 0;
                waitSend[0] += "pay".equals(o.status) ? 1 : 0;
            }
            // Only coupons with couponStatus 1 add their amount to the expected total. The tab
            // shows it as ¥ with two decimals, for example 50 as ¥50.00.
            for (OrderState.Coupon c : os.coupons(u.id)) {
                couponSum += "1".equals(c.couponStatus) ? Double.parseDouble(c.amount) : 0;
            }
        }
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        UserFristFragment my = openMyTab(home);
        final View root = my.getView();
        assertEquals(View.GONE, root.findViewById(R.id.unlogin_layout).getVisibility());
        assertTrue(texts(root).contains(u.nickName));
        assertTrue(texts(root).contains(u.phone));
        // Only the unpaid count is waited for; once it matches, the unsent count and the coupon
        // total are compared directly.
        waitFor(() -> String.valueOf(waitPay[0]).equals(((TextView) root.findViewById(R.id.wait_count)).getText().toString()));
        assertEquals(String.valueOf(waitSend[0]), ((TextView) root.findViewById(R.id.wait_send_count)).getText().toString());
        TextView coupon = (TextView) root.findViewById(R.id.coupon_total);
        assertEquals(View.VISIBLE, coupon.getVisibility());
        assertEquals(String.format("¥%.2f", couponSum), coupon.getText().toString());

        int[] rows = {R.id.member_goods_collection_layout, R.id.member_shop_attention_layout, R.id.footprint_layout};
        Class<?>[] pages = {GoodCollectionListActivity.class, ShopAttentionListActivity.class, MyFootprintActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            // peek checks for a started activity without taking it off the queue, so the following
            // get reads that same intent. Each click must start its own page, in the order of rows
            // and pages.
            waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(pages[i].getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        root.findViewById(R.id.member_imageview).performClick();
        assertEquals(MemberInfoActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.setting).performClick();
        assertEquals(MemberSettingActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.title_text1).performClick();
        Intent supplier = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), supplier.getComponent().getClassName());
        assertTrue(supplier.getStringExtra("webview_url").endsWith("tpl=supplier"));
    }
}
