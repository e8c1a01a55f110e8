/*
 * Connects GoodsChildCategoryActivity's two flow layouts, edit label, next-step view and toolbar
 * to its fields. Taps on the edit label go to edit() and taps on next step go to nextStep(). Each
 * view is found by id in source and cast to its field's type, and unbind nulls all five fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

public class GoodsChildCategoryActivity$$ViewBinder<T extends GoodsChildCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.child_category_list, "field 'mChildCategoryLayout'");
        target.mChildCategoryLayout = finder.castView(view, R.id.child_category_list, "field 'mChildCategoryLayout'");
        view = finder.findRequiredView(source, R.id.edit_category_layout, "field 'mEditCategoryLayout'");
        target.mEditCategoryLayout = finder.castView(view, R.id.edit_category_layout, "field 'mEditCategoryLayout'");
        // mEdit is both a field and a click target; the DebouncingOnClickListener drops taps that
        // come in quick succession, so a double tap does not run edit() twice.
        view = finder.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'edit'");
        target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.edit();
                    }
                }
        );
        // Next step follows the same pattern; the description string names both the field and the
        // method for the error raised if the id is missing.
        view = finder.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'nextStep'");
        target.mNextStep = finder.castView(view, R.id.next_step, "field 'mNextStep'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.nextStep();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mChildCategoryLayout = null;

        target.mEditCategoryLayout = null;

        target.mEdit = null;

        target.mNextStep = null;

        target.mToolbar = null;

    }
}
