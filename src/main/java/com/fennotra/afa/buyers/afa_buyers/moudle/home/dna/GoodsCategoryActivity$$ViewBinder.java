/*
 * Connects GoodsCategoryActivity's toolbar, flow layout and next-step views to its fields, and
 * routes taps on the next-step view to the activity's onClick. unbind nulls those same three
 * fields so the activity no longer holds its views. bind must run after the layout is set, because
 * each view is looked up by id in source.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

public class GoodsCategoryActivity$$ViewBinder<T extends GoodsCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.flow_layout, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.flow_layout, "field 'mFlowLayout'");
        // The next-step view is both stored and given a listener, so its description names the
        // field and the method for the error ButterKnife raises if the id is absent.
        view = finder.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'onClick'");
        target.mNextStep = finder.castView(view, R.id.next_step, "field 'mNextStep'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;

        target.mFlowLayout = null;

        target.mNextStep = null;

    }
}
