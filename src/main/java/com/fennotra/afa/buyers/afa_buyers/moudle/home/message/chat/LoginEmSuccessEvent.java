package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

/**
 * Result event in which success tells whether the login attempt succeeded.
 */
public class LoginEmSuccessEvent {
    public boolean success;

    public LoginEmSuccessEvent(boolean success) {
        this.success = success;
    }
}
