/*
 * Drives the chat screens end to end under Robolectric: each test signs in, opens screens through
 * the static helpers of MessageFragmentTest, acts on their views, and checks both what the screens
 * show and what the test server recorded in its state's chats list. Every screen a test starts is
 * collected in screens so the @After step can close it and then delete the remaining
 * conversations, while @Before first empties the chat manager's conversations and listeners.
 * Results appear after the click that causes them returns, so the tests poll Callables with
 * waitFor. Reads of server.state() always happen inside a block synchronized on that same object.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.calnetec.chat.message.GoodsInfoMessage;
import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.KfActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import shopserver.State;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragmentTest.allRowTexts;
import static com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragmentTest.badgeIs;
import static com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragmentTest.receive;
import static com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragmentTest.rowTexts;
import static com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragmentTest.start;
import static com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragmentTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 39 to 41: the chat screen, starting a chat from a goods detail, and the My tab's customer service. */
public class ChatActivityTest extends AppTestBase {

    /**
     * Each controller that start or startHome builds is appended here, so closeScreens can pause,
     * stop and destroy it after the test; closeAll also empties the list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Runs before every test, so conversations and message listeners left by an earlier test can't
     * change the counts, rows and badges checked here.
     */
    @Before
    public void clearChats() throws Exception {
        MessageFragmentTest.resetStatics();
    }

    /**
     * Closes every screen this test started first, and only then deletes the conversations still
     * held by the chat manager.
     */
    @After
    public void closeScreens() {
        MessageFragmentTest.closeAll(screens);
        MessageFragmentTest.clearConversations();
    }

    @Test
    public void sendsTextEmoticonPictureAndGoodsCardAndShowsIncoming() throws Exception {
        // Sign-in comes first; every chat the server records below must carry userId "1".
        loginAsTestUser();
        // The home screen stays open so its Message tab badge can be checked after the incoming
        // message at the end.
        HomeActivity home = startHome(screens);
        // receiver_id becomes the kfAccount the server records for each send, and
        // EM_MESSAGE_action carries the goods card that send_goods_detail sends later; its goods
        // id "101" reappears in the server's goods line and in the goods detail intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        i.putExtra("receiver_id", "kf_1");
        i.putExtra("receiver_logo", "http://img.example/red.png");
        i.putExtra("sender_logo", "");
        i.putExtra("EM_MESSAGE_action", new GoodsInfoMessage(null, "2024新款连衣裙1号", "¥30", "", "101"));
        i.putExtra("receiver_name", "潮流女装批发");
        final ChatActivity chat = start(screens, ChatActivity.class, i);
        // The receiver_name extra must be among the texts the chat screen shows.
        assertTrue(texts(chat).contains("潮流女装批发"));

        // Text.
        EditText input = chat.findViewById(R.id.chat_input);
        input.setText("你好，在吗");
        chat.findViewById(R.id.chat_send).performClick();
        // Each send adds one entry to the server's chats, so the awaited count goes 1, 2, 3 and
        // then jumps to 5 for the goods card.
        waitFor(serverChats(1));

        // Emoticon: the first one of the emoticon panel.
        chat.findViewById(R.id.chat_emoticon_switch).performClick();
        // settle lets the panel finish layout before the window is searched for its grid.
        settle();
        // The first shown GridView in the window is the one the emoticon switch just opened.
        GridView grid = firstGrid(chat.getWindow().getDecorView());
        // Clicking position 0 with a null view picks the first emoticon; this only fills the
        // input, and the send button still has to be clicked.
        grid.performItemClick(null, 0, 0);
        String emoticon = input.getText().toString();
        // The inserted text is kept so the same string can be matched in the server's entries and
        // in chat row 1.
        assertTrue(emoticon.length() > 0);
        chat.findViewById(R.id.chat_send).performClick();
        waitFor(serverChats(2));

        // Picture: the more panel opens the local pictures, one is picked.
        chat.findViewById(R.id.chat_more).performClick();
        settle();
        chat.findViewById(R.id.picture).performClick();
        // Robolectric records the startActivityForResult call; its intent is used both to start
        // the picker and, later, to route the picker's result back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(LocalPictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // REPLACE_EXISTING stops the copy from failing when the cache already holds a photo.png.
        Files.copy(Paths.get("stubs/server/img/red.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AppTestBase.OnePictureStore.path = picture.getAbsolutePath();
        // Registering OnePictureStore under MediaStore.AUTHORITY makes the picker's media query
        // resolve to the file path set just above.
        Robolectric.buildContentProvider(AppTestBase.OnePictureStore.class).create(MediaStore.AUTHORITY);
        final LocalPictureActivity pictures = start(screens, LocalPictureActivity.class, pick.intent);
        final RecyclerView pictureGrid = pictures.findViewById(R.id.recycler_view);
        // The picture grid fills only after the screen starts, so the test waits for a laid-out
        // row before tapping it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rowTexts(pictureGrid).isEmpty();
            }
        });
        pictureGrid.getChildAt(0).performClick();
        // Tapping a picture finishes the picker with its result set.
        assertTrue(pictures.isFinishing());
        // Robolectric does not deliver results by itself; receiveResult hands the picker's result
        // intent to the chat under the original request intent, and that triggers the picture
        // send.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        waitFor(serverChats(3));

        // Goods card.
        chat.findViewById(R.id.send_goods_detail).performClick();

        // The goods card adds two entries, so the count goes from 3 to 5.
        waitFor(serverChats(5));
        // Each entry is folded to "type message", so the checks below can use contains whatever
        // order the entries arrived in.
        List<String> sent = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Chat c : server.state().chats) {
                assertEquals("kf_1", c.kfAccount);
                assertEquals("1", c.userId);
                sent.add(c.type + " " + c.message);
            }
        }
        assertTrue(sent.toString(), sent.contains("text 你好，在吗"));
        assertTrue(sent.toString(), sent.contains("text " + emoticon));
        // The goods card goes to the server twice: as the chat text it is (JSON) and as a goods line.
        assertTrue(sent.toString(), sent.contains("goods 101:2024新款连衣裙1号::¥30"));
        // The JSON text copy is matched only by its leading brace, since its full content is not
        // fixed here.
        assertTrue(sent.toString(), sent.toString().contains("text {"));
        // image is OR-ed over all entries; it becomes true when any entry starts with "img " and
        // has something after that 4-character prefix.
        boolean image = false;
        for (String s : sent) {
            image |= s.startsWith("img ") && s.length() > 4;
        }
        assertTrue(sent.toString(), image);
        // Back closes the open panel first; the chat stays.
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        RecyclerView list = chat.findViewById(R.id.list_view);
        List<List<String>> rows = allRowTexts(list);
        // Five server entries give four rows: the goods card is a single row at index 3, and row
        // 2, the picture, is left unchecked.
        assertEquals(4, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("你好，在吗"));
        assertTrue(rows.toString(), rows.get(1).contains(emoticon));
        assertTrue(rows.toString(), rows.get(3).contains("2024新款连衣裙1号"));
        // The sent goods card opens its goods.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.detail_layout).performClick();
        Intent goods = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goods_id"));

        // An incoming message shows in the chat and raises the badge of the Message tab.
        receive("在的，欢迎", "kf_1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).contains("在的，欢迎");
            }
        });
        // The four messages this user sent don't count; the one received message makes the badge
        // read 1.
        waitFor(badgeIs(home, "1"));
    }

    @Test
    public void goodsDetailChatFindsTheShopAccount() throws Exception {
        loginAsTestUser();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra("goods_id", "101");
        final GoodsDetailActivity detail = start(screens, GoodsDetailActivity.class, i);
        detail.findViewById(R.id.private_chat).performClick();
        // A one-element array lets the anonymous Callable hand back the intent it found, since a
        // captured local must be final.
        final Intent[] next = new Intent[1];
        // The chat is not started at once on the click, so Robolectric's queue of started
        // activities is polled until it yields an intent.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so it is kept in next[0]
                // rather than asked for again.
                next[0] = shadowOf(detail).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("kf_1", next[0].getStringExtra("receiver_id"));
        assertEquals("潮流女装批发", next[0].getStringExtra("receiver_name"));
        // The goods travel as a GoodsInfoMessage parcel under the same EM_MESSAGE_action key the
        // first test set by hand.
        GoodsInfoMessage goods = next[0].getParcelableExtra("EM_MESSAGE_action");
        assertEquals("101", goods.getGoodsId());

        ChatActivity chat = start(screens, ChatActivity.class, next[0]);
        List<String> shown = texts(chat);
        // Started from the detail's own intent, the chat shows both the shop name and the goods
        // name.
        assertTrue(shown.toString(), shown.contains("潮流女装批发") && shown.contains("2024新款连衣裙1号"));
    }

    @Test
    public void myTabCustomerServiceOpensItsChat() throws Exception {
        loginAsTestUser();
        HomeActivity home = startHome(screens);
        home.findViewById(R.id.tab_my).performClick();
        // settle lets the My tab lay out before its customer service entry is clicked.
        settle();
        home.findViewById(R.id.member_contact_service_layout).performClick();
        // This click starts KfActivity directly, so there is nothing to wait for.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(KfActivity.class.getName(), next.getComponent().getClassName());

        KfActivity kf = start(screens, KfActivity.class, next);
        List<String> shown = texts(kf);
        assertTrue(shown.toString(), shown.contains("示例客服") && shown.contains("您好，有什么可以帮到您?"));
        ((EditText) kf.findViewById(R.id.chat_input)).setText("怎么退货");
        kf.findViewById(R.id.chat_send).performClick();
        waitFor(serverChats(1));
        synchronized (server.state()) {
            // waitFor(serverChats(1)) proved there is exactly one entry, so get(0) is this send;
            // its kfAccount is support-agent-0001, not kf_1.
            assertEquals("support-agent-0001", server.state().chats.get(0).kfAccount);
            assertEquals("怎么退货", server.state().chats.get(0).message);
        }
        // Sending also leaves a local conversation with that account in the chat manager.
        assertNotNull(EMClient.getInstance().chatManager().getConversation("support-agent-0001",
                EMConversation.EMConversationType.Chat));
    }

    /** 求购 → 联系客服 opens the platform customer service: greeted, and without the shop menu. */
    @Test
    public void purchaseCustomerServiceGreetsWithoutTheShopMenu() throws Exception {
        loginAsTestUser();
        PurchaseActivity purchase = start(screens, PurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class));
        purchase.findViewById(R.id.contact_kf).performClick();
        // contact_kf starts the chat at once, so its intent goes straight from Robolectric's queue
        // into start.
        ChatActivity chat = start(screens, ChatActivity.class, shadowOf(purchase).getNextStartedActivity());
        assertTrue(texts(chat).contains("您好，有什么采购相关的问题可以帮到您?"));
        // findItem returns null because this chat's toolbar menu has no shop entry.
        assertNull(((Toolbar) chat.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.action_access_shop));
    }

    @Test
    public void chatShowsTheHistoryVisitsTheShopAndClearsTheHistory() throws Exception {
        loginAsTestUser();
        HomeActivity home = startHome(screens);
        // Two messages from the same peer make a single conversation, so the list is expected to
        // show exactly one row.
        receive("上新了", "kf_1");
        receive("欢迎光临", "kf_1");
        home.findViewById(R.id.tab_message).performClick();
        final RecyclerView conversations = home.findViewById(R.id.list_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowTexts(conversations).size() == 1;
            }
        });
        // tap dispatches a down and up touch pair on the row, so the list's own touch handling
        // opens the chat.
        MessageFragmentTest.tap(conversations, conversations.getChildAt(0));
        final ChatActivity chat = start(screens, ChatActivity.class, shadowOf(home).getNextStartedActivity());
        // The chat loads both received messages, oldest first.
        List<List<String>> rows = allRowTexts((RecyclerView) chat.findViewById(R.id.list_view));
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("上新了") && rows.get(1).contains("欢迎光临"));

        // The menu's shop entry finds the shop of this service account.
        shadowOf(chat).clickMenuItem(R.id.action_access_shop);
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(chat).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(PlatInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // The shop found for kf_1 is passed on as plat_id "1".
        assertEquals("1", next[0].getStringExtra("plat_id"));

        // Clearing the history, once confirmed, deletes the conversation and its row in the list.
        shadowOf(chat).clickMenuItem(R.id.action_delete);
        settle();
        // The dialog is a child fragment of the fragment tagged "chat", so it is looked up through
        // that fragment's child manager under the tag "dialog".
        AlertDialogFragment dialog = (AlertDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("chat")
                .getChildFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.positive).performClick();
        settle();
        assertNull(EMClient.getInstance().chatManager().getConversation("kf_1", EMConversation.EMConversationType.Chat));
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.list_view)).getAdapter().getItemCount());
        // The home screen's conversation list also loses its row and shows its empty text.
        assertEquals(0, conversations.getAdapter().getItemCount());
        assertTrue(texts(home).contains("您还没有任何消息"));
    }

    /** The server holds this many copies of sent chat messages. */
    private static Callable<Boolean> serverChats(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses the same lock as the test bodies, so the count is not read while the list
                // is being changed.
                synchronized (server.state()) {
                    return server.state().chats.size() == count;
                }
            }
        };
    }

    /**
     * Depth-first search in child order; a GridView that isn't shown, because it or an ancestor is
     * hidden, is passed over, so a hidden grid earlier in the tree can't win. Returns null when
     * there is none.
     */
    private static GridView firstGrid(View root) {
        if (root instanceof GridView && root.isShown()) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                GridView found = firstGrid(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
