/*
 * Wires LauncherActivity to its layout by looking up the pager and skip views by id, casting them
 * into the mPager and mSkip fields, and routing skip clicks to onClick(). unbind drops both view
 * references so the activity no longer holds them.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class LauncherActivity$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.startpage.LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onClick'");
    target.mSkip = finder.castView(view, R.id.skip, "field 'mSkip'");
    // Clicks that arrive in quick succession are debounced, so one burst of taps does not start
    // HomeActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPager = null;
    target.mSkip = null;
  }
}
