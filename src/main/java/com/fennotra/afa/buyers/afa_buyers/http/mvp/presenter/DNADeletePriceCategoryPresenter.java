/*
 * Deletes one or more price categories by id and reports the outcome to the view through the
 * response wrapper alone.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNADeletePriceCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class DNADeletePriceCategoryPresenter extends BasePresenter<HttpView.DNADeletePriceCategoryView, Object> {
    private DNADeletePriceCategoryModel model = new DNADeletePriceCategoryModel();

    /**
     * @param cId 删除批价分类（可以多个【英文逗号分隔】，也可以单个）
     */
    public void dnaDeletePriceCategory(String cId) {
        model.set(view.getContext(), 113l, this);
        // The id string is sent unchanged: a comma-separated list such as "4,7" is not split or
        // checked here.
        params.put("cId", cId);
        model.dnaDeteltePriceCategory(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep resp) {
        view.onDNADeletePriceCategoryResult(resp);
    }
}
