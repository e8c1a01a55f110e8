/*
 * Lays out top-level categories in a JFlowLayout as half-screen-wide cells with a square selection
 * area, choosing a layout per item type: NORMAL, CUSTOM, EDIT (an input field) or EDITED. getView
 * reuses the child already at an index when the layout has one. That lets notifyDateChange rebind
 * every cell in place after setSelected has marked exactly one NORMAL or EDITED item with isSelect
 * "1". When the IME "done" action fires on an EDIT cell, the item becomes EDITED with the typed
 * name, updateItem swaps its view, and it is then selected. The OnItemSelectListener hears every
 * setSelected call, including -1.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNACategory;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calnetec.chat.service.KeyboardUtils;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

import java.util.List;

public class GoodsCategoryAdapter implements FlowAdapter<DNACategory> {
    /**
     * Item types; each one maps to its own layout in getView.
     */
    public static final int NORMAL = 1;
    public static final int CUSTOM = 2;
    public static final int EDIT = 3;
    public static final int EDITED = 4;

    /**
     * Upper bound, in dip, used in the selection-square computation in setLayoutParams.
     */
    public static final int MAX_WIDTH_DIP = 180;
    //  最大宽度
    int maxWidth;
    //  半屏宽度
    int halfWidth;

    private List<DNACategory> list;
    private Context context;
    private OnItemSelectListener onItemSelectListener;

    public GoodsCategoryAdapter(Context context,List<DNACategory> list){
        this.context = context;
        this.list = list;
        // Cell width is half the screen width, truncated; for example, 1080 gives 540.
        halfWidth = (int)(CommonUtil.getScreenWidth(context) / 2.0f);
        maxWidth = CommonUtil.dip2px(context,MAX_WIDTH_DIP);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public DNACategory getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(final ViewGroup viewGroup,final int i) {
        final DNACategory item = getItem(i);
        View convertView = null;
        if (item != null) {
            switch (item.getType()) {
                case NORMAL:
                    // An existing child at index i is reused as is. Only indexes beyond the
                    // current child count inflate a new layout, which the caller must add to the
                    // layout itself.
                    if (!hasView(viewGroup,i)) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_goods_category, viewGroup, false);
                    }
                    else{
                        convertView = viewGroup.getChildAt(i);
                    }
                    break;
                case CUSTOM:
                    if (!hasView(viewGroup,i)) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_goods_category_custom, viewGroup, false);
                    }
                    else{
                        convertView = viewGroup.getChildAt(i);
                    }
                    break;
                case EDIT:
                    if (!hasView(viewGroup,i)) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_goods_category_edit, viewGroup, false);
                    }
                    else{
                        convertView = viewGroup.getChildAt(i);
                    }
                    break;
                case EDITED:
                    if (!hasView(viewGroup,i)) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_goods_category_edited, viewGroup, false);
                    }
                    else{
                        convertView = viewGroup.getChildAt(i);
                    }
                    break;
            }
        }

        // Every layout must contain category_layout and child_layout, because setLayoutParams
        // reads the layout params of both.
        FrameLayout childLayout = null;
        if (convertView != null) {
            FrameLayout categoryLayout = (FrameLayout) convertView.findViewById(R.id.category_layout);
            childLayout = (FrameLayout) convertView.findViewById(R.id.child_layout);
            setLayoutParams(categoryLayout,childLayout);
        }

        if (item != null && convertView != null) {
            switch (item.getType()) {
                case NORMAL:
                case EDITED:
                    TextView name = (TextView) convertView.findViewById(R.id.category_name);
                    name.setText(item.getName());
                    boolean selected = "1".equals(item.getIsSelect());
                    // The selection is shown on the square child layout, not on the name text.
                    if (childLayout != null) {
                        childLayout.setSelected(selected);
                    }
                    break;
                case EDIT:
                    final EditText editText = (EditText) convertView.findViewById(R.id.category_name);
                    editText.setText(item.getName());
                    // The field takes focus as soon as it is bound so the user can type straight
                    // away.
                    editText.requestFocus();
                    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int i1, KeyEvent keyEvent) {
                            if (i1 == EditorInfo.IME_ACTION_DONE) {
                                // The same item object is changed in place to EDITED before
                                // updateItem puts it back at index i.
                                item.setType(EDITED);
                                item.setName(editText.getText().toString());
                                updateItem((JFlowLayout)viewGroup,i,item);
                                //  设置选中
                                setSelected((JFlowLayout)viewGroup,i);
                            }
                            return false;
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    /**
     * True when the layout already has a child at location; negative indexes give false.
     */
    private boolean hasView(ViewGroup viewGroup,int location){
        int count = viewGroup.getChildCount();
        return location < count && location >= 0;
    }

    private void setLayoutParams(FrameLayout categoryLayout,FrameLayout childLayout){
        ViewGroup.LayoutParams p = categoryLayout.getLayoutParams();
        p.width = halfWidth;

        //  选中效果的UI
        ViewGroup.LayoutParams p2 = childLayout.getLayoutParams();
        // The square is half of the smaller of halfWidth and maxWidth: with halfWidth 540 and
        // maxWidth 360 it is 180, and with maxWidth 600 it is 270.
        if (halfWidth > maxWidth){
            p2.width = maxWidth / 2;
            p2.height = maxWidth / 2;
        }
        else {
            p2.width = halfWidth / 2;
            p2.height = halfWidth / 2;
        }
        childLayout.setLayoutParams(p2);
        categoryLayout.setLayoutParams(p);
    }

    public void setSelected(JFlowLayout parent,int position){
        // -1 changes no item and only forwards -1 to the listener.
        if (position == -1){
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(position);
            }
            return;
        }
        DNACategory item = getItem(position);
        // Only NORMAL and EDITED items can be selected, and selection is exclusive, so every other
        // item is set to "0". CUSTOM and EDIT positions leave the selection as it was but are
        // still passed to the listener.
        if (item != null && (item.getType() == NORMAL || item.getType() == EDITED)){
            int count = size();
            for (int i = 0;i< count;i++){
                DNACategory categoryItem = list.get(i);
                categoryItem.setIsSelect(i == position ? "1":"0");
            }
            notifyDateChange(parent);
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(position);
        }
    }

    /**
     * Rebinds by calling getView for each index and discarding the result, relying on getView to
     * update the child already at that index.
     */
    public void notifyDateChange(JFlowLayout parent){
        int count = size();
        for (int i = 0;i<count;i++){
            getView(parent, i);
        }
    }

    /**
     * Returns the first item whose isSelect is "1", or null if there is none.
     */
    public DNACategory getSelectedItem(){
        int count = size();
        for (int i = 0;i<count;i++){
            DNACategory item = getItem(i);
            if ("1".equals(item.getIsSelect())){
                return item;
            }
        }
        return null;
    }

    /**
     * The old view is removed before the replacement is built; the list and the layout are changed
     * at the same index so they stay aligned.
     */
    public void updateItem(JFlowLayout layout,int position,DNACategory category){
        list.remove(position);
        layout.removeViewAt(position);
        list.add(position,category);
        View view = getView(layout, position);
        layout.addView(view,position);
        // A new EDIT cell gets the soft keyboard opened on its field.
        if (category.getType() == EDIT) {
            EditText editText = view.findViewById(R.id.category_name);
            KeyboardUtils.openSoftKeyboard(editText);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener){
        this.onItemSelectListener = listener;
    }

    public interface OnItemSelectListener{
        void onItemSelect(int pos);
    }
}
