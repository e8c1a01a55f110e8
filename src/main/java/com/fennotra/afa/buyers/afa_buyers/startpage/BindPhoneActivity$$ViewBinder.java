/*
 * Wires BindPhoneActivity's annotated views and click handlers. bind finds each required view in
 * source by id, casts it into the matching field on target, and attaches debounced listeners that
 * send clicks on get_vcode and commit to target.onClick. unbind nulls the five view fields; the
 * listeners set in bind stay on their views.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.fennotra.afa.buyers.afa_buyers.views.TimeButton;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.vcode, "field 'mVcode'");
    target.mVcode = finder.castView(view, R.id.vcode, "field 'mVcode'");
    // The description names both the field and the method, so an error about a missing view
    // reports both uses of get_vcode.
    view = finder.findRequiredView(source, R.id.get_vcode, "field 'mTimeButton' and method 'onClick'");
    target.mTimeButton = finder.castView(view, R.id.get_vcode, "field 'mTimeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commit only gets a click handler and has no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mNote = null;
    target.mPhone = null;
    target.mVcode = null;
    target.mTimeButton = null;
  }
}
