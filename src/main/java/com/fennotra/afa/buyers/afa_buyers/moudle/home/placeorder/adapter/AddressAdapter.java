/*
 * Lists addresses, where the default one is marked by isDefault "1". In select mode the default
 * row gets a highlight background and a selected check. In edit mode every row is white and shows
 * an arrow. toggleSelected leaves exactly one address marked as default, and getDefaultAddress
 * returns the first marked one.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;

/**
 * desc:  地址适配器
 */
public class AddressAdapter extends ArrayAdapter<AddressDetail> {

    /**
     * Limits the values passed to setType and returned by getType to the two constants, checked by
     * lint at build time.
     */
    @IntDef({EDIT_TYPE, SELECT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public static final int EDIT_TYPE = 1;
    public static final int SELECT_TYPE = 2;

    private int type = SELECT_TYPE;
    private List<AddressDetail> objects;

    public AddressAdapter(Context context, List<AddressDetail> objects) {
        super(context, 0, objects);
        this.objects = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_address, parent, false);
        }
        final TextView name = ViewHolder.get(convertView, R.id.name);
        final TextView phone = ViewHolder.get(convertView, R.id.phone);
        final TextView address = ViewHolder.get(convertView, R.id.address);
        final TextView selected = ViewHolder.get(convertView, R.id.selected);
        final RelativeLayout layout = ViewHolder.get(convertView, R.id.address_layout);

        final AddressDetail item = getItem(position);
        if (item != null) {
            name.setText(item.getName());
            phone.setText(item.getTel());
            address.setText(String.format("%s    %s", item.getArea(), item.getAddress()));
            // getIsDefault must not return null here, since equals is called on it;
            // getDefaultAddress compares the other way round.
            layout.setBackgroundColor(item.getIsDefault().equals("1") ? Color.parseColor("#FFF9DA") : Color.parseColor("#FFFFFF"));
            selected.setSelected(item.getIsDefault().equals("1"));

            // This must come after the default highlight above, because edit mode overrides that
            // background with white.
            if (type == EDIT_TYPE) {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                selected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.next, 0, 0, 0);
            } else {
                selected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_order_selected_bg, 0, 0, 0);
            }
        }

        return convertView;
    }

    @Override
    public AddressDetail getItem(int position) {
        return objects.get(position);
    }

    /**
     * With 3 addresses and position 1 the flags become "0", "1", "0"; a position outside the list
     * clears every flag.
     */
    public void toggleSelected(int position) {
        int size = objects.size();
        for (int i = 0; i < size; i++) {
            getItem(i).setIsDefault(i == position ? "1" : "0");
        }

        notifyDataSetChanged();
    }

    public void setType(@Type int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Returns the first address flagged "1", or null when none is flagged or the list is empty.
     */
    public AddressDetail getDefaultAddress() {
        Iterator<AddressDetail> iterator = objects.iterator();
        while (iterator.hasNext()) {
            AddressDetail detail = iterator.next();
            if ("1".equals(detail.getIsDefault())) {
                return detail;
            }
        }
        return null;
    }

    @Type
    public int getType() {
        return type;
    }

}
