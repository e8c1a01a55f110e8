/*
 * Binds the views and strings that RefreshListFragment declares. bind finds the header and footer
 * by id in the source and casts each to its pull-refresh layout type, then reads the two message
 * strings from the source's resources. unbind clears only the two view fields and leaves the
 * strings in place.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

public class RefreshListFragment$$ViewBinder<T extends RefreshListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, so the layout must
    // hold both the header and footer ids.
    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mHeaderView = (BaseHeaderView) finder.castView(view, R.id.header, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.footer, "field 'mFooterView'");
    target.mFooterView = (BaseFooterView) finder.castView(view, R.id.footer, "field 'mFooterView'");
    // The strings come from the Context of the same source the views were found in.
    Resources res = finder.getContext(source).getResources();
    target.msNotMoreDada = res.getString(R.string.not_more_data);
    target.mNotData = res.getString(R.string.no_data);
  }

  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mFooterView = null;
  }
}
