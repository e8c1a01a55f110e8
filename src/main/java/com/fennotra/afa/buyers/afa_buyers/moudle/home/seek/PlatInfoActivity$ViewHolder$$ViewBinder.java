/*
 * Wires the shop header views of PlatInfoActivity.ViewHolder for ButterKnife. bind looks up each
 * header view by id in source and casts it into the holder field of the same name, and unbind
 * nulls those fields again. No click listeners are set here; the activity registers header clicks
 * itself.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

/**
 * butterknife辅助类
 */
public class PlatInfoActivity$ViewHolder$$ViewBinder<T extends PlatInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated header view handed to the ViewHolder constructor, not the activity
     * layout, so these ids must exist in the header layout or findRequiredView fails.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.plat_icon, "field 'platIcon'");
        target.platIcon = finder.castView(view, R.id.plat_icon, "field 'platIcon'");

        view = finder.findRequiredView(source, R.id.plat_name, "field 'platName'");
        target.platName = finder.castView(view, R.id.plat_name, "field 'platName'");

        view = finder.findRequiredView(source, R.id.attention, "field 'attention'");
        target.attention = finder.castView(view, R.id.attention, "field 'attention'");

        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");

        view = finder.findRequiredView(source, R.id.address_image, "field 'mAddressImg'");
        target.mAddressImg = finder.castView(view, R.id.address_image, "field 'mAddressImg'");

        view = finder.findRequiredView(source, R.id.plat_tag, "field 'platTag'");
        target.platTag = finder.castView(view, R.id.plat_tag, "field 'platTag'");

        view = finder.findRequiredView(source, R.id.score_bar, "field 'scoreBar'");
        target.scoreBar = finder.castView(view, R.id.score_bar, "field 'scoreBar'");

        view = finder.findRequiredView(source, R.id.score_name_text, "field 'scoreNameText'");
        target.scoreNameText = finder.castView(view, R.id.score_name_text, "field 'scoreNameText'");

        view = finder.findRequiredView(source, R.id.plat_notice, "field 'platNotice'");
        target.platNotice = finder.castView(view, R.id.plat_notice, "field 'platNotice'");

        view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        // dividerLine is declared as a plain View, so the found view is stored without a castView
        // call.
        target.dividerLine = view;

        //banner image
        view = finder.findRequiredView(source, R.id.banner_image, "field 'mBannerImage'");
        target.mBannerImage = finder.castView(view, R.id.banner_image, "field 'mBannerImage'");

        view = finder.findRequiredView(source, R.id.plat_comment_layout, "field 'mCommentLayout'");
        target.mCommentLayout = finder.castView(view, R.id.plat_comment_layout, "field 'mCommentLayout'");

        view = finder.findRequiredView(source, R.id.plat_notice_layout, "field 'mNoticeLayout'");
        target.mNoticeLayout = finder.castView(view, R.id.plat_notice_layout, "field 'mNoticeLayout'");
    }

    /**
     * Nulls all thirteen header references, including the banner and the comment and notice rows.
     */
    @Override public void unbind(T target) {
        target.platIcon = null;
        target.platName = null;
        target.attention = null;
        target.address = null;
        target.mAddressImg = null;
        target.platTag = null;
        target.scoreBar = null;
        target.scoreNameText = null;
        target.platNotice = null;
        target.dividerLine = null;
        target.mBannerImage = null;
        target.mCommentLayout = null;
        target.mNoticeLayout = null;
    }
}
