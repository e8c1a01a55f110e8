/*
 * Wires ChatActivity's mSweepLayout field to the view with id sweep_layout when bind runs. unbind
 * sets the field back to null so the activity stops holding that view.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.SweepLayout;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no sweep_layout
    // view.
    view = finder.findRequiredView(source, R.id.sweep_layout, "field 'mSweepLayout'");
    target.mSweepLayout = finder.castView(view, R.id.sweep_layout, "field 'mSweepLayout'");
  }

  @Override public void unbind(T target) {
    target.mSweepLayout = null;
  }
}
