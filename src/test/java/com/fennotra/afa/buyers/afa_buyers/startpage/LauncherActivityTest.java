/*
 * Checks the start-up screens. On a first launch, LauncherActivity shows a five-page guide and
 * opens HomeActivity only when skip is pressed on the last page. A launcher built afterwards opens
 * home on its own after more than 700 and at most 800 ms of main-looper time. The second test
 * clicks each of HomeActivity's five tabs in turn and checks that exactly one fragment is visible
 * and that it is the one the tab shows.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.HomeFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.FindGoodsFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.CartFristFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.UserFristFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LauncherActivityTest extends AppTestBase {

    @Test
    public void firstLaunchGoesThroughTheGuideThenLaterLaunchesWait() {
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 900 ms is past the later launch's delay, so no start here shows the guide does not move
        // on by itself.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull("the guide waits for skip", Shadows.shadowOf(first).getNextStartedActivity());
        ViewPager pager = first.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the last of the five pages, where skip must be visible.
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, first.findViewById(R.id.skip).getVisibility());
        first.findViewById(R.id.skip).performClick();
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Built after the first launcher in the same test, this one no longer shows the guide.
        LauncherActivity later = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(later).getNextStartedActivity());
        // Nothing started at 700 ms and home starts within 100 ms more, so the delay lies in (700,
        // 800] ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(later).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFiveTabsSwitch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // tabs[i] and shown[i] are paired by index. The home tab comes last, so it is checked
        // after being left.
        int[] tabs = {R.id.tab_find_goods, R.id.tab_goods_car, R.id.tab_message, R.id.tab_my, R.id.tab_new_style};
        Class<?>[] shown = {FindGoodsFragment.class, CartFristFragment.class, MessageFragment.class,
                UserFristFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            settle();
            Fragment visible = null;
            // A second visible fragment fails the inner assertion, so each switch must hide the
            // previous tab's fragment.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertNull("one tab at a time", visible);
                    visible = f;
                }
            }
            assertNotNull(visible);
            assertTrue(shown[i].isInstance(visible));
        }
    }
}
