/*
 * Binds the five bottom tab radio buttons and the cart marker image of a HomeActivity to its
 * fields, and sends clicks on every tab to the activity's single onClick. bind needs the
 * activity's layout to be in place so each id can be found under source; unbind clears the same
 * six fields so the activity stops holding those views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

/**
 * The type parameter lets one binder serve HomeActivity and its subclasses, since it only touches
 * fields and the onClick method declared on HomeActivity.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails through the finder when the id is missing under source, and
   * the quoted text names the field and method for that error. The local view is reused for each
   * id in turn, so each listener must be attached before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_my, "field 'mTabMy' and method 'onClick'");
    target.mTabMy = finder.castView(view, R.id.tab_my, "field 'mTabMy'");
    // The debouncing listener drops a click that closely follows another one, so rapid taps on a
    // tab reach onClick once; the final target is the activity instance bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_new_style, "field 'mTabNewStyle' and method 'onClick'");
    target.mTabNewStyle = finder.castView(view, R.id.tab_new_style, "field 'mTabNewStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_goods_car, "field 'mGoodsCar' and method 'onClick'");
    target.mGoodsCar = finder.castView(view, R.id.tab_goods_car, "field 'mGoodsCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_find_goods, "field 'mFindGoods' and method 'onClick'");
    target.mFindGoods = finder.castView(view, R.id.tab_find_goods, "field 'mFindGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_message, "field 'mTabMessage' and method 'onClick'");
    target.mTabMessage = finder.castView(view, R.id.tab_message, "field 'mTabMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The cart image gets a field but no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.cart_circle_imageview, "field 'cartCircleView'");
    target.cartCircleView = finder.castView(view, R.id.cart_circle_imageview, "field 'cartCircleView'");
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTabMy = null;
    target.mTabNewStyle = null;
    target.mGoodsCar = null;
    target.mFindGoods = null;
    target.mTabMessage = null;
    target.cartCircleView = null;
  }
}
