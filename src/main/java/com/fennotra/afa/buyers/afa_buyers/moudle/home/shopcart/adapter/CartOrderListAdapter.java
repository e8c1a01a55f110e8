/*
 * Binds each shop's cart entry to a list row showing its name, total, style and piece counts, an
 * optional coupon link and its available goods, which GoodsItemView draws. At most one shop is in
 * edit mode at a time, tracked by editIndex, while goodsIdList and checkAllEdit record which of
 * that shop's goods are picked. getDeleteIds turns that state into attribute entries, and goods
 * events go up to CartFristFragment.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.CartFristFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.AttrsModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.CartListModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model.GoodsInfoListModel;

import java.util.ArrayList;
import java.util.List;

public class CartOrderListAdapter extends BaseAdapter {

    private Activity activity;
    private CartFristFragment cartFristFragment;
    private List<CartListModel> dataList;
    private LayoutInflater mInflater;
    private boolean isSelected = true; //商品是否选中
    /**
     * -1 means no shop is being edited; any other value is the row position whose edit label reads
     * as done.
     */
    private int editIndex = -1;//记录编辑；
    /**
     * Ids of goods ticked in edit mode; they are cleared whenever edit mode is switched on a row.
     */
    private List<String> goodsIdList = new ArrayList<>();//编辑下选中的商品id
    /**
     * Select-all flag passed to every GoodsItemView on redraw and read by getDeleteIds.
     */
    private boolean checkAllEdit = false;//全选编辑

    public CartOrderListAdapter(final Activity activity,List<CartListModel> list,CartFristFragment cartFristFragment){
        this.activity = activity;
        // The caller's list is kept as is, so addDataList appends into it until setDataList
        // replaces it with a new copy.
        dataList = list;
        mInflater = LayoutInflater.from(activity);
        this.cartFristFragment = cartFristFragment;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.cart_goods_list_item, parent, false);
            holder = new Holder();
            holder.textview = (TextView) convertView.findViewById(R.id.cart_order_name_textview);
            holder.goodsLayout = (LinearLayout)convertView.findViewById(R.id.goods_list_layout);
            holder.countTextV = (TextView) convertView.findViewById(R.id.goods_count_textview);
            holder.priceTextV = (TextView) convertView.findViewById(R.id.goods_price_textview);
            holder.editTextV = (TextView) convertView.findViewById(R.id.edit_textview);
            holder.couponTextV = (TextView) convertView.findViewById(R.id.get_coupon_textview);
            holder.lineView = convertView.findViewById(R.id.line_view);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        CartListModel cartListModel = dataList.get(position);
        holder.textview.setText(cartListModel.getTitle());//店铺名字
        holder.priceTextV.setText(activity.getString(R.string.rmb)+" "+cartListModel.getSubTotal());//商品总金额
        holder.countTextV.setText(cartListModel.getStyleNum()+"款"+cartListModel.getSubNum()+"件");

        boolean isEdit;
        // Only the row at editIndex shows the done label and draws its goods in edit mode.
        if (editIndex == position){
            holder.editTextV.setText("完成");
            isEdit = true;
        }else {
            holder.editTextV.setText("编辑");
            isEdit = false;
        }
        String ishaveCoupon = cartListModel.getIsHaveCoupon();//是否有优惠券
        // The coupon link and its divider show only when the flag is exactly "1"; null or any
        // other value hides both.
        if (ishaveCoupon != null && ishaveCoupon.equals("1")){
            holder.couponTextV.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
        }else {
            holder.couponTextV.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }
        //添加商品
        holder.goodsLayout.removeAllViews();
        // The layout was just emptied because a recycled row still holds the previous shop's
        // goods. One GoodsItemView then adds a view for each available good and keeps the row
        // position for its callbacks.
        GoodsItemView itemView = new GoodsItemView(activity,holder.goodsLayout,
                isEdit,checkAllEdit,position);
        List<GoodsInfoListModel> goodsList = cartListModel.getGoodsList().getAvailableGoods();
        for (int i = 0;i< goodsList.size();i++){
            GoodsInfoListModel model = goodsList.get(i);
            // The second argument is true only for the last good; for 3 goods the calls receive
            // false, false, true.
            if (i == goodsList.size()-1){
                itemView.initViews(model,true);
            }else {
                itemView.initViews(model,false);
            }
            if (model.getIsSelect().equals("0")){
                isSelected = false;
            }
        }


        //设置列表选择监听
        itemView.setOnSelectListener(new GoodsItemView.OnSelectGoodsListener() {

            @Override
            public void selectGoods(String flag, String goodsId) {
                // editIndex drops to -1 without a redraw, so the edit label changes only on the
                // next refresh.
                cartFristFragment.selectGoods(flag,goodsId);
                editIndex = -1;

            }

            @Override
            public void selectEidtGoods(String flag, String goodsId) {
                if (flag.equals("0")){
                    goodsIdList.remove(goodsId);
                }else {
                    goodsIdList.add(goodsId);
                }

                cartFristFragment.changeDelButton(goodsIdList);
                // Requires a shop in edit mode, since editIndex is used as an index; with 3
                // available goods and 3 ids picked, the select-all box is ticked.
                cartFristFragment.setCheckBoxSelect(
                        dataList.get(editIndex).getGoodsList().getAvailableGoods().size()
                        == goodsIdList.size());

            }
            //编辑商品
            @Override
            public void editGoods(GoodsInfoListModel goodsInfomodel,int position) {
                // The position comes from the item view, which received the row position at
                // construction, so it selects the same shop.
                cartFristFragment.editGoods(goodsInfomodel,dataList.get(position));
            }

            @Override
            public void goodsDetail(GoodsInfoListModel goodsInfoListModel) {

                Intent intent;

                // Opens the detail screen with the good's id under goods_id;
                // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing detail screen in the
                // task.
                intent = new Intent(activity, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsInfoListModel.getGoodsId());
                intent.putExtras(bundle);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                activity.startActivity(intent);
            }

        });

        holder.editTextV.setOnClickListener(new EditOnClickListener(position));
        holder.couponTextV.setOnClickListener(new CouponOnClickListener(cartListModel));

        return convertView;
    }

    class Holder{
        TextView textview;
        LinearLayout goodsLayout;
        TextView countTextV;
        TextView priceTextV;
        TextView editTextV;
        TextView couponTextV;
        View lineView;
    }




    /**
     * Collects the attribute entries of the goods to delete from the shop at editIndex, so a shop
     * must be in edit mode.
     */
    public List<AttrsModel> getDeleteIds(){


        List<AttrsModel> attrsList = new ArrayList<>();

        //获取删除id
        if (checkAllEdit){//全选，将店铺下所有的商品全部删除
            // With select-all on, every available good counts.
            for (GoodsInfoListModel goodsInfo : dataList.get(editIndex).getGoodsList().getAvailableGoods()){
                attrsList.addAll(goodsInfo.getAttrs());

            }
        }else {
            // Otherwise only goods whose id is in goodsIdList count; for example, goods A with 2
            // attributes and B with 1, with only B picked, give 1 entry.
            for (GoodsInfoListModel goodsInfo : dataList.get(editIndex).getGoodsList().getAvailableGoods()){
                if (goodsIdList.contains(goodsInfo.getGoodsId())){
                    attrsList.addAll(goodsInfo.getAttrs());
                }
            }

        }

        return attrsList;

    }




    /*
    添加商品列表
     */
    public void addDataList(List<CartListModel> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /*
        设置商品列表
         */
    public void setDataList(List<CartListModel> list){
        // Copies into a new list, so later changes to the argument do not reach the adapter.
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    //编辑监听
    class EditOnClickListener implements View.OnClickListener{
        private int position;
        EditOnClickListener (int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Tapping the row being edited leaves edit mode, and tapping another row moves edit
            // mode there, so only one shop is edited at once.
            if (editIndex != position){
                editIndex = position;
            }else {
                editIndex = -1;
            }

            // Picked ids belong to the old row, so they are dropped before the redraw and before
            // the fragment learns the new index, which is -1 when leaving edit mode.
            goodsIdList.clear();
            notifyDataSetChanged();

            cartFristFragment.changeBottomLayout(editIndex);

        }
    }

    public void resetEditIndex(){
        // Does not redraw; the labels update on the next notifyDataSetChanged.
        editIndex = -1;
    }

    public void checkAllEditItem(boolean isChecked){
        // Redraws so that every row's GoodsItemView receives the new flag.
        checkAllEdit = isChecked;
        notifyDataSetChanged();
    }

    //优惠券
    class CouponOnClickListener implements View.OnClickListener{

        private CartListModel model;
        CouponOnClickListener (CartListModel model){
            this.model = model;
        }

        @Override
        public void onClick(View arg0) {


        }
    }
}
