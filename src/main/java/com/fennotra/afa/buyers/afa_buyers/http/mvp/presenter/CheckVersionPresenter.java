/*
 * Asks the server for version info and hands both the parsed Version and the reply envelope to the
 * view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Version;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CheckVersionModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class CheckVersionPresenter extends BasePresenter<HttpView.CheckVersionView,Version> {
    private CheckVersionModel model=new CheckVersionModel();

    public void checkVersion(){
        model.set(view.getContext(), 121L,this);
        // No parameters are added here, so params is sent as it stands, empty unless something
        // else filled it.
        model.checkVersion(params);
    }

    @Override
    public void onSuccess(Version data, BaseRep baseRep) {
        view.onCheckVersionView(data,baseRep);
    }

}
