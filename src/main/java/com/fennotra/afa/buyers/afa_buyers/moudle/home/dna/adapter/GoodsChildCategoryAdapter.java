/*
 * Shows child categories in a JFlowLayout as multi-select tags, with one freshly inflated view per
 * item. Selection is the isSelect string on each item ("1" for selected). setSelected and toggle
 * change it together with the selected state of the child view at the same index, so the list and
 * the layout must stay aligned. findItem lets EditChildCategoryAdapter look up an existing entry
 * by exact name.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAChildCategory;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsChildCategoryAdapter implements FlowAdapter<DNAChildCategory> {
    private Context context;
    private List<DNAChildCategory> list;

    public GoodsChildCategoryAdapter(Context ctx,List<DNAChildCategory> list){
        context = ctx;
        this.list = list;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public DNAChildCategory getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(ViewGroup viewGroup, int i) {
        // A new view is inflated on every call.
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_child_category,viewGroup,false);

        TextView category = (TextView)convertView.findViewById(R.id.child_category);
        DNAChildCategory item = getItem(i);
        if (item != null){
            boolean selected = "1".equals(item.getIsSelect());
            category.setSelected(selected);
            category.setText(item.getName());
        }

        return convertView;
    }

    /**
     * Flips one item: "1" becomes "0" and anything else becomes "1", and the view is set to match
     * without being rebuilt.
     */
    public void setSelected(JFlowLayout view, int position){
        DNAChildCategory item = getItem(position);
        if (item != null){
            View childView = view.getChildAt(position);
            boolean isSelected = "1".equals(item.getIsSelect());
            item.setIsSelect(isSelected ? "0":"1");
            childView.setSelected(!isSelected);
        }
    }

    /**
     * Sets the state outright rather than flipping it.
     */
    public void toggle(JFlowLayout view, int position, boolean isSelect){
        DNAChildCategory item = getItem(position);
        if (item != null){
            View childView = view.getChildAt(position);
            item.setIsSelect(isSelect ? "1":"0");
            childView.setSelected(isSelect);
        }
    }

    /**
     * Returns the index of the first entry with exactly this name, or -1 if none matches.
     */
    public int findPosition(String name){
        int pos = -1;
        for (DNAChildCategory c : list) {
            if (c.getName().equals(name)) {
                pos = list.indexOf(c);
                break;
            }
        }
        return pos;
    }

    /**
     * Returns the first entry with exactly this name, or null; EditChildCategoryAdapter uses it to
     * reuse an existing id.
     */
    public DNAChildCategory findItem(String name){
        DNAChildCategory item = null;
        for (DNAChildCategory c : list) {
            if (c.getName().equals(name)) {
                item = c;
                break;
            }
        }
        return item;
    }

    /**
     * Collects every entry marked "1", in list order; the result is empty when none are.
     */
    public List<DNAChildCategory> getSelectedItem(){
        List<DNAChildCategory> selectList = new ArrayList<>();
        for (DNAChildCategory c : list) {
            if ("1".equals(c.getIsSelect())) {
                selectList.add(c);
            }
        }
        return selectList;
    }
}
