/*
 * Runs a paged goods search with category, keyword, sort and price filters through
 * SearchGoodsModel. The shorter overload fills in an empty shop id. Results arrive with their
 * BaseRep and go straight to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSearch;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.SearchGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class SearchGoodsPresenter extends BasePresenter<HttpView.SearchGoodsView, List<GoodsSearch>> {

    private SearchGoodsModel model = new SearchGoodsModel();

    public void searchGoods(String cateId, String keyword, String orderbyType, String cateType, String orderbySort, String minPrice, String maxPrice,String platId,int page) {

        model.set(view.getContext(), 116L, this);
        // Every filter is put even when it is null or blank; this method does not check them.
        params.put("cateId", cateId);
        params.put("keyword", keyword);
        params.put("orderbyType", orderbyType);
        params.put("cateType", cateType);
        params.put("orderbySort", orderbySort);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        params.put("platId", platId);
        // All values are sent as strings, so page 2 becomes "2".
        params.put("page", page + "");
        model.searchGoods(params);
    }

    /**
     * The same search without a shop filter: it delegates with platId set to the empty string.
     */
    public void searchGoods(String cateId, String keyword, String orderbyType, String cateType, String orderbySort, String minPrice, String maxPrice,int page) {

        searchGoods(cateId,keyword,orderbyType,cateType,orderbySort,minPrice,maxPrice,"",page);
    }
    @Override
    public void onSuccess(List<GoodsSearch> data, BaseRep resp) {
        view.onSearchGoodsResult(data,resp);
    }

}
