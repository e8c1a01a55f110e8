/*
 * Connects an AlertDialogFragment to its inflated dialog layout: bind looks up the title, content,
 * cancel, divider and positive views by id, casts them into the target's fields, and hooks the
 * cancel and positive views to the target's cancel() and positive() methods. unbind clears the
 * same five fields so the fragment stops holding views after they are gone.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class AlertDialogFragment$$ViewBinder<T extends AlertDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mVTitle'");
    target.mVTitle = finder.castView(view, R.id.title, "field 'mVTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mVContent'");
    target.mVContent = finder.castView(view, R.id.content, "field 'mVContent'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mVCancel' and method 'cancel'");
    target.mVCancel = finder.castView(view, R.id.cancel, "field 'mVCancel'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls cancel() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mDividerLine = view;
    view = finder.findRequiredView(source, R.id.positive, "field 'mVPositive' and method 'positive'");
    target.mVPositive = finder.castView(view, R.id.positive, "field 'mVPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positive();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVTitle = null;
    target.mVContent = null;
    target.mVCancel = null;
    target.mDividerLine = null;
    target.mVPositive = null;
  }
}
