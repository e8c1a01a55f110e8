/*
 * Connects a shipping row holder to its layout. bind finds eight views by id inside source and
 * stores each one, cast to the field's type, in the matching field of target, and unbind nulls the
 * same eight fields. A missing id makes findRequiredView fail with a message naming the field, so
 * the row view passed to ShippingVH must contain all eight ids.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.ListLayout;

public class ShipQueryAdapter$ShippingVH$$ViewBinder<T extends ShipQueryAdapter.ShippingVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind in the ShippingVH constructor, with the row view as source.
   * The name and status lookups take the place of the delivery binder's time, address, remark and
   * goodsLayout lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.list_layout, "field 'listLayout'");
    view = finder.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    target.expandLayout = finder.castView(view, R.id.expand_layout, "field 'expandLayout'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.type_num, "field 'typeNum'");
    target.typeNum = finder.castView(view, R.id.type_num, "field 'typeNum'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.status = null;
    target.listLayout = null;
    target.expandLayout = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.typeNum = null;
  }
}
