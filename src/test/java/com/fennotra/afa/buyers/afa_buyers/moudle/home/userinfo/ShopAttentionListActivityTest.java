/*
 * Tests the followed-shops screen. With shops 1 and 2 followed on the server, the list must show
 * both names. A row opens that shop's page with its id. The row's action button opens a dialog
 * whose remove button unfollows the shop, both here and on the server. Logged out, the screen asks
 * to log in, and its login text opens the login screen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 48: the followed shops list, and unfollowing a shop. */
public class ShopAttentionListActivityTest extends MeTestBase {

    static ShopAttentionListActivity open() {
        return Robolectric.buildActivity(ShopAttentionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopAttentionListActivity.class)).setup().get();
    }

    /**
     * Same lookup as in the favourites test, but for a ListView. Only attached children are
     * searched, and a miss fails with the list's texts.
     */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + texts(list));
    }

    @Test
    public void followedShopsListAndOneIsUnfollowed() throws Exception {
        State.User u = loginAsTestUser();
        synchronized (server.state()) {
            server.state().follows(u.id).addAll(Arrays.asList("1", "2"));
        }
        final ShopAttentionListActivity a = open();
        final ListView list = (ListView) a.findViewById(R.id.list);
        waitFor(() -> texts(list).contains("潮流女装批发"));
        assertTrue(texts(list).contains("都市男装档口"));

        View shop = row(list, "都市男装档口");
        // performItemClick needs the row's adapter position, which getPositionForView gives for
        // the attached view. Shop 2's page must receive plat_id 2.
        list.performItemClick(shop, list.getPositionForView(shop), 0);
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PlatInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("plat_id"));

        row(list, "潮流女装批发").findViewById(R.id.action).performClick();
        settle();
        // The dialog tagged shop_attention carries the chosen shop's name, and its remove button
        // acts on that shop only. The follow list [1, 2] becomes [2].
        DialogFragment actions = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("shop_attention");
        assertTrue(texts(actions.getDialog().getWindow().getDecorView()).contains("潮流女装批发"));
        actions.getDialog().findViewById(R.id.remove_attention).performClick();
        waitFor(() -> !texts(list).contains("潮流女装批发"));
        assertTrue(texts(list).contains("都市男装档口"));
        synchronized (server.state()) {
            assertEquals(Arrays.asList("2"), server.state().follows(u.id));
        }
    }

    @Test
    public void loggedOutTheListAsksToLogIn() throws Exception {
        ShopAttentionListActivity a = open();
        settle();
        assertTrue(texts(a).contains("登录后查看我的关注"));
        View login = findByText(a.getWindow().getDecorView(), "登录/注册");
        login.performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth first, checking the view itself before its children in child order. Returns
     * the first TextView whose whole text equals the given one, or null when none matches.
     */
    static View findByText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
