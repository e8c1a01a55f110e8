/*
 * Sends a chat message to a platform account and signals the view on success. Before sending, it
 * translates the chat SDK's message type into the type names the server expects.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ChatPrivateModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.hyphenate.chat.EMMessage;

public class ChatPrivatePresenter extends BasePresenter<HttpView.ChatPrivateView, Object> {
    private ChatPrivateModel model = new ChatPrivateModel();

    /**
     * This is a shorthand that passes a voiceLen of 0, a value used only when type is VOICE.
     */
    public void chatPrivate(String kfAccount, String message, EMMessage.Type type) {
        chatPrivate(kfAccount, message, type, 0);
    }

    public void chatPrivate(String kfAccount, String message, EMMessage.Type type, int voiceLen) {
        model.set(view.getContext(), 56L, this);
        params.put("kfAccount", kfAccount);
        params.put("message", message);
        params.put("type", getType(type));
        // The voice length is sent only for voice messages, and it goes out as text.
        if (type == EMMessage.Type.VOICE) {
            params.put("voiceLen", "" + voiceLen);
        }
        model.chatPrivate(params);
    }

    /**
     * Maps TXT to "text", VOICE to "voice", IMAGE to "img" and CMD to "goods"; any other type
     * returns null.
     */
    private String getType(EMMessage.Type type) {
        String t = null;
        switch (type) {
            case TXT:
                t = "text";
                break;
            case VOICE:
                t = "voice";
                break;
            case IMAGE:
                t = "img";
                break;
            case CMD:
                t = "goods";
                break;
        }
        return t;
    }

    @Override
    public void onSuccess(Object data) {
        view.onChatPrivateResult();
    }
}
