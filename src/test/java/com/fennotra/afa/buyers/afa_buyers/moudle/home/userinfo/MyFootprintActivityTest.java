/*
 * Tests the footprints screen. Visits stored on the server for the logged-in user are listed by
 * day, with a today label or the date. A row opens the goods detail, and its share button opens
 * the share dialog. With no visits, an empty view is shown whose button goes to the home screen
 * and finishes this one.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 49: the footprints list, grouped by day, opening goods and sharing them. */
public class MyFootprintActivityTest extends MeTestBase {

    /**
     * Adds one footprint to the server state without locking, so callers must hold the state's
     * lock, as the test does. time is the current clock in milliseconds, while day is the string
     * the screen groups by.
     */
    static void visit(State.User u, String goodsId, String day) {
        State.Footprint f = new State.Footprint();
        f.userId = u.id;
        f.goodsId = goodsId;
        f.day = day;
        f.time = System.currentTimeMillis();
        server.state().footprints.add(f);
    }

    @Test
    public void footprintsListByDay() throws Exception {
        State.User u = loginAsTestUser();
        final String today;
        final String older;
        synchronized (server.state()) {
            // Today's date is formatted as yyyy-MM-dd with the default time zone, the form the
            // screen must match to show its today label. The other two visits share one older day.
            visit(u, "102", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            visit(u, "101", "2024-05-01");
            visit(u, "103", "2024-05-01");
            today = server.state().goods("102").proName;
            older = server.state().goods("101").proName;
        }
        final MyFootprintActivity a = Robolectric.buildActivity(MyFootprintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFootprintActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.list);
        waitFor(() -> texts(list).contains(today) && texts(list).contains(older));
        // Three visits must give three item rows once header and footer views are subtracted. So
        // the day labels sit inside rows, not as extra entries.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(texts(list).contains("今天"));
        assertTrue(texts(list).contains("2024-05-01"));

        // The second item row holds goods 101: today's single visit comes first, then the older
        // day's first visit.
        View row = list.getChildAt(list.getHeaderViewsCount() + 1);
        assertTrue(texts(row).contains(older));
        list.performItemClick(row, list.getHeaderViewsCount() + 1, 0);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("goods_id"));

        row.findViewById(R.id.share).performClick();
        settle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void noFootprintsShowTheEmptyViewThatLeadsHome() throws Exception {
        loginAsTestUser();
        final MyFootprintActivity a = Robolectric.buildActivity(MyFootprintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFootprintActivity.class)).setup().get();
        settle();
        assertTrue(a.findViewById(R.id.order_empty_text).isShown());
        assertEquals("您还没有任何浏览记录", ((TextView) a.findViewById(R.id.order_empty_text)).getText().toString());
        a.findViewById(R.id.order_empty_store).performClick();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
