/*
 * Submits a report about a goods item, with its name, a reason, a notice and images, and passes
 * the GoodsReportResult to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsReportResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GoodsReportModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class GoodsReportPresenter extends BasePresenter<HttpView.GoodsReportView, GoodsReportResult> {
    private GoodsReportModel model = new GoodsReportModel();

    public void goodsReport(String goodsId, String goodsName, String reason, String notice, String images) {
        model.set(view.getContext(), 85l, this);
        params.put("goodsId", goodsId);
        params.put("goodsName", goodsName);
        params.put("reason", reason);
        params.put("notice", notice);
        // images is one string and is sent unchanged; no joining or checking of several images
        // happens here.
        params.put("images", images);
        model.goodsReport(params);
    }

    @Override
    public void onSuccess(GoodsReportResult data) {
        view.onGoodsReportResult(data);
    }
}
