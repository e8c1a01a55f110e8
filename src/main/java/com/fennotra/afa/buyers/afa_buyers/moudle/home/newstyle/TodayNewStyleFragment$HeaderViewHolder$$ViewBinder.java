/*
 * Binds the header layout's banner pager, dot indicator and tab strip into a HeaderViewHolder, and
 * nulls them on unbind. Each lookup is required, so a header layout without one of these ids makes
 * binding throw rather than leave a field null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class TodayNewStyleFragment$HeaderViewHolder$$ViewBinder<T extends TodayNewStyleFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.circle_indicator, "field 'mCircleIndicator'");
    view = finder.findRequiredView(source, R.id.title_indicator, "field 'mTitleIndicator'");
    target.mTitleIndicator = finder.castView(view, R.id.title_indicator, "field 'mTitleIndicator'");
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mCircleIndicator = null;
    target.mTitleIndicator = null;
  }
}
