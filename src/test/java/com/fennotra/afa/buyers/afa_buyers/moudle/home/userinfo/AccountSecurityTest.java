/*
 * Walks the account security flows from the member settings screen. Both the password change and
 * the phone change pass through the old-password check before reaching their own screen. Each step
 * follows the intent the previous screen fired, fills fields with type, and judges the result by
 * toasts, the token in the UserInfo preferences and the user record in the server state. A
 * successful change ends with the stored token cleared.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.widget.PopupWindow;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 44: change the password (old one checked first) or the phone (with its SMS code). */
public class AccountSecurityTest extends MeTestBase {

    static MemberSettingActivity settings() throws Exception {
        // Started with an explicit intent, then settled so that its views are ready to be tapped.
        MemberSettingActivity s = Robolectric.buildActivity(MemberSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberSettingActivity.class)).setup().get();
        settle();
        return s;
    }

    @Test
    public void passwordChangesAfterTheOldOneIsChecked() throws Exception {
        final State.User u = loginAsTestUser();
        MemberSettingActivity s = settings();
        s.findViewById(R.id.change_password_layout).performClick();
        final CheckOriginPassWord check = follow(s, CheckOriginPassWord.class);

        type(check, R.id.origin_password, "wrongpass1");
        check.findViewById(R.id.next_step).performClick();
        // A wrong old password shows a toast and starts no next screen.
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertNull(Shadows.shadowOf(check).getNextStartedActivity());

        type(check, R.id.origin_password, TEST_PASSWORD);
        check.findViewById(R.id.next_step).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so follow can still take it.
        waitFor(() -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
        final ChangePassWordSumitActivity change = follow(check, ChangePassWordSumitActivity.class);
        type(change, R.id.new_password, "newpass99");
        type(change, R.id.confirm_password, "newpass98");
        change.findViewById(R.id.save_button).performClick();
        // The mismatch toast is checked right after the click, without a wait.
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        type(change, R.id.confirm_password, "newpass99");
        change.findViewById(R.id.save_button).performClick();
        // Finishing marks the save as done; after that the server holds the new password, the
        // token is empty and the home screen has been started.
        waitFor(() -> change.isFinishing());
        synchronized (server.state()) {
            assertEquals("newpass99", u.password);
        }
        assertEquals("", change.getSharedPreferences("UserInfo", 0).getString("token", ""));
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneChangesWithItsSmsCode() throws Exception {
        final State.User u = loginAsTestUser();
        final String newPhone = "13712345678";
        MemberSettingActivity s = settings();
        s.findViewById(R.id.change_phone).performClick();
        // The change-phone tap first shows a confirm popup, and its sure button leads on to the
        // password check.
        PopupWindow confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.sure_tip).performClick();
        final CheckOriginPassWord check = follow(s, CheckOriginPassWord.class);
        type(check, R.id.origin_password, TEST_PASSWORD);
        check.findViewById(R.id.next_step).performClick();
        waitFor(() -> Shadows.shadowOf(check).peekNextStartedActivity() != null);

        SetNewPhoneNumActivity set = follow(check, SetNewPhoneNumActivity.class);
        assertTrue(texts(set).contains("原手机号码：" + TEST_PHONE));
        // A four-digit number is refused with a toast, and no screen starts.
        type(set, R.id.new_phoneNum, "1234");
        set.findViewById(R.id.next_step).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        assertNull(Shadows.shadowOf(set).getNextStartedActivity());
        type(set, R.id.new_phoneNum, newPhone);
        set.findViewById(R.id.next_step).performClick();

        final MemberChangePhoneSumitActivity submit = follow(set, MemberChangePhoneSumitActivity.class);
        submit.findViewById(R.id.get_code).performClick();
        // Waits until the server has issued a code for the new number, then reads the code while
        // holding the lock.
        waitFor(() -> {
            synchronized (server.state()) {
                return server.state().smsCodes.containsKey(newPhone);
            }
        });
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(newPhone);
        }
        // a wrong code is refused and the user stays logged in
        type(submit, R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        submit.findViewById(R.id.sumit_change).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(submit.isFinishing());
        assertFalse(submit.getSharedPreferences("UserInfo", 0).getString("token", "").isEmpty());

        type(submit, R.id.verification_code, code);
        submit.findViewById(R.id.sumit_change).performClick();
        // With the right code the screen finishes, the server user takes the new phone and the
        // stored token is cleared.
        waitFor(() -> submit.isFinishing());
        synchronized (server.state()) {
            assertEquals(newPhone, u.phone);
        }
        assertEquals("", submit.getSharedPreferences("UserInfo", 0).getString("token", ""));
    }
}
