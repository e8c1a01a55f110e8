/*
 * Fills an ArrayAdapter list of goods rows, each with shop logo, name, follow and collect state, a
 * price range, up to three square album images, a platform tag and a coupon picture. getView
 * inflates the same layout for every row. It uses getItemType, which counts the album, to decide
 * how many image views to show. Taps on the row, the logo and the bottom actions all go to one
 * BottomActionClickListener per row view. That listener turns the tapped view's id into an Action
 * code and passes it to the registered OnBottomActionClickListener. The toggle methods change the
 * collect or follow flags in the shared list in place and then redraw.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FixedPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Goods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatTag;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TodayNewStyleAdapter extends ArrayAdapter<TodayGoods> {

	/**
	 * 没有图片
	 */
	public static final int ZERO_IMAGE_TYPE = 1;
	/**
	 * Each image type stands for an album size: ONE for 1 image, TWO for 2, and THREE for 3 or
	 * more.
	 */
	public static final int ONE_IMAGE_TYPE = 2;
	public static final int TWO_IMAGE_TYPE = 3;
	public static final int THREE_IMAGE_TYPE = 4;

	public static final int DEFAULT_IMAGE_RES = R.drawable.home_photo_default_small;

	//首页适配器的样式
	private int mStyleType;
	/**
	 * Either of these style values hides the pre-pub-time text in getView. Any other style value
	 * shows it.
	 */
	public static final int HOT_STYLE=1;//爆款
	public static final int RECOMMEND_STYLE=2;//推荐

	//底部交互点击事件
	private OnBottomActionClickListener mActionListener;
	private int threeScreenWidth;
	private List<TodayGoods> list;


	/**
	 * Limits the int passed to onBottomActionClick to the listed constants during lint checks.
	 * SOURCE retention keeps the annotation out of compiled classes.
	 */
	@IntDef({COLLECT_GOODS, RM_COLLECT_GOODS, ATTENTION_SHOP, RM_ATTENTION_SHOP, LEAVE_MESSAGE, CHAT,
			SHARE,MORE_MESSAGE,PLAT_INFO,ITEM_CLICK})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Action{}

	public static final int COLLECT_GOODS=1;//收藏商品
	public static final int RM_COLLECT_GOODS=2;//移除商品
	public static final int ATTENTION_SHOP=3;//关注店铺
	public static final int RM_ATTENTION_SHOP=4;//移除关注店铺
	public static final int LEAVE_MESSAGE=5;//留言
	public static final int CHAT=6;//聊天
	public static final int SHARE=7;//分享
	public static final int MORE_MESSAGE=8;//更多留言
	public static final int PLAT_INFO=9;//查看店铺信息
	public static final int ITEM_CLICK=16;//点击Item


	public TodayNewStyleAdapter(Context context, List<TodayGoods> list,int styleType) {
		super(context, 0, list);
		this.list=list;
		// This is the side length of one square album image. It is the screen width minus 31dp of
		// spacing, split three ways with integer division. For example, a 1080px screen where
		// dip2px(31) returns 93 gives (1080-93)/3 = 329.
		threeScreenWidth = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 31))/3;
		this.mStyleType=styleType;
	}

    @Override
    public TodayGoods getItem(int position) {
        return list.get(position);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup.LayoutParams params = null;
		int type = getItemType(position);

		BottomActionClickListener actionClickListener;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_new_style_three_img, parent, false);
			actionClickListener = new BottomActionClickListener();
			// The click listener is kept as a tag on the row view, keyed by R.id.logo. A recycled
			// row reuses it, and only its position is updated further down.
			convertView.setTag(R.id.logo, actionClickListener);
		}else {
			actionClickListener=(BottomActionClickListener) convertView.getTag(R.id.logo);
		}

		//根布局(点击事件)
		LinearLayout root= (LinearLayout) ViewHolder.get(convertView, R.id.root);
		//店铺logo
		CircleImageView image = (CircleImageView) ViewHolder.get(convertView, R.id.logo);
		//店铺优惠券
		ImageView mCouponImage=(ImageView)ViewHolder.get(convertView,R.id.coupon_image);
		//店铺名称
		TextView shopName = (TextView) ViewHolder.get(convertView, R.id.shop_name);
		//pre pub time
		TextView prePubTime = (TextView) ViewHolder.get(convertView, R.id.pre_pub_time);
		//店铺是否已经关注
		TextView attention = (TextView) ViewHolder.get(convertView, R.id.attention);
		//product name
		TextView proName = (TextView) ViewHolder.get(convertView, R.id.pro_name);
		//price
		TextView price = (TextView) ViewHolder.get(convertView, R.id.price);

		ImageView image1 = (ImageView) ViewHolder.get(convertView, R.id.image1);
		ImageView image2 = (ImageView) ViewHolder.get(convertView, R.id.image2);
		ImageView image3 = (ImageView) ViewHolder.get(convertView, R.id.image3);
		TextView address = (TextView) ViewHolder.get(convertView, R.id.address);
		//底部收藏留言聊天右下角标签
		LinearLayout collectLayout = (LinearLayout) ViewHolder.get(convertView, R.id.collect_layout);
		LinearLayout message = (LinearLayout) ViewHolder.get(convertView, R.id.leave_message);
		LinearLayout chat = (LinearLayout) ViewHolder.get(convertView, R.id.chat);
		LinearLayout share = (LinearLayout) ViewHolder.get(convertView, R.id.share);
		TextView collect=(TextView)ViewHolder.get(convertView,R.id.collect);
		View divider = ViewHolder.get(convertView, R.id.divider);
		//平台标签
		ImageView mPlatTag = (ImageView) ViewHolder.get(convertView, R.id.plat_tag);

		//最后一个隐藏分割线
		setVisibility(divider,position==list.size()-1?View.GONE:View.VISIBLE);
		//爆款和推荐样式隐藏pre pub time这个属性
		prePubTime.setVisibility(mStyleType==HOT_STYLE||mStyleType==RECOMMEND_STYLE?View.GONE:View.VISIBLE);
		TodayGoods todayGoods = getItem(position);
		if (todayGoods != null) {
			if (image != null) {
				ImageLoaderUtil.loadImage(image, todayGoods.getPlatLogo(),R.drawable.store_default);
			}
			setText(shopName, todayGoods.getPlatName());
			setText(prePubTime,todayGoods.getPrePubTime());
			setText(proName, todayGoods.getProName());
			FixedPrice fixedPrice = todayGoods.getFixedPrice();
			if(fixedPrice!=null){
				String max = fixedPrice.getMax();
				if(CommonUtil.isNum(max)){
					// When max parses to 0, only min is shown. For example, min "12" with max "0"
					// gives "¥12", and max "30" gives "¥12 - ¥30". If max is not a number, price
					// is not set here.
					boolean onlyMin=Double.parseDouble(max)==0;
					if(price!=null){
						if(onlyMin){//max为0只显示min
							setText(price,String.format("¥%s",fixedPrice.getMin()));
						}else{
							setText(price,String.format("¥%s - ¥%s",fixedPrice.getMin(),fixedPrice.getMax()));
						}
					}
				}

				//判断是否登录了
				if(!SharedPreferenceUtil.isLogin(getContext())||(TextUtils.isEmpty(fixedPrice.getMax())&&TextUtils.isEmpty(fixedPrice.getMin()))){
					if(price!=null)
						price.setText("批发价登录可见");
				}
			}
			setText(address, todayGoods.getShopArea());
			// Only the string "1" counts as followed. Any other value shows the follow prompt and
			// leaves the view unselected.
			setText(attention,todayGoods.getIsAttention().equals("1")?"已关注":"+关注");
			setSelected(attention,todayGoods.getIsAttention().equals("1"));
			setSelected(collect,todayGoods.getIsCollect().equals("1"));
			//底部文字
			setText(collect,todayGoods.getIsCollect().equals("1")?"已收藏":"收藏");

			// The album indexes used below are valid because type comes from the album size.
			// ZERO_IMAGE_TYPE hides all three image views.
			List<String> goodsAlbum = todayGoods.getGoodsAlbum();
			// Every case sets the visibility of all three image views, so a recycled row never
			// keeps images from an earlier item. Each shown image is resized to a threeScreenWidth
			// square and loaded at that size.
			switch (type){
				case ZERO_IMAGE_TYPE:
					image1.setVisibility(View.GONE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.GONE);
					break;
				case ONE_IMAGE_TYPE:
					image1.setVisibility(View.VISIBLE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.GONE);
					params = getLayoutParams(image1, threeScreenWidth);
					setLayoutParams(image1,params);
					ImageLoaderUtil.loadImage(image1, goodsAlbum.get(0), DEFAULT_IMAGE_RES,threeScreenWidth);

					break;
				case TWO_IMAGE_TYPE:
					image1.setVisibility(View.VISIBLE);
					image2.setVisibility(View.VISIBLE);
					image3.setVisibility(View.GONE);
					params = getLayoutParams(image1, threeScreenWidth);
					setLayoutParams(image1,params);
					params = getLayoutParams(image2, threeScreenWidth);
					setLayoutParams(image2,params);

					ImageLoaderUtil.loadImage(image1, goodsAlbum.get(0), DEFAULT_IMAGE_RES,threeScreenWidth);
					ImageLoaderUtil.loadImage(image2, goodsAlbum.get(1), DEFAULT_IMAGE_RES,threeScreenWidth);

					break;
				case THREE_IMAGE_TYPE:
					image1.setVisibility(View.VISIBLE);
					image2.setVisibility(View.VISIBLE);
					image3.setVisibility(View.VISIBLE);

					params = getLayoutParams(image1, threeScreenWidth);
					setLayoutParams(image1,params);
					params = getLayoutParams(image2, threeScreenWidth);
					setLayoutParams(image2,params);
					params = getLayoutParams(image3, threeScreenWidth);
					setLayoutParams(image3,params);

					ImageLoaderUtil.loadImage(image1, goodsAlbum.get(0), DEFAULT_IMAGE_RES,threeScreenWidth);
					ImageLoaderUtil.loadImage(image2, goodsAlbum.get(1), DEFAULT_IMAGE_RES,threeScreenWidth);
					ImageLoaderUtil.loadImage(image3, goodsAlbum.get(2), DEFAULT_IMAGE_RES,threeScreenWidth);

					break;
			}

			//平台标签(只显示第一个平台标签)
			if(mPlatTag!=null&&(todayGoods.getPlatTags()!=null&&!todayGoods.getPlatTags().isEmpty())){
				mPlatTag.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImage(mPlatTag,((PlatTag) todayGoods.getPlatTags().get(0)).getTagPic(),R.drawable.shape_white);
			}else if(mPlatTag!=null){
				mPlatTag.setVisibility(View.GONE);
			}

			//优惠券参考图
			if(!TextUtils.isEmpty(todayGoods.getPlatCouponRefPic())){
				mCouponImage.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImage(mCouponImage,todayGoods.getPlatCouponRefPic(),R.drawable.shape_white);
			}else{
				mCouponImage.setVisibility(View.GONE);
			}
			//事件保护
			if(actionClickListener!=null){
				actionClickListener.setPosition(position);
				setOnClickListener(collectLayout,actionClickListener);
				setOnClickListener(message,actionClickListener);
				setOnClickListener(chat,actionClickListener);
				setOnClickListener(share,actionClickListener);
				setOnClickListener(attention,actionClickListener);
				setOnClickListener(image,actionClickListener);
				setOnClickListener(root,actionClickListener);
			}
		}

		return convertView;
	}




	/**
	 * Maps the album size to an image type. Null or empty gives ZERO, 1 gives ONE, 2 gives TWO,
	 * and 3 or more gives THREE. For example, an album of 5 images gets THREE, and getView shows
	 * only the first three.
	 */
	public int getItemType(int position) {
		Goods todayGoods = getItem(position);
		List<String> goodsAlbum = todayGoods.getGoodsAlbum();
		if (goodsAlbum == null || goodsAlbum.isEmpty()) {
			return ZERO_IMAGE_TYPE;
		}
		int size = goodsAlbum.size();
		if (size == 1) {
			return ONE_IMAGE_TYPE;
		} else if (size == 2) {
			return TWO_IMAGE_TYPE;
		} else if (size >= 3) {
			return THREE_IMAGE_TYPE;
		}
		return ZERO_IMAGE_TYPE;
	}



	/**
	 * A null view is skipped; null or empty text clears the view.
	 */
	public void setText(TextView v, String text) {
		if (v != null) {
			v.setText(text);
		}
	}

	public void setSelected(TextView v ,boolean select){
		if (v != null) {
			v.setSelected(select);
		}
	}

	/**
	 * Besides applying the params, this forces CENTER_CROP so that non-square pictures fill the
	 * square without distortion.
	 */
	public void setLayoutParams(ImageView v, ViewGroup.LayoutParams layoutParams) {
		if (v != null && layoutParams != null) {
			v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			v.setLayoutParams(layoutParams);
		}
	}

	public void setOnClickListener(View view, View.OnClickListener onClickListener) {
		if (view != null && onClickListener != null) {
			view.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 设置view可见性
	 */
	public void setVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * This changes the view's own LayoutParams object in place and returns it. Calling
	 * setLayoutParams with it afterwards is what makes the new size take effect in layout.
	 */
	private ViewGroup.LayoutParams getLayoutParams(View view, int size) {
		ViewGroup.LayoutParams params = null;
		if (view != null) {
			params = view.getLayoutParams();
			params.width = size;
			params.height = size;
		}
		return params;
	}

	/**
	 * Receives the Action code, this adapter and the row position, so the handler can read the
	 * item and then call a toggle method.
	 */
	public interface OnBottomActionClickListener{
		void onBottomActionClick(@Action int action, TodayNewStyleAdapter adapter, int position);

	}

	public void setOnBottomActionClickListener(OnBottomActionClickListener listener){
		mActionListener=listener;
	}

	/**
	 * One instance belongs to each row view and holds only the position last bound to it. Collect
	 * and follow taps read the item's current flag: "1" maps to the remove action, anything else
	 * to the add action. Ids that match no case keep the default COLLECT_GOODS.
	 */
	private class BottomActionClickListener implements View.OnClickListener{
		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Goods todayGoods = getItem(position);
			@Action int action=COLLECT_GOODS;
			switch (v.getId()){
				case R.id.collect_layout:
					boolean collect=todayGoods.getIsCollect().equals("1");
					action=collect?RM_COLLECT_GOODS:COLLECT_GOODS;
					break;
				case R.id.leave_message:
					action=LEAVE_MESSAGE;
					break;
				case R.id.attention:
					boolean attention=todayGoods.getIsAttention().equals("1");
					action=attention?RM_ATTENTION_SHOP:ATTENTION_SHOP;
					break;
				case R.id.chat:
					action=CHAT;
					break;
				case R.id.share:
					action=SHARE;
					break;
				case R.id.logo:
					action=PLAT_INFO;
					break;
				case R.id.root:
					action=ITEM_CLICK;
					break;
				case R.id.more_message:
					action=MORE_MESSAGE;
			}


			// If no listener is registered, the tap does nothing.
			if(mActionListener!=null){
				mActionListener.onBottomActionClick(action,TodayNewStyleAdapter.this,position);
			}
		}
	}

	/**
	 * 手动收藏或移除收藏商品
	 * @param isCollect
	 * @param goodIds
	 */
	public void toggleCollectGoods(boolean isCollect,String favoriteCount,String... goodIds){
		if(goodIds!=null&&list!=null){
			for (Goods goods : list) {
				for (String id : goodIds) {
					if(goods.getId().equals(id)){
						goods.setIsCollect(isCollect?"1":"0");
						goods.setFavoriteCount(favoriteCount);
						break;
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 手动关注或者取消关注
	 * @param isAttentionShop
	 * @param platIds
	 */
	public void toggleAttentionShop(boolean isAttentionShop,String... platIds){
		if(platIds!=null&&list!=null){
			for (Goods goods : list) {
				for (String id : platIds) {
					if(goods.getPlatId().equals(id)){
						goods.setIsAttention(isAttentionShop?"1":"0");
						break;
					}
				}
			}
			notifyDataSetChanged();
		}
	}
}
