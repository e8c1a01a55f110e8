/*
 * Shows price-range categories as square cells, with one layout for CUSTOM items and another for
 * all other types. Non-CUSTOM cells show a "min~max元" label, a selected state and, in edit mode, a
 * delete button. Selection lives in each item's isSelect string ("1" means selected): toggle flips
 * it, and isHasSelectedItem and getSelectedItem read it back. setMode turns the delete buttons on
 * or off. A delete removes the item, drops back to MODE_NORMAL once hasEditedItem finds nothing
 * left to delete, then tells the OnRemoveItemListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAPriceCategory;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DNAPriceAdapter extends ArrayAdapter<DNAPriceCategory> {
    /**
     * NORMAL and CUSTOM are the view types returned by getItemViewType; EDITED (3) is used only as
     * the view type count.
     */
    public static final int NORMAL = 1;
    public static final int CUSTOM = 2;
    public static final int EDITED = 3;
    /**
     * Values for mMode; only MODE_EDIT shows delete buttons, and mMode starts at 0 until setMode
     * is called.
     */
    public static final int MODE_NORMAL = 4;
    public static final int MODE_EDIT = 5;
    public static final int MAX_WIDTH_DIP = 96;
    /**
     * Side length in pixels of every square cell, computed once in the constructor.
     */
    private int priceLayoutSize;
    private int mMode;
    private OnRemoveItemListener onRemoveItemListener;

    public DNAPriceAdapter(Context context, List<DNAPriceCategory> objects) {
        super(context, 0, objects);
        // Three cells share the screen width minus 56dip; if getScreenWidth gives 1080 and dip2px
        // maps 56 to 168 and 96 to 288, then (1080-168)/3 = 304 is capped down to 288.
        priceLayoutSize = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context,56))  / 3;
        int maxWidth = CommonUtil.dip2px(context,MAX_WIDTH_DIP);
        if (priceLayoutSize > maxWidth){
            priceLayoutSize = maxWidth;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type stored under the R.id.name tag lets a recycled view be reused only when it was
        // inflated for the same type; otherwise a fresh layout is inflated.
        int type = getItemViewType(position);

        //  重新加载布局
        if (convertView == null || convertView.getTag(R.id.name) == null ||
                (int)convertView.getTag(R.id.name) != type) {
            switch (type) {
                case CUSTOM:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dna_price_custom, parent, false);
                    break;
                case NORMAL:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dna_price, parent, false);
                    break;
                default:
                    break;
            }
            // A type other than NORMAL or CUSTOM inflates nothing, so a null convertView is left
            // untagged.
            if (convertView != null) {
                //  记录布局类型
                convertView.setTag(R.id.price,type);
                convertView.setTag(R.id.name,type);
            }
        }

        //  加载数据
        switch (type) {
            case CUSTOM:
                // CUSTOM cells only get their square size; they carry no text or selection.
                FrameLayout priceLayout = ViewHolder.get(convertView, R.id.price_layout, R.layout.adapter_dna_price_custom);
                setLayoutParams(priceLayout);
                break;
            case NORMAL:
                final TextView price = ViewHolder.get(convertView, R.id.price, R.layout.adapter_dna_price);
                final TextView delete =ViewHolder.get(convertView, R.id.delete, R.layout.adapter_dna_price);

                setLayoutParams(price);

                final DNAPriceCategory item = getItem(position);
                if (item != null) {
                    // Only bounds that pass isPositiveIntNumber are shown: min "100" and max "200"
                    // give "100~200元", min alone gives "100元以上", max alone gives "200元以下"; with
                    // neither, the text is not set here.
                    boolean hasMin = CommonUtil.isPositiveIntNumber(item.getMin());
                    boolean hasMax = CommonUtil.isPositiveIntNumber(item.getMax());
                    if (hasMin && hasMax){
                        price.setText(String.format("%s~%s元",item.getMin(),item.getMax()));
                    }
                    else if(hasMin) {
                        price.setText(String.format("%s元以上",item.getMin()));
                    }
                    else if (hasMax){
                        price.setText(String.format("%s元以下",item.getMax()));
                    }
                    // Anything other than "1", including null, renders as not selected.
                    boolean isSelect = "1".equals(item.getIsSelect());
                    price.setSelected(isSelect);
                    // System items (isSystem "1") never get a delete button, and no item gets one
                    // outside MODE_EDIT.
                    if (mMode == MODE_EDIT && !"1".equals(item.getIsSystem())) {
                        delete.setVisibility(View.VISIBLE);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ArrayAdapter.remove deletes the item from the backing list, so
                                // the mode check below runs against the shortened list.
                                remove(item);
                                //  没有可删除的项目时退出编辑模式
                                if (!hasEditedItem()){
                                    mMode = MODE_NORMAL;
                                }
                                if (onRemoveItemListener!=null){
                                    onRemoveItemListener.onRemoveItem(item);
                                }
                            }
                        });
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }


                }
                break;
        }
        return convertView;
    }

    /**
     * Forces the view to a priceLayoutSize square; the view must already have layout params, as
     * views inflated against parent do.
     */
    public void setLayoutParams(View priceLayout){
        if (priceLayout != null){
            ViewGroup.LayoutParams p = priceLayout.getLayoutParams();
            p.width = priceLayoutSize;
            p.height = priceLayoutSize;
            priceLayout.setLayoutParams(p);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DNAPriceCategory item = getItem(position);
        // Any type other than CUSTOM is drawn as NORMAL, so only the values 1 and 2 come back,
        // both below the count of 3 from getViewTypeCount.
        return item.getType() != CUSTOM ? NORMAL:CUSTOM;
    }

    @Override
    public int getViewTypeCount() {
        return EDITED;
    }

    /**
     * True when some item has the same min and the same max. A bound matches when both strings are
     * equal and non-empty, or both are empty or null. For example, an item with min "100" and an
     * empty max matches ("100", null) but not ("100", "0").
     */
    public boolean hasPriceRange(String min,String max){
        boolean hasRange = false;

        int count = getCount();
        for (int i = 0;i<count;i++){
            DNAPriceCategory item = getItem(i);
            String mMin = item.getMin();
            String mMax = item.getMax();
            boolean hasMin = false,hasMax = false;
            //  比较最小值和最大值
            if ((!TextUtils.isEmpty(mMin) && mMin.equals(min)) ||
                (TextUtils.isEmpty(mMin) && TextUtils.isEmpty(min))){
                hasMin = true;
            }
            if ((!TextUtils.isEmpty(mMax) && mMax.equals(max)) ||
                (TextUtils.isEmpty(mMax) && TextUtils.isEmpty(max))){
                hasMax = true;
            }
            if (hasMin && hasMax){
                hasRange = true;
                break;
            }

        }

        return hasRange;
    }


    public void toggle(int position) {
        DNAPriceCategory item = getItem(position);
        // CUSTOM items cannot be selected; for other items "1" becomes "0" and any other value
        // becomes "1", then the views are redrawn.
        if (item.getType() != CUSTOM) {
            boolean isSelect = "1".equals(item.getIsSelect());
            item.setIsSelect(isSelect ? "0" : "1");
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws so every visible NORMAL cell shows or hides its delete button for the new mode.
     */
    public void setMode(int mode){
        mMode = mode;
        notifyDataSetChanged();
    }

    /**
     * True when at least one item would show a delete button in edit mode, that is, a non-CUSTOM
     * item whose isSystem is not "1". The delete handler uses a false result to leave edit mode.
     */
    public boolean hasEditedItem(){
        boolean hasEdited = false;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            DNAPriceCategory item = getItem(i);
            if (item.getType() != CUSTOM && !"1".equals(item.getIsSystem())) {
                hasEdited = true;
                break;
            }
        }
        return hasEdited;
    }

    public boolean isHasSelectedItem(){
        boolean hasSelected = false;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            DNAPriceCategory item = getItem(i);
            if ("1".equals(item.getIsSelect())) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    /**
     * Returns a new list of every item whose isSelect is "1", in adapter order; it may be empty.
     */
    public List<DNAPriceCategory> getSelectedItem(){
        List<DNAPriceCategory> selList = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            DNAPriceCategory item = getItem(i);
            if ("1".equals(item.getIsSelect())) {
                selList.add(item);
            }
        }
        return selList;
    }

    public void setOnRemoveItemListener(OnRemoveItemListener onRemoveItemListener) {
        this.onRemoveItemListener = onRemoveItemListener;
    }

    /**
     * Called after a delete button has already removed the item from the adapter.
     */
    public interface OnRemoveItemListener{
        void onRemoveItem(DNAPriceCategory priceCategory);
    }
}
