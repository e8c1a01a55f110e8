/*
 * Binds MessageFristFragment's loginTextV to the user_login_textview view found in the given
 * source. unbind nulls the field again so the fragment drops the view reference.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class MessageFristFragment$$ViewBinder<T extends MessageFristFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_login_textview, "field 'loginTextV'");
    target.loginTextV = finder.castView(view, R.id.user_login_textview, "field 'loginTextV'");
  }

  @Override public void unbind(T target) {
    target.loginTextV = null;
  }
}
