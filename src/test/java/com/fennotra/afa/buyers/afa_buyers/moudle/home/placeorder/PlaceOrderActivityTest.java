/*
 * Drives checkout (PlaceOrderActivity) with Robolectric, from filled carts through to the intent
 * that opens PayActivity, and checks the orders the test server creates. Each test seeds state
 * first, an address, coupons, cart lines or pickup points, then opens checkout and waits for its
 * totals before acting. Clerk, remark, coupon and pickup choices are made through their own
 * activities and dialog fragments, and commit must start PayActivity with the main order id shared
 * by one order per shop. The tall screen qualifier lets the list rows be laid out as child views
 * so they can be found and clicked.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.PlatAdminListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.OrderState;
import shopserver.State;

import static com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.CartFristFragmentTest.addToCart;
import static com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.CartFristFragmentTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h1600dp")
public class PlaceOrderActivityTest extends AppTestBase {

    /**
     * Stores a Guangzhou address, so checkout opens with it instead of asking for one.
     */
    static OrderState.Address addAddress(State.User u) {
        synchronized (server.state()) {
            return server.state().orders.addAddress(u.id, "张三", "13912345678", "440000,440100,440106",
                    "广东省,广州市,天河区", "天河路1号");
        }
    }

    /** Opens checkout as the cart's "去结算" does and waits for the balance. */
    static PlaceOrderActivity openCheckout() throws Exception {
        final PlaceOrderActivity a = Robolectric.buildActivity(PlaceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)).setup().get();
        // The actual-payment text appears only once the cart's answer has been shown.
        waitFor(() -> texts(a).toString().contains("实付"));
        return a;
    }

    static List<OrderState.Order> ordersOf(State.User u, String mainId) {
        // Collects the user's orders sharing one main order id; a checkout over two shops makes
        // two.
        synchronized (server.state()) {
            List<OrderState.Order> l = new ArrayList<>();
            for (OrderState.Order o : server.state().orders.userOrders(u.id)) {
                if (o.mainId.equals(mainId)) {
                    l.add(o);
                }
            }
            return l;
        }
    }

    static void click(ListView list, View row) {
        int pos = list.getPositionForView(row);
        // Passes the adapter's item id, not the position, as the click id.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    @Test
    public void deliveryOrderWithCouponClerkAndRemark() throws Exception {
        State.User u = loginAsTestUser();
        addAddress(u);
        synchronized (server.state()) {
            server.state().orders.grant(u.id, server.state().couponTemplates.get(0), "1"); // 领货券 20 off 100
        }
        addToCart(u, "105", 3, 3);   // shop 1: 6 x 58 = 348
        addToCart(u, "102", 1);      // shop 2: 37
        addToCart(u, "106", 1);      // shop 2, left unselected in the cart
        synchronized (server.state()) {
            // The line at index 3 is the one left unselected; after commit it is the only cart
            // line left, goods id 106.
            server.state().orders.cart(u.id).get(3).selected = false;
        }
        PlaceOrderActivity a = openCheckout();
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("潮流女装批发") && t.contains("都市男装档口") && t.contains("张三"));
        assertTrue(t.toString(), t.contains("拿货券") && t.contains("总计：¥355.00")); // 385 + 20 freight - 50

        // the clerk of shop 2 (the newest, first row): its clerk choice opens the clerk list; the second clerk comes back
        View root = a.getWindow().getDecorView();
        all(root, R.id.sel_plat_admin).get(0).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PlatAdminListActivity.class.getName(), pick.getComponent().getClassName());
        // The clerk list is opened for shop 2's plat id.
        assertEquals("2", pick.getStringExtra("plat_id"));
        final PlatAdminListActivity clerks = Robolectric.buildActivity(PlatAdminListActivity.class, pick).setup().get();
        waitFor(() -> texts(clerks).contains("店员2B"));
        ListView clerkList = clerks.findViewById(R.id.list);
        // Skips the header views and the first clerk, so the second clerk is chosen and the list
        // finishes with it.
        click(clerkList, clerkList.getChildAt(clerkList.getHeaderViewsCount() + 1));
        assertTrue(clerks.isFinishing());
        // The clerk comes back to checkout only through this result; the order's clerk id "22"
        // then shows it was applied.
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(clerks).getResultIntent());
        settle();

        // a remark for shop 1
        all(root, R.id.leave_message_layout).get(1).performClick();
        settle();
        DialogFragment edit = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) edit.getDialog().findViewById(R.id.content)).setText("周五前发货");
        edit.getDialog().findViewById(R.id.positive).performClick();
        settle();

        // the smaller coupon, picked from the coupon list
        a.findViewById(R.id.coupon_layout).performClick();
        settle();
        final DialogFragment coupons = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("plat_coupon");
        waitFor(() -> texts(coupons.getDialog().getWindow().getDecorView()).contains("领货券"));
        ListView couponList = coupons.getDialog().findViewById(R.id.list_view);
        View row = null;
        for (int i = 0; i < couponList.getChildCount(); i++) {
            if (texts(couponList.getChildAt(i)).contains("领货券")) {
                row = couponList.getChildAt(i);
            }
        }
        // row stays null if the coupon's text is not in any laid-out row.
        click(couponList, row);
        final PlaceOrderActivity checkout = a;
        // Choosing the 20-off coupon instead of the larger one gives 385 + 20 freight - 20 =
        // 385.00.
        waitFor(() -> texts(checkout).contains("总计：¥385.00"));

        a.findViewById(R.id.commit_order).performClick();
        // peek leaves the intent in place, so the next line can still consume it.
        waitFor(() -> Shadows.shadowOf(checkout).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("order_type"));
        String mainId = pay.getStringExtra("order_id");
        List<OrderState.Order> made = ordersOf(u, mainId);
        assertEquals(2, made.size());
        synchronized (server.state()) {
            List<OrderState.CartLine> left = server.state().orders.cart(u.id);
            assertEquals(1, left.size());
            assertEquals("106", left.get(0).goodsId);
        }
        for (OrderState.Order o : made) {
            assertEquals("active", o.status);
            // Delivery orders carry delivery "0"; the self-pickup test expects "1".
            assertEquals("0", o.delivery);
            assertEquals("张三", o.shipName);
            // Shop 1's order has 6 items, the clerk id "11" and the remark; the coupon of 20 lands
            // on shop 2's order.
            if ("1".equals(o.platId)) {
                assertEquals(6, o.num());
                assertEquals("11", o.clerkId);
                assertEquals("周五前发货", o.remark);
            } else {
                assertEquals(1, o.num());
                assertEquals("102", o.items.get(0).goodsId);
                assertEquals("22", o.clerkId);
                assertEquals(20.0, o.couponPrice, 0.001);
                assertEquals("领货券", o.couponName);
            }
        }
    }

    @Test
    public void selfPickupOrderNeedsTheBookerAndTakesThePickupPoint() throws Exception {
        State.User u = loginAsTestUser();
        addAddress(u);
        addToCart(u, "102", 2);
        synchronized (server.state()) {
            State.Pickup second = new State.Pickup();
            second.pickId = "22";
            second.name = "都市男装档口二号自提点";
            second.tel = "13600002001";
            second.area = "广东省,广州市,白云区";
            second.address = "机场路8号";
            // A second pickup point, id "22", for shop 2 gives the point list something to choose.
            server.state().shop("2").pickups.add(second);
        }
        final PlaceOrderActivity a = openCheckout();
        a.findViewById(R.id.self_take).performClick();
        // The pickup point shows at once; the self-pickup total comes with the cart's answer.
        waitFor(() -> texts(a).contains("都市男装档口自提点") && texts(a).contains("总计：¥74.00"));

        // the booker is required
        a.findViewById(R.id.commit_order).performClick();
        settle();
        assertEquals("请填写预约人", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not showing, so the refusal stops before any dialog is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.subscribe_name)).setText("李四");
        ((EditText) a.findViewById(R.id.subscribe_phone)).setText("123");
        a.findViewById(R.id.commit_order).performClick();
        settle();
        assertEquals("请填写正确的电话号码", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts PayActivity.
        assertNull(Shadows.shadowOf(a).peekNextStartedActivity());

        // the pickup point list of the shop
        View root = a.getWindow().getDecorView();
        View point = null;
        for (View v : all(root, R.id.address_layout)) {
            // all returns hidden views too; only the shown pickup row is kept.
            if (v.isShown() && texts(v).contains("都市男装档口自提点")) {
                point = v;
            }
        }
        point.performClick();
        settle();
        DialogFragment points = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("pick_up");
        ListView pointList = points.getDialog().findViewById(R.id.list_view);
        assertTrue(texts(pointList).toString().contains("沙河服装城B区102档"));
        // The second row of the point list is the added point; its name replaces the first point
        // on the checkout.
        click(pointList, pointList.getChildAt(1));
        settle();
        assertTrue(texts(a).contains("都市男装档口二号自提点"));

        ((EditText) a.findViewById(R.id.subscribe_phone)).setText("13911112222");
        a.findViewById(R.id.commit_order).performClick();
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(a).getNextStartedActivity();
        List<OrderState.Order> made = ordersOf(u, pay.getStringExtra("order_id"));
        assertEquals(1, made.size());
        OrderState.Order o = made.get(0);
        assertEquals("1", o.delivery);
        assertEquals("李四", o.shipName);
        assertEquals("13911112222", o.shipMobile);
        assertEquals("22", o.pickId);
        // The ship address is the point's area and address joined by a space.
        assertEquals("广东省,广州市,白云区 机场路8号", o.shipAddress);
        assertEquals(0.0, o.tranFee, 0.001);
    }

    @Test
    public void withoutAnAddressCheckoutAsksForOne() throws Exception {
        State.User u = loginAsTestUser();
        addToCart(u, "102", 1);
        final PlaceOrderActivity a = Robolectric.buildActivity(PlaceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)).setup().get();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment ask = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ask.getDialog().findViewById(R.id.positive).performClick();
        Intent add = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(PlaceOrderActivity.NOT_ADDRESS, add.getStringExtra("extra_action"));
        synchronized (server.state()) {
            // Five is the seeded order count; any order added by this checkout would raise it.
            assertEquals(5, server.state().orders.userOrders(u.id).size()); // only the seeded ones
        }
    }
}
