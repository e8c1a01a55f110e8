/*
 * Extends the RefreshListActivity binder, so the inherited views are bound first. It then binds
 * the toolbar, the list and the message input, and routes taps on leave_message to leaveMessage.
 * unbind likewise clears the base fields first, then the three fields declared here.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity$$ViewBinder;

public class LeaveMessageActivity$$ViewBinder<T extends LeaveMessageActivity> extends RefreshListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.leave_message, "method 'leaveMessage'");
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls
    // leaveMessage once rather than sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.leaveMessage();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.mListView = null;
    target.mMessage = null;
  }
}
