/*
 * Exercises PayActivity with Robolectric for each payment method and checks the toasts, the result
 * page and the payment records kept by the test server. The helpers find the user's seeded unpaid
 * order, count server payment records by order and method, open PayActivity the way checkout does
 * and press pay, and open the result page PayActivity starts. The payment libraries answer unpaid
 * unless a test switches them with answerPaidForTest; the @After method switches both back,
 * because the switch lives in static state shared by every test. The order's status changes only
 * when markPaid is called on the server, never from a client result.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySettingResult;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayActivityTest extends AppTestBase {

    /**
     * Runs after every test, whatever its outcome, so a paid answer set by one test cannot reach
     * the next.
     */
    @After
    public void unpaidAgain() {
        PayTask.answerPaidForTest(false);
        UPPayAssistEx.answerPaidForTest(false);
    }

    /** The seeded unpaid order of the test user, as its main order (what checkout hands to PayActivity). */
    public static OrderState.Order unpaidOrder(State.User u) {
        // Returns the first order in the server's list whose status is "active"; with none, the
        // AssertionError fails the test at once.
        synchronized (server.state()) {
            for (OrderState.Order o : server.state().orders.userOrders(u.id)) {
                if ("active".equals(o.status)) {
                    return o;
                }
            }
        }
        throw new AssertionError("no unpaid order");
    }

    static String status(OrderState.Order o) {
        // Status is read under the lock because the server may change it from its own thread.
        synchronized (server.state()) {
            return o.status;
        }
    }

    static int payments(String orderId, String method) {
        int n = 0;
        synchronized (server.state()) {
            // Counts records for one order and method; each press of pay leaves one, so a second
            // attempt would make the count 2.
            for (OrderState.Payment p : server.state().orders.payments) {
                n += p.orderId.equals(orderId) && p.method.equals(method) ? 1 : 0;
            }
        }
        return n;
    }

    /** Opens PayActivity as checkout does, picks the method and presses pay. */
    public static PayActivity pay(String mainId, String method) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        i.putExtra("order_id", mainId);
        // Order type "1" matches what checkout sends; PlaceOrderActivityTest asserts the same
        // extra.
        i.putExtra("order_type", "1");
        return pay(i, method);
    }

    /** Opens PayActivity with the intent a screen builds, picks the method and presses pay. */
    public static PayActivity pay(Intent i, String method) throws Exception {
        final PayActivity a = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        // Loaded: the pay methods and the order's goods count (hidden for a scan order).
        waitFor(() -> texts(a).contains(method) && ((TextView) a.findViewById(R.id.buy_num)).getText().toString().startsWith("共"));
        ListView l = a.findViewById(R.id.list_view);
        for (int k = 0; k < l.getChildCount(); k++) {
            View row = l.getChildAt(k);
            if (texts(row).contains(method)) {
                // Clicks each row showing the method, passing its child index as position and id,
                // which equals the adapter position only while the list is not scrolled.
                l.performItemClick(row, k, k);
            }
        }
        a.findViewById(R.id.pay).performClick();
        return a;
    }

    static WXPayEntryActivity resultPage(PayActivity a) {
        // Consumes the started intent, so the same result page cannot be fetched twice.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
    }

    @Test
    public void payingWithEachMethodEndsUnpaid() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order o = unpaidOrder(u);
        String mainId = o.mainId;

        final PayActivity ali = pay(mainId, "支付宝支付");
        // The shown amount is the order total with two decimals, so a total of 74 shows as ¥74.00.
        assertTrue(texts(ali).toString(), texts(ali).contains("¥" + String.format("%.2f", o.total())));
        waitFor(ali::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The stored pay result is false after a failed payment.
        assertFalse(SharedPreferenceUtil.getPayResult(ali));
        WXPayEntryActivity page = resultPage(ali);
        assertTrue(texts(page).contains("支付失败"));
        assertEquals(1, payments(mainId, "alipay"));

        final PayActivity wx = pay(mainId, "微信支付");
        // The WeChat attempt still creates a payment record on the server before the app finds
        // WeChat missing.
        waitFor(() -> payments(mainId, "wx") == 1);
        settle();
        assertEquals("您还没有安装微信,请先安装微信", ShadowToast.getTextOfLatestToast());
        // No result page is started for WeChat, unlike the other two methods.
        assertNull(Shadows.shadowOf(wx).getNextStartedActivity());

        final PayActivity bank = pay(mainId, "银联支付");
        waitFor(bank::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(resultPage(bank)).contains("支付失败"));
        assertEquals(1, payments(mainId, "acp"));

        assertEquals("active", status(o));
    }

    @Test
    public void paidWhenTheStandInSaysSo() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order o = unpaidOrder(u);
        String mainId = o.mainId;

        PayTask.answerPaidForTest(true);
        final PayActivity ali = pay(mainId, "支付宝支付");
        waitFor(ali::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreferenceUtil.getPayResult(ali));
        // the app does not mark orders paid itself: Alipay's notice to the server does
        assertEquals("active", status(o));
        assertTrue(texts(resultPage(ali)).contains("支付成功"));

        // UnionPay: a paid answer is reported to the server
        UPPayAssistEx.answerPaidForTest(true);
        final PayActivity bank = pay(mainId, "银联支付");
        waitFor(bank::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Polls for a UnionPay record of this order whose clientNotified flag is set, the app's
        // report of the paid answer.
        waitFor(() -> {
            synchronized (server.state()) {
                for (OrderState.Payment p : server.state().orders.payments) {
                    if (p.orderId.equals(mainId) && "acp".equals(p.method) && p.clientNotified) {
                        return true;
                    }
                }
            }
            return false;
        });
        assertTrue(texts(resultPage(bank)).contains("支付成功"));

        // the payment service's notice (played by the test) makes it paid
        assertEquals("active", status(o));
        // markPaid returns true when it finds the main order, and moves its status from "active"
        // to "pay".
        assertTrue(server.state().orders.markPaid(mainId));
        assertEquals("pay", status(o));
    }

    @Test
    public void paySettingsKeepTheirOrderThroughAParcel() {
        PaySettingResult settings = new Gson().fromJson(
                "{\"sort\":{\"alipay\":2,\"wxpay\":1,\"acpay_1\":3},\"alipay\":\"1\"}", PaySettingResult.class);
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, reading would start after the written data.
        parcel.setDataPosition(0);
        PaySettingResult back = PaySettingResult.CREATOR.createFromParcel(parcel);
        assertEquals(2, back.getSort().getAlipay());
        assertEquals(3, back.getSort().getAcpay());
        assertEquals("1", back.getAlipay());
    }
}
