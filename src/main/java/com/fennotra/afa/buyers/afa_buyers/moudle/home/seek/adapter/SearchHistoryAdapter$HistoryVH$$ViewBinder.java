/*
 * Connects the history row's required name TextView into HistoryVH on bind and nulls it on unbind,
 * so the holder stops holding the view.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class SearchHistoryAdapter$HistoryVH$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.SearchHistoryAdapter.HistoryVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
  }
}
