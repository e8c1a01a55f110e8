/*
 * View contract whose single callback receives a CommitOrderResult, extending BaseView for context
 * and failure handling.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.CommitOrderResult;

public interface CommitOrderView extends BaseView {

    void onCommitOrderResult(CommitOrderResult commitOrderResult);
}
