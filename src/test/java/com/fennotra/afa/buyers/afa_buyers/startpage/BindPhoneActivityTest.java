/*
 * Walks a first WeChat login through phone binding and then a second, direct login. wechatSignIn
 * registers a fresh code for an openid in server.state() and hands WXEntryActivity a successful
 * SendAuth.Resp carrying it. After this, LoginActivity opens BindPhoneActivity with the openid and
 * platform "wx". The test asks for an SMS code, tries a wrong code and then the server's real one.
 * It checks that the server binds the openid and the app stores token, openId and login state. The
 * same openid then signs in again without any other screen opening.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

import static com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindPhoneActivityTest extends AppTestBase {

    /** WeChat answers the login screen with a sign-in code of the account with this openid, as WXEntryActivity passes it on. */
    static void wechatSignIn(String openId) throws Exception {
        // nanoTime gives each call its own code, so two sign-ins in one test never share an entry
        // in wxCodes.
        String code = "code_" + System.nanoTime();
        synchronized (server.state()) {
            server.state().wxCodes.put(code, openId);
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // Calls onResp directly, as the WeChat SDK would after the user approves.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void aWechatLoginBindsAPhoneThenLogsStraightIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup();
        final LoginActivity login = screen.get();
        wechatSignIn("wx_openid_7");
        final Intent[] next = new Intent[1];
        // The started intent is kept in a one-element array because the lambda may only read
        // effectively final locals.
        waitFor(() -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        Intent i = next[0];
        assertEquals(BindPhoneActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("wx_openid_7", i.getStringExtra("open_id"));
        assertEquals("wx", i.getStringExtra("other_platform_type"));
        final BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        // For a wx sign-in the note text must name WeChat (微信).
        assertTrue(((TextView) b.findViewById(R.id.note)).getText().toString().contains("微信"));

        ((EditText) b.findViewById(R.id.phone)).setText(TEST_PHONE);
        click(b.findViewById(R.id.get_vcode));
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server record for TEST_PHONE is read once here, and its wxOpenId and token are then
        // checked under the lock.
        final State.User u = server.state().userByPhone(TEST_PHONE);
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(TEST_PHONE);
        }

        ((EditText) b.findViewById(R.id.vcode)).setText("000000");
        click(b.findViewById(R.id.commit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        synchronized (server.state()) {
            assertNull(u.wxOpenId);
        }

        ((EditText) b.findViewById(R.id.vcode)).setText(code);
        click(b.findViewById(R.id.commit));
        // The right code finishes both the bind screen and the login screen that opened it.
        waitFor(() -> b.isFinishing() && login.isFinishing());
        synchronized (server.state()) {
            assertEquals("wx_openid_7", u.wxOpenId);
            assertEquals(u.token, SharedPreferenceUtil.getToken(app));
        }
        assertEquals(u.id, SharedPreferenceUtil.getOpenId(app));
        assertTrue(SharedPreferenceUtil.isLogin(app));

        // Next time the same WeChat account logs straight in.
        screen.pause().stop().destroy();
        // The first login screen is destroyed and the stored login cleared, so the second sign-in
        // starts logged out with only the new screen open.
        SharedPreferenceUtil.clearLoginResult(app);
        final LoginActivity again = LoginActivityTest.open();
        wechatSignIn("wx_openid_7");
        waitFor(() -> again.isFinishing() && SharedPreferenceUtil.isLogin(app));
        // No bind screen opens this time, because the openid is now tied to the user.
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }
}
