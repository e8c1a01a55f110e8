/*
 * Tests the home screen's Message tab (conversation rows with unread counts, the tab badge,
 * deleting, background notifications and the signed-out state) and holds the static helpers that
 * ChatActivityTest imports as well. Tests feed incoming messages through receive into the chat
 * manager of the EMClient singleton and then poll Callables such as badgeIs with waitFor until the
 * screens catch up. That chat manager outlives each test, so resetStatics empties its
 * conversations and listeners beforehand, and closeAll followed by clearConversations tears down
 * afterwards. start and startHome build each activity with Robolectric and record its controller
 * in the caller's list so that closeAll can destroy it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.BadgeView;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: the Message tab's conversation list, its unread counts, the badge and deleting. */
public class MessageFragmentTest extends AppTestBase {

    /**
     * Controllers of the screens this test starts; closeAll destroys and then empties them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void clearChats() throws Exception {
        resetStatics();
    }

    @After
    public void closeScreens() {
        closeAll(screens);
        clearConversations();
    }

    @Test
    public void conversationListShowsUnreadCountsOpensAndDeletes() throws Exception {
        loginAsTestUser();
        final HomeActivity home = startHome(screens);
        // Three unread messages from two peers, so the badge should reach 2 + 1 = 3.
        receive("有新款到了", "kf_1");
        receive("欢迎咨询", "kf_1");
        receive("今天发货", "kf_2");
        waitFor(badgeIs(home, "3"));

        home.findViewById(R.id.tab_message).performClick();
        final RecyclerView list = home.findViewById(R.id.list_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the kf_1 row's name is shown, not merely until rows exist, before
                // reading all rows.
                return rowTexts(list).toString().contains("潮流女装批发");
            }
        });
        List<List<String>> rows = rowTexts(list);
        // One row per peer; kf_2, whose message came last, is first, and each row shows the name,
        // the last message and the unread count.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("都市男装档口", "今天发货", "1")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("潮流女装批发", "欢迎咨询", "2")));

        // A row opens its chat and counts as read.
        tap(list, list.getChildAt(1));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kf_1", chat.getStringExtra("receiver_id"));
        assertEquals("潮流女装批发", chat.getStringExtra("receiver_name"));
        waitFor(badgeIs(home, "1"));

        // The delete action removes the conversation.
        list.getChildAt(0).findViewById(R.id.message_delete).performClick();
        waitFor(badgeIs(home, ""));
        assertNull(EMClient.getInstance().chatManager().getConversation("kf_2", EMConversation.EMConversationType.Chat));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, EMClient.getInstance().chatManager()
                .getConversationsByType(EMConversation.EMConversationType.Chat).size());
    }

    @Test
    public void messageInTheBackgroundNotifiesAndItsTapOpensTheMessageTab() throws Exception {
        loginAsTestUser();
        HomeActivity home = startHome(screens);
        @SuppressWarnings("unchecked")
        ActivityController<HomeActivity> controller = (ActivityController<HomeActivity>) screens.get(0);
        // Switching to the My tab first lets the end of the test show that the notification brings
        // back the Message tab.
        home.findViewById(R.id.tab_my).performClick();
        settle();
        controller.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        // The shadow ActivityManager now reports this app's process with IMPORTANCE_BACKGROUND, so
        // code that checks the running processes sees the app in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));

        receive("您的订单已发货", "kf_2");
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(nm).getAllNotifications().size() == 1;
            }
        });
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您的订单已发货", shadowOf(n).getContentText().toString());

        // Tapping it wakes the app on the Message tab.
        n.contentIntent.send();
        settle();
        Intent wake = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), wake.getComponent().getClassName());
        // The existing home is brought back through restart and resume rather than rebuilt, and
        // must then show the Message tab.
        controller.restart().resume();
        settle();
        assertTrue(((RadioButton) home.findViewById(R.id.tab_message)).isChecked());
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Each fragment must be visible exactly when it is a MessageFragment; the class's
            // simple name is the failure message.
            assertEquals(f.getClass().getSimpleName(), f instanceof MessageFragment, f.isVisible());
        }
        assertTrue(texts(home).contains("您的订单已发货"));
    }

    @Test
    public void signedOutChatEntriesAskToLoginAndOtherAccountsChatsStayHidden() throws Exception {
        // Signed out: the tab asks to log in, and its button opens the login screen.
        HomeActivity home = startHome(screens);
        home.findViewById(R.id.tab_message).performClick();
        settle();
        assertTrue(texts(home).contains("登录后查看我的消息"));
        findByText(home.getWindow().getDecorView(), "登录/注册").performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // So does the chat button of a goods detail.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra("goods_id", "101");
        GoodsDetailActivity detail = start(screens, GoodsDetailActivity.class, i);
        detail.findViewById(R.id.private_chat).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Closes the signed-out screens and empties screens before home is started again.
        closeAll(screens);

        // A conversation of another chat account is not listed once this user signs in.
        EMClient.getInstance().login("u2", "x", null);
        receive("给别人的消息", "kf_3");
        loginAsTestUser();
        home = startHome(screens);
        home.findViewById(R.id.tab_message).performClick();
        settle();
        assertTrue(texts(home).contains("您还没有任何消息"));
        assertFalse(texts(home).contains("给别人的消息"));
    }

    // ---- helpers shared by the messaging tests ----

    /** Clears the chat stand-in's conversations and the listeners of screens earlier tests left open. */
    static void resetStatics() throws Exception {
        clearConversations();
        // getDeclaredField throws NoSuchFieldException if EMChatManager has no field named
        // "listeners", which would fail every test's @Before.
        Field f = EMChatManager.class.getDeclaredField("listeners");
        f.setAccessible(true);
        ((List<?>) f.get(EMClient.getInstance().chatManager())).clear();
    }

    static void clearConversations() {
        for (EMConversation c : EMClient.getInstance().chatManager()
                .getConversationsByType(EMConversation.EMConversationType.Chat)) {
            // Conversations are deleted by their last message's user name, so one without any
            // message is skipped and stays.
            if (c.getLastMessage() != null) {
                EMClient.getInstance().chatManager().deleteConversation(c.getLastMessage().getUserName(), true);
            }
        }
    }

    /**
     * Each controller goes through pause, stop and destroy; a RuntimeException from one is
     * swallowed so the rest still close, and the list is emptied so no later call repeats them.
     */
    static void closeAll(List<ActivityController<?>> screens) {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        screens.clear();
    }

    /** Starts the home screen as the launcher does and, when signed in, waits for its chat sign-in. */
    static HomeActivity startHome(List<ActivityController<?>> screens) throws Exception {
        // setup() takes the screen through create up to resume, as a launcher start would.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.add(c);
        settle();
        final String account = SharedPreferenceUtil.getImAccount(c.get());
        if (SharedPreferenceUtil.isLogin(c.get())) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // A throwaway message's sender shows the chat client's current account; the
                    // wait ends when it equals the IM account saved at sign-in.
                    return account.equals(EMMessage.createTxtSendMessage("", "probe").getFrom());
                }
            });
        }
        return c.get();
    }

    static <T extends Activity> T start(List<ActivityController<?>> screens, Class<T> type, Intent intent)
            throws Exception {
        // Same as startHome but with the caller's intent, so its extras reach the screen, and
        // without the sign-in wait.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        settle();
        return c.get();
    }

    /** A message that the peer sends to the signed-in chat account. */
    static void receive(String text, String from) {
        // Builds a text message with the peer account as its second argument and passes it to the
        // chat manager's receive.
        EMClient.getInstance().chatManager().receive(EMMessage.createTxtSendMessage(text, from));
    }

    static Callable<Boolean> badgeIs(final HomeActivity home, final String count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BadgeView badge = badge(home);
                // A badge that isn't VISIBLE reads as "", so badgeIs(home, "") waits for no unread
                // messages.
                String shown = badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
                return shown.equals(count);
            }
        };
    }

    static BadgeView badge(HomeActivity home) {
        // The badge is the first BadgeView among the tab button's siblings; with none there the
        // test fails with an AssertionError rather than a null.
        ViewGroup parent = (ViewGroup) home.findViewById(R.id.tab_message).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on the message tab");
    }

    /** The visible texts of each laid-out row of a list. */
    static List<List<String>> rowTexts(RecyclerView list) {
        // Idles the main looper for 50 ms so pending layout runs first; only laid-out children are
        // read, so rows scrolled off screen are missed.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The texts of every row of a list, each row scrolled into view in turn. */
    static List<List<String>> allRowTexts(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the looper idled before its holder is read;
            // a holder still missing gives an empty list, so indexes keep matching adapter
            // positions.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? new ArrayList<String>() : texts(holder.itemView));
        }
        return rows;
    }

    /** A finger tap on a row of a list. */
    static void tap(View list, View row) {
        // A point a third across and halfway down the row; the row's left and top are relative to
        // the list, so the point is in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 3f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down at t and up 50 ms later form a tap, and both go to the list so its item touch
        // handling sees them.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static View findByText(View root, String text) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Children are searched from last to first, so when several views match, the one drawn
            // on top is returned.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
