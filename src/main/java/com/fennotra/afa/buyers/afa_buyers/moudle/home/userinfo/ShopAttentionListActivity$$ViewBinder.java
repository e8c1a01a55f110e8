/*
 * ButterKnife view binder for ShopAttentionListActivity. It first runs the parent binder, then
 * finds R.id.toolbar and assigns it to mToolbar. unbind clears that field after the parent clears
 * its own.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity$$ViewBinder;

public class ShopAttentionListActivity$$ViewBinder<T extends ShopAttentionListActivity> extends RefreshLoadMoreListActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given field description if the layout lacks the toolbar.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mToolbar = null;
    }
}
