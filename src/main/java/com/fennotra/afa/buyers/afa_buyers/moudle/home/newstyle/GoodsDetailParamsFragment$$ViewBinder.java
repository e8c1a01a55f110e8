/*
 * Binds the nine views of the goods parameters fragment. bind finds each required view by id in
 * the source, casts it to the declared field type (TextView or RelativeLayout) and assigns it to
 * the matching field on the target. unbind sets the same nine fields back to null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class GoodsDetailParamsFragment$$ViewBinder<T extends GoodsDetailParamsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup names its field in the message string, so a missing or wrongly typed view in the
     * layout is reported against that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.pro_no, "field 'mProNo'");
        target.mProNo = (TextView) finder.castView(view, R.id.pro_no, "field 'mProNo'");
        view = (View) finder.findRequiredView(source, R.id.color, "field 'mColor'");
        target.mColor = (TextView) finder.castView(view, R.id.color, "field 'mColor'");
        view = (View) finder.findRequiredView(source, R.id.size, "field 'mSize'");
        target.mSize = (TextView) finder.castView(view, R.id.size, "field 'mSize'");
        view = (View) finder.findRequiredView(source, R.id.retail_price, "field 'mRetailPrice'");
        target.mRetailPrice = (TextView) finder.castView(view, R.id.retail_price, "field 'mRetailPrice'");
        view = (View) finder.findRequiredView(source, R.id.tag_price, "field 'mTagPrice'");
        target.mTagPrice = (TextView) finder.castView(view, R.id.tag_price, "field 'mTagPrice'");
        view = (View) finder.findRequiredView(source, R.id.tree_price, "field 'mTreePrice'");
        target.mTreePrice = (TextView) finder.castView(view, R.id.tree_price, "field 'mTreePrice'");
        // The two RelativeLayout rows are the ones processLogic shows or hides as whole blocks,
        // not just their text.
        view = (View) finder.findRequiredView(source, R.id.retail_layout, "field 'mRetailLayout'");
        target.mRetailLayout = (RelativeLayout) finder.castView(view, R.id.retail_layout, "field 'mRetailLayout'");
        view = (View) finder.findRequiredView(source, R.id.m_price_layout, "field 'mMPriceLayout'");
        target.mMPriceLayout = (RelativeLayout) finder.castView(view, R.id.m_price_layout, "field 'mMPriceLayout'");
        view = (View) finder.findRequiredView(source, R.id.note_message, "field 'mNoteMessage'");
        target.mNoteMessage = (TextView) finder.castView(view, R.id.note_message, "field 'mNoteMessage'");
    }

    /**
     * Clears every field that bind set, so after unbind the fragment must not touch these views
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mProNo = null;
        target.mColor = null;
        target.mSize = null;
        target.mRetailPrice = null;
        target.mTagPrice = null;
        target.mTreePrice = null;
        target.mRetailLayout = null;
        target.mMPriceLayout = null;
        target.mNoteMessage = null;
    }
}
