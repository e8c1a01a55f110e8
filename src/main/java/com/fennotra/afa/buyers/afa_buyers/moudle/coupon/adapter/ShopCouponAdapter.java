/*
 * Renders shop coupon rows with the amount, the order threshold, the validity period and a claim
 * button. The button's text and selected state depend on the coupon's isGet value, compared
 * against the three constants below.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopCoupon;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

public class ShopCouponAdapter extends ArrayAdapter<ShopCoupon> {

    private List<ShopCoupon> objects;
    public static final String YES = "yes";   //可领取
    public static final String NO = "no";    //已领取
    public static final String CAN_GET = "canGet";  //可再次领取


    public ShopCouponAdapter(Context context, List<ShopCoupon> objects) {
        super(context, 0, objects);
        this.objects = objects;
    }

    /**
     * Returns from the list kept at construction, the same reference given to the superclass.
     */
    @Override
    public ShopCoupon getItem(int position) {
        return objects.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_coupon_list, parent, false);
        }
        TextView amountStart = ViewHolder.get(convertView, R.id.money_num);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView useRange = ViewHolder.get(convertView, R.id.use_range);
        TextView get = ViewHolder.get(convertView, R.id.get);
        ShopCoupon item = getItem(position);
        if (item != null) {
            amountStart.setText(item.getAmountStart());
            // The threshold label reads "usable on orders of N yuan or more (postage excluded)".
            name.setText(String.format("订单满%s元使用(不含邮费)", item.getOrderAmount()));
            useRange.setText(String.format("使用期限%s - %s", item.getStartTime(), item.getEndTime()));
            String status = item.getIsGet();
            // "yes" shows "claim" with the button selected, while "no" shows "claimed" and
            // "canGet" shows "claim again", both unselected. Any other value leaves the recycled
            // row's button as it was.
            switch (status) {
                case YES:
                    get.setText("领取");
                    get.setSelected(true);
                    break;
                case NO:
                    get.setText("已领取");
                    get.setSelected(false);
                    break;
                case CAN_GET:
                    get.setText("再领取");
                    get.setSelected(false);
                    break;
            }
        }
        return convertView;
    }
}
