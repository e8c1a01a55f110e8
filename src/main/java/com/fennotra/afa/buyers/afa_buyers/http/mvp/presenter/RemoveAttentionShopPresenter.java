/*
 * Removes followed shops given as a comma-joined id string and, on success, gives the view the
 * individual ids split from that string.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import android.text.TextUtils;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.RemoveAttentionShopModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveAttentionShopView;

public class RemoveAttentionShopPresenter extends BasePresenter<RemoveAttentionShopView, Object> {

    private RemoveAttentionShopModel model = new RemoveAttentionShopModel();
    private String[] platId;

    public void removeAttentionShop(String sIds) {

        model.set(view.getContext(), 7L, this);
        // Example: "3,8" becomes ["3","8"], while "3", an empty string or null becomes a
        // one-element array holding that value. The unsplit string is still what goes to the
        // server.
        if (!TextUtils.isEmpty(sIds) && sIds.contains(",")) {
            platId = sIds.split(",");
        } else {
            platId = new String[1];
            platId[0] = sIds;
        }
        params.put("sIds", sIds);
        model.removeAttentionShop(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onRemoveAttentionShopResult(platId);
    }
}
