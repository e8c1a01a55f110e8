/*
 * getIndexLoop posts to the getIndexLoop common endpoint under flag 1 and parses the reply data as
 * a list of HomeLoopImage.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetIndexLoopModel extends BaseModel<List<HomeLoopImage>> {
    private final static String INDEX_LOOP="http://wap.shop.example/?d=api130&c=common&m=getIndexLoop";

    public void getIndexLoop() {
        Type t = (new TypeToken<BaseResponse<List<HomeLoopImage>>>(){}).getType();
        // This method takes no parameters and passes null for them, so nothing from the caller
        // goes into the request.
        RequestManager.getInstance(this.getContext()).post((long)1, INDEX_LOOP, null, t, this);
    }
}
