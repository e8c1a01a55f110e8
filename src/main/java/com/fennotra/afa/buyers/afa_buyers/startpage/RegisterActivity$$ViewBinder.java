/*
 * Wires the register screen's views into RegisterActivity. bind looks up each required view by id
 * and casts it into the matching field. Clicks on the code, register and fast-login views go
 * through debouncing listeners to the activity's single onClick, which tells them apart by view
 * id. unbind clears the four view fields.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.fennotra.afa.buyers.afa_buyers.views.TimeButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mVPhone'");
    target.mVPhone = finder.castView(view, R.id.phone, "field 'mVPhone'");
    view = finder.findRequiredView(source, R.id.vcode, "field 'mVcode'");
    target.mVcode = finder.castView(view, R.id.vcode, "field 'mVcode'");
    view = finder.findRequiredView(source, R.id.get_vcode, "field 'mTimeButton' and method 'onClick'");
    target.mTimeButton = finder.castView(view, R.id.get_vcode, "field 'mTimeButton'");
    // The same view is both stored as mTimeButton and given a click listener, so its description
    // names the field and the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mVPhone = null;
    target.mVcode = null;
    target.mTimeButton = null;
  }
}
