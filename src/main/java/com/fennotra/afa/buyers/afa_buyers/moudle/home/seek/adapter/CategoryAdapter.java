/*
 * Renders each FindGoodsCategory as a cell showing its name, English name and a circular logo. The
 * logo's placeholder drawable depends on the type chosen with setType, so setType should be called
 * before the list is drawn.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<FindGoodsCategory> {

    /**
     * Values accepted by setType; each picks a different placeholder drawable for the logo.
     */
    public static final int WOMAN = 1;
    public static final int MAN = 2;


    private int mType;
    /**
     * Held apart from the constructor's list, which is what getView renders; only the two
     * accessors touch it.
     */
    private List<FindGoodsCategory> mTotalList;
    private int mImageSize;

    public void setTotalList(List<FindGoodsCategory> totalList) {
        mTotalList = totalList;
    }

    public List<FindGoodsCategory> getTotalList() {
        return mTotalList;
    }

    public CategoryAdapter(Context context, List<FindGoodsCategory> objects) {
        super(context, 0, objects);
        // Pixel size passed to every logo load, from CommonUtil.dip2px(context, 44).
        mImageSize = CommonUtil.dip2px(context, 44);
    }

    public void setType(int type) {
        mType = type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_find_goods_category, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView eName = ViewHolder.get(convertView, R.id.english_name);
        CircleImageView logo = ViewHolder.get(convertView, R.id.logo);
        View dividerRight = ViewHolder.get(convertView, R.id.divider_right);
        // Even positions show the right divider and odd ones hide it; for example, position 4
        // shows it and position 5 does not.
        boolean isGridItem = position % 2 == 0;
        FindGoodsCategory item = getItem(position);
        name.setText(item.getName());
        eName.setText(item.getEnglishName());
        dividerRight.setVisibility(isGridItem ? View.VISIBLE : View.GONE);
        // With any other type, including the default 0 when setType was never called, no load call
        // is made for the logo.
        switch (mType) {
            case WOMAN:
                ImageLoaderUtil.loadImage(logo, item.getLogo(), R.drawable.find_classification_women, mImageSize);
                break;
            case MAN:
                ImageLoaderUtil.loadImage(logo, item.getLogo(), R.drawable.find_classification_man, mImageSize);
                break;
        }
        return convertView;
    }
}
