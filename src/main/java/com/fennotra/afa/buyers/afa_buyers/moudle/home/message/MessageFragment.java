/*
 * Shows the chat conversations of the logged-in IM account, one row per conversation's latest
 * message, and swaps in placeholder screens when logged out or when nothing is left. processLogic
 * builds the adapter over mTotalMessage and calls loadConversation. loadConversation reads chat
 * conversations from EMClient, keeps those whose last message is from or to the stored IM account,
 * and hands their last messages to the adapter and to KfInfoPresenter, whose onKfifnfoResult
 * callback redraws the list. EventBus handlers on the main thread reload, remove or add rows as
 * login, deletion and sent or received messages arrive. Each change posts UpdateMsgRedDot so the
 * unread badge can refresh.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.KfInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.adapter.MessageAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.DeleteConversationEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmSuccessEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.UpdateMsgRedDot;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.event.ReceiverMessageEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.NotificationUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.SwipeListView;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends HttpBaseFragment implements
        MessageAdapter.OnItemActionListener,
        SwipeListView.OnItemClickListener, HttpView.KfInfoView {
    @Bind(R.id.list_view)
    SwipeListView mListView;

    /**
     * User name of the conversation opened from this list. It is set in onItemClickListener and
     * cleared in onResume, so it is non-null only while the opened chat covers this fragment.
     */
    private String mCurChatId;

    private MessageAdapter mAdapter;

    /**
     * Backing list handed to the adapter; rows change only through the adapter's clear,
     * addOrUpdate and remove.
     */
    private List<EMMessage> mTotalMessage = new ArrayList<>();

    private KfInfoPresenter mKfInfoP;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.message_main);
    }

    @Override
    protected void initialize() {
        // loadConversation and receiverMessage call mKfInfoP.getKfInfoList without a null check,
        // so the presenter must be set before either runs. Being its view routes results to
        // onKfifnfoResult.
        mKfInfoP = new KfInfoPresenter();
        mKfInfoP.setView(this);
    }

    @Override
    protected void processLogic() {
        // The adapter must exist before loadConversation below, which calls mAdapter.clear()
        // unguarded.
        mAdapter = new MessageAdapter(mContext, mTotalMessage);
        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mListView.setAdapter(mAdapter);
        mAdapter.setOnIteActionListener(this);
        mListView.OnItemClickListener(this);

        // Conversations are loaded even when logged out; noLogin runs afterwards, so its prompt is
        // the last screen shown.
        loadConversation();

        boolean login = SharedPreferenceUtil.isLogin(mContext);

        // 没有登陆
        if(!login){
            noLogin();
        }
    }

    /**
     * 没有登陆的页面展示
     */
    private void noLogin(){
        showView("登录后查看我的消息", "登录/注册", R.drawable.message_default, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 没有消息的页面展示
     */
    private void notMessage(){
        showView("您还没有任何消息", "去商城逛逛", R.drawable.message_default, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is null once detached. The cast assumes the host is HomeActivity and
                // throws ClassCastException otherwise.
                HomeActivity activity = (HomeActivity) getActivity();
                if(activity != null){
                    activity.gotoHomePage();
                }
            }
        });
    }

    /**
     * Rebuilds the list from scratch. dismissHttpView hides an earlier placeholder and clear drops
     * old rows so a reload never duplicates them. The badge update is posted whether or not any
     * conversation is found.
     */
    private void loadConversation() {
        dismissHttpView();
        mAdapter.clear();
        // 获取会话列表
        List<EMConversation> conversationList = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.Chat);
        String imAccount = SharedPreferenceUtil.getImAccount(mContext);
        List<EMConversation> emConversationList = getConversationByUsername(imAccount, conversationList);
        // 设置未读消息个数提示
        EventBus.getDefault().post(new UpdateMsgRedDot());
        // 没有会话
        if (emConversationList == null || emConversationList.isEmpty()) {
            notMessage();
        } else {
            // 有会话则展示
            setData(emConversationList);
            // Every conversation kept by getConversationByUsername had a non-null last message, so
            // this list holds one entry per shown row.
            List<EMMessage> messageList = new ArrayList<>();
            for(EMConversation conversation : emConversationList){
                EMMessage message = conversation.getLastMessage();
                messageList.add(message);
            }
            mKfInfoP.getKfInfoList(messageList);
        }
    }

    /**
     * Returns a new list, never null, empty for null or empty input. It keeps conversations whose
     * last message's sender or receiver matches username ignoring case. For example, username
     * "buyer01" keeps a conversation whose last message is to "Buyer01". A null username matches
     * nothing, because equalsIgnoreCase(null) is false.
     */
    private List<EMConversation> getConversationByUsername(String username, List<EMConversation> conversationList){
        List<EMConversation> list = new ArrayList<>();
        if(conversationList == null || conversationList.isEmpty()){
            return list;
        }
        for(EMConversation emConversation : conversationList){
            EMMessage lastMessage = emConversation.getLastMessage();
            if(lastMessage == null){
                continue;
            }
            if(lastMessage.getFrom().equalsIgnoreCase(username) || lastMessage.getTo().equalsIgnoreCase(username)){
                list.add(emConversation);
            }
        }
        return list;
    }

    /**
     * Adds each conversation's last message through the two-argument addOrUpdate with false. Null
     * conversations and conversations without messages are skipped, and empty input leaves the
     * adapter unchanged.
     */
    private void setData(List<EMConversation> conversationList) {
        if (conversationList == null || conversationList.isEmpty()) {
            return ;
        }
        for (EMConversation conversation : conversationList) {
            if(conversation == null || conversation.getLastMessage() == null){
                continue;
            }
            mAdapter.addOrUpdate(false, conversation.getLastMessage());
        }
    }

    @Override
    protected boolean supportEventBus() {
        // The @Subscribe methods below only receive events while this fragment is registered with
        // EventBus.
        return true;
    }

    @Override
    protected void onRetry() {

    }

    /**
     * 登录环信成功后重新加载会话
     *
     * @param emEvent 类型：LoginEmSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEmSuccess(LoginEmSuccessEvent emEvent) {
        // Rebuilds the whole list once the IM login succeeds.
        loadConversation();
    }

    /**
     * Removes the row for the event's message. It does nothing if the adapter isn't built yet or
     * the message is null, and shows the empty placeholder when the last row goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteConversation(DeleteConversationEvent event) {
        EMMessage message = event.message;
        if (mAdapter != null && message != null) {
            mAdapter.remove(message);
            EventBus.getDefault().post(new UpdateMsgRedDot());
            // 刷新后，如果没有消息，则显示没有消息
            if (mAdapter.getItemCount() == 0) {
                notMessage();
            }
        }
    }

    /**
     * On logout it posts UpdateMsgRedDot(-1) and shows the login prompt. On login it only shows
     * the empty placeholder; conversations come back only through loginEmSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event){
        boolean login = event.login;
        if(!login){
            // 退出登录时重置消息数量
            EventBus.getDefault().post(new UpdateMsgRedDot(-1));
            noLogin();
        } else {
            notMessage();
        }
    }

    /**
     * Receives every EMMessage posted on the bus. It passes setIsRead false, so the open chat is
     * not marked read for these. The analytics event is logged even when the message is skipped
     * for an empty user name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessage(EMMessage msgEvent){
        if (msgEvent != null && !TextUtils.isEmpty(msgEvent.getUserName())) {
            List<EMMessage> messages = new ArrayList<>();
            messages.add(msgEvent);
            receiverMessage(messages, false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("sub_shop_detail", MobclickAgentUtil.getMessage());
        MobclickAgent.onEvent(mContext, "shop_detail", map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(ReceiverMessageEvent event){
        List<EMMessage> msgList = event.msgList;
        receiverMessage(msgList);
    }

    /**
     * Incoming messages default to setIsRead true.
     */
    private void receiverMessage(List<EMMessage> messages) {
        receiverMessage(messages, true);
    }

    /**
     * Order of steps: notify when the app is in the background, one notification per message. Then
     * mark the open chat read, add or update rows, ask the presenter for info on the same list,
     * and finally post the badge update after the read state has changed.
     */
    private void receiverMessage(List<EMMessage> messages, boolean setIsRead) {
        dismissHttpView();
        boolean runForeground = DeviceUtil.isRunForeground(getContext());
        // 应用不在前台时发通知
        if(!runForeground){
            if(messages != null && !messages.isEmpty()){
                for(EMMessage msg : messages){
                    NotificationUtil.notify(getContext(), msg);
                }
            }
        }
        // mCurChatId is non-null only while the chat opened from this list is in front, so
        // messages arriving then don't count as unread.
        if (setIsRead && !TextUtils.isEmpty(mCurChatId)) {
            // 设置会话的消息为已读状态
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mCurChatId, EMConversation.EMConversationType.Chat, false);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
        }
        if (messages != null && !messages.isEmpty() && mAdapter != null) {
            for (EMMessage msg : messages) {
                mAdapter.addOrUpdate(msg);
            }
        }
        mKfInfoP.getKfInfoList(messages);
        EventBus.getDefault().post(new UpdateMsgRedDot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the chat screen ends the "currently open chat" state, so later messages
        // stay unread.
        mCurChatId = null;
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Pushes the placeholder down by the action bar height so the bar doesn't cover it.
        p.topMargin = CommonUtil.getActionBarSize(mContext);
        return p;
    }

    /**
     * 点击了删除
     *
     * @param adapter
     * @param position
     */
    @Override
    public void onItemAction(MessageAdapter adapter, int position) {
        // Delete flow: get the item through getItem, then mark the conversation read and delete it
        // from the chat manager. After that, remove the row, redraw, post the badge update, and
        // show the empty placeholder if no rows remain.
        if (adapter != null) {
            // 需要计算真实的postion,所以需要使用getItem()
            EMMessage item = adapter.getItem(position);
            // 会话
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.getUserName(), EMConversation.EMConversationType.Chat, false);
            // 所有未读消息置为已读
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            EMClient.getInstance().chatManager().deleteConversation(item.getUserName().toLowerCase(), false);
            mAdapter.remove(item);
            // 数据变化了刷新列表
            mAdapter.notifyDataSetChanged();
            // 删除后刷新消息数量显示
            EventBus.getDefault().post(new UpdateMsgRedDot());
            // 刷新后，如果没有消息，则显示没有消息
            if (mAdapter.getItemCount() == 0) {
                notMessage();
            }
        }
    }

    /**
     * 点击进入聊天窗口
     *
     * @param adapter
     * @param position
     */
    @Override
    public void onItemClickListener(RecyclerView.Adapter adapter, int position) {
        // -1 is RecyclerView's no-position value, sent when the tapped row is no longer bound.
        if (adapter == null || position == -1) {
            return;
        }
        // Safe only because processLogic set a MessageAdapter on this list.
        MessageAdapter msgAdapter = (MessageAdapter) adapter;
        EMMessage item = msgAdapter.getItem(position);
        if (item != null) {
            // 发送者头像链接
            String senderLogo = SharedPreferenceUtil.getHeadImageUrl(mContext);
            // 到聊天窗口
            String receiverLogo = SharedPreferenceUtil.getHeadImageUrl(mContext, item.getUserName(), "");
            String receiverName = SharedPreferenceUtil.getNickName(mContext, item.getUserName(), "");
            Intent chat = new Intent(mContext, ChatActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ChatActivity in the task and drops the
            // activities above it, instead of stacking a second chat screen.
            chat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            chat.putExtra("receiver_logo", receiverLogo);
            chat.putExtra("receiver_id", item.getUserName());
            chat.putExtra("receiver_name", receiverName);
            chat.putExtra("sender_logo", senderLogo);
            startActivity(chat);
            // Recorded after the chat starts, so receiverMessage marks this conversation read
            // until onResume clears it.
            mCurChatId = item.getUserName();
            // 设置会话的消息为已读状态
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.getUserName(), EMConversation.EMConversationType.Chat, false);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            // 刷新未读数量显示
            mAdapter.notifyDataSetChanged();
            // 更新红色圆点的消息数量
            EventBus.getDefault().post(new UpdateMsgRedDot());
        }
    }

    @Override
    public void onKfifnfoResult(List<EMMessage> messages) {
        // The result isn't stored here; a non-empty result only triggers a redraw, and null or
        // empty results are ignored.
        if(messages != null && !messages.isEmpty() && mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }
}
