/*
 * Follows a shop on the server and, on success, tells the view which shop it was.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AttentShopModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AttentShopView;

public class AttentShopPresenter extends BasePresenter<AttentShopView, Object> {
    private AttentShopModel model = new AttentShopModel();
    private String platId;

    public void attentShop(String platId) {
        model.set(view.getContext(), 5L, this);
        // Stored so onSuccess can report this platId; a second call made before the first reply
        // arrives replaces it.
        this.platId = platId;
        params.put("platId", platId);
        model.attentShop(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onAttentShopResult(platId);
    }
}
