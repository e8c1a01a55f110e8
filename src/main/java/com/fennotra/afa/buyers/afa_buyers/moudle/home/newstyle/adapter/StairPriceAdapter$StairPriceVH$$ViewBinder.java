/*
 * ButterKnife binder for StairPriceVH: bind finds each required view by its id inside the source
 * and casts it into the holder's field, and unbind sets both fields back to null so the holder
 * stops pointing at the row's views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class StairPriceAdapter$StairPriceVH$$ViewBinder<T extends StairPriceAdapter.StairPriceVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.min_max_count, "field 'mMinMaxCount'");
    target.mMinMaxCount = finder.castView(view, R.id.min_max_count, "field 'mMinMaxCount'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
  }

  @Override public void unbind(T target) {
    target.mMinMaxCount = null;
    target.mPrice = null;
  }
}
