/*
 * Connects a PurchaseActivity to its views. bind looks up the toolbar, reason box, length counter
 * and image grid, fails if any is absent, and casts each into the target's fields. It then routes
 * clicks on the commit and contact views to the target's two click methods through debounced
 * listeners. unbind nulls the four fields, while the listeners stay set on the views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.reason, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.reason, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'mContentLength'");
    target.mContentLength = finder.castView(view, R.id.txt_number, "field 'mContentLength'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    // The single view variable is reused, so each listener is attached before the variable is
    // reassigned to the next view.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_kf, "method 'contactFennotraKf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.contactFennotraKf();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mContent = null;
    target.mContentLength = null;
    target.mGridView = null;
  }
}
