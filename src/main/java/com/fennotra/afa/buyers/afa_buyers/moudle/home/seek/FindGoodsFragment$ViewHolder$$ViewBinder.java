/*
 * Binds the header holder's woman and man category grids and their two section layouts by id from
 * the header view passed as source. unbind clears those same four fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.WrapContentGridView;

public class FindGoodsFragment$ViewHolder$$ViewBinder<T extends FindGoodsFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_woman, "field 'mGridWoman'");
    target.mGridWoman = finder.castView(view, R.id.grid_woman, "field 'mGridWoman'");
    view = finder.findRequiredView(source, R.id.grid_man, "field 'mGridMan'");
    target.mGridMan = finder.castView(view, R.id.grid_man, "field 'mGridMan'");
    view = finder.findRequiredView(source, R.id.woman_relayout, "field 'mWomanLayout'");
    target.mWomanLayout = finder.castView(view, R.id.woman_relayout, "field 'mWomanLayout'");
    view = finder.findRequiredView(source, R.id.man_relayout, "field 'mManLayout'");
    target.mManLayout = finder.castView(view, R.id.man_relayout, "field 'mManLayout'");
  }

  /**
   * Clears exactly the four fields that bind sets, so a holder can be bound again.
   */
  @Override public void unbind(T target) {
    target.mGridWoman = null;
    target.mGridMan = null;
    target.mWomanLayout = null;
    target.mManLayout = null;
  }
}
