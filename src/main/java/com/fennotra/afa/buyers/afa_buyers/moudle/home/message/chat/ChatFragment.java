/*
 * A one-to-one chat screen built on the Hyphenate EMClient SDK. It loads the stored conversation
 * into a ChatDetailAdapter in pages of up to 20 and sends text, voice, image and goods-card
 * messages. It also shows incoming messages from the same user. getInstance packs the arguments
 * that getExtra reads back; initialize creates the presenters and the goods card; processLogic
 * wires the toolbar, the bottom panels, the list and the SDK listener, which onDestroy removes.
 * After the SDK reports a successful send, each message is copied to the app server through the
 * presenters. Text goes in one call, while images and voice are first uploaded and finished in
 * onUploadImageResult and onUploadVideoResult.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadVideoResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ChatPrivatePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetShopIdPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.UploadImagePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.UploadVideoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsAlbumActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calnetec.chat.message.GoodsInfoMessage;
import com.fennotra.afa.buyers.afa_buyers.util.FragmentService;
import com.calnetec.chat.service.MediaManager;
import com.calnetec.chat.view.ChatToolbar;
import com.calnetec.chat.view.EmoticonEditText;
import com.calnetec.chat.view.MeasureKeyboardLayout;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面
 */
public class ChatFragment extends BaseFragment implements ChatToolbar.OnToolbarActionListener,
        EmoticonFragment.OnClickEmoticonListener, ChatDetailAdapter.OnItemClickListener,
        MoreFuncFragment.OnTakePictureListener, HttpView.ChatPrivateView, HttpView.UploadImageView,
        HttpView.UploadVideoView, HttpView.GetShopIdView, BaseHeaderView.OnRefreshListener {
    /**
     * Attribute key set to 8 on text messages whose body is a GoodsInfoMessage in JSON.
     * onItemClick type 8 checks this value before it opens the goods page.
     */
    public final static String CMD_TYPE = "cmd_type";
    /**
     * Put in front of the base64 JPEG before image upload, which turns the upload into a data URI
     * string.
     */
    public static final String UPLOAD_PREFIX = "data:image/jpeg;base64,";
    @Bind(R.id.keyboard_layout)
    MeasureKeyboardLayout keyboardLayout;
    @Bind(R.id.chat_tool_bar)
    ChatToolbar mChatToolbar;
    @Bind(R.id.list_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.goods_info)
    View mGoodsInfoView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.header)
    BaseHeaderView mHeaderView;
    private EmoticonFragment mEmoticonF;
    private MoreFuncFragment mMoreFuncF;
    private FragmentService mFragmentService;
    private ChatDetailAdapter mAdapter;
    /**
     * Handed to the adapter in processLogic. loadEMConversation reads mData.get(0) as the oldest
     * row shown, so it relies on the adapter inserting into this same list.
     */
    private List<EMMessage> mData = new ArrayList<>();
    private String mReceiverLogo;
    private String mReceiverId;
    private String mSenderLogo;
    private String mReceiverName;
    /**
     * Null when no goods card was passed in. In that case initialize hides the card view and
     * mGoodsVH is never created.
     */
    private GoodsInfoMessage mGoodsMessage;
    private GoodsInfoVH mGoodsVH;
    /**
     * Greeting text that processLogic shows as an incoming row, but only for the customer-service
     * receiver.
     */
    private String mKfMsg;



    private ChatPrivatePresenter mChatPrivateP;
    private UploadImagePresenter mUploadImageP;
    private UploadVideoPresenter mUploadVideoP;
    private GetShopIdPresenter mGetShopIdP;

    /**
     * The keys used here must match the ones getExtra reads. This variant sets no greeting, so
     * mKfMsg stays null.
     */
    public static ChatFragment getInstance(String receiverLogo, String senderLogo, String receiverId,
                                           GoodsInfoMessage goodsInfoMessage, String receiverName) {
        ChatFragment f = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("receiver_logo", receiverLogo);
        args.putString("sender_logo", senderLogo);
        args.putString("receiver_id", receiverId);
        args.putString("receiver_name",receiverName);
        args.putParcelable("EM_MESSAGE_action",goodsInfoMessage);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as the variant above, plus the greeting stored under "em_kf_message".
     */
    public static ChatFragment getInstance(String receiverLogo, String senderLogo, String receiverId,
                                           GoodsInfoMessage goodsInfoMessage, String receiverName,String kfMsg) {
        ChatFragment f = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("receiver_logo", receiverLogo);
        args.putString("sender_logo", senderLogo);
        args.putString("receiver_id", receiverId);
        args.putString("receiver_name",receiverName);
        args.putParcelable("EM_MESSAGE_action",goodsInfoMessage);
        args.putString("em_kf_message",kfMsg);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_chat);
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mReceiverLogo = bundle.getString("receiver_logo");
        mReceiverId = bundle.getString("receiver_id");
        mSenderLogo = bundle.getString("sender_logo");
        mReceiverName = bundle.getString("receiver_name");
        mKfMsg = bundle.getString("em_kf_message");
        // Null when the caller passed no goods message. Every later use of mGoodsMessage is
        // guarded by a null check for that reason.
        mGoodsMessage = bundle.getParcelable("EM_MESSAGE_action");
    }

    @Override
    protected void initialize() {
        mChatPrivateP = new ChatPrivatePresenter();
        mChatPrivateP.setView(this);
        mUploadImageP = new UploadImagePresenter();
        mUploadImageP.setView(this);
        mUploadVideoP = new UploadVideoPresenter();
        mUploadVideoP.setView(this);
        mGetShopIdP = new GetShopIdPresenter();
        mGetShopIdP.setView(this);

        // mGoodsVH exists only on this branch. processLogic calls it under the same null test, so
        // it is never touched when it was not created.
        if (mGoodsMessage != null) {
            mGoodsVH = new GoodsInfoVH(mGoodsInfoView);
        } else {
            mGoodsInfoView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListener() {
        mHeaderView.setOnRefreshListener(this);
    }

    /**
     * Result of the shop lookup that the menu starts. The progress dialog is dismissed in every
     * case, and a null result just ends the flow without opening the shop page.
     */
    @Override
    public void onGetShopIdResult(ShopIdResult result) {
        dismissProgressDialog();
        if(result != null){
            String platId = result.getPlatId();
            Intent i = new Intent(mContext,PlatInfoActivity.class);
            i.putExtra("plat_id",platId);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Pull-to-refresh reuses the loader. Once rows are shown, the loader pages backwards from the
     * oldest one.
     */
    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        loadEMConversation();
    }

    private String convertGoods(GoodsInfoMessage goods) {
        StringBuilder sb = new StringBuilder();

        if (goods != null) {
            String proName = null;
            String logo = null;

            proName = goods.getProName().replace(":", "");
            logo = "";
            if (!TextUtils.isEmpty(goods.getLogo())) {
                logo = goods.getLogo().replace("http:", "");
            }

            sb.append(goods.getGoodsId()).
                    append(":").
                    append(proName).
                    append(":").
                    append(logo).
                    append(":").
                    append(goods.getPrice());
        }

        return sb.toString();
    }

    /**
     * With no rows it only shows a toast. Otherwise it asks for confirmation before it deletes
     * anything.
     */
    public void deleteConversation() {
        if (mAdapter.getItemCount() == 0) {
            CommonUtil.showToast(mContext, "消息已经清除");
        } else {
            AlertDialogFragment.getInstance()
                    .setTitle("提示")
                    .setTitleTextSize(16)
                    .setTitleColor(R.color.black)
                    .setContent("确定删除聊天记录吗?")
                    .setContentTextSize(13)
                    .setWidthPercent(0.8F)
                    .setContentColor(R.color.first_color_text)
                    .setCancelText("取消")
                    .setPositiveText("确定")
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last message is read before the delete so the event still
                            // carries it. The false flag keeps the SDK from creating an empty
                            // conversation when none exists.
                            EMConversation conversation = EMClient.getInstance().chatManager().
                                    getConversation(mReceiverId.toLowerCase(), EMConversation.EMConversationType.Chat, false);
                            if (conversation != null) {
                                EMMessage msg = conversation.getLastMessage();
                                EventBus.getDefault().post(new DeleteConversationEvent(msg));
                            }

                            // The true flag removes the stored messages as well as the
                            // conversation. removeAll then empties the rows on screen to match.
                            EMClient.getInstance().chatManager().deleteConversation(mReceiverId.toLowerCase(), true);
                            mAdapter.removeAll();
                        }
                    })
                    .show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_chat, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The result of super is returned for every item. The shop lookup goes on asynchronously
        // in onGetShopIdResult.
        switch (item.getItemId()) {
            case R.id.action_access_shop:
                showProgressDialog();
                mGetShopIdP.getShopId(mReceiverId);
                break;
            case R.id.action_delete:
                deleteConversation();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Caches the receiver's avatar and nickname under the receiver id, so that other screens
        // can look them up by that id.
        SharedPreferenceUtil.saveHeadImageUrl(mContext, mReceiverId, mReceiverLogo);
        SharedPreferenceUtil.saveNickName(mContext, mReceiverId, mReceiverName);
        if (mGoodsMessage != null) {
            mGoodsVH.setGoodsMessage(mGoodsMessage);
        }

        if(!TextUtils.isEmpty(mReceiverName)){
            mTitle.setText(mReceiverName);
        }

        mChatToolbar.setMeasureKeyboardLayout(keyboardLayout);
        mChatToolbar.setOnToolbarActionListener(this);

        // Registered before mAdapter exists, so receiveMessage has to tolerate a null adapter. The
        // listener is removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        mEmoticonF = new EmoticonFragment();
        mEmoticonF.setOnClickEmoticonListener(this);
        // A panel restored with the screen keeps the photo Uri of a camera still open, so it is reused.
        mMoreFuncF = null;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof MoreFuncFragment) {
                mMoreFuncF = (MoreFuncFragment) f;
            }
        }
        if (mMoreFuncF == null) {
            mMoreFuncF = new MoreFuncFragment();
        }
        // The listener is set on the reused panel as well as on a new one. A restored panel would
        // otherwise report pictures to nobody.
        mMoreFuncF.setOnTakePictureListener(this);
        mFragmentService = new FragmentService(getChildFragmentManager());

        // Sender and receiver logos are passed to the adapter along with mData, which it renders.
        mAdapter = new ChatDetailAdapter(getContext(), mData, mRecyclerView, mSenderLogo, mReceiverLogo);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Touching the list collapses the toolbar panels. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mChatToolbar.close();
                return false;
            }
        });

        // For the customer-service receiver the options menu is turned off. The greeting is added
        // only to the adapter as a received row: it is never sent or stored by the SDK.
        if(!TextUtils.isEmpty(mReceiverName) && mReceiverName.equals("示例客服")){
            setHasOptionsMenu(false);

            if(!TextUtils.isEmpty(mKfMsg)){
                EMMessage message = EMMessage.createTxtSendMessage(mKfMsg,"");
                message.setDirection(EMMessage.Direct.RECEIVE);
                mAdapter.add(message);
            }
        }

        loadEMConversation();
    }

    /**
     * The first call anchors on the conversation's last message, loads up to 20 earlier ones and
     * appends the anchor, giving at most 21 rows. Later calls anchor on mData.get(0), and because
     * that row is already shown it is not added again. Example: with 50 stored messages, the first
     * load shows messages 30 to 50 and one refresh adds 10 to 29 above them. The conversation is
     * used only when its last message is from or to the logged-in IM account.
     */
    private void loadEMConversation(){
        EMConversation mConversation = EMClient.getInstance().chatManager()
                .getConversation(mReceiverId.toLowerCase(), EMConversation.EMConversationType.Chat);
        if (mConversation != null && mConversation.getLastMessage() != null) {
            String imAccount = SharedPreferenceUtil.getImAccount(mContext);
            EMMessage lastMessage = mConversation.getLastMessage();
            if(lastMessage.getFrom().equalsIgnoreCase(imAccount) || lastMessage.getTo().equalsIgnoreCase(imAccount)){
                List<EMMessage> list = new ArrayList<>();
                EMMessage msg;
                if(mData.size() == 0){
                    msg = mConversation.getLastMessage();
                }else{
                    msg = mData.get(0);
                }
                if (msg != null) {
                    List<EMMessage> emMessages = mConversation.loadMoreMsgFromDB(msg.getMsgId(), 20);
                    list.addAll(0, emMessages);
                    if(!mData.contains(msg)){
                        list.add(msg);
                    }
                }

                mHeaderView.stopRefresh();
                if (!list.isEmpty()) {
                    mAdapter.addAll(0, list);
                    if(mRecyclerView != null) {
                        // Scrolls to the last inserted row. On the first load that is the newest
                        // message; on a refresh it is the row just above the ones already shown.
                        mRecyclerView.smoothScrollToPosition(list.size() - 1);
                    }
                }
            }
        }

        // Stops the refresh spinner on every path, including when there is no conversation or
        // nothing was loaded.
        mHeaderView.stopRefresh();
    }

    /**
     * The emoticon and more-function panels share the bottom_layout container and are added to it
     * or shown in it by FragmentService.
     */
    private void switchFragment(Fragment f) {
        mFragmentService.addOrShow(R.id.bottom_layout, f, null);
    }

    /**
     * Only a successful send is copied to the app server. Errors and progress are ignored. The SDK
     * calls back on its own thread, so the copy is made on the main thread, where the presenters'
     * shared request params are used.
     */
    private void sendMessageListener(final EMMessage message) {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(message);
                        sendToLocalServer(message);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Text is copied to the server in one call. For an image, the local file is decoded and
     * encoded to base64, and onUploadImageResult finishes the copy. For voice, the local file and
     * its length are uploaded, and onUploadVideoResult finishes the copy. Other message types are
     * not copied.
     */
    private void sendToLocalServer(EMMessage message) {
        if (message != null) {
            EMMessage.Type type = message.getType();
            switch (type) {
                case TXT:
                    EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                    mChatPrivateP.chatPrivate(message.getUserName(), body.getMessage(), type);
                    break;
                case IMAGE:
                    EMImageMessageBody body1 = (EMImageMessageBody) message.getBody();
                    String path = body1.getLocalUrl();
                    String base64 = CommonUtil.Image2Base64(BitmapFactory.decodeFile(path), 40);
                    mUploadImageP.uploadImage(UPLOAD_PREFIX + base64);
                    break;
                case VOICE:
                    EMVoiceMessageBody body2 = (EMVoiceMessageBody) message.getBody();
                    path = body2.getLocalUrl();
                    mUploadVideoP.uploadVideo(path, body2.getLength());
                    break;
            }
        }
    }

    /**
     * Empty input is ignored. The row is added to the adapter right away, without waiting for
     * delivery, and only a later success copies it to the server.
     */
    @Override
    public void onSendTextMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            EMMessage message = EMMessage.createTxtSendMessage(content, mReceiverId.toLowerCase());
            EMClient.getInstance().chatManager().sendMessage(message);
            mAdapter.add(message);
            sendMessageListener(message);
        }
    }

    @Override
    public void onSendVoiceMessage(String path, long length) {
        // The recorder's long duration is narrowed to int for the SDK.
        EMMessage message = EMMessage.createVoiceSendMessage(path, (int) length, mReceiverId.toLowerCase());
        EMClient.getInstance().chatManager().sendMessage(message);
        mAdapter.add(message);
        sendMessageListener(message);
    }

    /**
     * 发送图片
     *
     * @param imagePath   图片路径
     * @param originImage 是否是原图
     */
    public void sendImageMessage(String imagePath, boolean originImage) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, originImage, mReceiverId.toLowerCase());
        EMClient.getInstance().chatManager().sendMessage(message);
        mAdapter.add(message);
        sendMessageListener(message);
    }

    /**
     * A text message tagged with CMD_TYPE 8, so that a tap on its row opens the goods page
     * described by the JSON body.
     */
    private void sendCmdMessage(String content){
        EMMessage message = EMMessage.createTxtSendMessage(content, mReceiverId.toLowerCase());
        message.setAttribute(CMD_TYPE,8);
        EMClient.getInstance().chatManager().sendMessage(message);
        mAdapter.add(message);
        sendMessageListener(message);
    }

    /**
     * 切换至表情面板
     */
    @Override
    public void onSwitchToEmoticon() {
        switchFragment(mEmoticonF);
    }

    /**
     * 切换至更多面板
     */
    @Override
    public void onSwitchToMoreFunction() {
        switchFragment(mMoreFuncF);
    }

    /**
     * 点击表情
     *
     * @param emoticon 表情表示
     * @param type     1 为插入表情, 2 为删除表情
     */
    @Override
    public void onClickEmoticon(String emoticon, @EmoticonFragment.EmoticonType int type) {
        // Type 1 inserts at the cursor, and type 2 lets the EmoticonEditText remove an emoticon.
        EmoticonEditText editText = mChatToolbar.getEmoticonEditText();
        switch (type) {
            case 1:
                insertConstantStr(editText, emoticon);
                editText.setSelection(editText.getSelectionStart());
                break;
            case 2:
                editText.deleteEmoticon();
                break;
        }
    }


    /**
     * A negative selection start, meaning no cursor, inserts at the beginning. Example: text "ab"
     * with the cursor at 1 and inserted "XY" gives "aXYb" with the cursor at 3.
     */
    public void insertConstantStr(EditText editText, String text) {
        String oriContent = editText.getText().toString();
        int selectionStart;
        if (editText.getSelectionStart() >= 0) {
            selectionStart = editText.getSelectionStart();
        } else {
            selectionStart = 0;
        }

        StringBuilder sb = new StringBuilder(oriContent);
        sb.insert(selectionStart, text);
        editText.setText(sb.toString());
        editText.setSelection(text.length() + selectionStart);
    }

    /**
     * 接收消息
     *
     * @param messages 收到的消息
     */
    private void receiveMessage(List<EMMessage> messages) {
        // This runs on the SDK's thread. Messages from other users are skipped by a
        // case-insensitive name match, and each matching row is added through the main looper. The
        // null check covers messages that arrive before processLogic creates the adapter.
        if (messages != null && !messages.isEmpty()) {
            for (final EMMessage message : messages) {
                //如果是当前会话的消息，刷新聊天页面
                if (mReceiverId.equalsIgnoreCase(message.getUserName())) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null) {
                                mAdapter.add(message);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Command messages go through the same path, so they also appear as rows. Read, delivery and
     * change notifications are ignored.
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            receiveMessage(messages);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            receiveMessage(messages);
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Unregistering stops the SDK from calling into the fragment after it has been destroyed.
     */
    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }

    /**
     * The single voice row that is animating. left selects which idle frame to restore when
     * another clip starts.
     */
    private View voiceView;
    private AnimationDrawable animation;
    private boolean left;
    private Gson mGson = new Gson();

    /**
     * Taps with position -1 are ignored. Types 3 and 4 open the image. Types 5 and 6 play received
     * or sent voice; type 5 also marks the message listened and saves that. Type 8 opens a goods
     * card. Type 16 resends a text as a new message, which leaves the failed row in place.
     */
    @Override
    public void onItemClick(int type, RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null && holder != null && position != -1) {
            EMMessage item = mAdapter.getItem(position);
            switch (type) {
                case 2:
                    ChatDetailAdapter.TextRight right = (ChatDetailAdapter.TextRight) holder;
                    break;
                // 查看图片
                case 3:
                    lookImage(item);
                    break;
                case 4:
                    lookImage(item);
                    break;
                // 播放收到的语音
                case 5:
                    // Any clip that is already animating is reset to its idle frame first, so only
                    // one row animates at a time.
                    if (animation != null) {
                        animation.stop();
                        voiceView.setBackgroundResource(left ?
                                R.drawable.ease_chatfrom_voice_playing_f3 :
                                R.drawable.ease_chatto_voice_playing_f3);
                    }
                    ChatDetailAdapter.VoiceLeft voiceLeft = (ChatDetailAdapter.VoiceLeft) holder;
                    // Marking the message listened and saving it through updateMessage keeps it
                    // listened the next time the list is loaded.
                    item.setListened(true);
                    EMClient.getInstance().chatManager().updateMessage(item);
                    voiceLeft.textLength.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    voiceView = voiceLeft.voiceAnim;
                    left = true;
                    voiceView.setBackgroundResource(R.drawable.play_voice_left);
                    animation = (AnimationDrawable) voiceView.getBackground();
                    animation.start();
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) item.getBody();
                    String localUrl = voiceBody.getLocalUrl();
                    MediaManager.playSound(localUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing_f3);
                        }
                    });
                    break;
                // 播放发出的语音
                case 6:
                    if (animation != null) {
                        animation.stop();
                        voiceView.setBackgroundResource(left ?
                                R.drawable.ease_chatfrom_voice_playing_f3 :
                                R.drawable.ease_chatto_voice_playing_f3);
                    }
                    ChatDetailAdapter.VoiceRight voiceRight = (ChatDetailAdapter.VoiceRight) holder;
                    voiceView = voiceRight.voiceAnim;
                    left = false;
                    voiceView.setBackgroundResource(R.drawable.play_voice_right);
                    animation = (AnimationDrawable) voiceView.getBackground();
                    animation.start();
                    EMVoiceMessageBody voiceBody1 = (EMVoiceMessageBody) item.getBody();
                    String localUrl1 = voiceBody1.getLocalUrl();
                    MediaManager.playSound(localUrl1, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceView.setBackgroundResource(R.drawable.ease_chatto_voice_playing_f3);
                        }
                    });
                    break;
                // 商品消息,打开商品详情
                case 8:
                    EMTextMessageBody body = (EMTextMessageBody) item.getBody();
                    String message = body.getMessage();
                    try {
                        // getIntAttribute throws when the attribute is absent, and the catch
                        // absorbs that. A plain text row therefore does nothing, and only a tagged
                        // row with a JSON body that has a goods id opens the page.
                        if(item.getIntAttribute(CMD_TYPE) == 8 && CommonUtil.isJsonObject(message)){
                            GoodsInfoMessage goodsMsg = mGson.fromJson(message, GoodsInfoMessage.class);
                            if(goodsMsg != null && !TextUtils.isEmpty(goodsMsg.getGoodsId())) {
                                Intent i = new Intent(mContext,GoodsDetailActivity.class);
                                i.putExtra("goods_id", goodsMsg.getGoodsId());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // 再次发送文本消息
                case 16:
                    EMTextMessageBody bodyFail = (EMTextMessageBody) item.getBody();
                    onSendTextMessage(bodyFail.getMessage());
                    break;
            }
        }
    }

    /**
     * Opens the album screen with a one-entry list holding the image's remote URL.
     */
    private void lookImage(EMMessage item) {
        EMImageMessageBody body1 = (EMImageMessageBody) item.getBody();
        if (body1 != null) {
            String url = body1.getRemoteUrl();
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            Intent i = new Intent(mContext, GoodsAlbumActivity.class);
            i.putStringArrayListExtra("goods_albums", list);
            startActivity(i);
        }
    }

    /**
     * An empty path is ignored. The photo is sent as a non-original image.
     */
    @Override
    public void onTakePicture(String picturePath) {
        if (!TextUtils.isEmpty(picturePath)) {
            sendImageMessage(picturePath, false);
        }
    }

    public void takePictureFinish() {
        if (mMoreFuncF != null) {
            mMoreFuncF.onTakePictureFinish();
        }
    }

    /**
     * Returns true only when this call closed a toolbar that was open.
     */
    public boolean closeChatToolbar(){
        boolean result = false;

        if(mChatToolbar != null){
            if(!mChatToolbar.isClose()){
                mChatToolbar.close();
                result = true;
            }
        }

        return result;
    }

    @Override
    public void onChatPrivateResult() {

    }

    /**
     * Second step of the image copy. The server path from the upload is sent as an IMAGE chat to
     * the receiver.
     */
    @Override
    public void onUploadImageResult(UploadResult result) {
        if (result != null) {
            String localServerPath = result.getUploadPath();
            mChatPrivateP.chatPrivate(mReceiverId, localServerPath, EMMessage.Type.IMAGE);
        }
    }

    /**
     * Second step of the voice copy. The uploaded audio path and the length that comes back from
     * the upload are sent as a VOICE chat.
     */
    @Override
    public void onUploadVideoResult(UploadVideoResult result, int length) {
        if (result != null) {
            String localServerPath = result.getAudio();
            mChatPrivateP.chatPrivate(mReceiverId, localServerPath, EMMessage.Type.VOICE, length);
        }
    }

    /**
     * Holds the goods card's views, bound by ButterKnife in the constructor. It uses the
     * fragment's fields and methods to send and open goods.
     */
    public class GoodsInfoVH {
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.pro_name)
        TextView mProName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.send_goods_detail)
        TextView mSend;
        @Bind(R.id.detail_layout)
        LinearLayout mDetailLayout;

        private Gson mGson;

        public GoodsInfoVH(View view) {
            ButterKnife.bind(this, view);
            mGson = new Gson();
        }

        public void setGoodsMessage(final GoodsInfoMessage goodsMessage) {
            if (goodsMessage != null) {
                mProName.setText(goodsMessage.getProName());
                mPrice.setText(goodsMessage.getPrice());
                ImageLoaderUtil.loadImage(mLogo, goodsMessage.getLogo(), R.drawable.shape_default_image_load);
                mSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SDK send's success callback also copies the JSON to the server as
                        // text through sendToLocalServer. This line, by contrast, copies the
                        // convertGoods string as CMD right away, without waiting for the send.
                        sendCmdMessage(mGson.toJson(goodsMessage));
                        mChatPrivateP.chatPrivate(mReceiverId, convertGoods(goodsMessage), EMMessage.Type.CMD);
                    }
                });

                mDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, GoodsDetailActivity.class);
                        i.putExtra("goods_id", goodsMessage.getGoodsId());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });
            }
        }
    }
}
