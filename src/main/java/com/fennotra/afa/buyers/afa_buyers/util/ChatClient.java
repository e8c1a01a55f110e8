/*
 * Lazily created singleton that sets up chat on each initChatClient call. It starts emoticon
 * loading on a background thread, configures EMOptions (no auto-accepted invitations, delivery and
 * server acks required), initializes EMClient with them, and then initializes the image loader.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;

import com.calnetec.chat.service.EmoticonService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * @Description 环信IM初始化单例类
 */
public class ChatClient {
    private static volatile ChatClient instance = null;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        if (instance == null) {
            synchronized (ChatClient.class) {
                if (instance == null) {
                    instance = new ChatClient();
                }
            }
        }
        return instance;
    }

    public void initChatClient(final Context context) {
        // The emoticon load runs alongside the rest of this method, so nothing here waits for it
        // to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //加载表情包
                EmoticonService.getInstance(context).load(context);
            }
        }).start();
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        // 设置需要消息送达回执
        options.setRequireDeliveryAck(true);
        //设置需要服务器回执
        options.setRequireServerAck(true);
        EMClient.getInstance().init(context, options);
        com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil.initImageLoader(context);
    }
}
