/*
 * Binds BaseModel to the NormalOrder type and adds no request method of its own.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.NormalOrder;

public class NormalOrderModel extends BaseModel<NormalOrder> {



}
