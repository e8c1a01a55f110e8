/*
 * Lists platform coupons by name with a single-choice marker. selectPosition holds the chosen row,
 * or -1 for none, and a row's selected view is marked only when its position equals that value.
 * setSelected and setSelectPosition change the choice and refresh the list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

public class PlatFormCouponAdapter extends ArrayAdapter<PlatFormCoupon> {

    private List<PlatFormCoupon> objects;
    private int selectPosition = -1;

    public PlatFormCouponAdapter(Context context, List<PlatFormCoupon> objects) {
        super(context, 0, objects);
        this.objects = objects;
    }

    /**
     * Reads from the same list reference handed to the superclass, so positions match what
     * ArrayAdapter counts.
     */
    @Override
    public PlatFormCoupon getItem(int position) {
        return objects.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_user_coupon, parent, false);
        }
        TextView selected = ViewHolder.get(convertView, R.id.selected);
        TextView name = ViewHolder.get(convertView, R.id.name);
        PlatFormCoupon item = getItem(position);
        if (item != null) {
            name.setText(item.getCouponName());
            selected.setSelected(selectPosition == position);
        }
        return convertView;
    }

    public void setSelected(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Picks the first coupon whose item id equals couponId; for example, ids [a, b, b] with "b"
     * select position 1. With no match, the previous selection stays and no refresh happens.
     */
    public void setSelectPosition(String couponId) {
        int count = objects.size();
        for (int i = 0; i < count; i++) {
            PlatFormCoupon item = getItem(i);
            if (item.getCouponItemId().equals(couponId)) {
                this.selectPosition = i;
                this.notifyDataSetChanged();
                break;
            }
        }
    }
}
