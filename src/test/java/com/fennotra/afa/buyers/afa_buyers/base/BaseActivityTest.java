/*
 * Checks, screen by screen, that once a device-height status-bar inset is applied, the first view
 * of each screen's layout starts at or below that inset.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.CommonQuestionActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.AboutUS;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.MemberSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseActivityTest extends AppTestBase {
    /** Screens that tint a translucent status bar lay their title bar out below the bar, not under its band. */
    @Test
    public void translucentStatusScreensKeepTheirTitleBelowTheStatusBar() throws Exception {
        // Saves a login before any screen is built, so screens that read the saved login see a
        // logged-in user.
        loginAsTestUser();
        for (Class<? extends Activity> screen : new Class[]{HomeActivity.class, AboutUS.class,
                MemberSettingActivity.class, CommonQuestionActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            settle();
            int bar = showStatusBar(activity);
            // The first child of android.R.id.content is the screen's root layout, and that
            // layout's first child is taken as the title bar.
            View title = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            int[] at = new int[2];
            title.getLocationOnScreen(at);
            // bar > 0 stops a zero inset from passing trivially, since any y position would be >=
            // 0.
            assertTrue(screen.getSimpleName() + " title at " + at[1] + ", bar " + bar, bar > 0 && at[1] >= bar);
        }
    }
}
