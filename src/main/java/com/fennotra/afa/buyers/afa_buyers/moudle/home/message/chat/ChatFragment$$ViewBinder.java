/*
 * Binds the seven ChatFragment view fields to views in the source found by resource id, casting
 * each to its field's type. unbind clears the same seven fields. Each id has to exist in the
 * layout, because findRequiredView fails with the quoted field description when the view is
 * absent.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ChatFragment$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keyboard_layout, "field 'keyboardLayout'");
    target.keyboardLayout = finder.castView(view, R.id.keyboard_layout, "field 'keyboardLayout'");
    view = finder.findRequiredView(source, R.id.chat_tool_bar, "field 'mChatToolbar'");
    target.mChatToolbar = finder.castView(view, R.id.chat_tool_bar, "field 'mChatToolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_view, "field 'mRecyclerView'");
    // mGoodsInfoView is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.goods_info, "field 'mGoodsInfoView'");
    target.mGoodsInfoView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.header, "field 'mHeaderView'");
  }

  @Override
  public void unbind(T target) {
    // This list has to mirror the fields set in bind. Clearing them stops the fragment from
    // holding the old view tree after unbinding.
    target.keyboardLayout = null;
    target.mChatToolbar = null;
    target.mRecyclerView = null;
    target.mGoodsInfoView = null;
    target.mTitle = null;
    target.mToolbar = null;
    target.mHeaderView = null;
  }
}
