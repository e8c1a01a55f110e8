/*
 * Holds the server endpoint addresses as string constants, grouped into nested interfaces by
 * feature area: cart, shop, version, login, search, orders and member account. Every constant is
 * ROOT followed by a c and an m query parameter, so pointing the app at another server means
 * changing only ROOT. All values are compile-time constants built by string concatenation.
 */
package com.fennotra.afa.buyers.afa_buyers.network;

/**
 * API配置
 * 
 */
public class Urls {

	/**
	 * Base address already ends in a query parameter, so every endpoint appends its own parameters
	 * with & rather than ?.
	 */
	public static final String ROOT = "https://wap.shop-api.example/index.php?d=api130";

	/**
	 * Fields in these interfaces are implicitly public static final, so callers read them as, for
	 * example, Urls.CartUrls.CartList_URL without any instance.
	 */
	public interface CartUrls {
		public static final String DeleteGoods_URL = ROOT
				+ "&c=shopping_cart&m=deletCart";
		public static final String SelectGoods_URL = ROOT
				+ "&c=shopping_cart&m=switchSelectGoods";
		public static final String CartList_URL = ROOT
				+ "&c=shopping_cart&m=getCartList";
	}

	/**
	 * Besides the platform shop data, this group holds the favorite-shop add, list and remove
	 * calls; shop_commentList uses the comment controller rather than shop.
	 */
	public interface ShopDetail {
		public static final String ShopInfo_URL = ROOT
				+ "&c=shop&m=platFormInfo";
		public static final String PlatCateList_URL = ROOT
				+ "&c=shop&m=getPlatCate";
		public static final String PlatGoodsList_URL = ROOT
				+ "&c=shop&m=getPlatFormGoodsList";
		public static final String shop_commentList = ROOT
				+ "&c=comment&m=commentList";
		public static final String addFavorityShop = ROOT
				+ "&c=shop&m=addFavorityShop";
		public static final String getFavorityShopList = ROOT
				+ "&c=shop&m=getFavorityShopList";
		public static final String ShopListRemove = ROOT
				+ "&c=shop&m=getFavorityShopListRemove";

	}

	public interface VERSION {
		public static final String getversion = ROOT
				+ "&c=common&m=appVersion";
	}
	/**
	 * SEND_MOBILE_VERIFY and SendmobileVerify hold the same value, so either name reaches the same
	 * endpoint; changePassword here also equals Member.ChangePassword.
	 */
	public interface Logoin {
		public static final String APP_OPERATOR = ROOT
				+ "&c=common&m=appOperator";
		public static final String CheckPhone_URL = ROOT
				+ "&c=user&m=checkPoneIsRegister";
		public static final String CheckVerify_URL = ROOT
				+ "&c=common&m=checkVerify";
		public static final String UserRegister = ROOT
				+ "&c=user&m=register";
		public static final String UserLogin = ROOT
				+ "&c=user&m=login";
		public static final String SEND_MOBILE_VERIFY = ROOT
				+ "&c=common&m=sendMobileVerify";
		public static final String SendmobileVerify = ROOT
				+ "&c=common&m=sendMobileVerify";
		public static final String forgetPassword = ROOT
				+ "&c=user&m=forgetPassword";
		public static final String changePassword = ROOT
				+ "&c=user&m=changePassword";
	}

	/**
	 * All search endpoints sit under the common controller; the trailing comments label what each
	 * one returns.
	 */
	public interface SeekGoods {
		public static final String Category_list_url = ROOT
				+ "&c=common&m=getCategory";// 类别
		public static final String Hotshop_list_url = ROOT
				+ "&c=common&m=getHotShop";// 商城
		public static final String SearchGoodList_URL = ROOT
				+ "&c=common&m=getSearchGoodsList";// 商品
		public static final String SearchShopList_URL = ROOT
				+ "&c=common&m=getSearchShop";// 获取商城列表
		public static final String CategoryAllAttrs_URL = ROOT
				+ "&c=common&m=getCategoryAttrSets";

	}

	/**
	 * 订单
	 * 
	 */
	public interface Order {
		/**
		 * Order endpoints span four controllers: comment for reviews and image upload, order for
		 * regular orders, scan_order for scanned orders, and payorder for the main, sub and scan
		 * prepay requests.
		 */
		public static final String Order_commentImageUpload = ROOT
				+ "&c=comment&m=commentImageUpload";
		public static final String Order_evalOrder = ROOT
				+ "&c=comment&m=evalOrder";
		public static final String Order_shippinp_info = ROOT
				+ "&c=order&m=shippinp_info";
		public static final String Order_reminddsend = ROOT
				+ "&c=order&m=orderRemindSend";
		public static final String Order_cashOrderlist = ROOT
				+ "&c=scan_order&m=scanOrderList";
		public static final String Order_scanOrderDetailForWeixin = ROOT
				+ "&c=scan_order&m=scanOrderDetailForWeixin";
		public static final String Order_scancelScanOrder = ROOT
				+ "&c=scan_order&m=cancelScanOrder";
		public static final String Order_orderlist = ROOT
				+ "&c=order&m=orderList";
		public static final String Order_orderdetail = ROOT
				+ "&c=order&m=orderDetail";
		public static final String Order_finishOrder = ROOT
				+ "&c=order&m=finishOrder";
		public static final String Order_cancelorder = ROOT
				+ "&c=order&m=cancelOrder";
		public static final String Order_blackLog = ROOT
				+ "&c=order&m=blackLog";
		public static final String Order_mainOrderDetailForWeixin = ROOT
				+ "&c=order&m=mainOrderDetailForWeixin";
		public static final String Order_subOrderDetailForWeixin = ROOT
				+ "&c=order&m=subOrderDetailForWeixin";
		public static final String Order_createMainWxPreparPay = ROOT
				+ "&c=payorder&m=createMainWxPreparPay";
		public static final String Order_createSubWxPreparPay = ROOT
				+ "&c=payorder&m=createSubWxPreparPay";
		public static final String Order_createScanWxPreparPay = ROOT
				+ "&c=payorder&m=createScanWxPreparPay";
		public static final String Order_getCancelReason = ROOT
				+ "&c=order&m=getCancelReason";

	}


	/**
	 * Member endpoints cover addresses, profile image and nickname, phone and password changes,
	 * browsing log, favorite goods and logout; UploadImage sits under common, while the favorites
	 * use the goods controller.
	 */
	public interface Member {
		public static final String AddAddress = ROOT
				+ "&c=user&m=addAddress"; 


		public static final String	UploadImage = ROOT	+ "&c=common&m=uploadImage"; 

		public static final String EditAddress = ROOT
				+ "&c=user&m=editAddress"; 


		public static final String RemoveAddress = ROOT
				+ "&c=user&m=removeAddress";


		public static final String SetDefaultAddress = ROOT
				+ "&c=user&m=setDefaultAddress";


		public static final String AddressDetail = ROOT
				+ "&c=user&m=addressDetail"; 


		public static final String UpdateHeadImageAndNickName = ROOT
				+ "&c=user&m=updateHeadImageAndNickName"; 


		public static final String AddressList = ROOT
				+ "&c=user&m=addressList"; 


		/**
		 * ChangePhone, ChangePassword and CheckOriginPassword use the user controller, the same
		 * one Logoin uses for registration and login.
		 */
		public static final String ChangePhone = ROOT	+ "&c=user&m=changePhone"; 


		public static final String ChangePassword = ROOT
				+ "&c=user&m=changePassword"; 


		public static final String CheckOriginPassword = ROOT
				+ "&c=user&m=checkOriginPassword"; 

		public static final String MEMBER_goodsViewLog = ROOT
				+ "&c=user&m=getGoodsViewLog";

		public static final String getFavorityGoodsList = ROOT
				+ "&c=goods&m=getFavorityGoodsList";

		public static final String FavorityGoodsRemove = ROOT
				+ "&c=goods&m=getFavorityGoodsRemove";


		public static final String Logout = ROOT + "&c=user&m=logout"; 

	}

}
