/*
 * Binds the fragment's list view: bind looks up the required list_view view in the source, casts
 * it to RefreshListView and stores it in mListView, and unbind sets that field back to null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.RefreshListView;

public class HomeItemFragment$$ViewBinder<T extends HomeItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (RefreshListView) finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
