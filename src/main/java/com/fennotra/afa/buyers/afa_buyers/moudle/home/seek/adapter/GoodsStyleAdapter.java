/*
 * Lists categories as a single-choice list: the row whose category id equals checkCategoryId gets
 * a grey background and a check mark. Tapping a row reports its position to a registered
 * OnitemClickListener rather than acting itself. The caller usually records the choice through
 * setCheckCategoryId and then asks the adapter to redraw. Rows are recycled through a Holder.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsStyleAdapter extends BaseAdapter {

    private List<CategoryModel> dataList = new ArrayList<>();
    private LayoutInflater mInfalter;
    private Activity activity;
    private OnitemClickListener listener;
    /**
     * Id of the highlighted category. When it is null, no row is highlighted.
     */
    private String checkCategoryId;


    public GoodsStyleAdapter(Activity activity, List<CategoryModel> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        mInfalter = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInfalter.inflate(R.layout.seek_style_item_layout, parent, false);
            holder.nameTextV = (TextView) convertView.findViewById(R.id.goods_status_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.checkImageV = (ImageView) convertView.findViewById(R.id.check_imageview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CategoryModel categoryModel = dataList.get(position);
        // Both branches set background and check visibility, so a recycled row never keeps a
        // highlight from an earlier position.
        if (checkCategoryId != null && checkCategoryId.equals(categoryModel.getCId())) {
            holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.total_background));
            holder.checkImageV.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.checkImageV.setVisibility(View.GONE);
        }

        holder.nameTextV.setText(categoryModel.getCName());
        // With no listener registered, the tap is ignored.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Only stores the id and does not call notifyDataSetChanged. The highlight moves when the
     * caller refreshes the list.
     */
    public void setCheckCategoryId(String checkCategoryId) {
        this.checkCategoryId = checkCategoryId;
    }


    class Holder {
        TextView nameTextV;
        LinearLayout itemLayout;
        ImageView checkImageV;
    }

    public void setOnItemClick(OnitemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Callback for row taps. It receives the adapter position of the tapped row.
     */
    public interface OnitemClickListener {
        void onClick(int index);
    }
}
