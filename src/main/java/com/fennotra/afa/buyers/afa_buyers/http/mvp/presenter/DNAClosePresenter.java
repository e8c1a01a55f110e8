/*
 * Sends a request to close DNA without adding any parameters. On success only the response wrapper
 * reaches the view, because the data is typed as plain Object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNACloseModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class DNAClosePresenter extends BasePresenter<HttpView.DNACloseView, Object> {
    private DNACloseModel model = new DNACloseModel();

    public void dnaClose() {
        model.set(view.getContext(), 114l, this);
        model.closeDNA(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep resp) {
        view.onDNAClose(resp);
    }
}
