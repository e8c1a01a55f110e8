/*
 * Shows a list of image URL strings through the FlowAdapter contract. Size and items come straight
 * from the list given to the constructor. Each getView call inflates a new row and loads that
 * position's URL into it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.List;

/**
 * 商品详情底部内容描述适配器
 */

public class GoodsDetailImageBottomAdapter implements FlowAdapter {
    private List<String> objects;
    private Context context;


    public GoodsDetailImageBottomAdapter(Context context, List<String> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int size() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public View getView(ViewGroup parent, int position) {

        // No view is reused: every call inflates a new row. Passing false keeps the row
        // unattached, so the caller adds it to parent itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_detail_bottom_image, parent, false);

        ImageView image = (ImageView) convertView.findViewById(R.id.image);

        String url = (String) getItem(position);

        // The default logo shows until the URL's image loads.
        ImageLoaderUtil.loadImage(image, url, R.drawable.default_logo);

        return convertView;
    }
}
