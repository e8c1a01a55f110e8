/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: an image message body.
 * There is no file server behind the stand-in; once a message is sent, its remote URL is the
 * local file's file:// URI.
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private final boolean sendOriginal;
    String remoteUrl;

    EMImageMessageBody(String localUrl, boolean sendOriginal) {
        this.localUrl = localUrl;
        this.sendOriginal = sendOriginal;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    boolean isSendOriginal() {
        return sendOriginal;
    }
}
