/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the options passed to
 * EMClient.init. The in-process stand-in keeps them but needs none of them.
 */
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways;
    private boolean requireDeliveryAck;
    private boolean requireServerAck;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setRequireServerAck(boolean value) {
        requireServerAck = value;
    }
}
