/*
 * Binds and releases the fragment's list view: bind looks up the required list_view view in the
 * source and stores it, cast to SwipeListView, in target.mListView, and unbind sets that field
 * back to null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.SwipeListView;

public class MessageFragment$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no list_view, so
    // binding a layout without it stops here.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (SwipeListView) finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
