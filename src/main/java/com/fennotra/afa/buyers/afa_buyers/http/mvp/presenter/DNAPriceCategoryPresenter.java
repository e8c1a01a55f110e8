/*
 * Fetches the price categories, optionally tied to an existing price relation id, and passes the
 * list together with the response wrapper to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAPriceCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNAPriceCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class DNAPriceCategoryPresenter extends BasePresenter<HttpView.DNAPriceCategoryView, List<DNAPriceCategory>> {
    private DNAPriceCategoryModel model = new DNAPriceCategoryModel();

    /**
     * @param relationId 如果分类存在批价，那么需要传批价ID
     */
    public void dnaPriceCategory(String relationId) {
        model.set(view.getContext(), 112l, this);
        // relationId is handed to params as is, whatever value the caller passes, with no check
        // here on whether the category already has a price.
        params.put("relationId", relationId);
        model.dnaPriceCategory(params);
    }

    @Override
    public void onSuccess(List<DNAPriceCategory> data, BaseRep resp) {
        view.onDNAPriceCategoryResult(data, resp);
    }
}
