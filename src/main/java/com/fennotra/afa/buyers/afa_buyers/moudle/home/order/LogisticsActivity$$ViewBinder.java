/*
 * Copies the two views that LogisticsActivity marks with @Bind into its fields when bind runs, and
 * clears them in unbind. Both lookups use findRequiredView, so the inflated layout must contain
 * both ids.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.ListLayout;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_layout, "field 'mListLayout'");
        target.mListLayout = finder.castView(view, R.id.list_layout, "field 'mListLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        // Once both fields are null, the activity must not use the list or the toolbar after
        // unbind.
        target.mListLayout = null;
        target.mToolbar = null;
    }
}
