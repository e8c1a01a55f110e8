/*
 * Logs the test user out from the settings screen and checks both sides: the app's stored login
 * state and token, and the server's user and token table. It then checks that the screen finishes
 * into the home screen, and that a fresh settings screen no longer offers the logout row.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MemberSettingLogoutTest extends AppTestBase {

    @Test
    public void logOutClearsTheLoginHereAndOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.User u = loginAsTestUser();
        // The token is read before logout, because afterwards the stored token is empty and could
        // not be looked up on the server.
        final String token = SharedPreferenceUtil.getToken(app);
        MemberSettingActivity a = Robolectric.buildActivity(MemberSettingActivity.class,
                new Intent(app, MemberSettingActivity.class)).setup().get();
        View logout = a.findViewById(R.id.logout_layout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertTrue(texts(logout).contains("退出登录"));

        logout.performClick();
        waitFor(a::isFinishing);
        assertFalse(SharedPreferenceUtil.isLogin(app));
        assertEquals("", SharedPreferenceUtil.getToken(app));
        // Only the login is cleared; the stored phone stays TEST_PHONE.
        assertEquals(TEST_PHONE, SharedPreferenceUtil.getPhone(app));
        synchronized (server.state()) {
            // The user object is the server's own, so its token field is read under the state's
            // lock.
            assertNull(u.token);
            assertFalse(server.state().tokens.containsKey(token));
        }
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Logged out, the settings screen hides the row.
        MemberSettingActivity again = Robolectric.buildActivity(MemberSettingActivity.class,
                new Intent(app, MemberSettingActivity.class)).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.logout_layout).getVisibility());
    }
}
