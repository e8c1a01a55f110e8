/*
 * Has no request method; it only forwards a success to the view's onCheckTokenResult, ignoring the
 * data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class CheckTokenPresener extends BasePresenter<HttpView.CheckTokenView,Object> {
    @Override
    public void onSuccess(Object data) {
        view.onCheckTokenResult();
    }
}
