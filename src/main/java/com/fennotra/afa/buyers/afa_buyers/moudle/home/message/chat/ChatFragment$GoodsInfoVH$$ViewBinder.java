/*
 * Binds the five goods-card fields of a ChatFragment.GoodsInfoVH to views in the source by id,
 * casting each to its field's type. unbind nulls the same five fields. A missing id makes
 * findRequiredView fail and report the quoted field name.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ChatFragment$GoodsInfoVH$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatFragment.GoodsInfoVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.pro_name, "field 'mProName'");
    target.mProName = finder.castView(view, R.id.pro_name, "field 'mProName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    // The lookups are independent of one another, so their order here does not have to follow the
    // order in which the fields are declared.
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
    view = finder.findRequiredView(source, R.id.send_goods_detail, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.send_goods_detail, "field 'mSend'");
  }

  @Override
  public void unbind(T target) {
    target.mLogo = null;
    target.mProName = null;
    target.mPrice = null;
    target.mDetailLayout = null;
    target.mSend = null;
  }
}
