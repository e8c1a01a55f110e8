/*
 * Callback that receives shop ids as varargs, so a call may pass one id, several ids or none.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface RemoveAttentionShopView extends BaseView {
    void onRemoveAttentionShopResult(String... shopIds);
}
