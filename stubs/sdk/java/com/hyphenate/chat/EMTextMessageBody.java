/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: a text message body.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
