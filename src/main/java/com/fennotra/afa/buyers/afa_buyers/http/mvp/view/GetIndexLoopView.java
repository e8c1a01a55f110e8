/*
 * Single-callback view contract that receives a List of HomeLoopImage entries and extends
 * BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;

import java.util.List;

public interface GetIndexLoopView extends BaseView {

    void onGetIndexLoopResult(List<HomeLoopImage> data);
}
