/*
 * Connects the goods detail screen's views to its activity. bind looks up each required view in
 * source by id, stores the six that back fields on target, and gives eight of them click listeners
 * that call the matching handler on target. unbind clears those six fields again but leaves the
 * listeners on the views. Each description string names the field or method a view serves, and the
 * finder uses it to report a view that is missing from the layout.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The join_shop_car view both fills a field and gets a click handler, so the same lookup
    // result is cast and then given a listener.
    view = finder.findRequiredView(source, R.id.join_shop_car, "field 'mJoinShopCar' and method 'addShopCar'");
    target.mJoinShopCar = finder.castView(view, R.id.join_shop_car, "field 'mJoinShopCar'");
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
    // current one has finished being handled, so a fast double tap calls addShopCar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addShopCar();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.sold_out, "field 'mSoldOut'");
    target.mSoldOut = finder.castView(view, R.id.sold_out, "field 'mSoldOut'");
    view = finder.findRequiredView(source, R.id.collect, "field 'mAttention' and method 'collect'");
    target.mAttention = finder.castView(view, R.id.collect, "field 'mAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.collect();
      }
    });
    view = finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    target.mRedDot = finder.castView(view, R.id.red_dot, "field 'mRedDot'");
    // From here on the ids only carry click handlers: the view is looked up and given a listener,
    // and no field on target is assigned.
    view = finder.findRequiredView(source, R.id.private_chat, "method 'privateChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.privateChat();
      }
    });
    view = finder.findRequiredView(source, R.id.call, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.classify, "method 'classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.classify();
      }
    });
    view = finder.findRequiredView(source, R.id.shopping, "method 'shopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shopping();
      }
    });
    view = finder.findRequiredView(source, R.id.over_menu, "method 'overMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.overMenu();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views and still
   * point at target.
   */
  @Override
  public void unbind(T target) {
    target.mJoinShopCar = null;
    target.mToolbar = null;
    target.mBottomLayout = null;
    target.mSoldOut = null;
    target.mAttention = null;
    target.mRedDot = null;
  }
}
