/*
 * Logs in with a third-party account through OtherPlatformLoginModel with request id 81. It sends
 * phone, code, openid, nick name, head image URL, type and isSession, and passes the returned
 * LoginResult to the view. The PHONE/WEB and WX/QQ constants are defined for callers and are not
 * read inside this class.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.OtherPlatformLoginModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class OtherPlatformLoginPresenter extends BasePresenter<HttpView.OtherPlatformLoginView
        , LoginResult> {

    public static final String PHONE = "0";
    public static final String WEB = "1";

    public static final String WX = "wx";
    public static final String QQ = "qq";

    private OtherPlatformLoginModel model;

    public OtherPlatformLoginPresenter() {
        model = new OtherPlatformLoginModel();
    }

    public void otherPlatformLogin(String phone, String code, String openid, String nickName,
                                   String headImgUrl, String type, String isSession) {
        // Needs an attached view, because its context is read before any parameter is set.
        model.set(view.getContext(), 81L, this);

        params.put("phone", phone);
        params.put("code", code);
        params.put("openId", openid);
        params.put("nickName", nickName);
        params.put("headImgUrl", headImgUrl);
        params.put("type", type);
        params.put("isSession", isSession);
        model.otherPlatformLogin(params);
    }

    @Override
    public void onSuccess(LoginResult data) {
        view.onOtherPlatformLoginResult(data);
    }
}
