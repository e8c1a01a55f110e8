/*
 * Fills each row of a coupon list from a PlatFormCoupon: the amount, an order-minimum label, the
 * valid period and a status label. Status "2" (used) and "3" (expired) pick one background and
 * leave the amount, symbol and name unselected. Other statuses pick the other background and mark
 * those views selected, so row styling follows the coupon state.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

public class MyCouponAdapter extends ArrayAdapter<PlatFormCoupon> {

    public MyCouponAdapter(Context context, List<PlatFormCoupon> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: an existing convertView is reused and every field below is rewritten,
        // so any branch that sets nothing leaves the previous row's text in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_my_coupon, parent, false);
        }
        TextView money = ViewHolder.get(convertView, R.id.money);
        TextView moneySymbol = ViewHolder.get(convertView, R.id.money_symbol);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView useRange = ViewHolder.get(convertView, R.id.use_range);
        TextView expire = ViewHolder.get(convertView, R.id.expire);
        RelativeLayout root = ViewHolder.get(convertView, R.id.root);
        PlatFormCoupon item = getItem(position);
        if (item != null) {
            money.setText(item.getAmount());
            String orderAmountMin = item.getOrderAmountMin();
            String orderAmountMax = item.getOrderAmountMax();
            // A bound counts as present when CommonUtil.equals reports its string unequal to 0.
            // With a minimum present, the label reads "usable on orders of N yuan or more" using
            // that minimum, whether or not a maximum exists.
            boolean hasOrderAmountMin = !CommonUtil.equals(orderAmountMin, 0);
            boolean hasOrderAmountMax = !CommonUtil.equals(orderAmountMax, 0);
            if (hasOrderAmountMin && hasOrderAmountMax)
                name.setText(String.format("满%s元以上可用", orderAmountMin));
            if (hasOrderAmountMin && !hasOrderAmountMax)
                name.setText(String.format("满%s元以上可用", orderAmountMin));
            // With no minimum present, the label falls back to the coupon amount.
            if (!hasOrderAmountMin)
                name.setText(String.format("满%s元以上使用", item.getAmount()));
            useRange.setText(String.format("有效时间:%s - %s", item.getStartTime(), item.getEndTime()));
            String couponStatus = item.getCouponStatus();
            // expireB is true only for status "2" or "3". For example, "3" picks ic_coupon_use as
            // the background and sets the texts unselected, while "1" picks ic_coupon_not_use and
            // sets them selected.
            boolean expireB = couponStatus.equals("2") || couponStatus.equals("3");
            Drawable drawableStart = expireB ?
                    getContext().getResources().getDrawable(R.mipmap.ic_coupon_use) :
                    getContext().getResources().getDrawable(R.mipmap.ic_coupon_not_use);
            root.setBackgroundDrawable(drawableStart);
            moneySymbol.setSelected(!expireB);
            money.setSelected(!expireB);
            name.setSelected(!expireB);
            // Statuses "1" to "4" map to unused, used, expired and not yet valid; any other value
            // sets no label.
            switch (couponStatus) {
                case "1":
                    expire.setText("未使用");
                    break;
                case "2":
                    expire.setText("已使用");
                    break;
                case "3":
                    expire.setText("已过期");
                    break;
                case "4":
                    expire.setText("未到使用时间");
                    break;
            }
        }
        return convertView;
    }
}
