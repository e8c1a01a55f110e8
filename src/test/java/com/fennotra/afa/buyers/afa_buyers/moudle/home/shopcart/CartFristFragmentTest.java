// RESTORED by helper j11 (decompiled from the last compiled class) after j11's script deleted this file by accident at 15:01; compare with your own copy, reformat or replace.
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.CartFristFragment;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import shopserver.OrderState;
import shopserver.State;

public class CartFristFragmentTest
extends AppTestBase {
    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    public static void addToCart(State.User user, String string, int ... nArray) {
        State state = server.state();
        synchronized (state) {
            State.Goods goods = server.state().goods(string);
            for (int i = 0; i < nArray.length; ++i) {
                OrderState.CartLine cartLine = new OrderState.CartLine();
                cartLine.goodsId = string;
                cartLine.productId = goods.skus.get((int)i).productId;
                cartLine.num = nArray[i];
                cartLine.time = System.currentTimeMillis() + (long)i;
                CartFristFragmentTest.server.state().orders.cart(user.id).add(cartLine);
            }
        }
    }

    static CartFristFragment openCartTab() throws Exception {
        HomeActivity homeActivity = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        CartFristFragmentTest.settle();
        homeActivity.findViewById(2131624522).performClick();
        CartFristFragmentTest.settle();
        for (Fragment fragment : homeActivity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof CartFristFragment) || !fragment.isVisible()) continue;
            return (CartFristFragment)fragment;
        }
        throw new AssertionError((Object)"cart not shown");
    }

    static List<View> all(View view, int n) {
        ArrayList<View> arrayList = new ArrayList<View>();
        if (view.getId() == n) {
            arrayList.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); ++i) {
                arrayList.addAll(CartFristFragmentTest.all(((ViewGroup)view).getChildAt(i), n));
            }
        }
        return arrayList;
    }

    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    static boolean selected(State.User user, String string) {
        State state = server.state();
        synchronized (state) {
            for (OrderState.CartLine cartLine : CartFristFragmentTest.server.state().orders.cart(user.id)) {
                if (!cartLine.goodsId.equals(string)) continue;
                return cartLine.selected;
            }
        }
        throw new AssertionError((Object)("not in cart " + string));
    }

    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    static int lines(State.User user) {
        State state = server.state();
        synchronized (state) {
            return CartFristFragmentTest.server.state().orders.cart(user.id).size();
        }
    }

    @Test
    public void loggedOutTheCartAsksForLogin() throws Exception {
        CartFristFragment cartFristFragment = CartFristFragmentTest.openCartTab();
        List<String> list = CartFristFragmentTest.texts(cartFristFragment.getView());
        Assert.assertTrue(list.toString(), list.contains("\u767b\u5f55\u540e\u67e5\u770b\u6211\u7684\u8d2d\u7269\u8f66"));
        ((View)cartFristFragment.getView().findViewById(2131624012)).performClick();
        Intent intent = Shadows.shadowOf(cartFristFragment.getActivity()).getNextStartedActivity();
        Assert.assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void cartListsSelectsDeselectsAndDeletes() throws Exception {
        State.User user = CartFristFragmentTest.loginAsTestUser();
        CartFristFragmentTest.addToCart(user, "105", 1, 2);
        CartFristFragmentTest.addToCart(user, "101", 2, 3);
        CartFristFragment cartFristFragment = CartFristFragmentTest.openCartTab();
        View view = cartFristFragment.getView();
        List<String> list = CartFristFragmentTest.texts(view);
        Assert.assertTrue(list.toString(), list.contains("2024\u65b0\u6b3e\u8fde\u8863\u88d91\u53f7") && list.contains("2024\u65b0\u6b3e\u534a\u8eab\u88d95\u53f7"));
        Assert.assertTrue(list.toString(), list.contains("\u7ea2\u8272 M") && list.contains("3\u4ef6"));
        Assert.assertTrue(list.toString(), list.contains("2\u6b3e8\u4ef6"));
        CartFristFragmentTest.all(view, 2131624218).get(0).performClick();
        CartFristFragmentTest.waitFor(() -> !CartFristFragmentTest.selected(user, "101") && CartFristFragmentTest.texts(view).contains("1\u6b3e3\u4ef6"));
        Assert.assertTrue(CartFristFragmentTest.selected(user, "105"));
        ((View)view.findViewById(2131624005)).performClick();
        CartFristFragmentTest.waitFor(() -> CartFristFragmentTest.selected(user, "101") && CartFristFragmentTest.texts(view).contains("2\u6b3e8\u4ef6"));
        CartFristFragmentTest.all(view, 2131624328).get(0).performClick();
        Intent intent = Shadows.shadowOf(cartFristFragment.getActivity()).getNextStartedActivity();
        Assert.assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        Assert.assertEquals("101", intent.getStringExtra("goods_id"));
        CartFristFragmentTest.all(view, 2131624105).get(0).performClick();
        CartFristFragmentTest.settle();
        Assert.assertEquals(0L, ((View)view.findViewById(2131624009)).getVisibility());
        CartFristFragmentTest.all(view, 2131624217).get(0).performClick();
        ((View)view.findViewById(2131624093)).performClick();
        CartFristFragmentTest.settle();
        DialogFragment dialogFragment = (DialogFragment)cartFristFragment.getChildFragmentManager().findFragmentByTag("dialog");
        ((View)dialogFragment.getDialog().findViewById(2131624385)).performClick();
        CartFristFragmentTest.waitFor(() -> CartFristFragmentTest.lines(user) == 2 && !CartFristFragmentTest.texts(view).contains("2024\u65b0\u6b3e\u8fde\u8863\u88d91\u53f7"));
        Assert.assertTrue(CartFristFragmentTest.selected(user, "105"));
        Assert.assertTrue(CartFristFragmentTest.texts(view).contains("2024\u65b0\u6b3e\u534a\u8eab\u88d95\u53f7"));
    }

    @Test
    public void checkoutIsRefusedBelowTheShopMinimum() throws Exception {
        State.User user = CartFristFragmentTest.loginAsTestUser();
        CartFristFragmentTest.addToCart(user, "101", 1, 1);
        CartFristFragment cartFristFragment = CartFristFragmentTest.openCartTab();
        ((View)cartFristFragment.getView().findViewById(2131624360)).performClick();
        CartFristFragmentTest.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView textView = (TextView)dialog.findViewById(2131624716);
        Assert.assertEquals("\u6f6e\u6d41\u5973\u88c5\u6279\u53d1\u6ee13\u4ef6\u8d77\u6279,\u8bf7\u7ee7\u7eed\u9009\u8d2d", textView.getText().toString());
        Assert.assertNull(Shadows.shadowOf(cartFristFragment.getActivity()).getNextStartedActivity());
        CartFristFragmentTest.addToCart(user, "105", 1);
        cartFristFragment = CartFristFragmentTest.openCartTab();
        ((View)cartFristFragment.getView().findViewById(2131624360)).performClick();
        Intent intent = Shadows.shadowOf(cartFristFragment.getActivity()).getNextStartedActivity();
        Assert.assertEquals(PlaceOrderActivity.class.getName(), intent.getComponent().getClassName());
        Assert.assertFalse(CartFristFragmentTest.texts(cartFristFragment.getView()).isEmpty());
    }
}
