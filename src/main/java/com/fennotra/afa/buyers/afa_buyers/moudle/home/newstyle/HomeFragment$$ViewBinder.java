/*
 * Connects a HomeFragment to its inflated layout. Each required view is looked up by id in source
 * and cast into the matching field on the target. Four of these views also get click listeners
 * that call back into the fragment: top, showDNAPopup, purchase and scan. bind has to run before
 * the fragment reads any of these fields. unbind sets the same twelve fields back to null, so the
 * fragment keeps no view references after teardown.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error message when the id is missing from the layout,
    // because findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, R.id.return_top, "field 'mTop' and method 'top'");
    target.mTop = finder.castView(view, R.id.return_top, "field 'mTop'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls top only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top();
      }
    });
    view = finder.findRequiredView(source, R.id.dna_action, "field 'mDNAAction' and method 'showDNAPopup'");
    target.mDNAAction = finder.castView(view, R.id.dna_action, "field 'mDNAAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDNAPopup();
      }
    });
    // Views that only fill a field get no listener; only the ids whose description names a method
    // have one.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.toolbar_indicator, "field 'mToolbarIndicator'");
    target.mToolbarIndicator = finder.castView(view, R.id.toolbar_indicator, "field 'mToolbarIndicator'");
    view = finder.findRequiredView(source, R.id.purchase, "field 'mPurchaseSwitch' and method 'purchase'");
    target.mPurchaseSwitch = finder.castView(view, R.id.purchase, "field 'mPurchaseSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchase();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager_header_layout, "field 'mHeaderVp'");
    target.mHeaderVp = finder.castView(view, R.id.view_pager_header_layout, "field 'mHeaderVp'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.auto_scroll_vpager, "field 'mAutoPager'");
    target.mAutoPager = finder.castView(view, R.id.auto_scroll_vpager, "field 'mAutoPager'");
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.circle_indicator, "field 'mCircleIndicator'");
    view = finder.findRequiredView(source, R.id.title_indicator, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.title_indicator, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.float_layout, "field 'mFloatLayout'");
    target.mFloatLayout = finder.castView(view, R.id.float_layout, "field 'mFloatLayout'");
    // The scan view is not stored in any field; only its listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.scan, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  /**
   * Only fields are nulled here; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTop = null;
    target.mDNAAction = null;
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mToolbarIndicator = null;
    target.mPurchaseSwitch = null;
    target.mHeaderVp = null;
    target.mViewPager = null;
    target.mAutoPager = null;
    target.mCircleIndicator = null;
    target.mPagerSlidingTabStrip = null;
    target.mFloatLayout = null;
  }
}
