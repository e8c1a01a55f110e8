/*
 * dnaCategory posts the caller's parameters to getUserAllParentCategory under flag 102 and expects
 * the reply data as a list of DNACategory.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNACategory;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class DNACategoryModel extends BaseModel<List<DNACategory>> {
    private final static String DNA_CATEGORY="http://wap.shop.example/index.php?d=api130&c=category&m=getUserAllParentCategory";

    public void dnaCategory(RequestParams p) {
        // Captures List<DNACategory> inside BaseResponse, so Gson builds each element as a
        // DNACategory rather than a generic map.
        Type t = (new TypeToken<BaseResponse<List<DNACategory>>>() {}).getType();
        RequestManager.getInstance(this.getContext()).post((long)102,DNA_CATEGORY, p, t, this);
    }
}
