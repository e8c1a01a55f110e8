/*
 * Posts the caller's parameters to the getCategory endpoint under flag 87 and parses the reply as
 * a single FindGoodsCategoryResult inside BaseResponse.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategoryResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * describe: 查询所有的分类
 */
public class FindGoodsCategoryModel extends BaseModel<FindGoodsCategoryResult> {
    private final static String GOODS_CATEGORY="http://wap.shop.example/index.php?d=api130&c=common&m=getCategory";

    public void findGoodsCategory(RequestParams p){
        // GoodsCategoryModel posts to the same URL with the same flag 87 but parses the data as a
        // list of GoodsCategory. The two differ only in the shape of data they expect.
        Type t = (new TypeToken<BaseResponse<FindGoodsCategoryResult>>() {}).getType();
        RequestManager.getInstance(this.getContext()).post((long)87,GOODS_CATEGORY, p, t, this);
    }
}
