package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.SimpleScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCouponActivityTest extends AppTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** RequestManager keeps the first test's Application (and its saved token); each test has a new one. */
    @Before
    public void freshRequestManager() throws Exception {
        Field f = RequestManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Opens a coupon list screen and waits for its first page. */
    private <T extends Activity> ListView openList(Class<T> cls, Intent intent) throws Exception {
        final ListView list = open(cls, intent).findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private List<String> statuses(String userId) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (OrderState.Coupon c : server.state().orders.coupons(userId)) {
                out.add(c.couponName + ":" + c.couponStatus);
            }
        }
        return out;
    }

    /** Scans a text with the scanner screen, opens the screen it starts and waits for the claim panel's text. */
    private void scan(String text, final String panel) throws Exception {
        ActivityController<SimpleScannerActivity> c = Robolectric.buildActivity(SimpleScannerActivity.class).setup();
        started.add(c);
        c.get().handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MyCouponActivity.class.getName(), next.getComponent().getClassName());
        final MyCouponActivity a = open(MyCouponActivity.class, next);
        waitFor(() -> texts(a).contains(panel));
    }

    @Test
    public void myCouponsValidAndExpired() throws Exception {
        loginAsTestUser();
        final HomeActivity home = open(HomeActivity.class, null);
        settle();
        home.findViewById(R.id.tab_my).performClick();
        settle();
        home.findViewById(R.id.my_coupon).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null);
        ListView list = openList(MyCouponActivity.class, next[0]);
        MyCouponActivity a = (MyCouponActivity) list.getContext();
        List<String> valid = rows(list);
        assertTrue(valid.toString(), valid.contains("未使用") && valid.contains("满300.00元以上可用"));
        assertTrue(valid.toString(), !valid.contains("已过期"));

        a.findViewById(R.id.use_coupon_note).performClick();
        Intent guide = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        settle();

        a.findViewById(R.id.not_use_coupon).performClick();
        Intent expired = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ExpireCouponActivity.class.getName(), expired.getComponent().getClassName());
        List<String> old = rows(openList(ExpireCouponActivity.class, expired));
        assertTrue(old.toString(), old.contains("已过期") && !old.contains("未使用"));
    }

    @Test
    public void scannedCouponTextsClaimThenActivate() throws Exception {
        State.User u = loginAsTestUser();
        scan("领货券", "亲,让您久等了!");
        assertTrue(statuses(u.id).toString(), statuses(u.id).contains("领货券:4"));

        scan("领货券", "抱歉,无法领取!");

        scan("拿货券", "拿货券激活成功!");
        assertTrue(statuses(u.id).toString(), statuses(u.id).contains("领货券:1"));
    }
}
