/*
 * Binds the pictures fragment's JLinearLayout from R.id.list_view and its WebView from
 * R.id.proDetail onto the target by required lookup and cast. unbind clears both fields so the
 * fragment no longer holds the views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.JLinearLayout;

public class GoodsDetailPicFragment$$ViewBinder<T extends GoodsDetailPicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = (JLinearLayout) finder.castView(view, R.id.list_view, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.proDetail, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.proDetail, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mWebView = null;
    }
}
