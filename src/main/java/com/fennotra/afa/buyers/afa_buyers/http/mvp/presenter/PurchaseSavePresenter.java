/*
 * Posts text content and image URLs through PurchaseSaveModel and passes the server's message on
 * to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PurchaseSaveModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class PurchaseSavePresenter extends BasePresenter<HttpView.PurchaseSaveView, Object>{
    private PurchaseSaveModel model = new PurchaseSaveModel();

    public void purchaseSave(String content,String imageUrls) {

        model.set(view.getContext(), 98L, this);
        params.put("content", content);
        params.put("imageUrls", imageUrls);

        model.purchaseSave(params);

    }

    /**
     * Left empty: only the overload that also gets the BaseRep reports back, and it passes just
     * the message, so data is ignored.
     */
    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onSuccess(Object data, BaseRep resp) {
        view.onPurchaseSaveResult(resp.getMsg());
    }
}
