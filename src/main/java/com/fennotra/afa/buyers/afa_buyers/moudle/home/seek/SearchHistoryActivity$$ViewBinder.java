/*
 * Wires the views of a SearchHistoryActivity layout into the activity's fields and sends their
 * clicks to its onClick. bind looks up each required view by id in the given source and casts it
 * into the matching field. It also gives the search-type, clear-history and cancel views a
 * debouncing click listener. unbind later nulls the four fields so the activity stops holding
 * those views. bind must run before the activity reads any of these fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class SearchHistoryActivity$$ViewBinder<T extends SearchHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is used twice: it is cast into mSearchType, and it is the view that
    // receives the click listener below.
    view = finder.findRequiredView(source, R.id.change_search_type, "field 'mSearchType' and method 'onClick'");
    target.mSearchType = finder.castView(view, R.id.change_search_type, "field 'mSearchType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyword, "field 'mVKeyword'");
    target.mVKeyword = finder.castView(view, R.id.keyword, "field 'mVKeyword'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.clear_history, "field 'mClearHistory' and method 'onClick'");
    target.mClearHistory = finder.castView(view, R.id.clear_history, "field 'mClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view gets only a click handler and no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSearchType = null;
    target.mVKeyword = null;
    target.mRecyclerView = null;
    target.mClearHistory = null;
  }
}
