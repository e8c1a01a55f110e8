/*
 * Binds the name text, logo and root layout of a PlatCategoryVH by view id, then clears them again
 * on unbind. Each findRequiredView fails with the quoted field description if the id is absent
 * from the item layout, and castView converts the found view to the field's type. unbind nulls all
 * three fields so the holder drops its views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

public class PlatCategoryAdapter$PlatCategoryVH$$ViewBinder<T extends PlatCategoryAdapter.PlatCategoryVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.logo = null;
    target.mRootLayout = null;
  }
}
