/*
 * Connects ShopIntroduceActivity's annotated fields to views found by id in the given source, and
 * attaches its phone-number click handler. bind looks up each required view and casts it to the
 * field's type, passing a description that names the field for error messages. unbind sets every
 * bound field back to null, so the views are no longer held through the target.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ShopIntroduceActivity$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.ShopIntroduceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.rave_reviews, "field 'mRaveReviews'");
        target.mRaveReviews = finder.castView(view, R.id.rave_reviews, "field 'mRaveReviews'");
        view = finder.findRequiredView(source, R.id.evaluate_count, "field 'mEvaluateCount'");
        target.mEvaluateCount = finder.castView(view, R.id.evaluate_count, "field 'mEvaluateCount'");
        view = finder.findRequiredView(source, R.id.quality, "field 'mQuality'");
        target.mQuality = finder.castView(view, R.id.quality, "field 'mQuality'");
        view = finder.findRequiredView(source, R.id.attitude, "field 'mAttitude'");
        target.mAttitude = finder.castView(view, R.id.attitude, "field 'mAttitude'");
        view = finder.findRequiredView(source, R.id.delivery, "field 'mDelivery'");
        target.mDelivery = finder.castView(view, R.id.delivery, "field 'mDelivery'");
        view = finder.findRequiredView(source, R.id.contacts_name, "field 'mContactName'");
        target.mContactName = finder.castView(view, R.id.contacts_name, "field 'mContactName'");
        // The contact phone view is both bound to mContactsTel and given the click handler, so one
        // lookup serves both.
        view = finder.findRequiredView(source, R.id.contacts_tel, "field 'mContactsTel' and method 'onClick'");
        target.mContactsTel = finder.castView(view, R.id.contacts_tel, "field 'mContactsTel'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the contact dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
        view = finder.findRequiredView(source, R.id.market, "field 'mMarket'");
        target.mMarket = finder.castView(view, R.id.market, "field 'mMarket'");
        view = finder.findRequiredView(source, R.id.booth_address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.booth_address, "field 'mAddress'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mRaveReviews = null;
        target.mEvaluateCount = null;
        target.mQuality = null;
        target.mAttitude = null;
        target.mDelivery = null;
        target.mContactName = null;
        target.mContactsTel = null;
        target.mMarket = null;
        target.mAddress = null;
    }
}
