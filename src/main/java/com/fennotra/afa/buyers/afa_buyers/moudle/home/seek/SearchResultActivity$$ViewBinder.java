/*
 * Binds SearchResultActivity's search-type label, keyword box, toolbar and price-filter button to
 * its fields, and sends clicks on the label and the button to its onClick. bind finds each view by
 * id as a required view, casts it to the field's type and assigns it. unbind clears those same
 * four fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message text names the field and the method, so a failed lookup reports which binding
    // needs this id.
    view = finder.findRequiredView(source, R.id.change_search_type, "field 'mSearchType' and method 'onClick'");
    target.mSearchType = (TextView) finder.castView(view, R.id.change_search_type, "field 'mSearchType'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyword, "field 'mVKeyword'");
    target.mVKeyword = (EditText) finder.castView(view, R.id.keyword, "field 'mVKeyword'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.filter_price, "field 'mFilterPrice' and method 'onClick'");
    target.mFilterPrice = (TextView) finder.castView(view, R.id.filter_price, "field 'mFilterPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSearchType = null;
    target.mVKeyword = null;
    target.mToolbar = null;
    target.mFilterPrice = null;
  }
}
