/*
 * Binds the fragment's list and return-to-top views, after the base class binder runs, and routes
 * clicks on the return view to top(). Both lookups are required, so a layout without either id
 * makes binding throw.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base.RefreshListFragment$$ViewBinder;

public class TodayNewStyleFragment$$ViewBinder<T extends TodayNewStyleFragment> extends RefreshListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    // The same view becomes the mTop field and the click target. The debouncing listener drops
    // rapid repeat taps before calling target.top().
    view = finder.findRequiredView(source, R.id.return_top, "field 'mTop' and method 'top'");
    target.mTop = finder.castView(view, R.id.return_top, "field 'mTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.top();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mListView = null;
    target.mTop = null;
  }
}
