/*
 * Checks through OpenIdIsBindModel, with request id 80, whether a third-party openid is already
 * bound to an account. openidIsBind stores the openid, token and type before sending. A failed
 * check is then treated as "not bound", and onFailure hands those three stored values to the
 * view's onNotBindOpenidResult.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.OpenIdIsBindModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class OpenidIsBindPresenter extends BasePresenter<HttpView.OpenidIsBindView, LoginResult> {

    public static final String PHONE = "0";
    public static final String WEB = "1";

    public static final String WX = "wx";
    public static final String QQ = "qq";

    private OpenIdIsBindModel model;
    private String type;
    private String openid;
    private String token;

    public OpenidIsBindPresenter() {
        model = new OpenIdIsBindModel();
    }

    public void openidIsBind(String openid, String token, String type, String isSession) {
        this.type = type;
        this.openid = openid;
        this.token = token;
        model.set(view.getContext(), 80L, this);

        params.put("openId", openid);
        params.put("type", type);
        params.put("isSession", isSession);
        model.openIdIsBind(params);
    }

    @Override
    public void onSuccess(LoginResult data) {
        view.onOpenidIsBindResult(data);
    }

    @Override
    public void onFailure(long flag, String code, String msg) {
        // Every failure, whatever its code, is reported as not bound. The report happens only
        // while the view exists and is not destroyed, and the base failure handling is not called
        // here.
        if (view != null && !view.isDestroy()) {
            view.onNotBindOpenidResult(openid, token, type);
        }
    }

}
