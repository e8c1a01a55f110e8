/*
 * Binds the search-shop row views onto a SearchShopVH and releases them again. bind looks up each
 * view by its resource id under the given source and stores it in the matching holder field, and
 * unbind clears those same fields. The holder's constructor reaches bind through ButterKnife.bind,
 * so each row is wired once, when it is created.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class SearchShopAdapter$SearchShopVH$$ViewBinder<T extends SearchShopAdapter.SearchShopVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the source, or the view found cannot be
   * cast to the field's type, ButterKnife fails with an error that names the field from the quoted
   * description. Fields are assigned in this order, so a failure leaves the earlier fields already
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'name'");
    target.name = finder.castView(view, R.id.shop_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.plat_tag, "field 'platTag'");
    target.platTag = finder.castView(view, R.id.plat_tag, "field 'platTag'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.image1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.image1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.image_layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.image_layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.image2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.image_layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.image_layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.image3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.price3, "field 'price3'");
    target.price3 = finder.castView(view, R.id.price3, "field 'price3'");
    view = finder.findRequiredView(source, R.id.image_layout3, "field 'layout3'");
    target.layout3 = finder.castView(view, R.id.image_layout3, "field 'layout3'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  /**
   * Sets every field that bind assigned back to null so the holder keeps no view references. This
   * list of fields must stay in step with bind whenever a view is added or removed.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.platTag = null;
    target.titleLayout = null;
    target.imageView1 = null;
    target.price1 = null;
    target.layout1 = null;
    target.imageView2 = null;
    target.price2 = null;
    target.layout2 = null;
    target.imageView3 = null;
    target.price3 = null;
    target.layout3 = null;
    target.address = null;
  }
}
