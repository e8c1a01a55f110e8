/*
 * childCategory posts the caller's parameters to getAllChildCategory under flag 104, and the reply
 * is parsed as a BaseResponse wrapping a list of DNAChildCategory.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAChildCategory;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class DNAChildCategoryModel extends BaseModel<List<DNAChildCategory>> {
    private final static String CHILD_CATEGORY="http://wap.shop.example/index.php?d=api130&c=category&m=getAllChildCategory";

    public void childCategory(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<List<DNAChildCategory>>>() {}).getType();
        // Nothing is returned to the caller. The outcome is delivered only to this model, which is
        // passed as the handler together with the URL, parameters and reply type.
        RequestManager.getInstance(this.getContext()).post((long)104,CHILD_CATEGORY, p, t, this);
    }
}
