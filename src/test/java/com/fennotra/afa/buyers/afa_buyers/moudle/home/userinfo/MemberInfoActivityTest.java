/*
 * Drives the member info screen for a logged-in user. It must show the user's nickname, replace
 * the avatar with a picture returned by the album screen, and save a nickname confirmed with the
 * keyboard's done action. The user object from login is the one the server updates, so its fields
 * are read under the server state's lock and compared with the app's UserInfo preferences.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 43: a new avatar (picked from the album) and a new nickname are stored on the server and in the app. */
public class MemberInfoActivityTest extends MeTestBase {

    @Test
    public void avatarAndNicknameAreStored() throws Exception {
        final State.User u = loginAsTestUser();
        final MemberInfoActivity a = Robolectric.buildActivity(MemberInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class)).setup().get();
        assertEquals(u.nickName, ((EditText) a.findViewById(R.id.member_info_nickname)).getText().toString());
        assertTrue(texts(a).contains("2024-01-01"));

        a.findViewById(R.id.member_head_layout).performClick();
        settle();
        DialogFragment chooser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select_picture");
        chooser.getDialog().findViewById(R.id.local_album).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LocalPictureActivity.class.getName(), pick.getComponent().getClassName());
        File f = picture(a, "head.jpg");
        // The album screen is never run; its result is delivered directly, carrying the path of a
        // picture just written to the cache.
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture_path", f.getAbsolutePath()));
        // The avatar counts as stored once the user's image URL starts with upload/ and the server
        // holds an upload under that same key. The stored preference then only has to end with
        // that URL.
        waitFor(() -> {
            synchronized (server.state()) {
                return u.headimgUrl.startsWith("upload/") && server.state().uploads.containsKey(u.headimgUrl);
            }
        });
        waitFor(() -> a.getSharedPreferences("UserInfo", 0).getString("headimgUrl", "").endsWith(u.headimgUrl));

        EditText nick = (EditText) a.findViewById(R.id.member_info_nickname);
        nick.setText("新昵称");
        // Pressing done on the keyboard is what submits the nickname here; no button is clicked.
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "新昵称".equals(a.getSharedPreferences("UserInfo", 0).getString("nickName", "")));
        synchronized (server.state()) {
            assertEquals("新昵称", u.nickName);
        }
    }
}
