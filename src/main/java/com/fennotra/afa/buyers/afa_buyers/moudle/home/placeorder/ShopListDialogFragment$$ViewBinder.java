/*
 * Connects the shop list dialog's views to its fields. bind looks up each required view by
 * resource id in the source, casts it into the matching field, and attaches a debounced click
 * listener to the close view that calls the fragment's close method. unbind clears the four view
 * fields again.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ShopListDialogFragment$$ViewBinder<T extends ShopListDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuyNum'");
        target.mBuyNum = finder.castView(view, R.id.buy_num, "field 'mBuyNum'");
        view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
        target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        // The close view is looked up only to attach the click handler, so it has no field to fill
        // or clear.
        view = finder.findRequiredView(source, R.id.close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listener set in bind stays on the close
        // view.
        target.mListView = null;
        target.mBuyNum = null;
        target.mTotalPrice = null;
        target.mName = null;
    }
}
