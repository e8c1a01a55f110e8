/*
 * Fetches one page of a platform's admins through PlatAdminModel with request id 39 and passes the
 * list to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PlatAdminModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class PlatAdminPresenter extends BasePresenter<HttpView.PlatAdminView, List<PlatAdmin>> {
    private PlatAdminModel model;

    public PlatAdminPresenter() {
        model = new PlatAdminModel();
    }

    public void getPlatAdmin(String platId, int page) {
        model.set(view.getContext(), 39L, this);

        params.put("platId", platId);
        // platId is sent as given and the page as text, so page 1 becomes "1".
        params.put("page", page + "");
        model.getPlatAdmin(params);
    }

    @Override
    public void onSuccess(List<PlatAdmin> data) {
        view.onPlatAdminResult(data);
    }
}
