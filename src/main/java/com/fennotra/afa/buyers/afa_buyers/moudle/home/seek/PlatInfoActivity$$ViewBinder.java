/*
 * Wires PlatInfoActivity's toolbar, list and bottom-bar views for ButterKnife. bind looks up each
 * view by id in source, casts it into the matching activity field and, for clickable views,
 * attaches a listener that forwards to the activity's single onClick. unbind clears those field
 * references once the views are no longer needed.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

/**
 * butterknife辅助类
 */
public class PlatInfoActivity$$ViewBinder<T extends PlatInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView and then converted by castView to the field's
     * declared type; the description string names the field or method so a missing id produces a
     * readable error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shopping, "field 'mShopping' and method 'onClick'");
        target.mShopping = finder.castView(view, R.id.shopping, "field 'mShopping'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap runs onClick once; every listener here routes to the same target.onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
        target.mRedDot = finder.castView(view, R.id.red_dot, "field 'mRedDot'");

        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

        view = finder.findRequiredView(source, R.id.header, "field 'mRefreshHeader'");
        target.mRefreshHeader = finder.castView(view, R.id.header, "field 'mRefreshHeader'");

        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
        target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");

        view = finder.findRequiredView(source, R.id.shop_transfer_money, "field 'mTransferMoney' and method 'onClick'");
        target.mTransferMoney = finder.castView(view, R.id.shop_transfer_money, "field 'mTransferMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // classify, introduce, private_chat and call have no field on the activity, so only their
        // click listener is attached and the view reference is then reused for the next lookup.
        view = finder.findRequiredView(source, R.id.classify, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.introduce, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.private_chat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.call, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the seven field references only; the click listeners set in bind stay attached to
     * their views.
     */
    public void unbind(T target) {
        target.mShopping = null;
        target.mRedDot = null;
        target.mToolbar = null;
        target.mRefreshHeader = null;
        target.mRecyclerView = null;
        target.mBottomLayout = null;
        target.mTransferMoney = null;
    }
}
