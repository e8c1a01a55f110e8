/*
 * Connects the goods detail fragment to its inflated layout: bind looks up each view id in the
 * given source, casts it to the type of the matching field and stores it, then hooks two clicks to
 * fragment methods, while unbind clears the stored views. The view fields are filled in the same
 * order the layout ids are listed, and unbind must come after bind, once the views are no longer
 * needed, so the fragment stops holding them.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.fennotra.afa.buyers.afa_buyers.views.CircleIndicator;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.AutoScrollViewPager;

/**
 * Generic over T so the same binder serves the fragment or any subclass of it, reaching its
 * package-visible view fields directly.
 */
public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines first fetches the view and then
    // casts it to the field's declared type.
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.image_pager, "field 'mImgPager'");
    target.mImgPager = finder.castView(view, R.id.image_pager, "field 'mImgPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.pub_time, "field 'mPubTime'");
    target.mPubTime = finder.castView(view, R.id.pub_time, "field 'mPubTime'");
    view = finder.findRequiredView(source, R.id.look_count, "field 'mLookCount'");
    target.mLookCount = finder.castView(view, R.id.look_count, "field 'mLookCount'");
    view = finder.findRequiredView(source, R.id.sale_count, "field 'mSaleCount'");
    target.mSaleCount = finder.castView(view, R.id.sale_count, "field 'mSaleCount'");
    view = finder.findRequiredView(source, R.id.plat_log, "field 'mPlatLog'");
    target.mPlatLog = finder.castView(view, R.id.plat_log, "field 'mPlatLog'");
    view = finder.findRequiredView(source, R.id.plat_name, "field 'mPlatName'");
    target.mPlatName = finder.castView(view, R.id.plat_name, "field 'mPlatName'");
    view = finder.findRequiredView(source, R.id.plat_address, "field 'mPlatAddress'");
    target.mPlatAddress = finder.castView(view, R.id.plat_address, "field 'mPlatAddress'");
    view = finder.findRequiredView(source, R.id.color, "field 'mColor'");
    target.mColor = finder.castView(view, R.id.color, "field 'mColor'");
    view = finder.findRequiredView(source, R.id.size, "field 'mSize'");
    target.mSize = finder.castView(view, R.id.size, "field 'mSize'");
    view = finder.findRequiredView(source, R.id.whole_sale_type, "field 'mSaleType'");
    target.mSaleType = finder.castView(view, R.id.whole_sale_type, "field 'mSaleType'");
    view = finder.findRequiredView(source, R.id.whole_sale_rule, "field 'mSaleRule'");
    target.mSaleRule = finder.castView(view, R.id.whole_sale_rule, "field 'mSaleRule'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.plat_tag, "field 'mPlatTag'");
    target.mPlatTag = finder.castView(view, R.id.plat_tag, "field 'mPlatTag'");
    view = finder.findRequiredView(source, R.id.mPrice, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.mPrice, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.fixedPrice, "field 'mFixedPrice'");
    target.mFixedPrice = finder.castView(view, R.id.fixedPrice, "field 'mFixedPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.sale_type_layout, "field 'mSaleTypeLayout'");
    target.mSaleTypeLayout = finder.castView(view, R.id.sale_type_layout, "field 'mSaleTypeLayout'");
    view = finder.findRequiredView(source, R.id.note_message, "field 'mNoteMessage'");
    target.mNoteMessage = finder.castView(view, R.id.note_message, "field 'mNoteMessage'");
    // This view and plat_layout get no field; they only receive click listeners that call back
    // into the target.
    view = finder.findRequiredView(source, R.id.fennotra_service, "method 'fennotraService'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap starts the service page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fennotraService();
      }
    });
    // A click anywhere on the store row calls skipPlat.
    view = finder.findRequiredView(source, R.id.plat_layout, "method 'skipPlat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipPlat();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the 20 fields set in bind, so the fragment keeps no views after its layout is
    // gone; the two click listeners stay on their views because no field holds them.
    target.mImgPager = null;
    target.mIndicator = null;
    target.mGoodsName = null;
    target.mPubTime = null;
    target.mLookCount = null;
    target.mSaleCount = null;
    target.mPlatLog = null;
    target.mPlatName = null;
    target.mPlatAddress = null;
    target.mColor = null;
    target.mSize = null;
    target.mSaleType = null;
    target.mSaleRule = null;
    target.mRecyclerView = null;
    target.mPlatTag = null;
    target.mPrice = null;
    target.mFixedPrice = null;
    target.mPriceLayout = null;
    target.mSaleTypeLayout = null;
    target.mNoteMessage = null;
  }
}
