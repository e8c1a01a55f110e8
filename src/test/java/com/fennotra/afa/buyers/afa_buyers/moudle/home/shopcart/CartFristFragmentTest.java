/*
 * Exercises the home screen's cart tab for a logged-in and a logged-out buyer. Tests put cart
 * lines straight into the server state with addToCart, open the tab with openCartTab and tap rows
 * found by all. They then read the server back through selected and lines to see that each tap
 * reached it. The shared clock gives every added line a later time than the one before, so goods
 * added last are the newest, which the tests expect at the top.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.SelGoodsSpecActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CartFristFragmentTest extends AppTestBase {
    /**
     * Starts at the current time and is only ever incremented, so cart line times strictly
     * increase across all the tests in a run.
     */
    private static long clock = System.currentTimeMillis();

    /** Puts pieces of a goods' first skus into the user's cart on the server, as the goods page's "add to cart" does. */
    public static void addToCart(State.User u, String goodsId, int... nums) {
        synchronized (server.state()) {
            State.Goods g = server.state().goods(goodsId);
            // Line i takes sku i of the goods with nums[i] pieces, so the goods needs at least
            // nums.length skus. For example, addToCart(u, "101", 2, 3) adds 2 of sku 0 and 3 of
            // sku 1.
            for (int i = 0; i < nums.length; i++) {
                OrderState.CartLine c = new OrderState.CartLine();
                c.goodsId = goodsId;
                c.productId = g.skus.get(i).productId;
                c.num = nums[i];
                c.time = ++clock;
                server.state().orders.cart(u.id).add(c);
            }
        }
    }

    static CartFristFragment openCartTab() throws Exception {
        // Builds a fresh home screen, switches to the cart tab and returns the cart fragment that
        // is visible, skipping any hidden one in the manager.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tab_goods_car).performClick();
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFristFragment && f.isVisible()) {
                return (CartFristFragment) f;
            }
        }
        throw new AssertionError("cart not shown");
    }

    /** Views with this id under root, in drawing order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    static boolean selected(State.User u, String goodsId) {
        synchronized (server.state()) {
            // Returns the selected flag of the first line for the goods, so a goods with several
            // sku lines reports that line only; a goods missing from the cart fails the test.
            for (OrderState.CartLine c : server.state().orders.cart(u.id)) {
                if (c.goodsId.equals(goodsId)) {
                    return c.selected;
                }
            }
        }
        throw new AssertionError("not in cart " + goodsId);
    }

    static int lines(State.User u) {
        synchronized (server.state()) {
            // Counts cart lines, one per sku added, not goods.
            return server.state().orders.cart(u.id).size();
        }
    }

    @Test
    public void loggedOutTheCartAsksForLogin() throws Exception {
        CartFristFragment cart = openCartTab();
        List<String> t = texts(cart.getView());
        assertTrue(t.toString(), t.contains("登录后查看我的购物车"));
        cart.getView().findViewById(R.id.cart_goto_shopping_textview).performClick();
        Intent next = Shadows.shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cartListsSelectsDeselectsAndDeletes() throws Exception {
        final State.User u = loginAsTestUser();
        // 105 is added first and 101 later, so 101 is newest. That makes four lines with 1 + 2 + 2
        // + 3 = 8 pieces in 2 goods, which is the 2款8件 total.
        addToCart(u, "105", 1, 2);
        addToCart(u, "101", 2, 3);
        final CartFristFragment cart = openCartTab();
        final View root = cart.getView();
        List<String> t = texts(root);
        assertTrue(t.toString(), t.contains("2024新款连衣裙1号") && t.contains("2024新款半身裙5号"));
        assertTrue(t.toString(), t.contains("红色 M") && t.contains("3件"));
        assertTrue(t.toString(), t.contains("2款8件"));

        // deselect the newest goods (101): the server deselects it and the totals drop
        all(root, R.id.item_select_imageview).get(0).performClick();
        // With 101 deselected, only 105's 1 + 2 = 3 pieces remain, hence 1款3件, and the server's
        // flag must have changed too.
        waitFor(() -> !selected(u, "101") && texts(root).contains("1款3件"));
        assertTrue(selected(u, "105"));

        // select all again
        root.findViewById(R.id.cart_all_checkbox).performClick();
        // With both goods selected again, the total is back to 8 pieces.
        waitFor(() -> selected(u, "101") && texts(root).contains("2款8件"));

        // an item's picture opens its detail page
        all(root, R.id.order_imageview).get(0).performClick();
        Intent detail = Shadows.shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("goods_id"));
        // its edit button opens the spec editor of the goods
        all(root, R.id.eidt_imageview).get(0).performClick();
        Intent spec = Shadows.shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(SelGoodsSpecActivity.class.getName(), spec.getComponent().getClassName());
        assertEquals("101", spec.getStringExtra("goods_id"));

        // edit the shop, tick 101 and delete it after confirming
        all(root, R.id.edit_textview).get(0).performClick();
        // Edit mode shows the second bottom bar, whose delete button acts on the rows ticked with
        // the edit checkboxes.
        settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.cart_bottom2_layout).getVisibility());
        all(root, R.id.item_select_edit_imageview).get(0).performClick();
        root.findViewById(R.id.delete_textview).performClick();
        settle();
        // The confirm dialog is held by the fragment's child manager under the tag dialog.
        DialogFragment confirm = (DialogFragment) cart.getChildFragmentManager().findFragmentByTag("dialog");
        confirm.getDialog().findViewById(R.id.positive).performClick();
        // Deleting 101 removes both its lines, taking the count from 4 to 2, while 105 keeps its
        // selection.
        waitFor(() -> lines(u) == 2 && !texts(root).contains("2024新款连衣裙1号"));
        assertTrue(selected(u, "105"));
        assertTrue(texts(root).contains("2024新款半身裙5号"));

        // deleting the last goods leaves no row behind
        all(root, R.id.edit_textview).get(0).performClick();
        settle();
        all(root, R.id.item_select_edit_imageview).get(0).performClick();
        root.findViewById(R.id.delete_textview).performClick();
        settle();
        confirm = (DialogFragment) cart.getChildFragmentManager().findFragmentByTag("dialog");
        confirm.getDialog().findViewById(R.id.positive).performClick();
        final ListView list = root.findViewById(R.id.cart_order_listview);
        // An empty cart leaves no lines on the server and an adapter holding only the list's
        // header and footer views.
        waitFor(() -> lines(u) == 0 && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    public void checkoutIsRefusedBelowTheShopMinimum() throws Exception {
        State.User u = loginAsTestUser();
        // Two pieces are below the minimum of three, so paying shows the refusal and starts no
        // screen.
        addToCart(u, "101", 1, 1);  // shop 1 sells from 3 pieces
        CartFristFragment cart = openCartTab();
        cart.getView().findViewById(R.id.pay_textview).performClick();
        settle();
        Dialog refusal = ShadowDialog.getLatestDialog();
        TextView msg = refusal.findViewById(R.id.dialog_msg);
        assertEquals("潮流女装批发满3件起批,请继续选购", msg.getText().toString());
        assertNull(Shadows.shadowOf(cart.getActivity()).getNextStartedActivity());

        // one more piece reaches the minimum: after a pull to refresh checkout opens
        addToCart(u, "105", 1);
        final View root = cart.getView();
        ((BaseHeaderView) root.findViewById(R.id.header)).startRefresh();
        waitFor(() -> texts(root).contains("2款3件"));
        root.findViewById(R.id.pay_textview).performClick();
        Intent next = Shadows.shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
