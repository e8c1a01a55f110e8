/*
 * Fetches the popup image through IndexPopupModel with request id 67 and passes the PopupImage to
 * the index popup view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PopupImage;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.IndexPopupModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class PopupImagePresenter extends BasePresenter<HttpView.IndexPopupImageView, PopupImage> {
    private IndexPopupModel model;

    public PopupImagePresenter() {
        model = new IndexPopupModel();
    }

    public void getPopupImage() {
        // No parameters are added here. The view must be attached, because its context is read.
        model.set(view.getContext(), 67L, this);

        model.getPopupImage(params);
    }

    @Override
    public void onSuccess(PopupImage data) {
        view.onGetPopupImageResult(data);
    }
}
