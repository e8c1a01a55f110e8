/*
 * Turns a list of ShipInfo shipments into list rows of two kinds, chosen by the ship's type
 * string. "shipping" rows show company name, order number, status and a tracking-path list;
 * "delivery" rows show pickup time, remark and a goods list. getView asks getItemViewType for the
 * kind, inflates the matching layout, and wraps it in a DeliverVH or ShippingVH whose fields
 * ButterKnife fills. It then hands the holder to setDeliverItem or setShippingItem. Both setters
 * share setGoodsList for up to three thumbnails and use a tap toggle that keeps its expanded flag
 * in the tapped view's tag.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDFlowPass;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipInfo;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShippingGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shipments of an order, each shown either as a delivery or as a shipping item.
 */
public class ShipQueryAdapter extends ArrayAdapter<ShipInfo> {

    /**
     * The two strings are the values expected from ShipingInfoModel.getType(). The two ints are
     * what getItemViewType returns for them and what getView switches on.
     */
    public static final String  SHIP         = "shipping";     //运输方式
    public static final String  DELIVERY     = "delivery";     //送货
    public static final int SHIP_INT     = 2;              //运输
    public static final int DELIVER_INT  = 1;              //送货
    /**
     * Used for inflating rows, building the child adapters and reading resources.
     */
    private              Context           context;
    /**
     * The same list handed to the superclass; getItem reads it directly.
     */
    private              List<ShipInfo>    list;

    public ShipQueryAdapter(Context context, List<ShipInfo> list) {
        super(context, 0, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Inflates and binds a new row on every call without reading convertView, so no row state such
     * as the expanded flag carries over between positions.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View itemView = null;
        switch (type) {
            case DELIVER_INT:

                itemView = LayoutInflater.from(context).inflate(R.layout.adapter_deliver, parent, false);
                DeliverVH holder = new DeliverVH(itemView);
                ShipInfo item = getItem(position);
                setDeliverItem(holder, item);

                return itemView;
            case SHIP_INT:

                itemView = LayoutInflater.from(context).inflate(R.layout.adapter_ship_query, parent, false);
                ShippingVH holder1 = new ShippingVH(itemView);
                ShipInfo item1 = getItem(position);
                setShippingItem(holder1, item1);
                return itemView;
        }
        return null;
    }

    /**
     * Fills a shipping row from item.getShip() and item.getList(). getShip() must return non-null,
     * since its getters are called directly.
     */
    private void setShippingItem(final ShippingVH holder, ShipInfo item) {
        ShipingInfoModel ship = item.getShip();
        List<KDFlowPass> list = item.getList();

        ArrayList<ShippingGoodsModel> goodsList = ship.getOrderShipGoods();
        setGoodsList(goodsList, holder.image1, holder.image2, holder.image3);
        // Style count first, then piece count; for example, 2 styles and 5 pieces give "2款5件".
        holder.typeNum.setText(String.format("%s款%s件", ship.getShipping_style_count(), ship.getShipping_goods_count()));
        // The company name followed by the order number in parentheses, for example "Name(123)".
        holder.name.setText(String.format("%s(%s)", ship.getShipCompanyName(), ship.getShipOrderNo()));
        holder.status.setText(ship.getShippStatus());
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the expanded flag, and a null tag counts as collapsed, so the
                // first tap expands. Each tap flips the flag, stores it back, shows or hides
                // expandLayout, and marks status as selected to match.
                boolean expand =
                        holder.status.getTag() != null && ((boolean) holder.status.getTag());
                expand = !expand;
                holder.status.setTag(expand);
                holder.expandLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
                holder.status.setSelected(expand);
            }
        });

        // When there are tracking entries, ShipPathAdapter fills listLayout. For a null or empty
        // list, a centred 12sp placeholder text that is 42dp tall becomes the list's empty view
        // instead.
        if (list != null && !list.isEmpty()) {
            ShipPathAdapter shipPathAdapter = new ShipPathAdapter(context, list);
            holder.listLayout.setAdapter(shipPathAdapter);
        } else {

            TextView view = new TextView(context);
            view.setText("暂无物流信息");
            view.setTextSize(12);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(context.getResources().getColor(R.color.first_color_text));
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 42));
            holder.listLayout.setEmptyView(view, p);
        }
    }

    /**
     * Fills a delivery row. The remark falls back to the placeholder text when it is null or
     * empty, since TextUtils.isEmpty covers both cases.
     */
    private void setDeliverItem(final DeliverVH holder, ShipInfo item) {
        ShipingInfoModel ship = item.getShip();
        holder.time.setText(ship.getPickupTime());
        holder.remark.setText(TextUtils.isEmpty(ship.getRemark()) ? "无留言信息" : ship.getRemark());

        ArrayList<ShippingGoodsModel> goodsList = ship.getOrderShipGoods();
        setGoodsList(goodsList, holder.image1, holder.image2, holder.image3);
        holder.typeNum.setText(String.format("%s款%s件", ship.getShipping_style_count(), ship.getShipping_goods_count()));

        /**
         * 点击时间时显示详情
         */
        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same tag-held toggle as the shipping row, but keyed on the time view.
                // goodsLayout gets the opposite visibility, so expanding swaps the thumbnail block
                // for the detail block.
                boolean expand =
                        holder.time.getTag() != null && ((boolean) holder.time.getTag());
                expand = !expand;
                holder.time.setTag(expand);
                holder.expandLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
                holder.time.setSelected(expand);
                holder.goodsLayout.setVisibility(expand ? View.GONE : View.VISIBLE);

            }
        });
        // Only a non-empty goods list sets an adapter; unlike the shipping row, no empty view is
        // set otherwise.
        if (goodsList != null && !goodsList.isEmpty()) {
            DeliverGoodsAdapter deliverGoodsAdapter = new DeliverGoodsAdapter(context, goodsList);
            holder.listLayout.setAdapter(deliverGoodsAdapter);
        }
    }

    /**
     * Shows the first one, two or three goods images in the three slots and hides the unused
     * slots. For example, 2 goods show image1 and image2 and hide image3, while 5 goods fill all
     * three slots and skip the rest. A null or empty list returns at once and leaves visibility as
     * the layout set it. Each load passes home_photo_default_small as the loader's default image.
     */
    private void setGoodsList(List<ShippingGoodsModel> goodsList, ImageView image1, ImageView image2, ImageView image3) {
        if (goodsList == null || goodsList.isEmpty()) return;
        int thumbSize = goodsList.size();

        if (thumbSize == 1) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            ImageLoaderUtil.loadImage(image1,
                    goodsList.get(0).getGoods_img(), R.drawable.home_photo_default_small);
        }

        if (thumbSize == 2) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.GONE);
            ImageLoaderUtil.loadImage(image1,
                    goodsList.get(0).getGoods_img(), R.drawable.home_photo_default_small);
            ImageLoaderUtil.loadImage(image2,
                    goodsList.get(1).getGoods_img(), R.drawable.home_photo_default_small);
        }

        if (thumbSize >= 3) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(image1,
                    goodsList.get(0).getGoods_img(), R.drawable.home_photo_default_small);
            ImageLoaderUtil.loadImage(image2,
                    goodsList.get(1).getGoods_img(), R.drawable.home_photo_default_small);
            ImageLoaderUtil.loadImage(image3,
                    goodsList.get(2).getGoods_img(), R.drawable.home_photo_default_small);
        }
    }

    /**
     * Reads the constructor list by position; a position out of range throws from List.get.
     */
    @Override
    public ShipInfo getItem(int position) {
        return list.get(position);
    }

    /**
     * Maps ship.getType() to SHIP_INT or DELIVER_INT, and any other string to 0. The type must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        ShipInfo item = getItem(position);
        ShipingInfoModel ship = item.getShip();
        String type = ship.getType();
        switch (type) {
            //运输
            case SHIP:
                return SHIP_INT;
            //送货
            case DELIVERY:
                return DELIVER_INT;
            default:
                return 0;
        }
    }

    public static class DeliverVH extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView   time;
        @Bind(R.id.address)
        TextView   address;
        @Bind(R.id.remark)
        TextView   remark;
        @Bind(R.id.list_layout)
        ListLayout listLayout;
        @Bind(R.id.expand_layout)
        LinearLayout expandLayout;
        @Bind(R.id.image1)
        ImageView    image1;
        @Bind(R.id.image2)
        ImageView    image2;
        @Bind(R.id.image3)
        ImageView    image3;
        @Bind(R.id.type_num)
        TextView     typeNum;
        @Bind(R.id.goods_layout)
        RelativeLayout goodsLayout;

        public DeliverVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a shipping row, filled the same way from itemView.
     */
    public static class ShippingVH extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView     name;
        @Bind(R.id.status)
        TextView     status;
        @Bind(R.id.list_layout)
        ListLayout   listLayout;
        @Bind(R.id.expand_layout)
        LinearLayout expandLayout;
        @Bind(R.id.image1)
        ImageView    image1;
        @Bind(R.id.image2)
        ImageView    image2;
        @Bind(R.id.image3)
        ImageView    image3;
        @Bind(R.id.type_num)
        TextView     typeNum;

        public ShippingVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
