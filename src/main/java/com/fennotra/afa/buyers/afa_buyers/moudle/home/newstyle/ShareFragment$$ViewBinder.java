/*
 * Connects the five buttons of the share dialog layout to ShareFragment: bind finds each button by
 * id in the source and attaches a click listener that calls the matching method on the target.
 * DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap starts one
 * share. No view fields are assigned, which is why unbind has nothing to release.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text only names
    // the bound method in that error message.
    view = finder.findRequiredView(source, R.id.send_qq_friends, "method 'shareToQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQ(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_qq_zone, "method 'shareToQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQzone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_wx_friends, "method 'shareToWeixinFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeixinFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.send_wx_zone, "method 'shareToWeinxinFriendsZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeinxinFriendsZone();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
