/*
 * Fetches the chat account info for a shop's platId and passes the parsed ChatAccountInfo to the
 * view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.ChatAccountInfo;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ChatAccountInfoModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class ChatAccountInfoPresenter extends BasePresenter<HttpView.ChatAccountInfoView, ChatAccountInfo> {
    private ChatAccountInfoModel model = new ChatAccountInfoModel();

    public void getChatAccountInfo(String platId){
        // As in every presenter here, the view must already be set, because its context is read
        // first.
        model.set(view.getContext(), 55L,this);
        params.put("platId",platId);
        model.getChatAccountInfo(params);
    }

    @Override
    public void onSuccess(ChatAccountInfo data) {
        view.onChatAccountInfoResult(data);
    }
}
