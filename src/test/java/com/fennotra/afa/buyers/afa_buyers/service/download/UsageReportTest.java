/*
 * Logs in a test user, opens HomeActivity, and checks that the push alias is set to the user id.
 * It also checks that the server records a type "2" operator log on leaving to the desktop and a
 * type "1" log on coming back. logs() copies operatorLogs under the state lock so callers read a
 * stable snapshot, and waitForLogs waits until at least n entries exist.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: the push alias after login, and the usage reports (common/appOperator) of leaving and coming back. */
public class UsageReportTest extends AppTestBase {

    private static List<Map<String, String>> logs() {
        synchronized (server.state()) {
            return new ArrayList<Map<String, String>>(server.state().operatorLogs);
        }
    }

    private static void waitForLogs(final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logs().size() >= n;
            }
        });
    }

    @Test
    public void pushAliasIsSetAndLeavingAndComingBackAreRecorded() throws Exception {
        // Clearing the static alias first means the assertion below passes only if this run set
        // it.
        JPushInterface.lastAlias = null;
        State.User u = loginAsTestUser();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        settle();
        assertEquals("the start-up login sets the push alias to the openId", u.id, JPushInterface.lastAlias);
        assertEquals(0, logs().size());
        // After two back presses the activity has started a CATEGORY_HOME intent, that is, gone to
        // the desktop.
        home.onBackPressed();
        home.onBackPressed();
        Intent desk = shadowOf(home).getNextStartedActivity();
        assertTrue(desk.hasCategory(Intent.CATEGORY_HOME));
        // The timer compares wall-clock seconds (new Date()), which Robolectric's clock does not move:
        // the stored leaving time is set back by the 30 s the looper is run for.
        SharedPreferences prefs = home.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // For example, a stored 1000 becomes 969, so the gap the timer sees is over 30 seconds
        // even though wall time barely moved.
        prefs.edit().putLong("onDeskTime", prefs.getLong("onDeskTime", 0) - 31).commit();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitForLogs(1);
        Map<String, String> left = logs().get(0);
        assertEquals("2", left.get("type"));
        assertEquals(u.id, left.get("userId"));
        assertEquals("android", left.get("channel"));

        // Pause then resume stands in for coming back to the app, and the resume must add a type
        // "1" log for the same user.
        controller.pause().resume();
        waitForLogs(2);
        assertEquals("1", logs().get(1).get("type"));
        assertEquals(u.id, logs().get(1).get("userId"));
        // Settling before the count makes sure the resume sent exactly one return report, not two.
        settle();
        assertEquals("one report per return", 2, logs().size());
    }
}
