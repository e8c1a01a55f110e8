package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

import static com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindPhoneActivityTest extends AppTestBase {

    @Test
    public void bindsAPhoneAfterAWechatLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final LoginActivity login = LoginActivityTest.open();
        // The intent LoginActivity builds for an openid that no account has yet.
        Intent i = new Intent(login, BindPhoneActivity.class);
        i.putExtra("open_id", "wx_openid_7");
        i.putExtra("other_platform_type", "wx");
        i.putExtra("other_platform_token", "wx_at_7");
        final BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        assertTrue(((TextView) b.findViewById(R.id.note)).getText().toString().contains("微信"));

        ((EditText) b.findViewById(R.id.phone)).setText(TEST_PHONE);
        click(b.findViewById(R.id.get_vcode));
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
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
        waitFor(() -> b.isFinishing() && login.isFinishing());
        synchronized (server.state()) {
            assertEquals("wx_openid_7", u.wxOpenId);
            assertEquals(u.token, SharedPreferenceUtil.getToken(app));
        }
        assertEquals(u.id, SharedPreferenceUtil.getOpenId(app));
        assertTrue(SharedPreferenceUtil.isLogin(app));
    }
}
