/*
 * Checks the favourites screen against the test server. Goods 101, 102 and 103 are put in the
 * logged-in user's favourites, and the screen must list their names. A tap outside edit mode opens
 * the detail page for that id. In edit mode two taps select rows, and a second edit tap removes
 * them, leaving only the third id on the server. Every read or write of the server state is made
 * under the lock on that state object.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 47: the collected goods list, and removing goods from it. */
public class GoodCollectionListActivityTest extends MeTestBase {

    /**
     * Searches only the list's attached child views, so a row that is not laid out is not found.
     * The first child whose texts contain the given text wins, and a miss fails the test with the
     * texts the list does show.
     */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + texts(list));
    }

    @Test
    public void collectedGoodsListAndAreRemoved() throws Exception {
        State.User u = loginAsTestUser();
        final String first;
        final String second;
        synchronized (server.state()) {
            server.state().favs(u.id).addAll(Arrays.asList("101", "102", "103"));
            first = server.state().goods("101").proName;
            second = server.state().goods("102").proName;
        }
        final GoodCollectionListActivity a = Robolectric.buildActivity(GoodCollectionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodCollectionListActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains(first));
        assertTrue(texts(list).contains(second));

        row(list, first).performClick();
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("goods_id"));

        // The first edit tap switches the rows to selection mode, so the taps that follow mark
        // rows instead of opening the detail page.
        Shadows.shadowOf(a).clickMenuItem(R.id.action_edit);
        settle();
        row(list, first).performClick();
        row(list, second).performClick();
        settle();
        assertEquals(View.VISIBLE, row(list, first).findViewById(R.id.selected_layout).getVisibility());
        assertTrue(row(list, first).findViewById(R.id.selected).isSelected());
        // The second edit tap removes the marked rows. Of 101, 102 and 103, only 103 may remain in
        // the server's favourites afterwards.
        Shadows.shadowOf(a).clickMenuItem(R.id.action_edit);
        waitFor(() -> !texts(list).contains(first));
        settle();
        assertFalse(texts(list).contains(second));
        synchronized (server.state()) {
            List<String> left = server.state().favs(u.id);
            assertEquals(Arrays.asList("103"), left);
        }
    }
}
