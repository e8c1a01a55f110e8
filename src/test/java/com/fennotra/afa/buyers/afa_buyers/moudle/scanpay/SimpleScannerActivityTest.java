/*
 * Drives the scanner from the home screen's scan button, then feeds it decoded QR text and checks
 * which screen each kind of text starts and with what extra. The scan helper hands a Result
 * straight to handleResult, runs pending work, then takes the next started intent from the
 * scanner's shadow. Because of this, each call sees only what that one scan produced. The first
 * scanner is reused for the link codes and the unsupported text. The coupon words each get a fresh
 * scanner built from the same intent.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay;

import android.content.Intent;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.DiscoverTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.MyCouponActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SimpleScannerActivityTest extends DiscoverTestBase {

    /** Job 15: the home tab's scan button opens the scanner, and each kind of scanned text opens its screen. */
    @Test
    public void eachKindOfScannedTextOpensItsScreen() throws Exception {
        // The scan button is checked through the intent it starts, and that same intent then
        // builds the scanner, so the scanner gets whatever extras the home screen put on it.
        HomeActivity home = start(HomeActivity.class, null);
        settle();
        home.findViewById(R.id.scan).performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), open.getComponent().getClassName());
        SimpleScannerActivity scanner = start(SimpleScannerActivity.class, open);

        // Payment-code text reaches the pay screen unchanged, under the result extra.
        Intent pay = scan(scanner, "fennotra:fennotra:3:0");
        assertEquals(ScanPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("fennotra:fennotra:3:0", pay.getStringExtra("result"));

        // A homepage link carrying platId goes to the shop info screen, and platId=3 comes back as
        // the plat_id extra "3".
        Intent shop = scan(scanner, "http://wx.mall-one.example/?m=site&c=homepage&platId=3&from=qr");
        assertEquals(PlatInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("plat_id"));

        // A shopShowCasesSP link goes to goods detail, and id=105 becomes goods_id "105".
        Intent goods = scan(scanner, "http://wx.mall-two.example/?m=site&c=shopShowCasesSP&id=105");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("105", goods.getStringExtra("goods_id"));

        // A link that matches neither pattern opens the web view with the full URL unchanged.
        Intent web = scan(scanner, "https://wap.shop.example/index.php?d=site&c=activity&m=feature");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wap.shop.example/index.php?d=site&c=activity&m=feature", web.getStringExtra("webview_url"));
        // A mall's own page without a shop id opens as a web page.
        Intent mall = scan(scanner, "http://wx.mall-one.example/?m=site&c=homepage");
        assertEquals(WebViewActivity.class.getName(), mall.getComponent().getClassName());

        // Plain text starts nothing, so scan returns null. A toast says the code is not supported,
        // and the scanner stays open so another code can be scanned.
        assertNull(scan(scanner, "hello"));
        assertEquals("不支持的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        // The first coupon word opens the coupon list with my_coupon_type 1 and the second with 2.
        // Each uses a new scanner, since the last check shows a coupon scan finishes the scanner.
        Intent receive = scan(start(SimpleScannerActivity.class, open), "领货券");
        assertEquals(MyCouponActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals(1, receive.getIntExtra("my_coupon_type", 0));
        SimpleScannerActivity second = start(SimpleScannerActivity.class, open);
        Intent take = scan(second, "拿货券");
        assertEquals(2, take.getIntExtra("my_coupon_type", 0));
        assertTrue(second.isFinishing());
    }

    /**
     * Builds a QR_CODE Result with no raw bytes or points and calls handleResult as the camera
     * callback would. It returns the next started intent or null. getNextStartedActivity removes
     * the intent it returns, so later calls never see it again.
     */
    private static Intent scan(SimpleScannerActivity scanner, String text) throws Exception {
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        settle();
        return Shadows.shadowOf(scanner).getNextStartedActivity();
    }
}
