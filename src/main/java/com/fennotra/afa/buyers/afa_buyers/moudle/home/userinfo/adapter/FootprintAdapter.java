/*
 * Feeds a list view of browsed goods, one row per FootprintGoodModel, and passes taps on a row's
 * share icon to the OnClickShare callback given at construction. Rows are grouped by date: a row
 * shows its group date only when it differs from the row above, so the date reads as a header for
 * each run of equal dates. The adapter reads and changes the list it holds; setDatas swaps that
 * list for another, addDatas appends to it, and both redraw the list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model.FootprintGoodModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model.OnClickShare;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.List;

/**
 * @Description: 足迹适配器
 */
public class FootprintAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BaseActivity activity;
    private List<FootprintGoodModel> datas;
    private OnClickShare onClickShare;

    public FootprintAdapter(BaseActivity activity, List<FootprintGoodModel> datas, OnClickShare onClickShare) {
        inflater = LayoutInflater.from(activity);
        this.datas = datas;
        this.activity = activity;
        this.onClickShare = onClickShare;
    }

    /**
     * @Description: 设置数据
     */
    public void setDatas(List<FootprintGoodModel> lists) {
        // Empties the list held so far, then adopts the caller's list itself rather than a copy,
        // so later addDatas calls grow the caller's list.
        datas.clear();
        datas = lists;
        notifyDataSetChanged();
    }

    /**
     * @Description: 追加数据
     */
    public void addDatas(List<FootprintGoodModel> lists) {
        // Appends in place to whichever list is currently held.
        datas.addAll(lists);
        notifyDataSetChanged();
    }

    public List<FootprintGoodModel> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row index, not the item, so ids shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so the lookups by id happen only
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_footprint, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_footprint_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_footprint_date);
            holder.price = (TextView) convertView.findViewById(R.id.item_footprint_price);
            holder.img = (ImageView) convertView.findViewById(R.id.item_footprint_img);
            holder.share = ((ImageView) convertView.findViewById(R.id.share));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FootprintGoodModel model = datas.get(position);
        if (model != null) {
            holder.title.setText(model.getProName());
            holder.date.setText(model.getGroupDate());
            // Visibility is set on every bind because a recycled row keeps whatever visibility it
            // had before. For example, dates A, A, B show A on row 0, hide the date on row 1 and
            // show B on row 2.
            if (position == 0) {
                holder.date.setVisibility(View.VISIBLE);
            }
            if (position >= 1) {
                if (datas.get(position).getGroupDate().equals(datas.get(position - 1).getGroupDate())) {
                    holder.date.setVisibility(View.GONE);
                } else {
                    holder.date.setVisibility(View.VISIBLE);
                }
            }

            ImageLoaderUtil.loadImage(holder.img, model.getThumb(), R.drawable.home_photo_default_small);
            // Shows the price as a range: min 10 and max 20 give ¥10-¥20.
            holder.price.setText(String.format("¥%s-¥%s", model.getMin(), model.getMax()));

            // A new listener is set on each bind, so a share tap reports this row's model and not
            // the one the recycled view showed last.
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model != null) {
                        onClickShare.onClick(model);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView img;
        TextView price;
        TextView date;
        ImageView share;
    }
}
