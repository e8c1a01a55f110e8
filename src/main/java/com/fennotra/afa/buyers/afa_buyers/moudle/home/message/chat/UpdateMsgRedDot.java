/*
 * Carries one unread message count for the message screen's red dot; the no-arg constructor leaves
 * it 0.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

/**
 * 更新消息界面的小红点 消息
 */
public class UpdateMsgRedDot {
    /**
     * 来未读消息数量
     */
    public int count;

    public UpdateMsgRedDot(int count) {
        this.count = count;
    }

    public UpdateMsgRedDot() {
    }
}
