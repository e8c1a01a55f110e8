/*
 * Robolectric tests for the goods spec screen, which turns per-colour, per-size quantities into
 * cart lines on the in-process server. The screen is reached in two ways: from the goods detail
 * "join cart" button, or with the extras that the cart's edit action builds. open waits until the
 * three size rows and the order text are loaded. row and pickColor then drive single sizes and
 * colours. inCart reads the resulting cart line from the server state while holding its lock, so
 * the screen's inputs can be checked against what was stored.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SelGoodsSpecActivityTest extends AppTestBase {

    @Before
    public void freshImageLoader() throws Exception {
        GoodsDetailActivityTest.resetImageLoader();
    }

    /**
     * Blocks until the size layout holds exactly three rows and the screen shows the given text.
     * After that, callers can look up a size row directly without racing the load.
     */
    static SelGoodsSpecActivity open(Intent i) throws Exception {
        final SelGoodsSpecActivity a = Robolectric.buildActivity(SelGoodsSpecActivity.class, i).setup().get();
        final ViewGroup sizes = a.findViewById(R.id.size_layout);
        waitFor(() -> sizes.getChildCount() == 3 && texts(a).contains("按件下单"));
        settle();
        return a;
    }

    /** The size row of the colour on screen. */
    static View row(SelGoodsSpecActivity a, String size) {
        ViewGroup sizes = a.findViewById(R.id.size_layout);
        for (int i = 0; i < sizes.getChildCount(); i++) {
            View row = sizes.getChildAt(i);
            // Matches the exact label text of each row's color_size view, so "S" does not match
            // "XS". An unknown size fails the test with the size named.
            if (size.equals(((TextView) row.findViewById(R.id.color_size)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no size " + size);
    }

    /**
     * Index is 0-based over the colour chips. The first test's assertions show index 0 as 红色 and
     * index 1 as 黑色.
     */
    static void pickColor(SelGoodsSpecActivity a, int index) {
        ((ViewGroup) a.findViewById(R.id.flow_layout)).getChildAt(index).performClick();
    }

    /**
     * Resolves the SKU of goods "101" by colour and size, then the user's cart line by that SKU's
     * productId. It returns 0 when there is no line, so a removed line and one never added read
     * the same. The lock matches every other server access in these tests.
     */
    static int inCart(State.User u, String color, String size) {
        synchronized (server.state()) {
            for (State.Sku k : server.state().goods("101").skus) {
                if (k.color.equals(color) && k.size.equals(size)) {
                    OrderState.CartLine c = server.state().orders.line(u.id, k.productId);
                    return c == null ? 0 : c.num;
                }
            }
        }
        throw new AssertionError("no sku");
    }

    @Test
    public void chosenQuantitiesPerColourAndSizeGoIntoTheCart() throws Exception {
        State.User u = loginAsTestUser();
        GoodsDetailActivity detail = GoodsDetailActivityTest.open("101");
        detail.findViewById(R.id.join_shop_car).performClick();
        Intent i = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SelGoodsSpecActivity.class.getName(), i.getComponent().getClassName());

        // Clicks S twice under the first colour, then M once under the second colour. That gives 2
        // of 红色 S, 1 of 黑色 M and nothing else.
        SelGoodsSpecActivity a = open(i);
        assertTrue(texts(a).contains("¥27.00"));
        row(a, "S").findViewById(R.id.add).performClick();
        row(a, "S").findViewById(R.id.add).performClick();
        pickColor(a, 1);
        row(a, "M").findViewById(R.id.add).performClick();
        a.findViewById(R.id.positive).performClick();
        // The cart is read only after the "dialog" fragment exists, which the test treats as the
        // point where the add has finished.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        assertEquals(2, inCart(u, "红色", "S"));
        assertEquals(1, inCart(u, "黑色", "M"));
        assertEquals(0, inCart(u, "红色", "M"));
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.positive).performClick();
        Intent cart = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        assertTrue(bringsRunningScreenToFront(cart));
    }

    @Test
    public void refusedQuantitiesAndEditingFromTheCart() throws Exception {
        State.User u = loginAsTestUser();
        // Seeds a cart line of 2 for 红色 S straight into the server state, so the screen must
        // prefill that row from the cart.
        synchronized (server.state()) {
            for (State.Sku k : server.state().goods("101").skus) {
                if (k.color.equals("红色") && k.size.equals("S")) {
                    OrderState.CartLine c = new OrderState.CartLine();
                    c.productId = k.productId;
                    c.goodsId = "101";
                    c.num = 2;
                    c.time = System.currentTimeMillis();
                    server.state().orders.cart(u.id).add(c);
                }
            }
        }
        // As the cart's "edit" opens it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelGoodsSpecActivity.class);
        Bundle b = new Bundle();
        b.putString("goods_id", "101");
        b.putString("plat_name", "潮流女装批发");
        b.putString("plat_id", "1");
        i.putExtras(b);
        SelGoodsSpecActivity a = open(i);
        EditText s = row(a, "S").findViewById(R.id.number);
        assertEquals("2", s.getText().toString());

        // More than the stock is cut to the stock, and one more is refused.
        EditText l = row(a, "L").findViewById(R.id.number);
        l.setText("999");
        assertEquals("50", l.getText().toString());
        // This number is larger than Integer.MAX_VALUE (2147483647), so it cannot parse as an int.
        // It is still shown as the stock of 50.
        l.setText("99999999999");
        assertEquals("50", l.getText().toString());
        row(a, "L").findViewById(R.id.add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("50", l.getText().toString());

        // Stepping every size down is refused while one of them is at 0.
        a.findViewById(R.id.place_order_layout).findViewById(R.id.sub).performClick();
        assertEquals("不能再减少了", ShadowToast.getTextOfLatestToast());
        settle();

        // Quantities are absolute: S goes to 0 and leaves the cart.
        row(a, "S").findViewById(R.id.sub).performClick();
        row(a, "S").findViewById(R.id.sub).performClick();
        // Quantities replace the cart's numbers: S ends at 0 and its line is gone, and L is stored
        // as 50. Opened this way, the screen finishes without showing the confirm dialog.
        a.findViewById(R.id.positive).performClick();
        waitFor(a::isFinishing);
        assertEquals(0, inCart(u, "红色", "S"));
        assertEquals(50, inCart(u, "红色", "L"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
