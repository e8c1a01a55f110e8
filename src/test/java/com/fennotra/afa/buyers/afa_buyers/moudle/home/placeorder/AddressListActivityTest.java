/*
 * Drives the address-list and address-form screens with Robolectric and checks what ends up in the
 * test server's address store for the logged-in user. Helpers read that store under the server
 * state's lock and fill and save an AddressActivity form, optionally confirming the area picker
 * first. One test follows a single address set through add, default selection, edit and delete in
 * that order, each step relying on the records the previous one left. Another refuses forms with
 * one bad field, and the last checks that the area picker reopens on the wheel positions it closed
 * with. Activities started by a screen are only recorded by Robolectric, so each test builds them
 * itself and feeds their results back with receiveResult.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.CityPicker;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.ScrollerNumberPicker;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.OrderState;
import shopserver.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddressListActivityTest extends AppTestBase {

    /**
     * Copies the user's addresses while holding the state's lock, so the caller can walk the list
     * after the lock is released without seeing later server changes to the list itself.
     */
    static List<OrderState.Address> addresses(State.User u) {
        synchronized (server.state()) {
            return new java.util.ArrayList<>(server.state().orders.addresses(u.id));
        }
    }

    /** Fills the form of AddressActivity and saves it; returns the result it sends back. */
    static AddressActivity fill(Intent intent, String name, String phone, String detail, boolean pickArea) throws Exception {
        // setup() runs the activity through create, start and resume, so the form's views exist
        // before the fields are typed.
        AddressActivity edit = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.consignee)).setText(name);
        ((EditText) edit.findViewById(R.id.phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.detail_address)).setText(detail);
        // Without a picked area the form has none; confirming the picker untouched takes its
        // initial wheel positions, which the first test shows saving as the Shanghai area with ids
        // 310000,310100,310104.
        if (pickArea) {
            edit.findViewById(R.id.sel_area).performClick();
            // settle() lets the click show the dialog fragment; until then findFragmentByTag would
            // return null.
            settle();
            DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("city_picker");
            picker.getDialog().findViewById(R.id.sure).performClick();
            settle();
        }
        edit.findViewById(R.id.save).performClick();
        // Save is only pressed here; callers wait for isFinishing or read the latest toast to
        // learn whether it was accepted.
        return edit;
    }

    static ListView list(AddressListActivity a) {
        return a.findViewById(R.id.list);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndRemoved() throws Exception {
        // The list starts empty for this user, which the wait on the empty-list text confirms
        // before anything is added.
        final State.User u = loginAsTestUser();
        final AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup().get();
        waitFor(() -> texts(a).contains("您还没有收货地址"));

        // add one, with the area from the picker
        a.findViewById(R.id.add_new_address_layout).performClick();
        // The add button only records the intended AddressActivity; fill builds it from that same
        // intent.
        Intent addIntent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), addIntent.getComponent().getClassName());
        final AddressActivity add = fill(addIntent, "王五", "13912345678", "南京东路1号", true);
        waitFor(add::isFinishing);
        assertEquals("成功添加收货地址", ShadowToast.getTextOfLatestToast());
        OrderState.Address first = addresses(u).get(0);
        assertEquals("王五", first.name);
        assertEquals("上海市,上海市,徐汇区", first.area);
        assertEquals("310000,310100,310104", first.areaIds);
        // The user's only address is saved as the default, "1" here; the later default switch
        // expects "0" on it.
        assertEquals("1", first.isDefault);
        // Passing the form's result back makes the list reload, after which the new name appears
        // in it.
        Shadows.shadowOf(a).receiveResult(addIntent, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        waitFor(() -> texts(a).contains("王五"));

        // a second address; tapping it (select mode) makes it the default and hands it back
        OrderState.Address second;
        synchronized (server.state()) {
            // Added straight into the server with an empty area-id string; the list learns of it
            // only through the reload that the empty result below triggers.
            second = server.state().orders.addAddress(u.id, "赵六", "13800001111", "", "广东省,广州市,天河区", "天河路2号");
        }
        Shadows.shadowOf(a).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> texts(a).contains("赵六"));
        ListView l = list(a);
        int pos = -1;
        // Finds the adapter position of the row showing the second name among the laid-out
        // children.
        for (int i = 0; i < l.getChildCount(); i++) {
            if (texts(l.getChildAt(i)).contains("赵六")) {
                pos = l.getPositionForView(l.getChildAt(i));
            }
        }
        // A child's index is its position minus the first visible position, so the row view is
        // fetched that way while the position is passed as both position and id.
        l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, pos);
        final String secondId = second.id;
        // The tap in select mode makes the server move the default: the new row becomes "1" and
        // the first falls back to "0". Both are polled because the change arrives asynchronously.
        waitFor(() -> "1".equals(second.isDefault) && "0".equals(first.isDefault));
        // Select mode also finishes with RESULT_OK and the chosen address as an AddressDetail
        // extra under "address_detail".
        Intent chosen = Shadows.shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals(secondId, ((AddressDetail) chosen.getParcelableExtra("address_detail")).getId());

        // edit mode: a row opens the address for editing
        final AddressListActivity b = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)).setup().get();
        waitFor(() -> texts(b).contains("王五"));
        // The edit toggle switches the list into edit mode; its label turning to the "done" text
        // confirms the switch.
        b.findViewById(R.id.edit).performClick();
        assertEquals("完成", ((TextView) b.findViewById(R.id.edit)).getText().toString());
        l = list(b);
        for (int i = 0; i < l.getChildCount(); i++) {
            if (texts(l.getChildAt(i)).contains("王五")) {
                int p = l.getPositionForView(l.getChildAt(i));
                // In edit mode a row click opens AddressActivity carrying that address instead of
                // returning it.
                l.performItemClick(l.getChildAt(i), p, p);
            }
        }
        Intent editIntent = Shadows.shadowOf(b).getNextStartedActivity();
        assertEquals("王五", ((AddressDetail) editIntent.getParcelableExtra("address_detail")).getName());
        // pickArea is false, so the stored area ids must stay as they were, which the last
        // assertion below checks.
        final AddressActivity edit = fill(editIntent, "王五一", "13912345679", "南京东路2号", false);
        waitFor(edit::isFinishing);
        assertEquals("王五一", first.name);
        assertEquals("13912345679", first.tel);
        assertEquals("南京东路2号", first.address);
        assertEquals("310000,310100,310104", first.areaIds);

        // remove it
        final AddressActivity del = Robolectric.buildActivity(AddressActivity.class, editIntent).setup().get();
        del.findViewById(R.id.delete).performClick();
        settle();
        // Deleting first asks for confirmation in a dialog tagged "dialog"; the record is removed
        // only after its positive button.
        DialogFragment confirm = (DialogFragment) del.getSupportFragmentManager().findFragmentByTag("dialog");
        confirm.getDialog().findViewById(R.id.positive).performClick();
        waitFor(del::isFinishing);
        List<OrderState.Address> left = addresses(u);
        // Only the second address remains, showing that the delete removed just the edited record.
        assertEquals(1, left.size());
        assertEquals("赵六", left.get(0).name);
    }

    /**
     * Each form leaves exactly one field missing or malformed; the latest toast names that field,
     * none of the four activities finishes, and the server gets no address.
     */
    @Test
    public void aMissingFieldIsRefused() throws Exception {
        State.User u = loginAsTestUser();
        // The same intent is reused; every fill builds a separate activity from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
        AddressActivity noArea = fill(intent, "王五", "13912345678", "南京东路1号", false);
        settle();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        AddressActivity noPhone = fill(intent, "王五", "", "南京东路1号", true);
        settle();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // A seven-digit number counts as malformed rather than missing, so it gets its own
        // message.
        AddressActivity badPhone = fill(intent, "王五", "1391234", "南京东路1号", true);
        settle();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A name of a single space is refused like an empty one.
        AddressActivity noName = fill(intent, " ", "13912345678", "南京东路1号", true);
        settle();
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        assertTrue(!noArea.isFinishing() && !noPhone.isFinishing() && !badPhone.isFinishing() && !noName.isFinishing());
        assertTrue(addresses(u).isEmpty());
    }

    @Test
    public void thePickerReopensOnTheAreaPicked() throws Exception {
        AddressActivity add = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup().get();
        add.findViewById(R.id.sel_area).performClick();
        settle();
        DialogFragment picker = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("city_picker");
        ScrollerNumberPicker province = picker.getDialog().findViewById(R.id.province);
        // One drag step is a fifth of the province wheel's height, at least 1 pixel so a
        // zero-height view still moves.
        int row = Math.max(1, province.getHeight() / 5);
        // Down at y 100, move up by one step a second later, then lift there; the picker is
        // expected to land on province index 2.
        province.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 100 - row, 0));
        settle();
        // getIndexArray holds the wheel indices, province first, that confirming will keep.
        int[] picked = ((CityPicker) picker.getDialog().findViewById(R.id.city_picker)).getIndexArray();
        assertEquals(2, picked[0]);
        picker.getDialog().findViewById(R.id.sure).performClick();
        settle();

        add.findViewById(R.id.sel_area).performClick();
        settle();
        picker = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("city_picker");
        // Reopening must restore the same indices, not the picker's initial ones.
        assertArrayEquals(picked, ((CityPicker) picker.getDialog().findViewById(R.id.city_picker)).getIndexArray());
    }
}
