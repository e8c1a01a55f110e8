/*
 * Robolectric tests of registration against the AppTestBase server. A phone number gets an SMS
 * code, RegisterActivity checks it and passes the phone and the code to RegisterFinishActivity.
 * That screen creates the account with a nickname, a password and an optional referrer, then logs
 * in. openFromLogin reaches the register screen through the login screen's button and checks the
 * Intent it starts. sendCode goes through the code request and reads the issued code from
 * server.state().smsCodes under its lock. The second test follows the same path through each
 * refusal.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

import static com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTestBase {

    /**
     * Used as the unregistered phone. registersWithTheSmsCode creates an account for it, and the
     * refusal test expects no user for it at the end.
     */
    private static final String NEW_PHONE = "13700000007";

    private static RegisterActivity openFromLogin() {
        LoginActivity login = LoginActivityTest.open();
        click(login.findViewById(R.id.register));
        // getNextStartedActivity takes the Intent off the shadow's queue, and the register screen
        // is then built from that same Intent.
        Intent i = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, i).setup().get();
    }

    /** Asks for a code: the phone check, then the confirm dialog's positive button. */
    private static String sendCode(final RegisterActivity r, final String phone) throws Exception {
        ((EditText) r.findViewById(R.id.phone)).setText(phone);
        click(r.findViewById(R.id.get_vcode));
        // Waits for the confirm dialog fragment, which shows only after the phone check has
        // passed.
        waitFor(() -> r.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // Lets pending main-looper work run before the dialog's button is looked up.
        settle();
        DialogFragment d = (DialogFragment) r.getSupportFragmentManager().findFragmentByTag("dialog");
        click(d.getDialog().findViewById(R.id.positive));
        waitFor(() -> {
            synchronized (server.state()) {
                // The code is known only once the server has stored it for this phone, so the wait
                // is on smsCodes and not on the screen.
                return server.state().smsCodes.containsKey(phone);
            }
        });
        synchronized (server.state()) {
            return server.state().smsCodes.get(phone);
        }
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final RegisterActivity r = openFromLogin();
        String code = sendCode(r, NEW_PHONE);
        ((EditText) r.findViewById(R.id.vcode)).setText(code);
        click(r.findViewById(R.id.register));
        // peek leaves the Intent queued, so the next line can take it.
        waitFor(() -> Shadows.shadowOf(r).peekNextStartedActivity() != null);
        Intent i = Shadows.shadowOf(r).getNextStartedActivity();
        assertEquals(RegisterFinishActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(NEW_PHONE, i.getStringExtra("mobile"));
        // The finish screen gets the phone and the code as the extras mobile and mobileVerify.
        assertEquals(code, i.getStringExtra("mobileVerify"));

        final RegisterFinishActivity f = Robolectric.buildActivity(RegisterFinishActivity.class, i).setup().get();
        ((EditText) f.findViewById(R.id.register_nickName)).setText("新买家");
        ((EditText) f.findViewById(R.id.register_password)).setText("newpass88");
        // Clicking recommend_text must show the referrer field before it can be filled.
        click(f.findViewById(R.id.recommend_text));
        assertEquals(View.VISIBLE, f.findViewById(R.id.recommend_layout).getVisibility());
        ((EditText) f.findViewById(R.id.recommend_num)).setText("S1");
        // The referrer code S1 typed above must resolve to the TEST_PHONE user's id, as the
        // referrer assertion below expects.
        click(f.findViewById(R.id.finish_register_button));
        // The screen finishes only when registration succeeds, and it must then have started
        // HomeActivity.
        waitFor(f::isFinishing);

        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.state()) {
            State.User u = server.state().userByPhone(NEW_PHONE);
            assertNotNull(u);
            assertEquals("newpass88", u.password);
            assertEquals("新买家", u.nickName);
            assertEquals(server.state().userByPhone(TEST_PHONE).id, u.referrer);
            assertEquals(u.token, SharedPreferenceUtil.getToken(app));
            assertEquals(u.id, SharedPreferenceUtil.getOpenId(app));
            assertEquals(u.imAccount, SharedPreferenceUtil.getImAccount(app));
        }
        assertTrue(SharedPreferenceUtil.isLogin(app));
    }

    @Test
    public void refusesRegisteredPhoneWrongCodeAndShortPassword() throws Exception {
        final RegisterActivity r = openFromLogin();
        ((EditText) r.findViewById(R.id.phone)).setText(TEST_PHONE);
        // A phone that is already registered is refused at the code request, so no confirm dialog
        // is added.
        click(r.findViewById(R.id.get_vcode));
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(r.getSupportFragmentManager().findFragmentByTag("dialog"));

        sendCode(r, NEW_PHONE);
        ((EditText) r.findViewById(R.id.vcode)).setText("000000");
        // A code other than the one issued is refused, and the register screen starts nothing.
        click(r.findViewById(R.id.register));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(r).getNextStartedActivity());

        // The finish screen is built directly with the wrong code, so its own input checks and the
        // server's refusal at account creation can both be tested.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegisterFinishActivity.class);
        i.putExtra("mobile", NEW_PHONE);
        i.putExtra("mobileVerify", "000000");
        RegisterFinishActivity f = Robolectric.buildActivity(RegisterFinishActivity.class, i).setup().get();
        // With both fields empty, the nickname check comes first.
        click(f.findViewById(R.id.finish_register_button));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.register_nickName)).setText("新买家");
        ((EditText) f.findViewById(R.id.register_password)).setText("short12");
        // short12 has seven characters and gets the password_length toast, while newpass88, with
        // eight, passes the local checks.
        click(f.findViewById(R.id.finish_register_button));
        assertEquals(f.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.register_password)).setText("newpass88");
        click(f.findViewById(R.id.finish_register_button));
        // Only at this point does the server see the wrong code, so the code toast comes back, the
        // screen stays open and no account is made.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.isFinishing());
        synchronized (server.state()) {
            assertNull(server.state().userByPhone(NEW_PHONE));
        }
        assertFalse(SharedPreferenceUtil.isLogin(RuntimeEnvironment.getApplication()));
    }
}
