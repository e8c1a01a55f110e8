/*
 * Builds the views of an editable row of child categories inside a JFlowLayout, where the list and
 * the layout's children are kept index for index: child i shows list item i. CUSTOM items inflate
 * a text field whose IME "done" action adds a new EDITED item just before the last item. That new
 * item takes its id from a same-named entry in the linked GoodsChildCategoryAdapter. EDITED items
 * show a name and a delete button. setMode shows or hides those buttons and the last child and
 * relabels the external mEdit toggle; remove returns to NORMAL once only one item is left, and
 * each add or remove is reported to the OnChangeItemListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAChildCategory;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

import java.util.List;

public class EditChildCategoryAdapter implements FlowAdapter<DNAChildCategory>{
    /**
     * Values for mMode; CUSTOM and EDITED are also the item types that getView inflates, and any
     * other item type yields a null view.
     */
    public static final int NORMAL = 1;
    public static final int EDIT = 2;
    public static final int CUSTOM = 3;
    public static final int EDITED = 4;


    private OnChangeItemListener onChangeItemListener;
    private Context context;
    private List<DNAChildCategory> list;
    /**
     * Caller-owned label whose text flips between "编辑" and "完成" with the mode.
     */
    private TextView mEdit;
    private GoodsChildCategoryAdapter mChildAdapter;
    private int mMode = NORMAL;

    public EditChildCategoryAdapter(Context ctx,List<DNAChildCategory> list,TextView textView){
        context = ctx;
        this.list = list;
        mEdit = textView;
    }

    public void setChildAdapter(GoodsChildCategoryAdapter adapter){
        mChildAdapter = adapter;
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
    public View getView(final ViewGroup viewGroup, int i) {
        DNAChildCategory item = getItem(i);
        // Builds a new view on each call; no existing child is reused.
        final int type = item.getType();
        View convertView = null;
        switch (type){
            case CUSTOM:
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_child_category_edit_custom,viewGroup,false);
                final EditText editText = (EditText) convertView.findViewById(R.id.edit);
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if (i == EditorInfo.IME_ACTION_DONE) {
                            String name = editText.getText().toString();
                            // Blank input is ignored, and a name already in this list is not added
                            // again, though the field is cleared in both cases.
                            if (!TextUtils.isEmpty(name)) {
                                //  添加到母规格
                                if (findPosition(name) == -1) {
                                    DNAChildCategory childCategory = new DNAChildCategory();
                                    childCategory.setType(EDITED);
                                    childCategory.setIsSelect("1");
                                    if (mChildAdapter != null) {
                                        //  按名字查找已有的子品类
                                        DNAChildCategory item = mChildAdapter.findItem(name);
                                        // Without a same-named entry in the linked adapter the id
                                        // is "0"; with no linked adapter the id is left unset.
                                        childCategory.setId(item == null ? "0" : item.getId());
                                    }
                                    childCategory.setName(name);
                                    // Inserting at size() - 1 keeps the last item, normally the
                                    // CUSTOM input, at the end.
                                    add((JFlowLayout)viewGroup, size() - 1,childCategory);
                                }
                                editText.setText("");
                            }
                        }
                        // Returning false leaves the action unconsumed, so the IME's default
                        // handling still runs.
                        return false;
                    }
                });
                break;
            case EDITED:
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dna_child_category_edited,viewGroup,false);
                final TextView childCategory  = (TextView)convertView.findViewById(R.id.child_category);
                final TextView delete = (TextView)convertView.findViewById(R.id.delete);
                boolean isSelected = "1".equals(item.getIsSelect());
                childCategory.setSelected(isSelected);
                childCategory.setText(item.getName());
                // The delete button follows the adapter's mode at the time the view is built.
                delete.setVisibility(mMode == EDIT ? View.VISIBLE : View.GONE);
                final View finalConvertView = convertView;
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read from the view's current place in the layout at click
                        // time, so it stays correct after earlier inserts or removals.
                        remove((JFlowLayout)viewGroup,viewGroup.indexOfChild(finalConvertView));
                    }
                });
                break;
        }


        return convertView;
    }


    /**
     * location must lie within 0..size() for both the list and the layout; the view is built after
     * the list insert because getView reads the item at that index.
     */
    public void add(JFlowLayout viewGroup,int location,DNAChildCategory childCategory){
        //  插入到指定位置
        list.add(location,childCategory);
        //  刷新UI
        View flowView = getView(viewGroup, location);
        viewGroup.addView(flowView,location);
        //  通知监听器
        if (onChangeItemListener!=null){
            onChangeItemListener.onChangeItem(true,childCategory);
        }
    }

    public void remove(JFlowLayout viewGroup, int location) {
        // Out-of-range indexes are ignored, such as the -1 that indexOfChild returns for a
        // detached view.
        if (location < size() && location >= 0) {
            DNAChildCategory c = list.get(location);
            list.remove(c);
            viewGroup.removeViewAt(location);
            // With one item left at index 0, that view is made visible again and the adapter
            // leaves edit mode, since nothing remains to delete.
            if (size() == 1) {
                View flowView = viewGroup.getChildAt(size() - 1);
                flowView.setVisibility(View.VISIBLE);
                mEdit.setText("编辑");
                mMode = NORMAL;
            }
            if (onChangeItemListener != null) {
                onChangeItemListener.onChangeItem(false,c);
            }
        }
    }

    public void setMode(JFlowLayout parent,int mode) {
        // Entering EDIT with a single item is refused, leaving the mode, buttons and label
        // unchanged.
        if (mode != EDIT || size() != 1) {
            mMode = mode;
            int count = size();
            for (int i = 0; i < count; i++) {
                DNAChildCategory item = getItem(i);
                // Only EDITED items have a delete button; other children are skipped because their
                // layouts have no R.id.delete.
                if (item.getType() == EDITED) {
                    View view = parent.getChildAt(i);
                    TextView delete = view.findViewById(R.id.delete);
                    delete.setVisibility(mMode == EDIT ? View.VISIBLE : View.GONE);
                }
            }
            //  设置进入编辑状态
            View flowView = parent.getChildAt(size() - 1);
            flowView.setVisibility(mode == EDIT ? View.GONE : View.VISIBLE);
            mEdit.setText(mode == EDIT ? "完成" : "编辑");
        }
    }

    /**
     * Returns the first index whose name equals name, or -1 when name is empty, null or not found.
     */
    public int findPosition(String name){
        int pos = -1;
        if (!TextUtils.isEmpty(name)){
            for (DNAChildCategory c : list) {
                if (name.equals(c.getName())){
                    pos = list.indexOf(c);
                    break;
                }
            }
        }
        return pos;
    }

    public void setOnChangeItemListener(OnChangeItemListener listener) {
        this.onChangeItemListener = listener;
    }

    /**
     * type is true after an item is added and false after one is removed.
     */
    public interface OnChangeItemListener{
        void onChangeItem(boolean type,DNAChildCategory childCategory);
    }
}
