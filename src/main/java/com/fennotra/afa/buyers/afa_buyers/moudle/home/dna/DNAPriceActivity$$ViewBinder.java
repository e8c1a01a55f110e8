/*
 * Binds DNAPriceActivity's views for ButterKnife. bind stores the toolbar, grid, edit and
 * start_dna views in the target's fields, and unbind nulls all four. The edit and start_dna views
 * each get one debounced listener. That listener calls onClick(view) first and then edit() or
 * startDNA(), so both click annotations on the target take effect, in that order.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;

public class DNAPriceActivity$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.DNAPriceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit', method 'onClick', and method 'edit'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onClick runs before edit, so anything added to onClick's switch for this id happens
          // before the label toggle.
          target.onClick(p0);
          target.edit();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.start_dna, "field 'mStartDNA', method 'onClick', and method 'startDNA'");
    target.mStartDNA = finder.castView(view, R.id.start_dna, "field 'mStartDNA'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          target.startDNA();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mEdit = null;
    target.mToolbar = null;
    target.mGridView = null;
    target.mStartDNA = null;
  }
}
