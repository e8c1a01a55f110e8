/*
 * Tests the settings screen: clearing the image cache, the version row with and without a newer
 * version on the server, the about page and how its web view treats links, and the checks of the
 * feedback form. Each test opens its own screen through open(). A screen opened after the server's
 * version data is changed sees the new data.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 50: settings: the cache is cleared, the version is checked, feedback is checked, about opens. */
public class MemberSettingActivityTest extends MeTestBase {

    /**
     * Every caller gets a screen that has been built, set up and settled, so its views are read
     * only after the screen's first round of work.
     */
    static MemberSettingActivity open() throws Exception {
        MemberSettingActivity s = Robolectric.buildActivity(MemberSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberSettingActivity.class)).setup().get();
        settle();
        return s;
    }

    static String text(MemberSettingActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void theCacheIsCleared() throws Exception {
        loginAsTestUser();
        // Writes a 3 MB file of zeros (3 * 1024 * 1024 = 3145728 bytes) into the image loader's
        // disk cache folder before the screen opens, so the size it shows is not 0.0 MB.
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        File cached = new File(dir, "cached_image");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3 * 1024 * 1024]);
        out.close();
        final MemberSettingActivity s = open();
        assertFalse(text(s, R.id.cache_size).equals("0.0 MB"));

        // The file is gone right after the click, while a popup stays up until the size label
        // reads 0.0 MB; after that it must be closed.
        s.findViewById(R.id.clear_cache_layout).performClick();
        assertFalse(cached.exists());
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> "0.0 MB".equals(text(s, R.id.cache_size)));
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theVersionIsChecked() throws Exception {
        MemberSettingActivity s = open();
        assertEquals("v1.0", text(s, R.id.version_code));
        assertEquals(View.GONE, s.findViewById(R.id.newversion).getVisibility());
        s.findViewById(R.id.versino_code_layout).performClick();
        settle();
        assertNull(s.getSupportFragmentManager().findFragmentByTag("dialog"));

        // Raising the server's version to 2, named 1.1, only affects screens opened afterwards,
        // hence the second screen below.
        synchronized (server.state()) {
            server.state().version.put("version", "2");
            server.state().version.put("versionName", "1.1");
        }
        // With a newer version the badge replaces the version label, and the row's click shows the
        // fragment tagged dialog. On the first screen that tag stayed empty.
        final MemberSettingActivity newer = open();
        waitFor(() -> newer.findViewById(R.id.newversion).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, newer.findViewById(R.id.version_code).getVisibility());
        newer.findViewById(R.id.versino_code_layout).performClick();
        settle();
        DialogFragment offer = (DialogFragment) newer.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(texts(offer.getDialog().getWindow().getDecorView()).contains("检测到有新版本"));
    }

    @Test
    public void feedbackIsCheckedAndAboutOpens() throws Exception {
        MemberSettingActivity s = open();
        s.findViewById(R.id.about_us_layout).performClick();
        Intent about = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://wx.shop.example/tpl/html/aboutUs.html", about.getStringExtra("webview_url"));
        // a link to the same site stays in the page with the script bridge; another site opens in the browser
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The web view client is called directly. A link on the same host is loaded in the web
        // view. A link to another host leaves the last loaded URL unchanged and starts a view
        // intent for the browser.
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "http://wx.shop.example/tpl/html/record.html");
        assertEquals("http://wx.shop.example/tpl/html/record.html", Shadows.shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://outside.example/page.html");
        assertEquals("http://wx.shop.example/tpl/html/record.html", Shadows.shadowOf(web).getLastLoadedUrl());
        Intent browser = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/page.html", browser.getDataString());

        // The form is submitted four times: with no text, with text but no phone, with a
        // five-digit phone, then with TEST_PHONE. Each attempt is judged by the latest toast, and
        // only the last closes the screen.
        s.findViewById(R.id.feedback_layout).performClick();
        MemberFeedBackActivity f = follow(s, MemberFeedBackActivity.class);
        f.findViewById(R.id.sumit_feedback).performClick();
        assertEquals("请填写您的宝贵意见", ShadowToast.getTextOfLatestToast());
        type(f, R.id.feedback_content, "希望多一些男装档口");
        f.findViewById(R.id.sumit_feedback).performClick();
        assertEquals("请留下手机号码以便跟踪处理结果", ShadowToast.getTextOfLatestToast());
        type(f, R.id.feekback_phone, "12345");
        f.findViewById(R.id.sumit_feedback).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        type(f, R.id.feekback_phone, TEST_PHONE);
        f.findViewById(R.id.sumit_feedback).performClick();
        assertEquals("您的意见已提交，谢谢", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }
}
