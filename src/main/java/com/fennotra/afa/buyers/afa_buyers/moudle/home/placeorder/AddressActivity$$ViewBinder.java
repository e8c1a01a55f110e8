/*
 * Connects AddressActivity to its layout. bind looks up each view id in source, casts it into the
 * matching field of target, and attaches click handlers. The handlers for delete, save and
 * sel_area call deleteAddress, saveAddress and selArea. unbind clears the view fields again, so
 * fields are only usable between the two calls.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.detail_address, "field 'mDetailAddress'");
    target.mDetailAddress = finder.castView(view, R.id.detail_address, "field 'mDetailAddress'");
    view = finder.findRequiredView(source, R.id.consignee, "field 'mConsignee'");
    target.mConsignee = finder.castView(view, R.id.consignee, "field 'mConsignee'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    // The delete view is stored in mDelete and also wired to deleteAddress, which is why the
    // description names both a field and a method.
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'deleteAddress'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so one tap cannot start
    // two deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // save and sel_area only get click handlers and have no fields, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.save, "method 'saveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.sel_area, "method 'selArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selArea();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mArea = null;
    target.mDetailAddress = null;
    target.mConsignee = null;
    target.mPhone = null;
    target.mDelete = null;
    target.mTitle = null;
  }
}
