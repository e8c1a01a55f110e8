/*
 * ButterKnife view binder for SeekFristFragment that copies views from the inflated layout into
 * the fragment's package-visible fields. bind looks up each view by resource id in source and
 * casts it to the field's type. unbind clears the same nine fields, so the fragment holds no views
 * after teardown. Any field added to SeekFristFragment with @Bind needs a matching lookup here and
 * a matching reset in unbind.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.CustomGridView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;

public class SeekFristFragment$$ViewBinder<T extends SeekFristFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.type_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.type_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.type2_gridview, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.type2_gridview, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.hotshop_list_layout, "field 'shopListLayout'");
    target.shopListLayout = finder.castView(view, R.id.hotshop_list_layout, "field 'shopListLayout'");
    view = finder.findRequiredView(source, R.id.to_seek_condition_layout, "field 'toSeekLayout'");
    target.toSeekLayout = finder.castView(view, R.id.to_seek_condition_layout, "field 'toSeekLayout'");
    view = finder.findRequiredView(source, R.id.checkall_women_textview, "field 'checkAllTextView'");
    target.checkAllTextView = finder.castView(view, R.id.checkall_women_textview, "field 'checkAllTextView'");
    view = finder.findRequiredView(source, R.id.checkall_man_textview, "field 'checkAllTextView2'");
    target.checkAllTextView2 = finder.castView(view, R.id.checkall_man_textview, "field 'checkAllTextView2'");
    view = finder.findRequiredView(source, R.id.woman_relayout, "field 'womanReLayout'");
    target.womanReLayout = finder.castView(view, R.id.woman_relayout, "field 'womanReLayout'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    // No castView here because topView is declared as a plain View.
    target.topView = view;
    view = finder.findRequiredView(source, R.id.header, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.header, "field 'headerView'");
  }

  /**
   * Sets every field bound in bind back to null so released views are not kept alive by the
   * target.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.gridView2 = null;
    target.shopListLayout = null;
    target.toSeekLayout = null;
    target.checkAllTextView = null;
    target.checkAllTextView2 = null;
    target.womanReLayout = null;
    target.topView = null;
    target.headerView = null;
  }
}
