/*
 * Fetches DNA child categories for a given system flag and category id, then hands the list and
 * the response wrapper to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAChildCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNAChildCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class DNAChildCategoryPresenter extends BasePresenter<HttpView.DNAChildCategoryView, List<DNAChildCategory>> {
    private DNAChildCategoryModel model = new DNAChildCategoryModel();

    /**
     * @param isSystem 0 否 1 是
     * @param cId      分类ID  当是否系统分类是0的时候，不传cId，获取所有父级
     */
    public void dnaChildCategory(String isSystem, String cId) {
        // The model is bound to the view's context and this presenter first, and the params are
        // filled only after that, just before the request call.
        model.set(view.getContext(), 104l, this);
        params.put("isSystem", isSystem);
        // Both values go in exactly as given, with no check or defaulting here, so the caller must
        // follow the cId rule in the note above.
        params.put("cId", cId);
        model.childCategory(params);
    }

    @Override
    public void onSuccess(List<DNAChildCategory> data, BaseRep resp) {
        view.onDNAChildCategoryResult(data, resp);
    }
}
