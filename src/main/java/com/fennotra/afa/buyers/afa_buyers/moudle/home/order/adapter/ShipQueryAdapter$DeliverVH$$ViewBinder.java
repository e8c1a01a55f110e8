/*
 * Connects a delivery row holder to its layout. bind looks up ten views by id inside source and
 * stores each one in the matching field of target, and unbind sets those same ten fields back to
 * null. findRequiredView fails with a message naming the field when an id is not found, and
 * castView converts the found view to the field's declared type. The ids here and the field types
 * in DeliverVH must therefore agree, and bind has to run before the holder's fields are read.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.ListLayout;

public class ShipQueryAdapter$DeliverVH$$ViewBinder<T extends ShipQueryAdapter.DeliverVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, through ButterKnife.bind in the DeliverVH constructor. source is the
   * inflated row view, so every lookup is scoped to that one row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each pair of lines finds one view and then casts it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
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
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.goods_layout, "field 'goodsLayout'");
  }

  /**
   * Clears exactly the fields that bind filled, so the holder no longer references its row's
   * views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.address = null;
    target.remark = null;
    target.listLayout = null;
    target.expandLayout = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.typeNum = null;
    target.goodsLayout = null;
  }
}
