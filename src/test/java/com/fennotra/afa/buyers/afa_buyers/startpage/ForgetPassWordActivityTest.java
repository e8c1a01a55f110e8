/*
 * Covers the forgotten-password flow from the login screen. A phone gets an SMS code, the next
 * step opens ResetPassWordActivity, and a new password is entered twice and submitted. Each helper
 * drives one screen, checking the class of the intent it starts before building the next activity
 * from it. One test sets a new password and logs in with it. The other checks an unknown phone,
 * mismatched or short passwords, and a wrong code, and confirms the stored password stays
 * TEST_PASSWORD.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.content.Intent;
import android.widget.EditText;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import shopserver.State;

import static com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ForgetPassWordActivityTest extends AppTestBase {

    private static ForgetPassWordActivity openFromLogin() {
        LoginActivity login = LoginActivityTest.open();
        click(login.findViewById(R.id.forget_password));
        Intent i = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPassWordActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPassWordActivity.class, i).setup().get();
    }

    /**
     * Reads the sent code back from server state instead of an SMS, under the same lock the wait
     * uses.
     */
    private static String sendCode(ForgetPassWordActivity f, final String phone) throws Exception {
        ((EditText) f.findViewById(R.id.forget_password_phoneNum)).setText(phone);
        click(f.findViewById(R.id.get_forget_password_Code));
        waitFor(() -> {
            synchronized (server.state()) {
                return server.state().smsCodes.containsKey(phone);
            }
        });
        synchronized (server.state()) {
            return server.state().smsCodes.get(phone);
        }
    }

    /**
     * The code step does not wait for the server: the wrong-code test reaches the reset screen
     * with 000000.
     */
    private static ResetPassWordActivity next(ForgetPassWordActivity f, String code) {
        ((EditText) f.findViewById(R.id.verification_code)).setText(code);
        click(f.findViewById(R.id.resetPassword_nextStep));
        Intent i = Shadows.shadowOf(f).getNextStartedActivity();
        assertEquals(ResetPassWordActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(ResetPassWordActivity.class, i).setup().get();
    }

    private static void setPasswords(ResetPassWordActivity r, String pw, String again) {
        ((EditText) r.findViewById(R.id.resetpassword)).setText(pw);
        ((EditText) r.findViewById(R.id.resetpassword_comfirm)).setText(again);
        click(r.findViewById(R.id.resetPassWordButton));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        // u is the server's own record, so reading its password under the lock sees the change
        // once the server makes it.
        final State.User u = server.state().userByPhone(TEST_PHONE);
        ForgetPassWordActivity f = openFromLogin();
        String code = sendCode(f, TEST_PHONE);
        ResetPassWordActivity r = next(f, code);
        setPasswords(r, "brandnew99", "brandnew99");
        waitFor(() -> {
            synchronized (server.state()) {
                return "brandnew99".equals(u.password);
            }
        });
        // The answer may still be on its way when the server has changed: home opens 3 s after it.
        waitFor(() -> {
            // Each round moves the main looper 3 s so the delayed start of HomeActivity can fire.
            // peek leaves the intent in place for the assertion below.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return Shadows.shadowOf(r).peekNextStartedActivity() != null;
        });
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        // The new password logs in.
        LoginActivity login = LoginActivityTest.open();
        LoginActivityTest.fill(login, TEST_PHONE, "brandnew99");
        click(login.findViewById(R.id.login));
        // The login screen finishing shows brandnew99 was accepted.
        waitFor(login::isFinishing);
    }

    @Test
    public void refusesUnknownPhoneMismatchAndWrongCode() throws Exception {
        final ForgetPassWordActivity f = openFromLogin();
        ((EditText) f.findViewById(R.id.forget_password_phoneNum)).setText("13711112222");
        click(f.findViewById(R.id.get_forget_password_Code));
        waitFor(() -> "该手机还没有注册".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            assertNull(server.state().smsCodes.get("13711112222"));
        }

        sendCode(f, TEST_PHONE);
        // 000000 still gets past the code step and is only refused when the passwords are
        // submitted.
        ResetPassWordActivity r = next(f, "000000");
        setPasswords(r, "brandnew99", "brandnew98");
        // The mismatch and length toasts are checked right after the click, with no wait.
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        // "short" has 5 characters, fewer than the 8 the toast asks for.
        setPasswords(r, "short", "short");
        assertEquals("密码长度不能少于8位", ShadowToast.getTextOfLatestToast());
        setPasswords(r, "brandnew99", "brandnew99");
        // A matching pair of valid length gets the invalid-code toast, and the server still holds
        // TEST_PASSWORD.
        waitFor(() -> "验证码无效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            assertEquals(TEST_PASSWORD, server.state().userByPhone(TEST_PHONE).password);
        }
    }
}
