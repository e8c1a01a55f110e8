/*
 * Updates the DNA category settings with a system flag, category ids and a parent flag, and
 * reports only the response wrapper to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNAUpdateCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class DNAUpdateCategoryPresenter extends BasePresenter<HttpView.DNAUpdateCategoryView, Object> {
    private DNAUpdateCategoryModel model = new DNAUpdateCategoryModel();

    /**
     * @param isSystem 默认传0 , 0:否,1:是
     * @param cIds 分类ID , 如果存在批价，那么 isParent 必须要选择父级ID, 多个英文逗号分隔 , 不传就是保持原有关系
     * @param isParent  默认传0  , 0:否,1:是, 当之前请求接口传0的，这里也传0
     */
    public void dnaUpdateCategory(String isSystem, String cIds, String isParent) {
        model.set(view.getContext(), 103l, this);
        params.put("isSystem", isSystem);
        params.put("cIds", cIds);
        // All three values are put as strings exactly as given. The presenter does not apply the
        // documented defaults of "0", so the caller has to pass them.
        params.put("isParent", isParent);
        model.dnaUpdateCategory(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep resp) {
        view.onDNAUpdateCategoryResult(resp);
    }
}
