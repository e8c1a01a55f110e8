/*
 * Queries the DNA switch state without adding any parameters, and passes the typed DNASwitchResult
 * together with the response wrapper to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNASwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNASwitchModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class DNASwitchPresenter extends BasePresenter<HttpView.DNASwitchView, DNASwitchResult> {
    private DNASwitchModel model = new DNASwitchModel();

    public void dnaSwitch() {
        model.set(view.getContext(), 101l, this);
        model.dnaSwitch(params);
    }

    /**
     * Uses the two-argument callback, so the view can read the BaseRep as well as the result.
     */
    @Override
    public void onSuccess(DNASwitchResult data, BaseRep resp) {
        view.onDNASwitchResult(data, resp);
    }
}
