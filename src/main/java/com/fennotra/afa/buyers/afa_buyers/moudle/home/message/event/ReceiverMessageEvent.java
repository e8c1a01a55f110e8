/*
 * Wraps a list of received Hyphenate EMMessage objects in one public field; the constructor stores
 * the given list reference as is.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 接收到的自定义消息类型
 */
public class ReceiverMessageEvent {

    /**
     * 接收消息成功消息列表
     */
    public List<EMMessage> msgList;

    public ReceiverMessageEvent(List<EMMessage> msgList) {
        this.msgList = msgList;
    }
}
