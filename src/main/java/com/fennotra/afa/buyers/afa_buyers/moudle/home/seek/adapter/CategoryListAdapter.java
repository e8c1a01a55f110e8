/*
 * Shows a grid of at most six categories: each row shows a Chinese name, an English name and a
 * round icon. The icon loads through the shared ImageLoader, with a logo drawable shown while
 * loading, on failure or for an empty URI. getView inflates a fresh row on every call and does not
 * reuse convertView. setDateList swaps in new data and redraws the list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    /**
     * The list this adapter reads from. It starts as the caller's own list, and setDateList may
     * later change it in place.
     */
    private List<CategoryModel> categoryList;
    private LayoutInflater mInflater;

    public CategoryListAdapter(Context context, List<CategoryModel> categoryList) {
        this.categoryList = categoryList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.category_list_item, parent, false);
        TextView nameTextV = (TextView) view.findViewById(R.id.category_name_textview);
        TextView nameEnTextV = (TextView) view.findViewById(R.id.category_nameEN_textview);
        CircleImageView iconImageV = (CircleImageView) view.findViewById(R.id.category_icon_imageview);

        CategoryModel categoryModel = categoryList.get(position);
        // The Chinese name is set only when it is non-null. Otherwise the TextView keeps the text
        // from the layout.
        if (categoryModel.getCName() != null) {
            nameTextV.setText(categoryModel.getCName());
        }

        nameEnTextV.setText(categoryModel.getCEnName());

        // The options are rebuilt for each row. cacheInMemory keeps decoded icons in memory, so
        // scrolling back does not download them again.
        DisplayImageOptions options = new DisplayImageOptions.Builder().
                showImageOnFail(R.drawable.afa_logos).
                showImageOnLoading(R.drawable.afa_logos).
                showImageForEmptyUri(R.drawable.afa_logos).cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(categoryModel.getCLogo(), iconImageV, options);
        return view;
    }

    /**
     * Keeps at most the first six entries. For a list of 8, it clears the current list and copies
     * items 0 to 5 into it. A list of 6 or fewer is used as it is, by reference.
     */
    public void setDateList(List<CategoryModel> categoryList) {
        if (categoryList.size() > 6) {
            this.categoryList.clear();
            for (int i = 0; i < 6; i++) {
                this.categoryList.add(categoryList.get(i));
            }
        } else {
            this.categoryList = categoryList;
        }
        notifyDataSetChanged();

    }
}
