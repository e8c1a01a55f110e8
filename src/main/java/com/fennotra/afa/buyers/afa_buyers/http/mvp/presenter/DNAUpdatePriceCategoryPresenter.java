/*
 * Changes the pricing method of a price relation and reports only the response wrapper to the
 * view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNAUpdatePriceCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class DNAUpdatePriceCategoryPresenter extends BasePresenter<HttpView.DNAUpdatePriceCategoryView, Object> {
    private DNAUpdatePriceCategoryModel model = new DNAUpdatePriceCategoryModel();

    /**
     * @param priceCat   新的批价方式（1服务费，2提成，3固定价格）
     * @param relationId 如果分类存在批价，那么需要传批价ID ；如果是打开批价分类界面请求批价接口返回的批价数据relationId带到请求的参数中来
     */
    public void dnaUpdatePriceCategory(String priceCat, String relationId) {
        model.set(view.getContext(), 105l, this);
        // priceCat is a string, so the caller passes the code as text, for example "2" for
        // commission as in the note above. No check that it lies between 1 and 3 happens here.
        params.put("priceCat", priceCat);
        params.put("relationId", relationId);
        model.dnaUpdatePriceCategory(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep resp) {
        view.onDNAUpdatePriceCategoryResult(resp);
    }
}
