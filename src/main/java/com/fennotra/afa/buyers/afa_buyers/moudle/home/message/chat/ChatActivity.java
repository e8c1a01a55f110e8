package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.calnetec.chat.message.GoodsInfoMessage;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;

/**
 * Chat screen: hosts a ChatFragment built from the extras receiver_id, receiver_logo,
 * receiver_name, sender_logo, the optional goods card EM_MESSAGE_action and the optional service
 * greeting em_kf_message. It also passes back the picture chosen in LocalPictureActivity (request
 * 300) or taken with the camera (request 200), both started by MoreFuncFragment on this activity.
 */
public class ChatActivity extends BaseWrapperActivity {

    private static final String FRAGMENT_TAG = "chat";

    private static final int REQUEST_LOCAL_PICTURE = 300;
    private static final int REQUEST_TAKE_PICTURE = 200;

    private ChatFragment mChatFragment;

    @Override
    protected void loadLayout() {
        // The layout shrinks above the keyboard so the chat toolbar stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_chat_container);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (f instanceof ChatFragment) {
            mChatFragment = (ChatFragment) f;
        } else {
            mChatFragment = createChatFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_fragment_container, mChatFragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * The chat described by the intent extras.
     */
    protected ChatFragment createChatFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        GoodsInfoMessage goods = extras.getParcelable("EM_MESSAGE_action");
        return ChatFragment.getInstance(extras.getString("receiver_logo"), extras.getString("sender_logo"),
                extras.getString("receiver_id"), goods, extras.getString("receiver_name"),
                extras.getString("em_kf_message"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || mChatFragment == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOCAL_PICTURE:
                if (data != null) {
                    mChatFragment.onTakePicture(data.getStringExtra("picture_path"));
                }
                break;
            case REQUEST_TAKE_PICTURE:
                mChatFragment.takePictureFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open keyboard or panel, then leaves the chat.
        if (mChatFragment != null && mChatFragment.closeChatToolbar()) {
            return;
        }
        super.onBackPressed();
    }
}
