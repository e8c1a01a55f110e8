/*
 * Binds the pull-to-refresh header and the load-more recycler view of a SearchPlatResultFragment
 * layout into its fields. Each view is looked up by id in the source and cast to its concrete
 * type. unbind nulls both fields, and because the fragment's initialize and setListener read them,
 * bind has to come first.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

public class SearchPlatResultFragment$$ViewBinder<T extends SearchPlatResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mRefreshHeader'");
    target.mRefreshHeader = (NormalHeaderView) finder.castView(view, R.id.header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (PullableLoadMoreRecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshHeader = null;
    target.mRecyclerView = null;
  }
}
