/*
 * Connects CartFristFragment's annotated view fields to the views in its layout and clears them
 * again. bind looks up each view by resource id and casts it to the field's declared type. unbind
 * sets every one of those same fields back to null. The fields bound and the fields cleared are
 * the same seventeen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableListView;

public class CartFristFragment$$ViewBinder<T extends CartFristFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the seventeen lookups uses findRequiredView, so a missing view fails the whole bind
     * instead of leaving a null field; the quoted text names the field in that failure's message.
     * castView is generic, so the cast targets each field's own type, such as LinearLayout for
     * bottomTextV.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The same id is passed to castView so that a wrong view type can also be reported against
        // this id and field.
        view = finder.findRequiredView(source, R.id.title_left1_view, "field 'left1ImageV'");
        target.left1ImageV = finder.castView(view, R.id.title_left1_view, "field 'left1ImageV'");

        view = finder.findRequiredView(source, R.id.title_right1_view, "field 'right1ImageV'");
        target.right1ImageV = finder.castView(view, R.id.title_right1_view, "field 'right1ImageV'");

        view = finder.findRequiredView(source, R.id.titleCeneter, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.titleCeneter, "field 'titleCenter'");

        view = finder.findRequiredView(source, R.id.no_message_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.no_message_layout, "field 'emptyLayout'");

        view = finder.findRequiredView(source, R.id.cart_order_listview, "field 'orderListView'");
        target.orderListView = finder.castView(view, R.id.cart_order_listview, "field 'orderListView'");

        view = finder.findRequiredView(source, R.id.header, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.header, "field 'headerView'");

        view = finder.findRequiredView(source, R.id.pay_textview, "field 'payTextV'");
        target.payTextV = finder.castView(view, R.id.pay_textview, "field 'payTextV'");

        view = finder.findRequiredView(source, R.id.cart_bottom_layout, "field 'bottomTextV'");
        target.bottomTextV = finder.castView(view, R.id.cart_bottom_layout, "field 'bottomTextV'");

        view = finder.findRequiredView(source, R.id.cart_bottom2_layout, "field 'bottom2TextV'");
        target.bottom2TextV = finder.castView(view, R.id.cart_bottom2_layout, "field 'bottom2TextV'");

        view = finder.findRequiredView(source, R.id.cart_all_checkbox, "field 'allCheckBox'");
        target.allCheckBox = finder.castView(view, R.id.cart_all_checkbox, "field 'allCheckBox'");

        view = finder.findRequiredView(source, R.id.cart_all_edit_checkbox, "field 'allCheckeditBox'");
        target.allCheckeditBox = finder.castView(view, R.id.cart_all_edit_checkbox, "field 'allCheckeditBox'");

        view = finder.findRequiredView(source, R.id.cart_all_count, "field 'countTextV'");
        target.countTextV = finder.castView(view, R.id.cart_all_count, "field 'countTextV'");

        view = finder.findRequiredView(source, R.id.cart_all_total_textview, "field 'allPriceTextV'");
        target.allPriceTextV = finder.castView(view, R.id.cart_all_total_textview, "field 'allPriceTextV'");

        view = finder.findRequiredView(source, R.id.freight_textview, "field 'freightView'");
        target.freightView = finder.castView(view, R.id.freight_textview, "field 'freightView'");

        view = finder.findRequiredView(source, R.id.cart_goto_shopping_textview, "field 'gotoShopView'");
        target.gotoShopView = finder.castView(view, R.id.cart_goto_shopping_textview, "field 'gotoShopView'");

        view = finder.findRequiredView(source, R.id.delete_textview, "field 'deleteTextV'");
        target.deleteTextV = finder.castView(view, R.id.delete_textview, "field 'deleteTextV'");

        view = finder.findRequiredView(source, R.id.car_no_data_tip, "field 'car_no_data_tip'");
        target.car_no_data_tip = finder.castView(view, R.id.car_no_data_tip, "field 'car_no_data_tip'");



    }

    /**
     * Nulls each field set in bind so the fragment stops holding views from a destroyed layout;
     * any later use before the next bind sees null.
     */
    @Override
    public void unbind(T target) {
        target.left1ImageV = null;
        target.right1ImageV = null;
        target.titleCenter = null;
        target.emptyLayout = null;
        target.orderListView = null;
        target.headerView = null;
        target.payTextV = null;
        target.bottomTextV = null;
        target.bottom2TextV = null;
        target.allCheckBox = null;
        target.allCheckeditBox = null;
        target.countTextV = null;
        target.allPriceTextV = null;
        target.freightView = null;
        target.gotoShopView = null;
        target.deleteTextV = null;
        target.car_no_data_tip = null;

    }
}
