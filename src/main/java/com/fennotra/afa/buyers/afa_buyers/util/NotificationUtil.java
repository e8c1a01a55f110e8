/*
 * Posts a system notification for an incoming chat message. The title and ticker are the sender's
 * stored nickname, the text is a short summary from getMessageContent, and a tap broadcasts the
 * message to ChatMessageReceiver. getMessageContent turns the message type into display text, with
 * placeholders for goods links, images and voice.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.receiver.ChatMessageReceiver;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

/**
 * @Description 创建消息通知工具类
 */

public class NotificationUtil {

    public static void notify(final Context context, EMMessage emMessage) {
        Intent intent = new Intent(context, ChatMessageReceiver.class);//点击通知时发送广播给ChatMessageReceiver
        intent.putExtra("em_message", emMessage);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras, so tapping an older notification delivers the latest message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //创建消息通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.drawable.buyer_noti_icon)
                .setContentTitle(SharedPreferenceUtil.getNickName(context, emMessage.getUserName(), ""))
                .setContentText(getMessageContent(emMessage))
                .setTicker(SharedPreferenceUtil.getNickName(context, emMessage.getUserName(), ""))
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the hash of the sender name, so a newer message from the same sender replaces
        // that sender's notification instead of adding another.
        nm.notify(emMessage.getUserName().hashCode(), builder.build());
    }

    /**
     * 获取消息内容
     *
     * @param msg
     * @return
     */
    private static String getMessageContent(EMMessage msg) {
        EMMessage.Type type = msg.getType();
        String content = "";
        switch (type) {
            case TXT:
                int cmdType = -1;
                try {
                    // If the attribute can't be read, the exception is logged and cmdType stays
                    // -1, so the text body is shown; 8 selects the goods link placeholder.
                    cmdType = msg.getIntAttribute("cmd_type");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                if (cmdType == 8) {
                    content = "[商品链接]";
                } else {
                    EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
                    content = body.getMessage();
                }
                break;
            case IMAGE:
                content = "[图片]";
                break;
            // Location, video and file messages fall through with empty text.
            case LOCATION:
                break;
            case VOICE:
                content = "[语音]";
                break;
            case VIDEO:
                break;
            case FILE:
                break;
        }
        return content;
    }
}
