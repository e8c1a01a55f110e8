/*
 * Wraps one EMMessage in a public field set by the constructor.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import com.hyphenate.chat.EMMessage;

public class DeleteConversationEvent {


    public DeleteConversationEvent(EMMessage message){
        this.message = message;
    }

    public EMMessage message;
}
