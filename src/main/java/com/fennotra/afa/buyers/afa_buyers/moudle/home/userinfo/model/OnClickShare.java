/*
 * Single-method callback that passes a clicked FootprintGoodModel to whoever implements it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model;

public interface OnClickShare {
    void onClick(FootprintGoodModel mFootprintGoodModel);
}
