/*
 * Fetches the list of DNA categories without adding any parameters, and forwards both the list and
 * the raw response wrapper to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNACategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.DNACategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class DNACategoryPresenter extends BasePresenter<HttpView.DNACategoryView, List<DNACategory>> {
    private DNACategoryModel model = new DNACategoryModel();

    public void dnaCategory() {
        model.set(view.getContext(), 102l, this);
        model.dnaCategory(params);
    }

    /**
     * Overrides the two-argument callback, so the view gets the BaseRep response alongside the
     * list.
     */
    @Override
    public void onSuccess(List<DNACategory> data, BaseRep resp) {
        view.onDNACategoryResult(data, resp);
    }
}
