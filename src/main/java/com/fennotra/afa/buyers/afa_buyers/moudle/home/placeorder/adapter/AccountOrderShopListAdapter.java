/*
 * Feeds the expandable order goods list. Each AccountGoods is a group showing name, product
 * number, price and thumbnail, and each of its SKU entries is a child showing the SKU key and the
 * piece count. Ids are plain positions and are reported as not stable, and no child can be
 * selected.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountGoodsSkuInfo;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

/**
 * desc: 订单商品列表适配器, 商品为组, 规格为子项
 */

public class AccountOrderShopListAdapter extends BaseExpandableListAdapter {

    private List<AccountGoods> goods;
    private Context context;
    /**
     * Thumbnail size in pixels, converted once from 60dp.
     */
    private int mImageSize;

    public AccountOrderShopListAdapter(Context context, List<AccountGoods> goods) {
        super();
        this.context = context;
        this.goods = goods;

        mImageSize = CommonUtil.dip2px(context, 60);
    }

    @Override
    public int getGroupCount() {
        // The goods list must not be null, since its size is read directly.
        return goods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        final AccountGoods goods = this.goods.get(groupPosition);
        // A product with 3 SKU entries has 3 children; a null product or a null SKU list counts as
        // 0, so expanding it shows nothing.
        return goods != null && goods.getSkuInfo() != null ? goods.getSkuInfo().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.goods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list asks only for child positions below getChildrenCount, so the SKU list here is
        // non-null and the index is in range.
        return this.goods.get(groupPosition).getSkuInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_shop_group, parent, false);
        }

        final ImageView logo = ViewHolder.get(convertView, R.id.logo);
        final TextView name = ViewHolder.get(convertView, R.id.name);
        final TextView sno = ViewHolder.get(convertView, R.id.goods_sno);
        final TextView price = ViewHolder.get(convertView, R.id.price);
        
        final AccountGoods accountGoods = (AccountGoods) getGroup(groupPosition);
        if (accountGoods != null) {
            name.setText(accountGoods.getProName());
            sno.setText(accountGoods.getProSn());
            price.setText(String.format("¥%s", accountGoods.getmPrice()));
            ImageLoaderUtil.loadImage(logo, accountGoods.getThumb(), R.drawable.home_photo_default_small, mImageSize);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_shop_child, parent, false);
        }

        final TextView selectedText = ViewHolder.get(convertView, R.id.selected_text);
        final TextView colorSize = ViewHolder.get(convertView, R.id.color_size);
        final TextView buyNum = ViewHolder.get(convertView, R.id.buy_num);

        // Only the first child of each group shows the label; INVISIBLE rather than GONE keeps the
        // space, so the other rows line up with it.
        selectedText.setVisibility(childPosition == 0 ? View.VISIBLE : View.INVISIBLE);

        final AccountGoodsSkuInfo skuInfo = (AccountGoodsSkuInfo) getChild(groupPosition, childPosition);
        if (skuInfo != null) {
            colorSize.setText(skuInfo.getSkuKey());
            // A SKU count of 4 is shown as "4件".
            buyNum.setText(String.format("%s件", skuInfo.getSkuNum()));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
