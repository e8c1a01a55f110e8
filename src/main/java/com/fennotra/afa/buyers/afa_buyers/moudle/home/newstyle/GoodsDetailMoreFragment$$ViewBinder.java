/*
 * Binds the pager and tab strip of the detail-more fragment. bind looks each view up by id in the
 * source, casts it to the field's type and stores it on the target. unbind nulls both fields so
 * the fragment stops holding those views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.PagerSlidingTabStrip;
import com.fennotra.afa.buyers.afa_buyers.views.WrapContentViewPager;

public class GoodsDetailMoreFragment$$ViewBinder<T extends GoodsDetailMoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = (WrapContentViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
        view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = (PagerSlidingTabStrip) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.mPager = null;
        target.mIndicator = null;
    }
}
