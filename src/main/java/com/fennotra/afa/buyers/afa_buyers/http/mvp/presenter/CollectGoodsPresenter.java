/*
 * Collects goods for a shop on the server after a local login check. On success it reports the
 * goods id, the shop id and the reply text to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CollectGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

public class CollectGoodsPresenter extends BasePresenter<CollectGoodsView, Object> {
    private CollectGoodsModel model = new CollectGoodsModel();
    private String goodsId;
    private String platId;

    public void collectGoods(String goodsId, String platId) {
        if (!SharedPreferenceUtil.isLogin(view.getContext())) {
            // "205": not logged in
            view.onHttpFailure(4L, "205", "");
            return;
        }
        model.set(view.getContext(), 4L, this);
        // Saved so onSuccess can echo them back; the reply data is passed on in its string form.
        this.goodsId = goodsId;
        this.platId = platId;
        params.put("goodsId", goodsId);
        params.put("platId", platId);
        model.collectGoods(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onCollectGoodsResult(goodsId, platId, data.toString());
    }
}
