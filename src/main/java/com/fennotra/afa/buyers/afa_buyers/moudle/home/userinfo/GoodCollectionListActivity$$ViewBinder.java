/*
 * Binds the three views that GoodCollectionListActivity marks with @Bind, in ButterKnife's
 * ViewBinder form. bind finds each id as a required view in source, casts it to the field's type
 * and stores it on the target. unbind sets the same three fields back to null. The quoted field
 * names are used in the error text when a lookup or cast fails.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

public class GoodCollectionListActivity$$ViewBinder<T extends GoodCollectionListActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so each field
        // is non-null after bind.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.header, "field 'mRefreshHeader'");
        target.mRefreshHeader = finder.castView(view, R.id.header, "field 'mRefreshHeader'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing the fields keeps the target from holding views after unbind; using them
        // afterwards finds null.
        target.mRecyclerView = null;
        target.mRefreshHeader = null;
        target.mToolbar = null;
    }
}
