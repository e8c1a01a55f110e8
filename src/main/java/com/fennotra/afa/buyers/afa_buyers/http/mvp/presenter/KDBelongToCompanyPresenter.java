/*
 * Finds which express company an express number belongs to. The number is sent to
 * KuaiDiCompanyModel under the key "text" with request id 118, and the KD result and the raw
 * BaseRep go back to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KD;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.KuaiDiCompanyModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class KDBelongToCompanyPresenter extends BasePresenter<HttpView.KDBelongToCompanyView, KD> {
    private KuaiDiCompanyModel model;

    public KDBelongToCompanyPresenter() {
        model = new KuaiDiCompanyModel();
    }

    public void kdBelongToCompany(String kdId) {
        // Needs an attached view, because its context is read before the request is sent.
        model.set(view.getContext(), 118L, this);

        params.put("text", kdId);
        model.kdBelongToCompany(params);
    }

    @Override
    public void onSuccess(KD data, BaseRep baseRep) {
        view.onKDBelongToCompanyResult(data, baseRep);
    }
}
