/*
 * Loads the list of HomeLoopImage entries and passes it to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetIndexLoopModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetIndexLoopView;

import java.util.List;

public class GetIndexLoopPresenter extends BasePresenter<GetIndexLoopView, List<HomeLoopImage>> {
    private GetIndexLoopModel model = new GetIndexLoopModel();

    public void getIndexLoop() {
        model.set(view.getContext(), 1l, this);
        // Unlike the other requests here, this call takes no params argument, so the inherited
        // params are not passed to it.
        model.getIndexLoop();
    }

    @Override
    public void onSuccess(List<HomeLoopImage> data) {
        view.onGetIndexLoopResult(data);
    }

}
