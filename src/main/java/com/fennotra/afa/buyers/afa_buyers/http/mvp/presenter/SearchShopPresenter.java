/*
 * Runs a paged shop search by keyword and forwards the shops and their BaseRep to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.SearchShopModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class SearchShopPresenter extends BasePresenter<HttpView.SearchShopView, List<PlatDetail>> {

    private SearchShopModel model = new SearchShopModel();

    public void searchShop(String keyword,int page) {

        model.set(view.getContext(), 117L, this);

        params.put("keyword", keyword);
        // The page number is sent as text, so 1 becomes "1".
        params.put("page", page+"");
        model.searchShop(params);
    }

    /**
     * Only the overload that carries the BaseRep is overridden here.
     */
    @Override
    public void onSuccess(List<PlatDetail> data, BaseRep resp) {
      view.onSearchShopResult(data,resp);
    }
}
