/*
 * Robolectric tests of the payment result page, reached by paying an unpaid order with Alipay
 * through PayActivityTest's helpers. PayTask answers with a cancelled payment unless
 * answerPaidForTest(true) has been called, so the first test turns that on and the @After method
 * turns it off again after every test. open builds the page from the result Intent and waits until
 * all the given texts are shown. The tests then press each button, or back, and check which screen
 * is started and with which flags and extras.
 */
package com.fennotra.afa.buyers.afa_buyers.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.sdk.app.PayTask;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.OrderManageActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WXPayEntryActivityTest extends AppTestBase {

    @After
    public void unpaidAgain() {
        // answerPaid is static, so leaving it on would make later tests' payments succeed.
        PayTask.answerPaidForTest(false);
    }

    /** Pays with Alipay and returns the Intent of the result page PayActivity opens. */
    static Intent payAndGetResultPage(String mainId) throws Exception {
        final PayActivity a = PayActivityTest.pay(mainId, "支付宝支付");
        waitFor(a::isFinishing);
        // PayActivity finishes after paying, and the result page is the Intent it started. Every
        // open below reuses this Intent.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static WXPayEntryActivity open(Intent page, String... shown) throws Exception {
        final WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class, page).setup().get();
        // The wait passes once every expected string is among the page's texts, in any order. With
        // no strings given, it passes at once.
        waitFor(() -> texts(w).containsAll(java.util.Arrays.asList(shown)));
        return w;
    }

    static String started(WXPayEntryActivity w) {
        return Shadows.shadowOf(w).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theResultPageShowsThePaidOrderAndLeadsOn() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order o = PayActivityTest.unpaidOrder(u);
        PayTask.answerPaidForTest(true);
        Intent page = payAndGetResultPage(o.mainId);
        // Two decimals, as the page shows the amount; for example, 12.5 becomes 12.50. Without a
        // locale argument, String.format uses the default locale.
        String total = String.format("%.2f", o.total());

        WXPayEntryActivity w = open(page, "支付成功", total, o.addTime, "支付宝支付", "0.00");
        w.findViewById(R.id.pay_gotostore).performClick();
        assertEquals(OrderManageActivity.class.getName(), started(w));

        // Each button is tried on a newly built page from the same result Intent.
        w = open(page, "支付宝支付");
        w.findViewById(R.id.pay_gotoorder).performClick();
        Intent home = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home Intent must carry the clear-task flag bit.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        final List<Integer> tabs = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 would mean the broadcast arrived without the tab extra.
                tabs.add(intent.getIntExtra("home_tab_index", -1));
            }
        }, new IntentFilter("switch_home_tab_action"));
        w = open(page, "支付宝支付");
        w.findViewById(R.id.skip_shop_car).performClick();
        // Lets the broadcast reach the receiver before tabs is read.
        settle();
        assertEquals(HomeActivity.class.getName(), started(w));
        assertEquals(2, (int) tabs.get(0));

        w = open(page, "支付宝支付");
        w.onBackPressed();
        Intent orders = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(OrderManageActivity.class.getName(), orders.getComponent().getClassName());
        // Back from a paid result opens the order list with change set to 2. The unpaid test below
        // expects 1.
        assertEquals(2, orders.getIntExtra("change", 0));
    }

    @Test
    public void anUnpaidResultLeadsBackToTheUnpaidOrders() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order o = PayActivityTest.unpaidOrder(u);
        Intent page = payAndGetResultPage(o.mainId);
        WXPayEntryActivity w = open(page, "支付失败", String.format("%.2f", o.total()));
        w.onBackPressed();
        Intent orders = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(OrderManageActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("change", 0));
    }
}
