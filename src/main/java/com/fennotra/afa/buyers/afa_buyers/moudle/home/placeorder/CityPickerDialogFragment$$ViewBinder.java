/*
 * Binds the city picker dialog's views. The picker view is stored in mCityPicker, and the cancel
 * and sure buttons get debounced click handlers that call cancel() and sure(). unbind clears only
 * mCityPicker, because the buttons are never stored in fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.CityPicker;

// Generated code from Butter Knife. Do not modify!
public class CityPickerDialogFragment$$ViewBinder<T extends CityPickerDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * There is no parent binder here, so binding starts directly with the lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_picker, "field 'mCityPicker'");
    target.mCityPicker = finder.castView(view, R.id.city_picker, "field 'mCityPicker'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCityPicker = null;
  }
}
