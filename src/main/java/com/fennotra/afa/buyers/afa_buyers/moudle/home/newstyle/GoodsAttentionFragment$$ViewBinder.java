/*
 * Injects the view with id list_view into the fragment's mListView when bound, and sets that field
 * back to null on unbind.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.RefreshListView;

// Generated code from Butter Knife. Do not modify!
public class GoodsAttentionFragment$$ViewBinder<T extends GoodsAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view carries the id, and the quoted text names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
