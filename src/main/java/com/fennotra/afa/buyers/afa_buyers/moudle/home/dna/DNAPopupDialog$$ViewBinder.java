/*
 * Wires the dialog's start_dna view for ButterKnife. bind looks up the required view in the source
 * and attaches a debounced click listener that calls target.startDNA(). unbind has nothing to
 * clear, because no view is kept in a field.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;

public class DNAPopupDialog$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.DNAPopupDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_dna, "method 'startDNA'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startDNA();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
