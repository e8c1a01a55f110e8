/*
 * Posts to a URL and business id both chosen by the caller, and parses the bare
 * OtherPlatformUserInfo reply with no shop envelope.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.OtherPlatformUserInfo;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class OtherPlatformUserInfoModel extends BaseModel<OtherPlatformUserInfo>{

    public void otherPlatformUserInfo(String url, long businessId, RequestParams params) {
        Type type = new TypeToken<OtherPlatformUserInfo>(){}.getType();
        // Passes the callback field rather than this, so replies skip BaseModel's handling and no
        // status is checked. The field's value is read now, at call time.
        RequestManager.getInstance(getContext()).post(businessId, url, params, type, callback, false);
    }


}
