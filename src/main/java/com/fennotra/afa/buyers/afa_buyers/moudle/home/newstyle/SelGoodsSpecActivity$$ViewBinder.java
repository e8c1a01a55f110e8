/*
 * Connects a SelGoodsSpecActivity to its inflated layout. bind looks up thirteen views by resource
 * id and stores each one, cast to the field's type, in the activity's fields. It then wires three
 * clickable views to the activity's positive, sub and add methods. The descriptive string passed
 * with each lookup names the field or method, so a missing view can be reported. unbind clears the
 * same thirteen fields to null so the activity stops holding view references, but it leaves the
 * click listeners in place.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

public class SelGoodsSpecActivity$$ViewBinder<T extends SelGoodsSpecActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field is non-null once bind returns. castView then converts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.size_layout, "field 'mSizeLayout'");
    target.mSizeLayout = finder.castView(view, R.id.size_layout, "field 'mSizeLayout'");
    // The colour flow layout field is read from the flow_layout id, not from an id matching its
    // name.
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'mColorLayout'");
    target.mColorLayout = finder.castView(view, R.id.flow_layout, "field 'mColorLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.image, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.whole_sale_rule, "field 'mSaleRule'");
    target.mSaleRule = finder.castView(view, R.id.whole_sale_rule, "field 'mSaleRule'");
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = finder.castView(view, R.id.unit, "field 'mUnit'");
    view = finder.findRequiredView(source, R.id.mPrice, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.mPrice, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.fixedPrice, "field 'mFixedPrice'");
    target.mFixedPrice = finder.castView(view, R.id.fixedPrice, "field 'mFixedPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.place_order_layout, "field 'mPlaceOrderLayout'");
    target.mPlaceOrderLayout = finder.castView(view, R.id.place_order_layout, "field 'mPlaceOrderLayout'");
    view = finder.findRequiredView(source, R.id.note_message, "field 'mNoteMessage'");
    target.mNoteMessage = finder.castView(view, R.id.note_message, "field 'mNoteMessage'");
    view = finder.findRequiredView(source, R.id.positive, "method 'positive'");
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a burst of
    // taps on any of these three controls makes a single call on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.positive();
      }
    });
    view = finder.findRequiredView(source, R.id.sub, "method 'sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sub();
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The three views keep their click listeners, and those
    // listeners still reference target.
    target.mSizeLayout = null;
    target.mColorLayout = null;
    target.mRecyclerView = null;
    target.mLogo = null;
    target.mToolbar = null;
    target.mName = null;
    target.mSaleRule = null;
    target.mUnit = null;
    target.mPrice = null;
    target.mFixedPrice = null;
    target.mPriceLayout = null;
    target.mPlaceOrderLayout = null;
    target.mNoteMessage = null;
  }
}
