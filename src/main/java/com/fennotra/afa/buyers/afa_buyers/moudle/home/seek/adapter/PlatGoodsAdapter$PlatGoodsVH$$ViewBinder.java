/*
 * Looks up the goods logo, name, price and root views of a PlatGoodsVH by id and casts each into
 * the matching holder field. findRequiredView fails with the quoted field description when an id
 * is missing from the item layout. unbind sets all four fields back to null so the holder no
 * longer references the item view.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PlatGoodsAdapter$PlatGoodsVH$$ViewBinder<T extends PlatGoodsAdapter.PlatGoodsVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.goods_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'name'");
    target.name = finder.castView(view, R.id.goods_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'price'");
    target.price = finder.castView(view, R.id.goods_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root, "field 'mRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.price = null;
    target.mRootLayout = null;
  }
}
