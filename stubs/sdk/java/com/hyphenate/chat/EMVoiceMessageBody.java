/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: a voice message body
 * (a local sound file and its length in seconds).
 */
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }
}
