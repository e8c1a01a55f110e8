/*
 * Tests the pay-a-shop screen, opened with the text a shop's code carries. openPay builds the
 * screen through open, which records its controller; the After method then pauses, stops and
 * destroys it and resets both pay SDK answers to unpaid. The tests fill in amount, remark, coupon
 * and clerk, pick a pay method, and read the server's scan orders and payments as copies taken
 * under the lock on the server state. The code text can also fix the amount and remark, and an
 * unknown shop shows an error panel.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.PlatFormCouponListFragment;
import com.fennotra.afa.buyers.afa_buyers.wxapi.WXPayEntryActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.OrderState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScanPayActivityTest extends AppTestBase {

    /**
     * Controllers of every screen a test opened, in opening order, closed in closeScreens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Both SDK answers are reset to unpaid after every test, so a test that switches one to
        // paid does not affect the next.
        PayTask.answerPaidForTest(false);
        UPPayAssistEx.answerPaidForTest(false);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Opens the pay screen with the Intent the shop page's transfer button (or the scanner) builds. */
    private ScanPayActivity openPay(String result) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScanPayActivity.class);
        i.putExtra("result", result);
        // The wait below treats the screen as loaded when the methods list has an adapter, the
        // coupon label has text, and either the shop name is filled or the unknown-shop text is
        // showing.
        final ScanPayActivity a = open(ScanPayActivity.class, i);
        // Loaded: the shop (or its error panel), the pay methods and the coupon answer.
        waitFor(() -> ((ListView) a.findViewById(R.id.list_view)).getAdapter() != null
                && ((TextView) a.findViewById(R.id.coupon)).length() > 0
                && (((TextView) a.findViewById(R.id.plat_name)).length() > 0 || texts(a).contains("暂未发现该收银台")));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a pay method row (Alipay, WeChat, UnionPay in the server's order) and pays. */
    private static void payWith(ScanPayActivity a, int row) {
        ListView methods = a.findViewById(R.id.list_view);
        // A fresh row view is made from the adapter, so a method can be chosen even when its row
        // is not laid out. Rows 0, 1 and 2 follow the server's order.
        methods.performItemClick(methods.getAdapter().getView(row, null, methods), row, row);
        a.findViewById(R.id.pay).performClick();
    }

    private List<OrderState.Payment> payments() {
        synchronized (server.state()) {
            // Copies under the lock, so callers can read the list while the server keeps changing
            // it.
            return new ArrayList<>(server.state().orders.payments);
        }
    }

    private List<OrderState.ScanOrder> scanOrders() {
        synchronized (server.state()) {
            return new ArrayList<>(server.state().orders.scanOrders.values());
        }
    }

    @Test
    public void payAShopWithRemarkCouponAndClerkEndsUnpaid() throws Exception {
        loginAsTestUser();
        final ScanPayActivity a = openPay("fennotra:fennotra:1");
        assertEquals("向潮流女装批发付款", text(a, R.id.plat_name));
        assertEquals("店员1A  13700001001", text(a, R.id.phone));

        ((EditText) a.findViewById(R.id.amount_et)).setText("350");
        ((EditText) a.findViewById(R.id.add_info)).setText("拿货10件");
        // Entering 350 makes a coupon applicable, so the label switches to that coupon's name.
        waitFor(() -> "拿货券".equals(text(a, R.id.coupon)));

        // The coupon, picked in the coupon dialog.
        a.findViewById(R.id.coupon_layout).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("plat_coupon") != null);
        final PlatFormCouponListFragment f = (PlatFormCouponListFragment) a.getSupportFragmentManager()
                .findFragmentByTag("plat_coupon");
        waitFor(() -> f.getView() != null && ((ListView) f.getView().findViewById(R.id.list_view)).getAdapter() != null);
        ListView coupons = f.getView().findViewById(R.id.list_view);
        // The dialog lists a single coupon. Picking it closes the fragment and lowers the button's
        // sum from 350 to 300.00, a 50 discount the order later records as couponPrice.
        assertEquals(1, coupons.getAdapter().getCount());
        coupons.performItemClick(coupons.getAdapter().getView(0, null, coupons), 0, 0);
        waitFor(() -> !f.isAdded());
        assertEquals("确认支付¥300.00", text(a, R.id.pay));

        // The clerk: the second one of the shop's clerk list.
        a.findViewById(R.id.phone_layout).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PlatAdminListActivity.class.getName(), pick.getComponent().getClassName());
        PlatAdminListActivity admins = open(PlatAdminListActivity.class, pick);
        final ListView list = admins.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        // Skips the header views and takes the second clerk row. The clerk list finishes itself
        // and its result is passed back by hand, so the phone label shows that clerk and the order
        // gets adminId 12.
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(admins.isFinishing());
        Shadows.shadowOf(a).receiveResult(pick, Shadows.shadowOf(admins).getResultCode(),
                Shadows.shadowOf(admins).getResultIntent());
        assertEquals("店员1B  13700001002", text(a, R.id.phone));

        // Alipay is the first method; its stand-in answers unpaid.
        a.findViewById(R.id.pay).performClick();
        // Pay is tapped with the first method still chosen and answered unpaid. The screen starts
        // WXPayEntryActivity and shows the failure toast, and the recorded scan order stays active
        // with amount 350, coupon 50 and the remark.
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        List<OrderState.ScanOrder> orders = scanOrders();
        assertEquals(1, orders.size());
        OrderState.ScanOrder o = orders.get(0);
        assertEquals("1", o.platId);
        assertEquals(350.0, o.amount, 0.001);
        assertEquals(50.0, o.couponPrice, 0.001);
        assertEquals("拿货10件", o.remark);
        assertEquals("12", o.adminId);
        assertEquals("active", o.status);
    }

    @Test
    public void missingAmountIsRefusedAndACodeFixesAmountAndRemark() throws Exception {
        loginAsTestUser();
        ScanPayActivity a = openPay("fennotra:fennotra:2");
        a.findViewById(R.id.pay).performClick();
        settle();
        assertEquals("没有支付金额", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.coupon_layout).performClick();
        settle();
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.amount_et)).setText("0");
        // Zero is refused with its own toast, and none of the three refusals creates a scan order.
        a.findViewById(R.id.pay).performClick();
        settle();
        assertEquals("抱歉,金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(scanOrders().isEmpty());
        // A leading zero is dropped, and every digit after it stays.
        ((EditText) a.findViewById(R.id.amount_et)).setText("0350");
        assertEquals("350", text(a, R.id.amount_et));

        // A shop's code with amount and remark: both are fixed, and no coupon fits 80.
        ScanPayActivity fixed = openPay("fennotra:fennotra:2Money80Remark现场拿货");
        assertFalse(fixed.findViewById(R.id.amount_et).isEnabled());
        assertFalse(fixed.findViewById(R.id.add_info).isEnabled());
        assertEquals("无优惠", text(fixed, R.id.coupon));
        assertEquals("确认支付¥80.00", text(fixed, R.id.pay));
        // A code with an amount and no remark: the amount is fixed and the remark stays open.
        ScanPayActivity noRemark = openPay("fennotra:fennotra:2Money80");
        assertFalse(noRemark.findViewById(R.id.amount_et).isEnabled());
        assertTrue(noRemark.findViewById(R.id.add_info).isEnabled());
        assertEquals("确认支付¥80.00", text(noRemark, R.id.pay));

        // An unknown shop's code.
        ScanPayActivity unknown = openPay("fennotra:fennotra:999");
        assertTrue(texts(unknown).toString(), texts(unknown).contains("暂未发现该收银台"));
    }

    @Test
    public void unionPayAndWeChatReachTheirStandIns() throws Exception {
        loginAsTestUser();
        // UnionPay with the coupon, answered paid: the app reports it; the order waits for the provider's notice.
        UPPayAssistEx.answerPaidForTest(true);
        // Set before the screen opens, this makes the UnionPay SDK answer paid for this test;
        // closeScreens resets it afterwards.
        final ScanPayActivity up = openPay("fennotra:fennotra:1Money350Remark现场拿货");
        assertEquals("拿货券", text(up, R.id.coupon));
        payWith(up, 2);
        waitFor(() -> Shadows.shadowOf(up).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(),
                Shadows.shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The payment is recorded as clientNotified, with method acp and amount 300.00, that is
        // 350 less the 50 coupon, while the scan order stays active.
        waitFor(() -> !payments().isEmpty() && payments().get(0).clientNotified);
        OrderState.Payment acp = payments().get(0);
        assertEquals("acp", acp.method);
        assertEquals("300.00", acp.amount);
        assertEquals("active", scanOrders().get(0).status);

        // WeChat: the prepay is made on the server, and WeChat is not installed here.
        final ScanPayActivity wx = openPay("fennotra:fennotra:1Money350Remark现场拿货");
        // The second screen for the same code offers no coupon, so WeChat is charged the full
        // 350.00. The server records a second payment and a second scan order before the
        // not-installed toast appears.
        assertEquals("无优惠", text(wx, R.id.coupon));
        payWith(wx, 1);
        waitFor(() -> payments().size() == 2);
        waitFor(() -> "您还没有安装微信,请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx", payments().get(1).method);
        assertEquals("350.00", payments().get(1).amount);
        assertEquals(2, scanOrders().size());
    }
}
