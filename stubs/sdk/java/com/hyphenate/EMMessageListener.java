/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the listener the app
 * registers with the chat manager. The stand-in calls it on its own worker thread, never on the
 * main thread.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
