/*
 * Builds one row per size entry, showing its size, its stock and a NumberPicker for the buy count,
 * for a FlowAdapter container. Each row gets its own GsValueChangeListener. It writes the picked
 * count back into the GoodsSpecDetail and reports it, with this adapter and the paired
 * GoodsColorAdapter, to an OnItemBuyCountListener. Before a value change the picker is enabled
 * only while the color adapter has a selected item, so a size count can be set only after a color
 * is picked.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpecDetail;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.NumberPicker;

import java.util.List;

public class GoodsSpecDetailAdapter implements FlowAdapter<GoodsSpecDetail> {

    private List<GoodsSpecDetail> list;
    private Context context;
    private ViewGroup parent;
    /**
     * Color adapter whose selection gates the pickers; it is also passed along in each buy-count
     * callback.
     */
    private GoodsColorAdapter adapter;
    private OnItemBuyCountListener buyCountListener;

    public GoodsSpecDetailAdapter(Context context, List<GoodsSpecDetail> objects, GoodsColorAdapter adapter) {
        list = objects;
        this.context = context;
        this.adapter = adapter;
    }

    public void setList(List<GoodsSpecDetail> objects) {
        // A null or empty list keeps the current entries but sets every count to 0, so the pickers
        // show zero on the next render; a non-empty list replaces the entries.
        if (objects == null || objects.isEmpty()) {
            for (GoodsSpecDetail collect : list) {
                collect.setCount(0);
            }
        } else {
            list = objects;
        }

    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public GoodsSpecDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        this.parent = parent;

        // A new listener for each row, bound to this row's position and picker, so each callback
        // knows which entry changed.
        GsValueChangeListener changeListener = new GsValueChangeListener();
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_spec, parent, false);
        TextView mColorSize = ViewHolder.get(convertView, R.id.color_size);
        TextView stock = ViewHolder.get(convertView, R.id.stock);
        NumberPicker picker = ViewHolder.get(convertView, R.id.number_picker);
        picker.setOnValueChangeListener(changeListener);
        changeListener.setPosition(position);
        changeListener.setNumberPicker(picker);

        GoodsSpecDetail gd = getItem(position);
        if (gd != null) {
            mColorSize.setText(gd.getSize());
            stock.setText(gd.getStock());
            // The picker's upper bound is the stock text parsed as an int, and its shown value is
            // the count stored on the item; e.g. stock "5" with count 2 gives max 5 and value 2.
            picker.setMax(Integer.parseInt(gd.getStock()));
            picker.setValue(gd.getCount());
        }

        return convertView;
    }

    public void notifyDataSetChanged() {
        int size = size();
        for (int i = 0; i < size; i++) {
            getView(parent, i);
        }
    }

    public void setOnItemBuyCountListener(OnItemBuyCountListener l) {
        buyCountListener = l;
    }

    public interface OnItemBuyCountListener {

        void onItemBuyCount(GoodsSpecDetailAdapter specDetailAdapter, GoodsColorAdapter colorAdapter, int position, int count);
    }

    private final class GsValueChangeListener implements NumberPicker.OnValueChangeListener {

        private NumberPicker picker;
        private int position;

        public void setNumberPicker(NumberPicker picker) {
            this.picker = picker;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onValueChange(int value) {
            GoodsSpecDetail gd = getItem(position);
            if (gd != null) {
                gd.setCount(value);
            }
            if (buyCountListener != null) {
                buyCountListener.onItemBuyCount(GoodsSpecDetailAdapter.this, adapter, position, value);
            }
        }

        @Override
        public void onBounds(boolean isMax, boolean isMin) {
            // The two flags are checked separately, so if both are true both toasts appear.
            if (isMax) {
                CommonUtil.showToast(context, "库存不足");
            }
            if (isMin) {
                CommonUtil.showToast(context, "选择的商品数量不足");
            }
        }

        @Override
        public void beforeValueChange() {
            // Enables the picker only when the color adapter reports a selected color; the
            // sel_color string is passed along with the flag.
            picker.setEnable(adapter.getSelectedItem() != null, context.getString(R.string.sel_color));
        }
    }

}
