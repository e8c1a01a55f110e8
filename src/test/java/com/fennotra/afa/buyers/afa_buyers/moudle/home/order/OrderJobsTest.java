/*
 * Robolectric tests for the order screens, run against the in-process shop server. They cover
 * tabbed order lists with paging, order detail actions (cancel with a reason, remind, confirm
 * receipt), logistics with its local cache, reviews with a photo, the complaint screen and scan
 * (cash) orders. Helpers build the same Intents the app's own screens build and start activities.
 * They also take the next started Intent, find a tab page's list by its fragment's "id" argument,
 * unwrap header adapters and scroll a row into view. Server state is seeded and read only inside
 * synchronized(server.state()). Most tests log in, pick a seeded order by status, drive the UI and
 * then check both the screen and the server's order fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.db.dao.ShipInfoDao;
import com.fennotra.afa.buyers.afa_buyers.db.table.TShipInfo;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.CashOrderListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.OrderListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivityTest;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import shopserver.OrderState;
import shopserver.State;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 29-34: orders by status, order detail and its actions, logistics, review, after-sales, scan orders. */
public class OrderJobsTest extends AppTestBase {

    /**
     * Turns touch mode back off after each test, undoing the setting that ordersByStatusWithPaging
     * makes.
     */
    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    // ---- helpers ----

    /** The Intent the My tab builds for an order row ("change" = tab; -1 = none, as for "all orders"). */
    private static Intent ordersIntent(int change) {
        // A negative tab leaves the "change" extra out entirely, so the screen sees no extra at
        // all rather than -1. This mirrors the "all orders" entry.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class);
        if (change >= 0) {
            i.putExtra("change", change);
        }
        return i;
    }

    private static Intent detailIntent(String orderId) {
        // The key matches the extra a list row click puts, which orderDetailCancelRemindAndConfirm
        // asserts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        i.putExtra("orderId", orderId);
        return i;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        // The Intent may be null, as for HomeActivity. setup() runs the activity through create,
        // start and resume before settling.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static Intent next(final Activity a) throws Exception {
        // The one-element array lets the polling lambda keep the Intent it found.
        // getNextStartedActivity takes it off the shadow's queue, so each call returns the next
        // one started.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The list of a tab page of an order screen. */
    private static ListView pageList(FragmentActivity a, int page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tab pages are told apart by the int "id" in their arguments, which equals the tab
            // index. Fragments with no arguments or no view yet are skipped.
            if (f.getArguments() != null && f.getArguments().getInt("id") == page && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static ListAdapter inner(ListView list) {
        ListAdapter ad = list.getAdapter();
        // A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it reaches the app's own adapter, whose positions exclude the headers.
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    private static List<OrderModel> rows(ListView list) {
        // The cast holds only for order lists. The cash order list uses CashOrderListAdapter and
        // reads it through inner directly.
        return ((OrderListAdapter) inner(list)).getDatas();
    }

    /** The on-screen row view of a list position. */
    private static View row(ListView list, int position) throws Exception {
        // Scrolls the position into view first, because only laid-out rows exist as children. The
        // child index is relative to the first visible row: position 9 with first visible 5 gives
        // child 4.
        list.setSelection(position);
        settle();
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull(v);
        return v;
    }

    private static int indexOf(List<OrderModel> rows, String orderId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getOrderId().equals(orderId)) {
                return i;
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    private static View popupView() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void clickText(Activity a, String text) throws Exception {
        // Searches the whole window from the decor view and fails with the text as the message
        // when nothing matches.
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        settle();
    }

    private static View findText(View v, String text) {
        // Depth-first, parent before children, returning the first view whose whole text equals
        // the target. Null means no match anywhere below.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static OrderState.Order order(State.User u, String status) {
        synchronized (server.state()) {
            // Returns the first order of that status in the server's order for this user. The
            // tests rely on the seed having at least one order per status they ask for.
            for (OrderState.Order o : server.state().orders.userOrders(u.id)) {
                if (o.status.equals(status)) {
                    return o;
                }
            }
        }
        throw new AssertionError("no " + status + " order");
    }

    private static int count(State.User u, String status) {
        int n = 0;
        synchronized (server.state()) {
            for (OrderState.Order o : server.state().orders.userOrders(u.id)) {
                // A null status counts every order of the user, which matches the "all" tab
                // (statuses[0]).
                n += status == null || status.equals(o.status) ? 1 : 0;
            }
        }
        return n;
    }

    /** More unpaid orders of the user, like the seeded one. */
    private static void addActiveOrders(State.User u, int n) {
        // Clones the seeded unpaid order's shop, main id, items and prices. Creation times step
        // back one minute each: order i is made (i + 1) × 60000 ms before now, so with n = 11 the
        // oldest is 11 minutes back.
        OrderState.Order seed = order(u, "active");
        synchronized (server.state()) {
            OrderState os = server.state().orders;
            for (int i = 0; i < n; i++) {
                OrderState.Order o = new OrderState.Order();
                o.id = os.newId();
                o.mainId = seed.mainId;
                o.userId = u.id;
                o.platId = seed.platId;
                o.created = System.currentTimeMillis() - 60000L * (i + 1);
                o.addTime = State.fmt(o.created);
                o.items = seed.items;
                o.productPrice = seed.productPrice;
                o.tranFee = seed.tranFee;
                os.orders.put(o.id, o);
            }
        }
    }

    private static OrderState.ScanOrder addScanOrder(State.User u, boolean paid, double amount) {
        synchronized (server.state()) {
            OrderState os = server.state().orders;
            OrderState.ScanOrder o = new OrderState.ScanOrder();
            o.id = os.newId();
            o.userId = u.id;
            // Uses the first key of the shops map as the order's shop.
            o.platId = server.state().shops.keySet().iterator().next();
            o.amount = amount;
            o.created = System.currentTimeMillis();
            o.createTime = State.fmt(o.created);
            os.scanOrders.put(o.id, o);
            if (paid) {
                // Paid orders go through markPaid, so their status is set by the server's own
                // path.
                os.markPaid(o.id);
            }
            return o;
        }
    }


    // ---- job 29 ----

    @Test
    public void ordersByStatusWithPaging() throws Exception {
        State.User u = loginAsTestUser();
        // Eleven extra unpaid orders plus the seeded one make 12, which is more than the 10 rows a
        // first page shows.
        addActiveOrders(u, 11);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tab_my).performClick();
        settle();
        home.findViewById(R.id.wait_pay_layout).performClick();
        Intent intent = next(home);
        assertEquals(OrderManageActivity.class.getName(), intent.getComponent().getClassName());
        // The unpaid entry on the My tab opens the order screen at tab 1.
        assertEquals(1, intent.getIntExtra("change", -1));

        // The user taps, so the screen is in touch mode (no item or footer takes focus and scrolls the list).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<OrderManageActivity> c = Robolectric.buildActivity(OrderManageActivity.class, intent).setup();
        settle();
        OrderManageActivity a = c.get();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.ordermanage_viewpager)).getCurrentItem());
        final ListView unpaid = pageList(a, 1);
        assertEquals(10, rows(unpaid).size());
        unpaid.setSelection(9);
        // Selecting the last of the 10 rows makes the list load its second page, which brings in
        // the remaining 2 of the 12.
        waitFor(() -> rows(unpaid).size() == 12);
        // Back from the detail of an order at the top, the list starts again from its first page.
        unpaid.setSelection(0);
        settle();
        // Pausing and resuming reloads the list, which drops back from 12 rows to the first page
        // of 10.
        c.pause().resume();
        waitFor(() -> rows(unpaid).size() == 10);
        for (OrderModel m : rows(unpaid)) {
            assertEquals("active", m.getStatus());
        }

        String[] statuses = {null, "active", "pay", "send", "finish", "cancel"};
        ViewGroup tabs = a.findViewById(R.id.ordermanage_state_layout);
        // Tab i shows page i and filters by statuses[i]. Tab 1 is skipped here because it was
        // checked above.
        for (int i = 0; i < statuses.length; i++) {
            if (i == 1) {
                continue;
            }
            tabs.getChildAt(i).performClick();
            settle();
            List<OrderModel> shown = rows(pageList(a, i));
            // Each page shows up to 10 rows. For example, 12 unpaid orders would show 10, and 3
            // finished ones would show 3.
            assertEquals(Math.min(10, count(u, statuses[i])), shown.size());
            for (OrderModel m : shown) {
                assertTrue(statuses[i] == null || statuses[i].equals(m.getStatus()));
            }
        }
    }

    @Test
    public void orderListWithoutLoginSendsToLogin() throws Exception {
        // Without a login, the order screen's first started activity is the login screen.
        OrderManageActivity a = start(OrderManageActivity.class, ordersIntent(-1));
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    // ---- job 30 ----

    @Test
    public void orderDetailCancelRemindAndConfirm() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order unpaid = order(u, "active"), paid = order(u, "pay"), sent = order(u, "send");

        // An order the server doesn't know: the shop and goods buttons do nothing.
        OrderDetailActivity unknown = start(OrderDetailActivity.class, detailIntent("nope"));
        unknown.findViewById(R.id.myshop).performClick();
        unknown.findViewById(R.id.order_goods_detail_layout).performClick();
        assertNull(Shadows.shadowOf(unknown).getNextStartedActivity());

        // Cancel an unpaid order from its detail, opened from its row; a reason is required.
        OrderManageActivity list = start(OrderManageActivity.class, ordersIntent(1));
        ListView lv = pageList(list, 1);
        int pos = indexOf(rows(lv), unpaid.id);
        // The row's view, position and id are passed together, as a real tap on that row would
        // pass them.
        lv.performItemClick(row(lv, pos), pos, pos);
        Intent detail = next(list);
        assertEquals(unpaid.id, detail.getStringExtra("orderId"));
        final OrderDetailActivity d = start(OrderDetailActivity.class, detail);
        assertEquals(unpaid.id, ((TextView) d.findViewById(R.id.order_num)).getText().toString());
        assertEquals("订单状态：等待买家付款", ((TextView) d.findViewById(R.id.order_status_text)).getText().toString());
        d.findViewById(R.id.cancle_order).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.order_detail_cancel_layout).getVisibility());
        d.findViewById(R.id.order_detail_submit).performClick();
        assertEquals("请选择一个取消订单的理由", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.order_detail_show).performClick();
        ListView reasons = popupView().findViewById(R.id.order_cancel_item_listview);
        // Builds the view for reason position 3 from the popup's adapter and clicks its text. The
        // chosen text then appears on the selector.
        reasons.getAdapter().getView(3, null, reasons).findViewById(R.id.order_cancel_item_textview).performClick();
        assertEquals("卖家缺货", ((TextView) d.findViewById(R.id.order_detail_show)).getText().toString());
        d.findViewById(R.id.order_detail_submit).performClick();
        // Waits for the title to change before reading the server state, so the cancel request has
        // completed.
        waitFor(() -> "订单关闭".equals(((TextView) d.findViewById(R.id.titleCeneter)).getText().toString()));
        synchronized (server.state()) {
            assertEquals("cancel", unpaid.status);
            assertEquals("卖家缺货", unpaid.cancelReason);
        }
        assertEquals("卖家缺货", ((TextView) d.findViewById(R.id.leave_close_order_time)).getText().toString());

        // Remind the seller of a paid order of four lines from its detail, which shows three pictures.
        synchronized (server.state()) {
            // Repeats the first line until the order has four lines. The detail then fills its
            // image row, and its third image view becomes visible.
            while (paid.items.size() < 4) {
                paid.items.add(paid.items.get(0));
            }
        }
        OrderDetailActivity d2 = start(OrderDetailActivity.class, detailIntent(paid.id));
        assertEquals(View.VISIBLE, ((ViewGroup) d2.findViewById(R.id.order_goods_image_layout)).getChildAt(2).getVisibility());
        final TextView remind = d2.findViewById(R.id.leave_close_order_time);
        assertEquals("提醒卖家发货", remind.getText().toString());
        remind.performClick();
        // The remind action asks for confirmation in a popup before it contacts the server.
        popupView().findViewById(R.id.sure_tip).performClick();
        waitFor(() -> "已提醒商家发货".equals(remind.getText().toString()));
        synchronized (server.state()) {
            assertEquals("1", paid.isRemindSend);
        }

        // Confirm receipt of a shipped order from its row.
        OrderManageActivity list3 = start(OrderManageActivity.class, ordersIntent(3));
        final ListView recv = pageList(list3, 3);
        TextView confirm = row(recv, indexOf(rows(recv), sent.id)).findViewById(R.id.list_submit);
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        // The shipped order leaves the receipt tab after confirming, and the tab's list becomes
        // empty.
        waitFor(() -> rows(recv).isEmpty());
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals("finish", sent.status);
        }
    }

    @Test
    public void partlyShippedOrderCannotBeConfirmed() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order paid = order(u, "pay");
        // Shipping only the first line's product puts the order into "partSend". The receipt tab
        // lists it, but confirmation is refused.
        server.state().orders.ship(paid.id, paid.items.get(0).productId);
        assertEquals("partSend", paid.status);

        OrderManageActivity list = start(OrderManageActivity.class, ordersIntent(3));
        ListView recv = pageList(list, 3);
        TextView confirm = row(recv, indexOf(rows(recv), paid.id)).findViewById(R.id.list_submit);
        confirm.performClick();
        settle();
        assertEquals("部分发货订单不能确认收货", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals("partSend", paid.status);
        }

        // Its detail offers neither pay nor cancel.
        OrderDetailActivity d = start(OrderDetailActivity.class, detailIntent(paid.id));
        assertEquals("部分发货的订单", ((TextView) d.findViewById(R.id.titleCeneter)).getText().toString());
        // The unpaid bottom bar, which holds pay and cancel, is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.order_detail_bottom_unpay_layout).getVisibility());
    }

    // ---- job 31 ----

    @Test
    public void logisticsOfShippedOrderThenFromCache() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order sent = order(u, "send");
        OrderState.Shipment sh = sent.shipments.get(0);

        OrderManageActivity list = start(OrderManageActivity.class, ordersIntent(3));
        ListView recv = pageList(list, 3);
        TextView note = row(recv, indexOf(rows(recv), sent.id)).findViewById(R.id.list_note);
        assertEquals("查看物流信息", note.getText().toString());
        note.performClick();
        Intent logistics = next(list);
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());

        final LogisticsActivity l = start(LogisticsActivity.class, logistics);
        // The screen labels a shipment as the company name followed by the tracking number in
        // parentheses.
        final String company = sh.companyName + "(" + sh.shipOrderNo + ")";
        waitFor(() -> texts(l).contains(company));
        clickText(l, "配送中");
        assertTrue(texts(l).contains(sh.path.get(0).get("context")));
        // A row for the tracking number now exists in the local ShipInfo table. This is the cache
        // that the second screen reads.
        assertNotNull(new ShipInfoDao(l).query(sh.shipOrderNo));

        // The courier's path moves on, but within the cache time the screen shows the saved answer.
        synchronized (server.state()) {
            Map<String, String> e = new LinkedHashMap<String, String>();
            e.put("time", State.now());
            e.put("ftime", State.now());
            e.put("context", "快件已到达派送网点");
            e.put("location", "");
            // A new latest entry is put at the front of the server's path. The old first entry
            // moves to index 1, which is what the cached answer still shows.
            sh.path.add(0, e);
        }
        final LogisticsActivity again = start(LogisticsActivity.class, logistics);
        waitFor(() -> texts(again).contains(company));
        clickText(again, "配送中");
        assertTrue(texts(again).contains(sh.path.get(1).get("context")));
        assertFalse(texts(again).contains("快件已到达派送网点"));
    }

    @Test
    public void expiredLogisticsCacheIsFetchedAgain() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order finished = order(u, "finish");
        OrderState.Shipment sh = finished.shipments.get(0);
        TShipInfo old = new TShipInfo();
        old.setShipNo(sh.shipOrderNo);
        // The cache row is dated EXPIRES plus one second in the past, so it is just outside the
        // cache window and must be fetched again.
        old.setTime(System.currentTimeMillis() - LogisticsActivity.EXPIRES - 1000);
        old.setResult("{\"status\":\"200\",\"state\":\"0\",\"code\":\"" + sh.shipOrderNo
                + "\",\"data\":[{\"time\":\"t\",\"ftime\":\"t\",\"context\":\"旧的记录\",\"location\":\"\"}]}");
        new ShipInfoDao(RuntimeEnvironment.getApplication()).insert(old);

        // From the shipment rows of the order detail.
        OrderDetailActivity d = start(OrderDetailActivity.class, detailIntent(finished.id));
        ListView ships = d.findViewById(R.id.ship_listView);
        assertEquals(1, ships.getAdapter().getCount());
        ships.performItemClick(row(ships, 0), 0, 0);
        Intent logistics = next(d);
        // The detail passes the tapped shipment row's position to the logistics screen.
        assertEquals(0, logistics.getIntExtra("click_position", -1));
        final LogisticsActivity l = start(LogisticsActivity.class, logistics);
        waitFor(() -> texts(l).contains("已签收"));
        clickText(l, "已签收");
        assertFalse(texts(l).contains("旧的记录"));
        assertTrue(texts(l).contains(sh.path.get(0).get("context")));
        // Fetching again rewrites the cache row with a newer time than the expired one.
        assertTrue(new ShipInfoDao(l).query(sh.shipOrderNo).getTime() > old.getTime());
    }

    @Test
    public void pickupRecordShowsTheArticleNumber() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order paid = order(u, "pay");
        paid.delivery = "1";
        // Delivery "1" with a whole-order ship gives a record that the logistics screen lists
        // under the shipment's creation time. That record shows the first line's article number.
        final OrderState.Shipment sh = server.state().orders.ship(paid.id);
        OrderDetailActivity d = start(OrderDetailActivity.class, detailIntent(paid.id));
        ListView ships = d.findViewById(R.id.ship_listView);
        ships.performItemClick(row(ships, 0), 0, 0);
        final LogisticsActivity l = start(LogisticsActivity.class, next(d));
        waitFor(() -> texts(l).contains(sh.createTime));
        clickText(l, sh.createTime);
        assertTrue(texts(l).contains("商品货号:" + sh.items.get(0).proSn));
    }

    // ---- job 32 ----

    @Test
    public void reviewWithPhotoIsStored() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order finished = order(u, "finish");
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // The relative path is resolved from the working directory, so it needs the module
        // directory as the working directory.
        Files.copy(new File("src/main/res/drawable/back.png").toPath(), pic.toPath());
        AppTestBase.OnePictureStore.path = pic.getAbsolutePath();
        // Registers the one-picture provider under the MediaStore authority, so the photo picker's
        // query finds exactly that file.
        Robolectric.setupContentProvider(AppTestBase.OnePictureStore.class, MediaStore.AUTHORITY);

        OrderManageActivity list = start(OrderManageActivity.class, ordersIntent(4));
        ListView done = pageList(list, 4);
        TextView evaluate = row(done, indexOf(rows(done), finished.id)).findViewById(R.id.list_submit);
        assertEquals("评价", evaluate.getText().toString().trim());
        evaluate.performClick();
        final OrderCommentActivity c = start(OrderCommentActivity.class, next(list));

        // A photo from the album picker.
        c.findViewById(R.id.comment_photo).performClick();
        popupView().findViewById(R.id.pick_from_phone_textview).performClick();
        Intent pickIntent = next(c);
        assertEquals(PhotoSelectActivity.class.getName(), pickIntent.getComponent().getClassName());
        final PhotoSelectActivity pick = start(PhotoSelectActivity.class, pickIntent);
        final GridView grid = pick.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        pick.findViewById(R.id.confirm).performClick();
        assertTrue(pick.isFinishing());
        // Passes the picker's result Intent back to the review screen by hand, as the result of
        // the request that started the picker.
        Shadows.shadowOf(c).receiveResult(pickIntent, Activity.RESULT_OK, Shadows.shadowOf(pick).getResultIntent());
        final ViewGroup photos = c.findViewById(R.id.comment_photolayout);
        // The photo layout reaches two children once the picked photo has been added.
        waitFor(() -> photos.getChildCount() == 2);

        // Submitting needs words; then the review is stored with its photo.
        c.findViewById(R.id.submit).performClick();
        assertEquals("请填写您的感受", ShadowToast.getTextOfLatestToast());
        // Choosing the middle rating is stored on the review as overallExp "commonly", as the
        // assertions below check.
        c.findViewById(R.id.commen_middle).performClick();
        ((TextView) c.findViewById(R.id.comment_edit)).setText("款式不错，发货快");
        c.findViewById(R.id.submit).performClick();
        Intent back = next(c);
        assertEquals(OrderManageActivity.class.getName(), back.getComponent().getClassName());
        // After submitting, the review screen returns to the order screen at the finished tab (4).
        assertEquals(4, back.getIntExtra("change", -1));
        synchronized (server.state()) {
            assertEquals("1", finished.isComment);
            // The newest review is the last entry in the server's review list.
            State.Review v = server.state().reviews.get(server.state().reviews.size() - 1);
            assertEquals(finished.id, v.orderId);
            assertEquals("款式不错，发货快", v.comment);
            assertEquals("commonly", v.overallExp);
            assertEquals(1, v.proShot.size());
        }
    }

    // ---- job 33 ----

    @Test
    public void complaintScreenShowsTheShop() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.Order finished = order(u, "finish");
        final State.Shop shop = server.state().shop(finished.platId);

        OrderDetailActivity d = start(OrderDetailActivity.class, detailIntent(finished.id));
        TextView afterSales = d.findViewById(R.id.order_detail_returngoods);
        assertEquals("申请售后", afterSales.getText().toString());
        afterSales.performClick();
        Intent complain = next(d);
        assertEquals(finished.platId, complain.getStringExtra("platId"));

        final OrderComplainActivity c = start(OrderComplainActivity.class, complain);
        waitFor(() -> texts(c).contains(shop.platName));
        assertTrue(texts(c).contains("联系人：" + shop.cname));
        assertTrue(texts(c).contains("联系电话：" + shop.tel));

        c.findViewById(R.id.order_return_phone_img).performClick();
        popupView().findViewById(R.id.sure_tip).performClick();
        // The call Intent is read from the application's queue, not from the complaint screen's
        // queue.
        Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The confirmed call also raises the server's call count for the shop to 1.
        waitFor(() -> {
            synchronized (server.state()) {
                return Integer.valueOf(1).equals(server.state().callCounts.get(shop.platId));
            }
        });

        c.findViewById(R.id.order_return_complain_detail).performClick();
        Intent web = next(c);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wx.shop.example/tpl/html/record.html", web.getStringExtra("webview_url"));
    }

    // ---- job 34 ----

    @Test
    public void scanOrdersListedCancelledAndOpened() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.ScanOrder paidScan = addScanOrder(u, true, 50);
        OrderState.ScanOrder open = addScanOrder(u, false, 88);

        OrderManageActivity orders = start(OrderManageActivity.class, ordersIntent(-1));
        orders.findViewById(R.id.titleCeneter).performClick();
        popupView().findViewById(R.id.checkout_order).performClick();
        Intent cashIntent = next(orders);
        assertEquals(CashOrderManageActivity.class.getName(), cashIntent.getComponent().getClassName());

        CashOrderManageActivity cash = start(CashOrderManageActivity.class, cashIntent);
        // The cash screen reuses the tab-page lookup, and page 0 lists every scan order.
        ListView all = pageList(cash, 0);
        CashOrderListAdapter ad = (CashOrderListAdapter) inner(all);
        assertEquals(2, ad.getCount());
        // The unpaid scan order, which was added last, is listed first.
        assertEquals(open.id, ad.getDatas().get(0).getOrderId());
        assertTrue(texts(all).contains("等待买家付款"));
        assertTrue(texts(all).contains("剩余30分钟"));
        assertTrue(texts(all).contains("交易完成"));

        all.performItemClick(row(all, 0), 0, 0);
        final CashOrderDetailActivity d = start(CashOrderDetailActivity.class, next(cash));
        assertEquals("等待买家付款", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("实付:¥88.00", ((TextView) d.findViewById(R.id.actual_price)).getText().toString());
        d.findViewById(R.id.cancle_order).performClick();
        popupView().findViewById(R.id.sure_tip).performClick();
        // Waits for the title change before checking the server, where only the unpaid scan order
        // becomes "close" and the paid one keeps "pay".
        waitFor(() -> "订单关闭".equals(((TextView) d.findViewById(R.id.title)).getText().toString()));
        assertEquals(View.GONE, d.findViewById(R.id.unpay_layout).getVisibility());
        synchronized (server.state()) {
            assertEquals("close", open.status);
            assertEquals("pay", paidScan.status);
        }

        // A paid scan order opens with its payment details and no pay bar.
        all.performItemClick(row(all, 1), 1, 1);
        CashOrderDetailActivity paidDetail = start(CashOrderDetailActivity.class, next(cash));
        assertEquals("交易完成的订单", ((TextView) paidDetail.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, paidDetail.findViewById(R.id.unpay_layout).getVisibility());
        assertEquals("支付方式:支付宝支付", ((TextView) paidDetail.findViewById(R.id.pay_method)).getText().toString());
    }

    @Test
    public void scanOrderWithACouponIsPaidByUnionPayFromTheList() throws Exception {
        State.User u = loginAsTestUser();
        OrderState.ScanOrder open = addScanOrder(u, false, 350);
        synchronized (server.state()) {
            open.couponPrice = 50;
        }
        CashOrderManageActivity cash = start(CashOrderManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashOrderManageActivity.class));
        // The pay button on the only row starts payment straight from the list.
        row(pageList(cash, 0), 0).findViewById(R.id.cashitem_submit).performClick();
        final PayActivity bank = PayActivityTest.pay(next(cash), "银联支付");
        waitFor(bank::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals("acp", server.state().orders.payments.get(0).method);
            // The payment is recorded as the amount less the coupon: 350 − 50 gives "300.00". It
            // is recorded under method "acp" even though the screen reports a failed payment.
            assertEquals("300.00", server.state().orders.payments.get(0).amount);
        }
    }
}
