/*
 * Opens ChatActivity with extras for the receiver id, logo and name, the sender logo and an
 * optional goods message, under the keys that screen reads.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.content.Context;
import android.content.Intent;

import com.calnetec.chat.message.GoodsInfoMessage;

public class ChatUtil {

    /**
     * 跳转到聊天
     *
     * @param activity
     * @param receiverId
     * @param receiverLogo
     * @param senderLogo
     */
    public static void skipChatUi(Context activity, String receiverId, String receiverLogo,
                                  String senderLogo, GoodsInfoMessage message, String receiverName) {
        final Intent intent = new Intent(activity, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("receiver_id", receiverId);
        intent.putExtra("receiver_logo", receiverLogo);
        intent.putExtra("sender_logo", senderLogo);
        intent.putExtra("EM_MESSAGE_action", message);
        intent.putExtra("receiver_name", receiverName);
        // NEW_TASK lets a Context that is not an Activity start this screen; CLEAR_TOP reuses an
        // instance already on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
