/*
 * Binds RefreshListActivity's header and footer views by id, casting them to their pull-refresh
 * types, and fills its two message strings from resources; unbind clears only the two view fields
 * and leaves the strings.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

public class RefreshListActivity$$ViewBinder<T extends RefreshListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        Resources res = finder.getContext(source).getResources();
        // findRequiredView fails when the id is absent, so the layout must contain both the header
        // and the footer.
        view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
        target.mHeaderView = (BaseHeaderView) finder.castView(view, R.id.header, "field 'mHeaderView'");
        view = finder.findRequiredView(source, R.id.footer, "field 'mFooterView'");
        target.mFooterView = (BaseFooterView) finder.castView(view, R.id.footer, "field 'mFooterView'");
        target.msNotMoreDada = res.getString(R.string.not_more_data);
        target.mNotData = res.getString(R.string.no_data);
    }

    @Override
    public void unbind(T target) {
        target.mHeaderView = null;
        target.mFooterView = null;
    }
}
