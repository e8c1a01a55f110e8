/*
 * Exercises the coupon screens against the replacement shop server. The tests open the coupon list
 * from the home page, scan coupon texts on the scanner screen, and check both the rows shown and
 * the coupon records kept in server state. Every screen built through open is recorded, so
 * closeScreens can tear it down after each test and before each scan. Server state is read only
 * while its lock is held, because server answers are handled on other threads.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.SimpleScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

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
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCouponActivityTest extends AppTestBase {

    /**
     * Controllers of every screen built through open, in build order; closeScreens clears the
     * list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // pause, stop and destroy follow the lifecycle order, since setup left each screen
            // resumed.
            c.pause().stop().destroy();
        }
        started.clear();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Opens a coupon list screen and waits for its first page. */
    private <T extends Activity> ListView openList(Class<T> cls, Intent intent) throws Exception {
        final ListView list = open(cls, intent).findViewById(R.id.list);
        // The list has no adapter until the first page arrives from the server, so a non-null
        // adapter marks the page as loaded.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew through getView with no convertView, so rows scrolled off
            // screen are counted too.
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private List<String> statuses(String userId) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (OrderState.Coupon c : server.state().orders.coupons(userId)) {
                // Each entry has the form "name:status", for example "领货券:4", in the order the
                // server lists the coupons.
                out.add(c.couponName + ":" + c.couponStatus);
            }
        }
        return out;
    }

    /**
     * Scans a text on the scanner screen (as opened from the home page) and opens the coupon screen it starts. The
     * screens of the scan before are closed first, as the user leaves them.
     */
    private MyCouponActivity scan(String text) {
        closeScreens();
        SimpleScannerActivity scanner = open(SimpleScannerActivity.class, null);
        // Feeds the decoded text straight to the scanner without the camera; only the text and the
        // QR format are set.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        Intent next = Shadows.shadowOf(scanner).getNextStartedActivity();
        // A scanned coupon text must lead to MyCouponActivity; any other screen fails here, before
        // open is called.
        assertEquals(MyCouponActivity.class.getName(), next.getComponent().getClassName());
        return open(MyCouponActivity.class, next);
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
        // A lambda cannot assign a local variable, so the started intent is kept in a one-slot
        // array; the click may start the screen only after a server answer, hence the wait.
        waitFor(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null);
        ListView list = openList(MyCouponActivity.class, next[0]);
        // The list was inflated by the screen, so its context is that MyCouponActivity.
        MyCouponActivity a = (MyCouponActivity) list.getContext();
        List<String> valid = rows(list);
        assertTrue(valid.toString(), valid.contains("未使用") && valid.contains("满300.00元以上可用"));
        // The first list must hold rows showing "未使用" and none showing "已过期"; the expired coupons
        // appear on ExpireCouponActivity below.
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
        final MyCouponActivity claim = scan("领货券");
        waitFor(() -> texts(claim).contains("亲,让您久等了!"));
        // After the claim, the first record has status 4 and the two 拿货券 records have statuses 3
        // and 1.
        assertEquals("[领货券:4, 拿货券:3, 拿货券:1]", statuses(u.id).toString());

        // Once per user: refused with the server's reason.
        scan("领货券");
        waitFor(() -> "您已经领取过了".equals(ShadowToast.getTextOfLatestToast()));
        // A second claim by the same user is refused with a toast and leaves all three statuses
        // unchanged.
        assertEquals("[领货券:4, 拿货券:3, 拿货券:1]", statuses(u.id).toString());

        final MyCouponActivity activate = scan("拿货券");
        waitFor(() -> texts(activate).contains("拿货券激活成功!"));
        // Activation changes only the first record, from status 4 to status 1.
        assertEquals("[领货券:1, 拿货券:3, 拿货券:1]", statuses(u.id).toString());
    }

    /** 我的优惠券 → 扫一扫 → 领货券: the open coupon page is brought back and claims the coupon once. */
    @Test
    public void scanFromTheCouponPageClaimsOnItOnce() throws Exception {
        State.User u = loginAsTestUser();
        ActivityController<MyCouponActivity> page = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)).setup();
        started.add(page);
        page.get().findViewById(R.id.scan).performClick();
        SimpleScannerActivity scanner = open(SimpleScannerActivity.class, Shadows.shadowOf(page.get()).getNextStartedActivity());
        scanner.handleResult(new Result("领货券", null, null, BarcodeFormat.QR_CODE));
        Intent back = Shadows.shadowOf(scanner).getNextStartedActivity();
        // The scanner's intent targets a single-task screen, so Android would deliver it to the
        // running page; page.newIntent below does the same here.
        assertTrue(bringsRunningScreenToFront(back));
        page.newIntent(back);
        waitFor(() -> texts(page.get()).contains("亲,让您久等了!"));
        assertEquals("[领货券:4, 拿货券:3, 拿货券:1]", statuses(u.id).toString());
    }
}
