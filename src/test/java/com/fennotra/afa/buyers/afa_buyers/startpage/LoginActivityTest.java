/*
 * Robolectric tests that drive the login screen against the test server from AppTestBase. They
 * cover a phone-and-password login, its refusals, a silent re-login once the server has dropped
 * the saved token, and the WeChat and QQ buttons when neither client is installed. The static
 * helpers open, fill and click are also used by RegisterActivityTest. Where a server answer is
 * involved, each test clicks and then waits for a condition on the shared server state or on the
 * latest toast, rather than asserting at once. Token comparisons read server.state() inside a
 * block synchronized on it.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.CheckOriginPassWord;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    /** Records the login events the screens post. */
    public static class Events {
        /**
         * Keeps events in arrival order, so the login test can check that LoginRefreshEvent comes
         * before LoginEmEvent.
         */
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(LoginRefreshEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(LoginEmEvent e) {
            got.add(e);
        }
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's debounced clicks. */
    static void click(View v) {
        v.performClick();
        // idle() runs all tasks already queued on the main looper, so work the click posted has
        // run before the caller goes on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static LoginActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views can be found
        // at once. Each call builds a new instance, which is how the login test gets a fresh form
        // to check what was saved.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    /**
     * Overwrites both fields. An empty string clears a field, which the refusal test uses for the
     * empty-password case.
     */
    static void fill(LoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.username)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        Events events = new Events();
        // Registered before the screen opens so the events posted during login are caught. The
        // finally block unregisters it even when an assertion fails, so it does not stay on the
        // default bus.
        EventBus.getDefault().register(events);
        try {
            final LoginActivity a = open();
            fill(a, TEST_PHONE, TEST_PASSWORD);
            click(a.findViewById(R.id.login));
            // The screen finishes only on a successful login, so this is the sign that the server
            // answer was handled.
            waitFor(a::isFinishing);

            Application app = RuntimeEnvironment.getApplication();
            State.User u = server.state().userByPhone(TEST_PHONE);
            assertTrue(SharedPreferenceUtil.isLogin(app));
            synchronized (server.state()) {
                assertEquals(u.token, SharedPreferenceUtil.getToken(app));
            }
            assertEquals(u.id, SharedPreferenceUtil.getOpenId(app));
            assertEquals(u.imAccount, SharedPreferenceUtil.getImAccount(app));
            // The password is saved under the phone number, which is what lets the next form and
            // the re-login on status 205 use it.
            assertEquals(TEST_PASSWORD, SharedPreferenceUtil.getPassword(TEST_PHONE, app));
            assertEquals(2, events.got.size());
            assertTrue(events.got.get(0) instanceof LoginRefreshEvent);
            assertTrue(events.got.get(1) instanceof LoginEmEvent);

            // The next login form comes prefilled with what was saved.
            LoginActivity again = open();
            assertEquals(TEST_PHONE, ((EditText) again.findViewById(R.id.username)).getText().toString());
            assertEquals(TEST_PASSWORD, ((EditText) again.findViewById(R.id.password)).getText().toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void refusesWrongPasswordUnknownPhoneAndBadInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity a = open();
        fill(a, TEST_PHONE, "wrong-password");
        click(a.findViewById(R.id.login));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password clears the password field, keeps the screen open and stores no login.
        assertEquals("", ((EditText) a.findViewById(R.id.password)).getText().toString());
        assertFalse(a.isFinishing());
        assertFalse(SharedPreferenceUtil.isLogin(app));

        // A well-formed phone number that has no account on the test server.
        fill(a, "13911112222", TEST_PASSWORD);
        click(a.findViewById(R.id.login));
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Seven digits fail the phone check, and the toast is asserted right after the click
        // without waiting. The empty-password case below is checked the same way.
        fill(a, "1380000", TEST_PASSWORD);
        click(a.findViewById(R.id.login));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(a, TEST_PHONE, "");
        click(a.findViewById(R.id.login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Lets leftover work from the earlier clicks run before the final checks on the screen and
        // the stored login.
        settle();
        assertFalse(a.isFinishing());
        assertFalse(SharedPreferenceUtil.isLogin(app));
    }

    @Test
    public void silentReloginOnStartAndOnStatus205() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The test user logs in, the saved token is kept, and then the server logs the user out so
        // that the saved token is stale.
        final State.User u = loginAsTestUser();
        final String stale = SharedPreferenceUtil.getToken(app);
        synchronized (server.state()) {
            server.state().logout(u);
        }
        // Starting HomeActivity is all it takes. The wait passes once the app has saved the token
        // the server now holds for the user.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> {
            synchronized (server.state()) {
                // Checking u.token for null first makes the condition return false instead of
                // throwing while the user has no token.
                return u.token != null && u.token.equals(SharedPreferenceUtil.getToken(app));
            }
        });
        assertNotEquals(stale, SharedPreferenceUtil.getToken(app));
        assertTrue(SharedPreferenceUtil.isLogin(app));

        // A raw request answered 205 logs in again with the saved phone and password.
        final String before = SharedPreferenceUtil.getToken(app);
        synchronized (server.state()) {
            server.state().logout(u);
        }
        Intent i = new Intent(app, CheckOriginPassWord.class);
        i.putExtra("type", "changePassWord");
        // Entering the current password and pressing next sends a request with the stale token.
        // The wait passes only after the app has logged in again and saved the user's new token.
        CheckOriginPassWord check = Robolectric.buildActivity(CheckOriginPassWord.class, i).setup().get();
        ((EditText) check.findViewById(R.id.origin_password)).setText(TEST_PASSWORD);
        click(check.findViewById(R.id.next_step));
        waitFor(() -> {
            synchronized (server.state()) {
                return u.token != null && u.token.equals(SharedPreferenceUtil.getToken(app));
            }
        });
        assertNotEquals(before, SharedPreferenceUtil.getToken(app));
    }

    @Test
    public void wechatAndQqLoginEndInTheAbsentAppHandling() throws Exception {
        // Cleared first so the null checks below reflect only this test's clicks.
        WXAPIFactory.lastRequest = null;
        Tencent.lastRequest = null;
        LoginActivity a = open();
        click(a.findViewById(R.id.wx_login));
        // Each button shows its not-installed toast and sends no request.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastRequest);
        click(a.findViewById(R.id.qq_login));
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(Tencent.lastRequest);
        assertFalse(a.isFinishing());

        // WeChat's callback screen, opened without an answer from WeChat, just closes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        assertFalse(SharedPreferenceUtil.isLogin(RuntimeEnvironment.getApplication()));

        // A sign-in code that WeChat never gave out is refused with the server's message.
        SendAuth.Resp unknown = new SendAuth.Resp();
        unknown.code = "no_such_code";
        // onResp is called directly on the already finishing callback screen, to feed it an auth
        // code the server does not know.
        entry.onResp(unknown);
        waitFor(() -> "微信授权码无效".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code, the login screen has started no other screen and no login is
        // stored.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.isLogin(RuntimeEnvironment.getApplication()));
    }
}
