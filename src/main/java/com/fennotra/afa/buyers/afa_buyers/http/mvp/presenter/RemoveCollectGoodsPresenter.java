/*
 * Removes collected goods given as a comma-joined id string, then gives the view the server data
 * as text plus the split ids.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import android.text.TextUtils;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.RemoveCollectGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveCollectGoodsView;

public class RemoveCollectGoodsPresenter extends BasePresenter<RemoveCollectGoodsView, Object> {

    private RemoveCollectGoodsModel model = new RemoveCollectGoodsModel();
    /**
     * Kept between the request and its callback; a second call before the first returns replaces
     * it.
     */
    private String[] goodsId;

    public void removeCollectGoods(String fIds) {

        model.set(view.getContext(), 6L, this);
        // Same split rule as the shop removal: "5,9" gives two ids, and anything without a comma,
        // null included, gives a one-slot array.
        if (!TextUtils.isEmpty(fIds) && fIds.contains(",")) {
            goodsId = fIds.split(",");
        } else {
            goodsId = new String[1];
            goodsId[0] = fIds;
        }
        params.put("fIds", fIds);
        model.removeCollectGoods(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onRemoveCollectGoodsResult(data.toString(), goodsId);
    }
}
