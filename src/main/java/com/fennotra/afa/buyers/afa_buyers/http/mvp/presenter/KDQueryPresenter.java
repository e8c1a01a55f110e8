/*
 * Queries the tracking path of an express shipment. kdQuery sends the company, the number and some
 * fixed fields through KDQueryModel with request id 119, and onSuccess passes the KDPath and the
 * BaseRep to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDPath;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.KDQueryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class KDQueryPresenter extends BasePresenter<HttpView.KDQueryView, KDPath> {
    private KDQueryModel model;

    public KDQueryPresenter() {
        model = new KDQueryModel();
    }

    public void kdQuery(String kdCompany, String kdId) {
        model.set(view.getContext(), 119L, this);

        // The company goes under "type" and the tracking number under "postid". The fields id,
        // valicode and temp are sent with the same fixed values on every call.
        params.put("type", kdCompany);
        params.put("postid", kdId);
        params.put("id", "1");
        params.put("valicode", "");
        params.put("temp", "0.6551707612746165");
        model.kdQuery(params);
    }

    @Override
    public void onSuccess(KDPath data, BaseRep baseRep) {
        view.onKDQueryResult(data, baseRep);
    }
}
