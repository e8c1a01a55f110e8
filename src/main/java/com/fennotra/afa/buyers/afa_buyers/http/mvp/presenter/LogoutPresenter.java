/*
 * Sends a logout request through LogoutModel with request id 128. Only the response's BaseRep is
 * passed to the view, and the data payload is ignored.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.LogoutModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class LogoutPresenter extends BasePresenter<HttpView.LogoutView, Object> {
    private LogoutModel logoutModel;

    public LogoutPresenter() {
        logoutModel = new LogoutModel();
    }

    public void logout() {
        // Reads the view's context, so the view must be attached first.
        logoutModel.set(view.getContext(), 128L, this);

        logoutModel.logout(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep baseRep) {
        view.onLogout(baseRep);
    }
}
