/*
 * Wires the address list screen's views after the parent binder has run. It looks up the edit
 * label, the toolbar and the list by id, stores them in the activity's fields, and attaches
 * debounced click handlers that call editAddress and addAddress. unbind clears the same three
 * fields after the parent unbinds, so the activity keeps no references to these views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class AddressListActivity$$ViewBinder<T extends AddressListActivity> extends RefreshListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the inherited fields are set before this class binds its
    // own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'editAddress'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    // The add-address layout only gets a click handler and is never stored in a field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_new_address_layout, "method 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEdit = null;
    target.mToolbar = null;
    target.mListView = null;
  }
}
