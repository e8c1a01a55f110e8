/*
 * Builds one cart row per initViews call. It inflates the goods layout, fills in the name, item
 * number, price, thumbnail and one sub-row per SKU, then appends the row to the parent
 * LinearLayout given to the constructor. The edit and checked flags fixed at construction decide
 * which of the two select boxes shows and how the edit box starts. Each click on the row is
 * forwarded to the OnSelectGoodsListener, so setOnSelectListener has to be called before the row
 * is clicked. The goodsIds list is shared by all rows built by the same instance.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.GoodsInfoListModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.SkuInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemView {
    private LayoutInflater mInflater;
    private LinearLayout parentView;
    private Activity activity;
    private boolean isEdit;
    private boolean isChecked;
    private int position;
    private OnSelectGoodsListener selectListen;
    /**
     * Goods ids marked through the edit-mode box; membership decides whether the next click
     * unmarks or marks. It starts empty, so the first click for an id always takes the marking
     * branch and reports "1".
     */
    private List<String> goodsIds = new ArrayList<>();

    public GoodsItemView(Activity activity, LinearLayout view, boolean isEdit, boolean ischecked, int position) {
        this.activity = activity;
        this.parentView = view;
        this.mInflater = LayoutInflater.from(activity);
        this.isEdit = isEdit;
        this.isChecked = ischecked;
        this.position = position;
    }

    public void initViews(final GoodsInfoListModel goodsInfomodel, boolean islast) {
        // Inflated without a parent, so the layout root's own layout attributes are not applied;
        // addView later gives the row the parent's default params.
        View view = mInflater.inflate(R.layout.cart_list_goods_item_layout, null);
        LinearLayout skuLayout = (LinearLayout) view.findViewById(R.id.sku_item_layout);
        TextView goodsNames = (TextView) view.findViewById(R.id.goods_name_textview);
        TextView cargoNoTextV = (TextView) view.findViewById(R.id.goods_cargono_textview);
        ImageView imageView = (ImageView) view.findViewById(R.id.order_imageview);
        TextView priceTextV = (TextView) view.findViewById(R.id.goods_price_textview);
        ImageView selectImageV = (ImageView) view.findViewById(R.id.item_select_imageview);
        final ImageView selectEidtImageV = (ImageView) view.findViewById(R.id.item_select_edit_imageview);
        ImageView editImageV = (ImageView) view.findViewById(R.id.eidt_imageview);
        TextView nomsgTextV = (TextView) view.findViewById(R.id.goods_nomsg_textview);
        View line = view.findViewById(R.id.line_view);


        if (islast) {
            line.setVisibility(View.GONE);
        }

        // Only "1" and "0" set an image; any other value keeps the layout's default image, and a
        // null isSelect throws here.
        if (goodsInfomodel.getIsSelect().equals("1")) {
            selectImageV.setImageResource(R.drawable.select);
        } else if (goodsInfomodel.getIsSelect().equals("0")) {
            selectImageV.setImageResource(R.drawable.uncheck);
        }

        selectEidtImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on goodsIds rather than the model's isSelect, so edit-mode marking
                // leaves the normal selection state untouched.
                if (goodsIds.contains(goodsInfomodel.getGoodsId())) {
                    selectEidtImageV.setImageResource(R.drawable.uncheck);
                    selectListen.selectEidtGoods("0", goodsInfomodel.getGoodsId());
                    goodsIds.remove(goodsInfomodel.getGoodsId());
                } else {
                    goodsIds.add(goodsInfomodel.getGoodsId());
                    selectEidtImageV.setImageResource(R.drawable.delete_org);
                    selectListen.selectEidtGoods("1", goodsInfomodel.getGoodsId());
                }
            }
        });

        editImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListen.editGoods(goodsInfomodel, position);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListen.goodsDetail(goodsInfomodel);
            }
        });

        if (isEdit) {
            selectImageV.setVisibility(View.GONE);
            selectEidtImageV.setVisibility(View.VISIBLE);
            // The starting image comes from isChecked, not from goodsIds.
            if (isChecked) {
                selectEidtImageV.setImageResource(R.drawable.delete_org);
            } else {
                selectEidtImageV.setImageResource(R.drawable.uncheck);
            }
        } else {
            selectImageV.setVisibility(View.VISIBLE);
            selectEidtImageV.setVisibility(View.GONE);
        }

        // Only status "2" reveals the notice; nothing here hides it, so other values keep the
        // layout's default visibility.
        if (goodsInfomodel.getStatus().equals("2")) {
            nomsgTextV.setVisibility(View.VISIBLE);
        }


        selectImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the flipped value: isSelect "1" sends "0", and any other value sends
                // "1". Neither the image nor the model changes here.
                if (goodsInfomodel.getIsSelect().equals("1")) {
                    selectListen.selectGoods("0", goodsInfomodel.getGoodsId());
                } else {
                    selectListen.selectGoods("1", goodsInfomodel.getGoodsId());
                }
            }
        });

        // The prefix string is joined with fixedPrice as stored, with no number formatting; a null
        // price would show as "null".
        priceTextV.setText(activity.getString(R.string.rmb) + goodsInfomodel.getFixedPrice());
        goodsNames.setText(goodsInfomodel.getProName());
        cargoNoTextV.setText("货号： " + goodsInfomodel.getProSn());
        ImageLoader.getInstance().displayImage(goodsInfomodel.getThumb(), imageView);

        // SKU rows are filled in before the row is added to the parent, so the row is complete
        // when it appears.
        createSkuViews(skuLayout, goodsInfomodel);

        parentView.addView(view);

    }

    /**
     * Adds one sub-row per SKU in list order, showing the SKU key and its count with a piece
     * suffix; for example, skuNum 3 shows "3件". An empty list adds nothing, and a null list throws
     * at the loop.
     */
    private void createSkuViews(LinearLayout skuLayout, GoodsInfoListModel goodsInfomodel) {
        List<SkuInfoModel> mList = goodsInfomodel.getSkuInfo();
        for (SkuInfoModel skuInfomodel : mList) {
            View view = mInflater.inflate(R.layout.cart_sku_item_layout, null);
            TextView skuName = (TextView) view.findViewById(R.id.sku_name_textview);
            TextView goodsCount = (TextView) view.findViewById(R.id.goods_count);
            skuName.setText(skuInfomodel.getSkuKey());
            goodsCount.setText(skuInfomodel.getSkuNum() + "件");
            skuLayout.addView(view);
        }
    }


    public void setOnSelectListener(OnSelectGoodsListener onSelectListener) {
        // A null argument is ignored, keeping any listener set before.
        if (onSelectListener != null) {
            this.selectListen = onSelectListener;
        }
    }

    /**
     * Callbacks for a row's clicks; the isSelect arguments are the strings "1" for selected and
     * "0" for not.
     */
    interface OnSelectGoodsListener {
        void selectGoods(String isSelect, String goodsId);

        void selectEidtGoods(String isSelect, String goodsId);

        void editGoods(GoodsInfoListModel goodsModel, int position);


        void goodsDetail(GoodsInfoListModel goodsModel);
    }

}
