/*
 * Requests the common settings: couponSetting posts the caller's parameters to getCommonSetting
 * under flag 89, with the reply typed as BaseResponse<CouponSettingResult>.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CouponSettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class CouponSettingModel extends BaseModel<CouponSettingResult> {
    private final static String COMMON_SETTING="http://wap.shop.example/index.php?d=api130&c=common&m=getCommonSetting";

    public void couponSetting(RequestParams p) {
        // The extra parentheses around the anonymous TypeToken change nothing, and getType yields
        // the full parameterized type for Gson.
        Type t = (new TypeToken<BaseResponse<CouponSettingResult>>() {}).getType();
        RequestManager.getInstance(this.getContext()).post((long)89,COMMON_SETTING, p, t, this);
    }
}
