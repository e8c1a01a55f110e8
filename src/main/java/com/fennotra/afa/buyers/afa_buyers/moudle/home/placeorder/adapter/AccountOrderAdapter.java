/*
 * Renders one row per platform group on the order screen, with name, logistics note, up to three
 * thumbnails, counts, totals, freight, pickup address and message. One adapter-wide type, delivery
 * or pickup, decides the freight text and whether the pickup rows appear, and setType switches it
 * for all rows at once. Row clicks go through a per-row OnActionListener that reports an action
 * code, the item and its position to the OnItemActionClick callback. The set methods change the
 * item inside the list and then redraw.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountPlatGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PickupAddress;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  下单界面配送列表适配器
 */
public class AccountOrderAdapter extends ArrayAdapter<AccountPlatGoods> {

    /**
     * Thumbnail size in pixels, converted once from 60dp in the constructor.
     */
    private int mImageSize;

    /**
     * 配送方式
     */
    public static final int DELIVERY = 2;
    /**
     * 自提方式
     */
    public static final int PICK_TYPE = 1;
    /**
     * 选择提货地址
     */
    public static final int SELECT_PICK_ADDRESS = 3;

    /**
     * 选择平台管理员
     */
    public static final int SELECT_PLAT_ADMIN = 4;
    /**
     * 留言
     */
    public static final int LEAVE_MESSAGE = 5;

    /**
     * Shared by every row rather than kept per item; it starts as DELIVERY, so freight shows an
     * amount until setType(PICK_TYPE) is called.
     */
    private int type = DELIVERY;
    /**
     * Same list handed to the superclass; getItem reads it directly and the set methods change its
     * items in place.
     */
    private List<AccountPlatGoods> objects;
    private OnItemActionClick actionClick;

    public AccountOrderAdapter(Context context, List<AccountPlatGoods> objects) {
        super(context, 0, objects);
        this.objects = objects;

        mImageSize = CommonUtil.dip2px(context, 60);
    }

    @Override
    public AccountPlatGoods getItem(int position) {
        return objects.get(position);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OnActionListener listener;
        // A listener is created only with a new row view and kept as the view's tag under
        // R.id.name, so recycled views reuse their listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_account_order, parent, false);
            listener = new OnActionListener();
            convertView.setTag(R.id.name, listener);
        } else {
            listener = (OnActionListener) convertView.getTag(R.id.name);
        }

        //平台名称
        final TextView name = ViewHolder.get(convertView, R.id.name);
        //多拼等物流说明
        final TextView delivery = ViewHolder.get(convertView, R.id.delivery);
        //商品图片的地址
        final ImageView image1 = ViewHolder.get(convertView, R.id.image1);
        final ImageView image2 = ViewHolder.get(convertView, R.id.image2);
        final ImageView image3 = ViewHolder.get(convertView, R.id.image3);
        //款数件数
        final TextView typeNum = ViewHolder.get(convertView, R.id.type_num);
        //货款总价
        final TextView shopTotalPrice = ViewHolder.get(convertView, R.id.shop_total_price);
        //运费
        final TextView freight = ViewHolder.get(convertView, R.id.freight);
        //实付详情
        final TextView priceDetail = ViewHolder.get(convertView, R.id.price_detail);
        //实付价格
        final TextView actualPrice = ViewHolder.get(convertView, R.id.actual_price);
        //提货地址,如果没有提货地址的话就显示选择提货地址,选择了自提之后就可以选择提货地址
        final RelativeLayout pickAddrLayout = ViewHolder.get(convertView, R.id.pick_address_layout);
        //地址布局,如果有默认地址的话就显示该布局
        final RelativeLayout addressLayout = ViewHolder.get(convertView, R.id.address_layout);
        final TextView contact = ViewHolder.get(convertView, R.id.contact);
        final TextView tel = ViewHolder.get(convertView, R.id.phone);
        final TextView address = ViewHolder.get(convertView, R.id.address);
        //选择平台管理员
        final RelativeLayout selPlatAdminLayout = ViewHolder.get(convertView, R.id.sel_plat_admin);
        final TextView platAdmin = ViewHolder.get(convertView, R.id.plat_admin);
        //留言布局
        final RelativeLayout messageLayout = ViewHolder.get(convertView, R.id.leave_message_layout);
        //留言信息
        final TextView message = ViewHolder.get(convertView, R.id.leave_message);

        // Needed on every bind because a recycled row view may have shown a different position
        // before.
        listener.setPosition(position);

        pickAddrLayout.setOnClickListener(listener);
        selPlatAdminLayout.setOnClickListener(listener);

        /*
        * 取消选择平台管理员
        * */
        selPlatAdminLayout.setVisibility(View.GONE);

        addressLayout.setOnClickListener(listener);
        messageLayout.setOnClickListener(listener);

        final AccountPlatGoods item = getItem(position);
        //如果当前的item 不为空
        if (item != null) {
            name.setText(item.getTitle());
            delivery.setText(item.getWholeSale());

            // The style count uses %d and the piece count %s, so 2 styles and 5 pieces give
            // "2款5件".
            typeNum.setText(String.format("%d款%s件", item.getStyleNum(), item.getSubNum()));

            shopTotalPrice.setText(String.format("¥%s", item.getSubTotal()));

            // In pickup mode the freight amount from getTranFee is replaced by a "payable on
            // arrival" text, both in the freight field and in the price breakdown.
            final boolean isPickType = type == PICK_TYPE;
            freight.setText(isPickType ? "¥运费到付" : String.format("¥%s", item.getTranFee()));
            priceDetail.setText(isPickType ? String.format("¥%s + ¥运费到付(运费) - ¥%s(优惠)", item.getSubTotal(), item.getSubCouponPrice())
                    : String.format("¥%s + ¥%s(运费) - ¥%s(优惠)", item.getSubTotal(), item.getTranFee(), item.getSubCouponPrice()));
            actualPrice.setText(String.format("实付：¥%s", item.getSubMainPrice()));
            List<PickupAddress> pickAddr = item.getDefaultPickupAddress();
            final boolean isPickup = item.getIsPickup() == 1, hasPicAddress = pickAddr != null && !pickAddr.isEmpty();

            //如果支持自提并且没有自提地址 则显示去选择自提地址
            pickAddrLayout.setVisibility(isPickup && !hasPicAddress && isPickType ? View.VISIBLE : View.GONE);
            //如果支持自提并且有自提地址 则展示第一个提货地址
            addressLayout.setVisibility(isPickup && hasPicAddress && isPickType ? View.VISIBLE : View.GONE);

            final List<PlatAdmin> platAdminList = item.getPlatAdmin();
            // Only the first admin's name is shown, which is the single entry setPlatAdmin leaves
            // in the list.
            if (platAdminList != null && !platAdminList.isEmpty()){
                PlatAdmin admin = platAdminList.get(0);
                if (admin != null) {
                    platAdmin.setText(admin.getName());
                }
            }

            // Same condition as the address card's visibility, so its fields are filled only when
            // it is shown; index 0 is where setDefaultPickAddress puts a newly chosen address.
            if (isPickup && isPickType && hasPicAddress) {
                final PickupAddress pickupAddress = pickAddr.get(0);
                contact.setText(pickupAddress.getName());
                tel.setText(pickupAddress.getTel());
                address.setText(String.format("%s  %s", pickupAddress.getArea(), pickupAddress.getAddress()));
            }

            //显示留言
            message.setText(!TextUtils.isEmpty(item.getLeaveMessage()) ? item.getLeaveMessage() : "");

            final List<AccountGoods> goodsList = item.getGoodsList();
            if (goodsList != null && !goodsList.isEmpty()) {
                // One item shows only image1, two show image1 and image2, and three or more show
                // the first three thumbnails.
                final int thumbSize = goodsList.size();
                if (thumbSize == 1) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    ImageLoaderUtil.loadImage(image1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                }

                if (thumbSize == 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    ImageLoaderUtil.loadImage(image1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(image2, goodsList.get(1).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                }

                if (thumbSize >= 3) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadImage(image1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(image2, goodsList.get(1).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(image3, goodsList.get(2).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                }
            }
        }

        return convertView;
    }

    /**
     *
     * 改变选择发货方式 自提还是快递
     * type: {@link #PICK_TYPE} 自提
     *       {@link #DELIVERY} 快递
     * */
    public void setType(int type) {
        // Applies to every row, not to one position, and the refresh redraws freight and address
        // layouts for all of them.
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     *
     * 设置当前的item的默认自提点
     * */
    public void setDefaultPickAddress(PickupAddress address, int position) {
        // The new address is inserted at index 0, ahead of any existing entries, so getView shows
        // it. A null list is replaced by a new one that is stored back on the item.
        // setType(PICK_TYPE) then keeps pickup mode and also triggers the redraw.
        final AccountPlatGoods item = getItem(position);
        List<PickupAddress> addrList = item.getDefaultPickupAddress();
        if (addrList != null) {
            addrList.add(0, address);
        } else {
            addrList = new ArrayList<>();
            addrList.add(0, address);
        }
        item.setDefaultPickupAddress(addrList);
        setType(PICK_TYPE); //保持自提状态
    }

    /**
     *
     * 设置当前的item的平台管理员
     * */
    public void setPlatAdmin(PlatAdmin platAdmin, int position) {
        // Any existing admins are cleared so the list holds only the new one.
        final AccountPlatGoods item = getItem(position);
        List<PlatAdmin> platAdminList = item.getPlatAdmin();
        if (platAdminList == null) {
            platAdminList = new ArrayList<>();
        } else {
            platAdminList.clear();
        }

        platAdminList.add(platAdmin);
        item.setPlatAdmin(platAdminList);

        notifyDataSetChanged();
    }

    public void setLeaveMessage(String leaveMessage, int position) {
        AccountPlatGoods item = getItem(position);
        item.setLeaveMessage(leaveMessage);
        notifyDataSetChanged();
    }

    public void setOnItemActionClick(OnItemActionClick actionClick) {
        this.actionClick = actionClick;
    }

    /**
     * actionType is one of SELECT_PICK_ADDRESS, LEAVE_MESSAGE or SELECT_PLAT_ADMIN, chosen from
     * the clicked view's id.
     */
    public interface OnItemActionClick {
        void onItemActionClick(int actionType, AccountPlatGoods item, int position);
    }

    private class OnActionListener implements View.OnClickListener {

        /**
         * Position of the item this row view currently shows, updated by getView on each bind.
         */
        private int position;

        @Override
        public void onClick(View v) {
            // Clicks do nothing until a callback is set. The chooser and the address card both
            // report SELECT_PICK_ADDRESS, so picking and changing an address use one path.
            if (actionClick != null) {
                switch (v.getId()) {
                    case R.id.pick_address_layout: //选择提货地址
                    case R.id.address_layout:
                        actionClick.onItemActionClick(SELECT_PICK_ADDRESS, getItem(position), position);
                        break;
                    case R.id.leave_message_layout:
                        actionClick.onItemActionClick(LEAVE_MESSAGE, getItem(position), position);
                        break;
                    case R.id.sel_plat_admin:
                        actionClick.onItemActionClick(SELECT_PLAT_ADMIN, getItem(position), position);
                        break;
                }
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
