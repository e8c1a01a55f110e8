package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatFragment;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

/**
 * Chat with the platform's customer service (My tab). ChatFragment knows the service by its name:
 * it shows the greeting as an incoming message and no shop menu.
 */
public class KfActivity extends ChatActivity {

    private static final String KF_ACCOUNT = "support-agent-0001";
    private static final String KF_NAME = "示例客服";
    private static final String KF_MESSAGE = "您好，有什么可以帮到您?";

    @Override
    protected ChatFragment createChatFragment() {
        return ChatFragment.getInstance(null, SharedPreferenceUtil.getHeadImageUrl(mContext), KF_ACCOUNT,
                null, KF_NAME, KF_MESSAGE);
    }
}
