/*
 * Connects each view field of GoodsCollectVH to its view in an inflated row by resource id, and
 * clears those fields again on unbind.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class GoodsCollectionAdapter$GoodsCollectVH$$ViewBinder<T extends GoodsCollectionAdapter.GoodsCollectVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the row, ButterKnife raises an error that
    // names the field. castView then converts the found view to the field's widget type.
    view = (View) finder.findRequiredView(source, R.id.goods_logo, "field 'logo'");
    target.logo = (ImageView) finder.castView(view, R.id.goods_logo, "field 'logo'");
    view = (View) finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = (TextView) finder.castView(view, R.id.selected, "field 'selected'");
    view = (View) finder.findRequiredView(source, R.id.selected_layout, "field 'selectedLayout'");
    target.selectedLayout = (LinearLayout) finder.castView(view, R.id.selected_layout, "field 'selectedLayout'");
    view = (View) finder.findRequiredView(source, R.id.goods_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.goods_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.goods_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.goods_price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.root, "field 'mRootLayout'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling every bound field means the holder no longer references the row's views after
    // unbinding.
    target.logo = null;
    target.selected = null;
    target.selectedLayout = null;
    target.name = null;
    target.price = null;
    target.mRootLayout = null;
  }
}
