/*
 * Connects the search-result row layout to the SearchGoodsVH holder. bind looks up five required
 * views by id in the source and casts each into the matching holder field, so a row layout without
 * any of them fails at bind time rather than later. unbind nulls those same fields so the holder
 * stops referencing the row's views. The quoted strings name the field in the finder's error
 * message.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class SearchGoodsAdapter$SearchGoodsVH$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.SearchGoodsAdapter.SearchGoodsVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.goods_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'name'");
    target.name = finder.castView(view, R.id.goods_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'price'");
    target.price = finder.castView(view, R.id.goods_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.plat_name, "field 'platName'");
    target.platName = finder.castView(view, R.id.plat_name, "field 'platName'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root, "field 'mRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.price = null;
    target.platName = null;
    target.mRootLayout = null;
  }
}
