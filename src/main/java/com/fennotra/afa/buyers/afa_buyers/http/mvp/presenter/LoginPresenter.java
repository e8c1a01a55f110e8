/*
 * Logs in with phone and password through LoginModel with request id 70. The LoginResult goes back
 * to the view with the submitted credentials copied into it.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.LoginModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class LoginPresenter extends BasePresenter<HttpView.LoginView, LoginResult> {
    private LoginModel loginModel;

    private String phone;
    private String password;

    public LoginPresenter() {
        loginModel = new LoginModel();
    }

    public void login(String phone, String password) {
        // The credentials are stored so onSuccess can copy them into the result. A later login
        // call overwrites them.
        this.phone = phone;
        this.password = password;

        loginModel.set(view.getContext(), 70L, this);

        params.put("phone", phone);
        params.put("password", password);
        loginModel.login(params);
    }

    @Override
    public void onSuccess(LoginResult data) {

        // A null result is passed to the view as null, with no credentials added.
        if (data != null) {
            data.setPhone(phone);
            data.setPassword(password);
        }

        view.onLoginResult(data);
    }
}
