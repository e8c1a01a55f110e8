/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the chat manager,
 * working in process. Sent messages are stored in the conversation of their receiver; incoming
 * messages come in through receive(EMMessage), the one method the SDK does not have, which a test
 * or the host calls. Conversation ids ignore case, since the app looks them up both as given and
 * lowercased. Listeners and status callbacks run on the client's worker thread, never on the
 * main thread, as the SDK's do.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Conversations live in memory, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The conversations of the given type, the one with the newest message first.
     */
    public synchronized List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() == type) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage() == null ? 0 : a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage() == null ? 0 : b.getLastMessage().getMsgTime();
                return ta < tb ? 1 : (ta > tb ? -1 : 0);
            }
        });
        return list;
    }

    /**
     * The conversation with the given id, or null when there is none.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        String key = key(id);
        EMConversation conversation = conversations.get(key);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(key, type);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return id != null && conversations.remove(key(id)) != null;
    }

    /**
     * Stores the message in its receiver's conversation; the send completes on the worker thread,
     * which then calls the message's status callback with onSuccess.
     */
    public void sendMessage(final EMMessage message) {
        if (message == null) {
            return;
        }
        message.setDirection(EMMessage.Direct.SEND);
        synchronized (this) {
            getConversation(message.getUserName(), EMConversation.EMConversationType.Chat, true)
                    .addMessage(message);
        }
        client.runOnWorker(new Runnable() {
            @Override
            public void run() {
                message.markSent();
            }
        });
    }

    public synchronized boolean updateMessage(EMMessage message) {
        if (message == null) {
            return false;
        }
        EMConversation conversation = conversations.get(key(message.getUserName()));
        return conversation != null && conversation.updateMessage(message);
    }

    /**
     * Test/host hook, not part of the SDK: delivers an incoming message. A message built with a
     * create*SendMessage method counts as sent by the peer it names as receiver to the current
     * user. It is stored unread in that peer's conversation (a CMD message is not stored), then
     * the listeners get it on the worker thread through onMessageReceived (onCmdMessageReceived
     * for CMD).
     */
    public void receive(EMMessage message) {
        if (message == null) {
            return;
        }
        message.toIncoming(client.getCurrentUserName());
        final boolean cmd = message.getType() == EMMessage.Type.CMD;
        if (!cmd) {
            synchronized (this) {
                getConversation(message.getUserName(), EMConversation.EMConversationType.Chat, true)
                        .addMessage(message);
            }
        }
        final List<EMMessage> messages = new ArrayList<>();
        messages.add(message);
        client.runOnWorker(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    if (cmd) {
                        listener.onCmdMessageReceived(new ArrayList<>(messages));
                    } else {
                        listener.onMessageReceived(new ArrayList<>(messages));
                    }
                }
            }
        });
    }

    private static String key(String id) {
        return id == null ? "" : id.toLowerCase(Locale.ROOT);
    }
}
