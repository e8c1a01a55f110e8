/*
 * Fetches a user profile from the WeChat or QQ user info endpoint through
 * OtherPlatformUserInfoModel, with request id 72 for WeChat and 73 for QQ. The profile goes back
 * to the view tagged with the platform it came from. The type field carries that tag from the
 * request method to onSuccess.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.OtherPlatformUserInfo;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.OtherPlatformUserInfoModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class OtherPlatformUserInfoPresenter extends BasePresenter<HttpView.OtherPlatformUserInfoView
        , OtherPlatformUserInfo> {

    /**
     * 微信
     */
    public static final String WX = "wx";
    public static final String WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * QQ
     */
    public static final String QQ = "qq";
    public static final String QQ_USER_INFO_URL = "https://graph.qq.com/user/get_user_info";

    private OtherPlatformUserInfoModel model;

    /**
     * Set by wxUserInfo or qqUserInfo and read in onSuccess, so it holds the platform of whichever
     * method was called last.
     */
    private String type;

    public OtherPlatformUserInfoPresenter() {
        model = new OtherPlatformUserInfoModel();
    }


    public void wxUserInfo(String accessToken, String openid) {
        type = WX;
        model.set(view.getContext(), 72L, this);

        params.put("access_token", accessToken);
        params.put("openid", openid);
        model.otherPlatformUserInfo(WX_USER_INFO_URL, 72L
                , params);
    }

    public void qqUserInfo(String accessToken, String openid) {
        type = QQ;
        model.set(view.getContext(), 73L, this);

        // QQ also gets oauth_consumer_key and format=json, which the WeChat request does not send.
        params.put("access_token", accessToken);
        params.put("openid", openid);
        params.put("oauth_consumer_key", "YOUR_QQ_APP_ID");
        params.put("format", "json");

        model.otherPlatformUserInfo(QQ_USER_INFO_URL, 73L,
                params);
    }

    @Override
    public void onSuccess(OtherPlatformUserInfo data) {
        if (data != null) {
            data.setType(type);
        }

        view.onOtherPlatformUserInfoResult(data);
    }
}
