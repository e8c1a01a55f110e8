/*
 * Binds CashOrderFragment's list view by id after the parent binder has bound
 * RefreshLoadMoreListFragment's own fields. It clears that field after the parent's unbind.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base.RefreshLoadMoreListFragment$$ViewBinder;
import com.calrilor.pullrefreshview.view.PullableListView;

public class CashOrderFragment$$ViewBinder<T extends CashOrderFragment> extends RefreshLoadMoreListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent's fields are bound first, then this subclass adds mListView.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mListView = null;
    }
}
