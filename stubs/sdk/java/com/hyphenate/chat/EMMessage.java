/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: one chat message (text,
 * image or voice) with its direction, parties, time, int attributes and status callback. It is
 * Parcelable because the app puts it into a notification Intent and reads it back. Two messages
 * are equal when their ids are.
 */
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Models one chat message entirely in memory. Its status callback only ever gets onSuccess, once
 * the in-process send calls markSent, and the callback is dropped if it is set before that. The
 * SDK also reports send failures through onError and upload progress through onProgress.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private String msgId;
    private Type type;
    private Direct direct;
    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    private final Map<String, Integer> intAttributes = new HashMap<>();
    private boolean listened;
    boolean unread;
    // Status of a sent message: the callback fires once, whichever of send and set comes first.
    private boolean sent;
    private boolean callbackDone;
    private EMCallBack statusCallback;

    private EMMessage(Type type, String to, EMMessageBody body) {
        this.msgId = System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet();
        this.type = type;
        this.direct = Direct.SEND;
        String user = EMClient.getInstance().getCurrentUserName();
        this.from = user == null ? "" : user;
        this.to = to == null ? "" : to;
        this.msgTime = System.currentTimeMillis();
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String toUser) {
        return new EMMessage(Type.TXT, toUser, new EMTextMessageBody(content));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String toUser) {
        return new EMMessage(Type.VOICE, toUser, new EMVoiceMessageBody(filePath, timeLength));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String toUser) {
        return new EMMessage(Type.IMAGE, toUser, new EMImageMessageBody(filePath, sendOriginalImage));
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * The other party: the receiver of a sent message, the sender of a received one.
     */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public synchronized void setAttribute(String attribute, int value) {
        intAttributes.put(attribute, value);
    }

    public synchronized int getIntAttribute(String attribute) throws HyphenateException {
        Integer value = intAttributes.get(attribute);
        if (value == null) {
            throw new HyphenateException("attribute " + attribute + " not found");
        }
        return value;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        synchronized (this) {
            statusCallback = callback;
        }
        deliverStatus();
    }

    /**
     * Turns a message built by a create*SendMessage method into one the peer named as its
     * receiver sent to the current user. A message already marked RECEIVE is kept as it is.
     */
    void toIncoming(String currentUser) {
        if (direct == Direct.SEND) {
            from = to;
            to = currentUser == null ? "" : currentUser;
            direct = Direct.RECEIVE;
        }
        msgTime = System.currentTimeMillis();
        unread = true;
    }

    /**
     * Called on the stand-in's worker thread once the send is done.
     */
    void markSent() {
        synchronized (this) {
            sent = true;
            if (body instanceof EMImageMessageBody) {
                EMImageMessageBody image = (EMImageMessageBody) body;
                if (image.getLocalUrl() != null) {
                    image.remoteUrl = Uri.fromFile(new File(image.getLocalUrl())).toString();
                }
            }
        }
        deliverStatus();
    }

    private void deliverStatus() {
        final EMCallBack callback;
        synchronized (this) {
            if (!sent || callbackDone || statusCallback == null) {
                return;
            }
            callbackDone = true;
            callback = statusCallback;
        }
        EMClient.getInstance().runOnWorker(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EMMessage && msgId.equals(((EMMessage) o).msgId);
    }

    @Override
    public int hashCode() {
        return msgId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeInt(listened ? 1 : 0);
        dest.writeInt(unread ? 1 : 0);
        synchronized (this) {
            dest.writeInt(intAttributes.size());
            for (Map.Entry<String, Integer> e : intAttributes.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeInt(e.getValue());
            }
        }
        if (body instanceof EMTextMessageBody) {
            dest.writeInt(1);
            dest.writeString(((EMTextMessageBody) body).getMessage());
        } else if (body instanceof EMImageMessageBody) {
            EMImageMessageBody image = (EMImageMessageBody) body;
            dest.writeInt(2);
            dest.writeString(image.getLocalUrl());
            dest.writeInt(image.isSendOriginal() ? 1 : 0);
            dest.writeString(image.getRemoteUrl());
        } else if (body instanceof EMVoiceMessageBody) {
            EMVoiceMessageBody voice = (EMVoiceMessageBody) body;
            dest.writeInt(3);
            dest.writeString(voice.getLocalUrl());
            dest.writeInt(voice.getLength());
        } else {
            dest.writeInt(0);
        }
    }

    private EMMessage(Parcel in) {
        msgId = in.readString();
        type = Type.valueOf(in.readString());
        direct = Direct.valueOf(in.readString());
        from = in.readString();
        to = in.readString();
        msgTime = in.readLong();
        listened = in.readInt() == 1;
        unread = in.readInt() == 1;
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readString();
            intAttributes.put(key, in.readInt());
        }
        switch (in.readInt()) {
            case 1:
                body = new EMTextMessageBody(in.readString());
                break;
            case 2:
                EMImageMessageBody image = new EMImageMessageBody(in.readString(), in.readInt() == 1);
                image.remoteUrl = in.readString();
                body = image;
                break;
            case 3:
                String localUrl = in.readString();
                body = new EMVoiceMessageBody(localUrl, in.readInt());
                break;
            default:
                body = null;
        }
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
