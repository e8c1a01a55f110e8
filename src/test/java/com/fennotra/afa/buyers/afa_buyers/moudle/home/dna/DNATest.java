/*
 * Walks the shopping-DNA screens end to end against the shop server: choosing parent categories,
 * child categories and price bands, adding the user's own entries, and finishing, then checks the
 * DNA records the server keeps for the test user. The static helpers find views by visible text
 * and find records by name or price bounds, so the tests never depend on list positions. Each next
 * screen is built from the intent the previous one recorded, and a result screen's answer is
 * delivered back by hand. Server state is read and changed only under its lock, since server
 * threads change it too.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.HomeFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.MeTestBase;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.MemberInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 46: the shopping DNA: categories and price bands are chosen, changed, and the DNA is closed. */
public class DNATest extends MeTestBase {

    /** The child of a flow or grid whose text (or a descendant's) is the given one. */
    static View child(ViewGroup parent, String text) {
        // Searches only direct children but matches text anywhere below each one; the first match
        // wins, and a miss raises an AssertionError that lists all texts.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (texts(parent.getChildAt(i)).contains(text)) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + texts(parent));
    }

    static void waitForText(final Activity a, final String text) throws Exception {
        waitFor(() -> texts(a).contains(text));
    }

    /**
     * Returns the first category with exactly that name, or null when there is none; a caller that
     * reads a field of the result then fails with a NullPointerException.
     */
    static State.DnaCat cat(State.Dna d, String name) {
        for (State.DnaCat c : d.cats) {
            if (name.equals(c.name)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Bounds are compared as strings, so "50" and "50.0" differ; null means no such band, which
     * the second test waits for.
     */
    static State.DnaPrice price(State.Dna d, String min, String max) {
        for (State.DnaPrice p : d.prices) {
            if (min.equals(p.min) && max.equals(p.max)) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void categoriesAndPriceBandsAreChosenThenTheDnaCloses() throws Exception {
        final State.User u = loginAsTestUser();
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class)).setup().get();
        info.findViewById(R.id.dna_layout).performClick();
        final GoodsCategoryActivity parents = follow(info, GoodsCategoryActivity.class);
        waitForText(parents, "女装");
        ViewGroup flow = (ViewGroup) parents.findViewById(R.id.flow_layout);
        assertTrue(texts(flow).contains("男装"));
        // next_step stays disabled until a parent category is chosen; one click on 女装 enables it.
        assertFalse(parents.findViewById(R.id.next_step).isEnabled());
        child(flow, "女装").performClick();
        assertTrue(parents.findViewById(R.id.next_step).isEnabled());
        parents.findViewById(R.id.next_step).performClick();
        // peekNextStartedActivity leaves the recorded start in place, unlike
        // getNextStartedActivity; the start may come only after a server answer, hence the wait.
        waitFor(() -> Shadows.shadowOf(parents).peekNextStartedActivity() != null);

        final GoodsChildCategoryActivity children = follow(parents, GoodsChildCategoryActivity.class);
        waitForText(children, "连衣裙");
        ViewGroup all = (ViewGroup) children.findViewById(R.id.child_category_list);
        ViewGroup chosen = (ViewGroup) children.findViewById(R.id.edit_category_layout);
        child(all, "连衣裙").performClick();
        assertTrue(texts(chosen).contains("连衣裙"));
        // The last child of the chosen layout holds the field for the user's own category name.
        EditText custom = (EditText) chosen.getChildAt(chosen.getChildCount() - 1).findViewById(R.id.edit);
        custom.setText("真丝衬衫");
        // Submitting with IME_ACTION_DONE is what adds the typed name to the chosen layout.
        custom.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(texts(chosen).contains("真丝衬衫"));
        children.findViewById(R.id.next_step).performClick();
        waitFor(() -> Shadows.shadowOf(children).peekNextStartedActivity() != null);

        final DNAPriceActivity prices = follow(children, DNAPriceActivity.class);
        waitForText(prices, "50~100元");
        final GridView grid = (GridView) prices.findViewById(R.id.grid_view);
        // Lets the grid lay out its children, since child() searches only views the grid has
        // already created.
        settle();
        View band = child(grid, "50~100元");
        // indexOfChild equals the adapter position only while the grid's first visible position is
        // 0.
        grid.performItemClick(band, grid.indexOfChild(band), 0);
        assertTrue(prices.findViewById(R.id.start_dna).isEnabled());
        View add = child(grid, "+ 自定义");
        // The entry for adding the user's own range is at the adapter's last position.
        grid.performItemClick(add, grid.getAdapter().getCount() - 1, 0);
        // The range screen is started for a result, so it is built directly from that recorded
        // intent.
        Intent rangeIntent = Shadows.shadowOf(prices).getNextStartedActivityForResult().intent;
        DNAPriceRangeActivity range = Robolectric.buildActivity(DNAPriceRangeActivity.class, rangeIntent).setup().get();
        type(range, R.id.min_price, "300");
        // 300 then 200 puts the maximum below the minimum, so the error text appears and positive
        // is disabled; typing 500 clears both.
        type(range, R.id.max_price, "200");
        assertEquals("最高价不能低于最低价", ((TextView) range.findViewById(R.id.error_message)).getText().toString());
        assertFalse(range.findViewById(R.id.positive).isEnabled());
        type(range, R.id.max_price, "500");
        assertTrue(range.findViewById(R.id.positive).isEnabled());
        range.findViewById(R.id.positive).performClick();
        assertTrue(range.isFinishing());
        // Robolectric does not route results between screens built separately, so the range
        // screen's result code and intent are passed to the price screen by hand.
        Shadows.shadowOf(prices).receiveResult(rangeIntent, Shadows.shadowOf(range).getResultCode(),
                Shadows.shadowOf(range).getResultIntent());
        settle();
        // The returned range appears in the grid as a new band, "300~500元".
        assertTrue(texts(grid).contains("300~500元"));

        prices.findViewById(R.id.start_dna).performClick();
        waitFor(() -> prices.isFinishing());
        assertTrue(parents.isFinishing());
        // Finishing the DNA also finishes the two category screens opened before it.
        assertTrue(children.isFinishing());
        synchronized (server.state()) {
            State.Dna d = server.state().dna(u.id);
            assertTrue(d.closed);
            State.DnaCat woman = cat(d, "女装");
            // Flags are the strings "1" and "0"; entries the user typed have isSystem "0".
            assertEquals("1", woman.isSelect);
            // The chosen child is linked to its parent by a parentId equal to the parent's id.
            assertEquals(woman.id, cat(d, "连衣裙").parentId);
            assertEquals("1", cat(d, "连衣裙").isSystem);
            assertEquals("0", cat(d, "真丝衬衫").isSystem);
            assertEquals("1", price(d, "50", "100").isSelect);
            assertEquals("1", price(d, "300", "500").isSelect);
            assertEquals("0", price(d, "300", "500").isSystem);
        }
    }

    @Test
    public void theDnaIsChangedFromTheHomePage() throws Exception {
        final State.User u = loginAsTestUser();
        String womanId;
        // Seeds a chosen system parent category and the user's own 300~500 band, tied to that
        // category through relationId and parentId.
        synchronized (server.state()) {
            State.Dna d = server.state().dna(u.id);
            State.DnaCat woman = new State.DnaCat();
            woman.id = server.state().newId();
            woman.sId = "1";
            woman.name = "女装";
            woman.isSelect = "1";
            woman.parentId = "0";
            woman.isSystem = "1";
            woman.parent = true;
            d.cats.add(woman);
            State.DnaPrice own = new State.DnaPrice();
            own.id = server.state().newId();
            own.min = "300";
            own.max = "500";
            own.isSelect = "1";
            own.isSystem = "0";
            own.relationId = woman.id;
            own.parentId = woman.id;
            d.prices.add(own);
            womanId = woman.id;
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment homeFragment = null;
        // Takes the HomeFragment from the home screen's fragments; if there are several, the last
        // one wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                homeFragment = (HomeFragment) f;
            }
        }
        assertNotNull(homeFragment);
        final View dnaAction = homeFragment.getView().findViewById(R.id.dna_action);
        // The DNA action may show only after server answers, so the test waits for it to become
        // visible.
        waitFor(() -> dnaAction.getVisibility() == View.VISIBLE);
        dnaAction.performClick();
        settle();
        // The popup is found by the tag it was shown with, "dna_dialog".
        DialogFragment popup = (DialogFragment) homeFragment.getChildFragmentManager().findFragmentByTag("dna_dialog");
        popup.getDialog().findViewById(R.id.start_dna).performClick();
        final GoodsCategoryActivity parents = follow(home, GoodsCategoryActivity.class);
        waitForText(parents, "女装");
        ViewGroup flow = (ViewGroup) parents.findViewById(R.id.flow_layout);
        // The seeded choice shows as the selected state of 女装's child_layout.
        assertTrue(child(flow, "女装").findViewById(R.id.child_layout).isSelected());

        // an own category replaces the chosen one
        child(flow, "+ 自定义").performClick();
        // Tapping the own-entry item adds an edit field as the flow's last child.
        EditText own = (EditText) flow.getChildAt(flow.getChildCount() - 1).findViewById(R.id.category_name);
        own.setText("汉服");
        own.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(child(flow, "汉服").findViewById(R.id.child_layout).isSelected());
        // Only one parent stays selected: the typed 汉服 takes over from 女装.
        assertFalse(child(flow, "女装").findViewById(R.id.child_layout).isSelected());
        parents.findViewById(R.id.next_step).performClick();
        waitFor(() -> Shadows.shadowOf(parents).peekNextStartedActivity() != null);
        synchronized (server.state()) {
            State.Dna d = server.state().dna(u.id);
            // After next_step, the server holds 汉服 as chosen and user-made, and 女装 as no longer
            // chosen.
            assertEquals("1", cat(d, "汉服").isSelect);
            assertEquals("0", cat(d, "汉服").isSystem);
            assertEquals("0", cat(d, "女装").isSelect);
        }

        // the own price range of the former category is deleted
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DNAPriceActivity.class);
        // The price screen is opened for the former parent's id, so it lists the band seeded for
        // 女装.
        i.putExtra(DNAPriceActivity.PARENT_ID_KEY, womanId);
        final DNAPriceActivity prices = Robolectric.buildActivity(DNAPriceActivity.class, i).setup().get();
        waitForText(prices, "300~500元");
        prices.findViewById(R.id.edit).performClick();
        // Tapping edit switches its label to "完成" and exposes each band's delete button used
        // below.
        assertEquals("完成", ((TextView) prices.findViewById(R.id.edit)).getText().toString());
        GridView grid = (GridView) prices.findViewById(R.id.grid_view);
        settle();
        child(grid, "300~500元").findViewById(R.id.delete).performClick();
        // Waits, reading under the lock, until the band is gone from server state; price() returns
        // null once it is removed.
        waitFor(() -> {
            synchronized (server.state()) {
                return price(server.state().dna(u.id), "300", "500") == null;
            }
        });
        // Lets the grid redraw after the delete before checking that it no longer shows the band.
        settle();
        assertFalse(texts(grid).contains("300~500元"));
    }
}
