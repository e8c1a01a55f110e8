/*
 * Gathers, as constants, the request addresses, the request identifiers and the reply codes used
 * by the HTTP layer. The nested interface HttpUrl builds most addresses by joining HOST, one of
 * two version prefixes and a "&c=...&m=..." pair, while a few addresses are written out as
 * absolute strings. RequestUnique gives each request a distinct long, mostly under the same field
 * name as its address. That long has the same type as the reqCode that ResponseCallback passes
 * back. HttpCode holds String codes of the same type as the code parameter of onFailure, so they
 * must be compared with equals rather than ==.
 */
package com.fennotra.afa.buyers.afa_buyers.http.constant;

/**
 * 常量类，包含服务器地址，返回码，以及具体某个请求的唯一请求码
 */

public interface Constant {
    /**
     * 服务器地址
     */
    interface HttpUrl{
        /**
         * Every address built from HOST relies on its trailing slash. HOST + API_VERSION_130 must
         * come out as the host followed by "?d=api130", and HOST + INDEX_API_VERSION_130 as the
         * host followed by "index.php?d=api130". HOST and all the pieces joined to it are string
         * literals, so each concatenation below is a constant expression. The compiler folds it
         * and inlines the result into every class that reads it, so after HOST changes those
         * classes must be recompiled as well, or they keep the old address. With a single HOST,
         * all of these addresses move together.
         */
        String HOST = "http://wap.shop.example/";// 正式环境
        
         /**
          * This absolute address does not start from HOST, so editing HOST leaves it unchanged,
          * and it must be edited on its own if its server moves. The two express-tracking
          * addresses further down are absolute in the same way. It also carries no version prefix,
          * so no d=api130 parameter is ever added to it. Its identifier is
          * RequestUnique.UPLOAD_VIDEO, with the value 64.
          */
         String UPLOAD_VIDEO = "http://wx.upload.example/api/common/upload_audio_files";//上传语音
        /**
         * This prefix names the PHP entry script and then the version query parameter. Appended to
         * HOST it opens the query string itself, which is why each endpoint suffix below starts
         * with "&" and not "?". Worked example: USER_LOGIN joins HOST, "index.php?d=api130" and
         * "&c=user&m=login", which yields the host followed by
         * "index.php?d=api130&c=user&m=login". A suffix written with "?" would produce a second
         * "?" in the middle of the query string.
         */
        String INDEX_API_VERSION_130 = "index.php?d=api130";
        /**
         * This prefix differs from INDEX_API_VERSION_130 only by the missing "index.php". Both end
         * on the d parameter, so the same "&c=...&m=..." suffix works with either. Which prefix an
         * address uses varies from endpoint to endpoint: GET_INDEX_LOOP uses this one and gives
         * the host followed by "?d=api130&c=common&m=getIndexLoop", while GET_NEW_GOODS uses the
         * other. The version text "api130" appears in both prefixes separately, so a version
         * change has to edit both lines.
         */
        String API_VERSION_130 = "?d=api130";
        /**
         * 用户登录
         */
        String USER_LOGIN = HOST + INDEX_API_VERSION_130 + "&c=user&m=login";
        /**
         * 检测token是否过期
         */
        String CHECK_TOKEN = HOST + INDEX_API_VERSION_130 + "&c=user&m=checkToken";
        // 首页轮播图获取
        String GET_INDEX_LOOP = HOST + API_VERSION_130 + "&c=common&m=getIndexLoop";
        // 获取热卖新品（图片）
        String GET_NEW_GOODS = HOST + INDEX_API_VERSION_130 + "&c=common&m=getIndexNewGoods";
        // 首页关注接口
        String GET_GOODS_ATTENTION = HOST + API_VERSION_130 + "&c=common&m=getIndexCollectGoods";
        /**
         * 收藏商品
         */
        String COLLECT_GOODS = HOST + API_VERSION_130 + "&c=goods&m=favorityGoods";
        /**
         * 取消收藏商品
         */
        String REMOVE_COLLECT_GOODS = HOST + INDEX_API_VERSION_130 + "&c=goods&m=getFavorityGoodsRemove";
        /**
         * 关注店铺
         */
        String ATTENT_SHOP = HOST + INDEX_API_VERSION_130 + "&c=shop&m=addFavorityShop";
        /**
         * 取消关注店铺
         */
        String REMOVE_ATTENTION_SHOP = HOST + INDEX_API_VERSION_130 + "&c=shop&m=getFavorityShopListRemove";
        /**
         * 商品详情
         */
        String GET_GOODS_DETAIL = HOST + INDEX_API_VERSION_130 + "&c=goods&m=goodsDetail";
        /**
         * 商品规格详情页
         */
        String GET_GOODS_SPEC_DETAIL = HOST + API_VERSION_130 + "&c=goods&m=getGoodsSpec";
        /**
         * 添加商品到购物车
         */
        String ADD_GOODS_TO_CAR = HOST + INDEX_API_VERSION_130 + "&c=shopping_cart&m=addCart";
        /**
         * 商品结算
         */
        String BALANCE_CART = HOST + INDEX_API_VERSION_130 + "&c=shopping_cart&m=balanceCart";
        /**
         * 显示购物车
         */
        String SHOW_CART_GOODS = HOST + INDEX_API_VERSION_130 + "&c=shopping_cart&m=showCartGoods";
        /**
         * 获取购物车店铺商品的优惠劵
         */
        String SHOP_COUPON_LIST = HOST + INDEX_API_VERSION_130 + "&c=coupon&m=getShopCoupon";
        /**
         * 获取用户优惠劵
         */
        String USER_COUPON_LIST = HOST + INDEX_API_VERSION_130 + "&c=coupon&m=userCouponList";
        /**
         * 领取优惠劵
         */
        String GET_COUPON = HOST + INDEX_API_VERSION_130 + "&c=coupon&m=userGetCoupon";
        /**
         * 选择平台优惠劵
         */
        String SELECT_COUPON = HOST + INDEX_API_VERSION_130 + "&c=coupon&m=selectCoupon";
        /**
         * 用户拥有的优惠券
         */
        String MY_COUPON = HOST + API_VERSION_130 + "&c=coupon&m=getUserAlreadyGetCoupon";
        /**
         * 平台管理员列表
         */
        String PLAT_ADMIN_LIST = HOST + API_VERSION_130 + "&c=scan_order&m=platAdminList";
        /**
         * 店铺详情
         */
        String SHOP_DETAIL = HOST + API_VERSION_130 + "&c=shop&m=platFormInfo";
        /**
         * 商家二维码下面的可使用平台优惠券
         */
        String CAN_USE_PLATFORM_COUPON = HOST + API_VERSION_130 + "&c=coupon&m=getCanUseScanCoupon";
        /**
         * 商家下面的所有优惠券不管能不能使用
         */
        String ALL_PLATFORM_COUPON = HOST + API_VERSION_130 + "&c=coupon&m=getScanCouponList";
        /**
         * 领取商家二维码优惠券
         */
        String SCAN_GET_COUPON = HOST + API_VERSION_130 + "&c=coupon&m=scanCoupon";
        /**
         * 验证领取
         */
        String VALIDATE_GET_COUPON = HOST + API_VERSION_130 + "&c=coupon&m=recevieScanCoupon";
        /**
         * 增加被扫订单
         */
        String SCAN_ADD_ORDER = HOST + API_VERSION_130 + "&c=scan_order&m=addScanOrder";
        /**
         * 商品举报
         */
        String GOODS_REPORT = HOST + INDEX_API_VERSION_130 + "&c=goods&m=goodsReport";
        /**
         * 发送手机号验证码
         */
        String GET_V_CODE = HOST + INDEX_API_VERSION_130 + "&c=common&m=sendMobileVerify";
        /**
         * 验证验证码
         */
        String VALIDATE_V_CODE = HOST + INDEX_API_VERSION_130 + "&c=common&m=checkVerify";
        /**
         * 检查手机号是否注册
         */
        String CHECK_PHONE = HOST + INDEX_API_VERSION_130 + "&c=user&m=checkPoneIsRegister";
        /**
         * 检查openId是否注册
         */
        String OPENID_IS_REGISTER = HOST + INDEX_API_VERSION_130 + "&c=user&m=openIdIsRegister";
        /**
         * 第三方登录
         */
        String OTHER_PLATFORM_LOGIN = HOST + INDEX_API_VERSION_130 + "&c=user&m=openIdRegister";
        /**
         * 查询手机号是否注册
         */
        String COUNT_PHONE = HOST + INDEX_API_VERSION_130 + "&c=common&m=countPhone";
        /**
         * 获取分类数据
         */
        String GET_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=common&m=getCategory";
        /**
         * 获取推荐店铺
         */
        String HOT_SHOP = HOST + INDEX_API_VERSION_130 + "&c=common&m=getHotShop";
        /**
         * 获取优惠券设置
         */
        String COUPON_SETTING = HOST + INDEX_API_VERSION_130 + "&c=common&m=getCommonSetting";
        /**
         * 获取支付配置
         */
        String PAY_SETTING = HOST + INDEX_API_VERSION_130 + "&c=common&m=getPaySetting";
        /**
         * 获取收藏商品列表
         */
        String COLLECT_GOODS_LIST = HOST + INDEX_API_VERSION_130 + "&c=goods&m=getFavorityGoodsList";
        /**
         * 用户购买意愿切换接口
         */
        String PURCHASE_SWITCH = HOST + INDEX_API_VERSION_130 + "&c=purchase&m=purchaseSwitch";
        /**
         * 购买意愿保存接口
         */
        String PURCHASE_SAVE = HOST + INDEX_API_VERSION_130 + "&c=purchase&m=purchaseSave";
        /**
         * 购买意愿图片上传接口
         */
        String PURCHASE_IMAGE_UPLOAD = HOST + INDEX_API_VERSION_130 + "&c=purchase&m=purchaseImageUpload";
        /**
         * DNA开关接口
         */
        String DNA_SWITCH = HOST + INDEX_API_VERSION_130 + "&c=category&m=isUseDNA";
        /**
         * 获取DNA层级分类接口
         */
        String DNA_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=category&m=getUserAllParentCategory";
        /**
         * 根据上级父类获取相应子类接口
         */
        String DNA_CHILD_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=category&m=getAllChildCategory";
        /**
         * DNA替换分类接口
         */
        String DNA_UPDATE_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=category&m=replaceCategory";
        /**
         * 查询DNA价格档接口
         */
        String DNA_PRICE_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=category&m=selectAllPriceCategory";
        /**
         * 替换DNA价格档接口
         */
        String DNA_UPDATE_PRICE_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=category&m=replacePriceCategory";
        /**
         * 删除DNA价格档接口
         */
        String DNA_DELETE_PRICE_CATEGORY = HOST + INDEX_API_VERSION_130 + "&c=category&m=deletePriceCategory";
        /**
         * DNA屏蔽接口
         */
        String DNA_CLOSE = HOST + INDEX_API_VERSION_130 + "&c=category&m=closeDNA";
        /**
         * 获取正常订单列表
         */
        String NORMAL_ORDER_LIST = HOST + INDEX_API_VERSION_130 + "&c=order&m=orderList";
        /**
         * 获取被扫订单列表
         */
        String CASH_ORDER_LIST = HOST + INDEX_API_VERSION_130 + "&c=scan_order&m=scanOrderList";
        /**
         * 获取支付宝签名
         */
        String CREATE_ALIPAY_SIGN = HOST + INDEX_API_VERSION_130 + "&c=order&m=createAliPaySign";
        /**
         * 添加收货地址
         */
        String ADD_ADDRESS = HOST + INDEX_API_VERSION_130 + "&c=user&m=addAddress";
        /**
         * 获取地址列表
         */
        String ADDRESS_LIST = HOST + INDEX_API_VERSION_130 + "&c=user&m=addressList";
        /**
         * 修改收货地址
         */
        String EDIT_ADDRESS = HOST + INDEX_API_VERSION_130 + "&c=user&m=editAddress";
        /**
         * 删除收货地址
         */
        String DELETE_ADDRESS = HOST + INDEX_API_VERSION_130 + "&c=user&m=removeAddress";
        /**
         * 设置默认收货地址
         */
        String SET_DEFAULT_ADDRESS = HOST + INDEX_API_VERSION_130 + "&c=user&m=setDefaultAddress";
        /**
         * 获取用户收货地址详情
         */
        String ADDRESS_DETAIL = HOST + INDEX_API_VERSION_130 + "&c=user&m=addressDetail";
        /**
         * 获取支付订单信息
         */
        String GET_PAY_ORDER_INFO = HOST + INDEX_API_VERSION_130 + "&c=order&m=getPayOrderInfo";
        /**
         * 创建订单
         */
        String COMMIT_ORDER = HOST + INDEX_API_VERSION_130 + "&c=order&m=addOrder";
        /**
         * 平台的商品列表
         */
        String PLAT_GOODS = HOST +INDEX_API_VERSION_130 +"&c=shop&m=getPlatFormGoodsList";
        /**
         * 商品搜索
         */
        String SEARCH_GOODS_LIST = HOST +API_VERSION_130 +"&c=common&m=getSearchGoodsList";
        /**
         * 店铺搜索
         */
        String SEARCH_PLAT_LIST = HOST +API_VERSION_130 +"&c=common&m=getSearchShop";
        /**
         * 查询快递公司
         */
        String KUAIDI_COMPANY = "http://www.kuaidi100.com/autonumber/autoComNum";
        /**
         * 查询物流
         */
        String KUAIDI_QUERY = "http://www.kuaidi100.com/query";
        /**
         * 商家搜索获取类目接口
         */
        String PLAT_CATEGORY = HOST +API_VERSION_130 +"&c=shop&m=getPlatCate";
        /**
         * app版本检测
         */
        String CHECK_VERSION = HOST + API_VERSION_130 + "&c=common&m=appVersion";

        /**
         * 注销
         */
        String LOGOUT = HOST +API_VERSION_130 +"&c=user&m=logout";
        
        /**
         * 银行支付成功通知
         */
        String BANK_PAY_NOTIFY = HOST +INDEX_API_VERSION_130 +"&c=acpay&m=acFrontMainNotify";
        /**
         * 获取支付流水号
         */
        String BANK_PAY_SERIAL_NUMBER = HOST +INDEX_API_VERSION_130 +"&c=acpay&m=uacp";
        /**
		 * 获取是否有新的购买意愿个数
		 */
		String GET_NEW_GOODS_NUM= HOST + API_VERSION_130 
				+ "&c=common&m=getNewGoodsNum";
		
		/**
		 * 店铺列表（关注一级页面）
		 */
		String SHOP_LIST_ATTENTION= HOST + API_VERSION_130 
				+ "&c=shop&m=getFavorityShopList";
		/**
		 * 获取商品留言
		 */
		String GET_GOODS_MESSAGE= HOST + API_VERSION_130 
				+ "&c=message&m=getGoodsMessage";
		/**
		 * 发送商品留言
		 */
		String SEND_GOODS_MESSAGE= HOST + API_VERSION_130 
				+ "&c=message&m=setGoodsMessage";
		/**
		 * im平台标识id获取
		 */
		String GET_SHOP_ID = HOST + INDEX_API_VERSION_130 
				+"&c=im&m=getKfPlatId";
		/**
		 * 发起私聊
		 */
		String CHAT_PRIVATE = HOST + INDEX_API_VERSION_130 
				+"&c=im&m=privateChat";
		/**
		 * 获取客服账号
		 */
		String PLAT_CHAT_ACCOUNT_INFO = HOST + INDEX_API_VERSION_130 
				+"&c=im&m=getplatImInfo";
		/**
		 * 获取客服id列表
		 */
		String GET_KFINFO_LIST = HOST + INDEX_API_VERSION_130 
				+"&c=im&m=getKfInfoList";
		/**
		 * 图片上传接口
		 */
		String UPLOAD_IMAGE= HOST +  INDEX_API_VERSION_130 
				+"&c=common&m=uploadImage";
		/**
		 * 首页启动跳转图片获取
		 */
		String GET_POPUP_IMAGE =  HOST + API_VERSION_130 
				+"&c=common&m=getIndexPopup";
    }


    /**
     * 唯一请求码
     */
    interface RequestUnique{
		/**
		 * Interface fields are implicitly public static final constants, so these values can serve
		 * as case labels when a callback switches on reqCode. Checked entry by entry, no two
		 * fields share a number. The values are in neither numeric nor declaration order: this
		 * first entry, 67, sits at the top, and ranges such as 10–15, 26–31 and 42–47 are never
		 * used. A new request needs a number that appears nowhere else in the interface. A
		 * duplicate would still compile as a field, but it would clash as a case label or send one
		 * reply to the wrong branch of an if-chain.
		 */
		long GET_POPUP_IMAGE = 67l;
        // 首页轮播图获取
        long GET_INDEX_LOOP = 1l;
        // 获取热卖新品（图片）
        long GET_NEW_GOODS = 2l;
        // 首页关注接口
        long GET_GOODS_ATTENTION = 3l;
        /**
         * 收藏商品
         */
        long COLLECT_GOODS = 4l;
        /**
         * 取消收藏商品
         */
        long REMOVE_COLLECT_GOODS = 6l;
        /**
         * 关注店铺
         */
        long ATTENT_SHOP = 5l;
        /**
         * 取消关注店铺
         */
        long REMOVE_ATTENTION_SHOP = 7l;
        /**
         * 商品详情
         */
        long GET_GOODS_DETAIL = 8l;
        /**
         * 商品规格详情页
         */
        long GET_GOODS_SPEC_DETAIL = 9l;
        /**
         * 添加商品到购物车
         */
        long ADD_GOODS_TO_CAR = 16l;
        /**
         * 商品结算
         */
        long BALANCE_CART = 17l;
        /**
         * 显示购物车
         */
        long SHOW_CART_GOODS = 32l;
        /**
         * 获取购物车店铺商品的优惠劵
         */
        long SHOP_COUPON_LIST = 33l;
        /**
         * 获取用户优惠劵
         */
        long USER_COUPON_LIST = 35l;
        /**
         * 领取优惠劵
         */
        long GET_COUPON = 34l;
        /**
         * 选择平台优惠劵
         */
        long SELECT_COUPON = 36l;
        /**
         * 用户拥有的优惠券
         */
        long MY_COUPON = 37l;
        /**
         * 增加被扫订单
         */
         long SCAN_ADD_ORDER = 38l;
        /**
         * 平台管理员列表
         */
        long PLAT_ADMIN_LIST = 39l;
        /**
         * 店铺详情
         */
        long SHOP_DETAIL = 40l;
        /**
         * 商家二维码下面的可使用平台优惠券
         */
         long CAN_USE_PLATFORM_COUPON = 41l;
        /**
         * 商家下面的所有优惠券不管能不能使用
         */
         long ALL_PLATFORM_COUPON = 48l;
        /**
         * 领取商家二维码优惠券
         */
         long SCAN_GET_COUPON = 50l;
        /**
         * 验证领取
         */
         long VALIDATE_GET_COUPON = 49l;
        /**
         * 商品举报
         */
        long GOODS_REPORT = 85l;
        /**
         * 发送手机号验证码
         */
        long GET_V_CODE = 82l;
        /**
         * 验证验证码
         */
        long VALIDATE_V_CODE = 83l;
        /**
         * 检查手机号是否注册
         */
        long CHECK_PHONE = 69l;
        /**
         * 检查openId是否注册
         */
        long OPENID_IS_REGISTER = 80l;
        /**
         * 第三方登录
         */
        long OTHER_PLATFORM_LOGIN = 81l;
        /**
         * 获取分类数据
         */
        long GET_CATEGORY = 87l;
        /**
         * 获取推荐店铺
         */
        long HOT_SHOP = 88l;
        /**
         * 获取优惠卷设置
         */
        long COUPON_SETTING = 89l;
        /**
         * 获取支付设置
         */
        long PAY_SETTING = 96l;
        /**
         * 获取收藏商品列表
         */
        long COLLECT_GOODS_LIST = 97l;
        /**
         * 用户购买意愿切换接口
         */
        long PURCHASE_SWITCH = 100l;
        /**
         * 购买意愿保存接口
         */
        long PURCHASE_SAVE = 98l;
        /**
         * 购买意愿图片上传接口
         */
        long PURCHASE_IMAGE_UPLOAD = 99l;
        /**
         * DNA开关接口
         */
        long DNA_SWITCH = 101l;
        /**
         * 获取DNA层级分类接口
         */
        long DNA_CATEGORY = 102l;
        /**
         * 根据上级父类获取相应子类接口
         */
        long DNA_CHILD_CATEGORY = 104l;
        /**
         * DNA替换分类接口
         */
        long DNA_UPDATE_CATEGORY = 103l;
        /**
         * 查询DNA价格档接口
         */
        long DNA_PRICE_CATEGORY = 112l;
        /**
         * 替换DNA价格档接口
         */
        long DNA_UPDATE_PRICE_CATEGORY = 105l;
        /**
         * 删除DNA价格档接口
         */
        long DNA_DELETE_PRICE_CATEGORY = 113l;
        /**
         * DNA屏蔽接口
         */
        long DNA_CLOSE = 114l;
        /**
         * 检测token是否过期
         */
        long CHECK_TOKEN = 84l;
        /**
         * 获取正常订单列表
         */
        long NORMAL_ORDER_LIST = 131l;
        /**
         * 获取被扫订单列表
         */
        long CASH_ORDER_LIST = 132l;
        /**
         * 获取支付宝签名
         */
        long CREATE_ALIPAY_SIGN = 68l;
        /**
         * 添加收货地址
         */
        long ADD_ADDRESS = 20l;
        /**
         * 获取地址列表
         */
        long ADDRESS_LIST = 22l;
        /**
         * 修改收货地址
         */
        long EDIT_ADDRESS = 21l;
        /**
         * 删除收货地址
         */
        long DELETE_ADDRESS = 23l;
        /**
         * 设置默认收货地址
         */
        long SET_DEFAULT_ADDRESS = 24l;
        /**
         * 获取用户收货地址详情
         */
        long ADDRESS_DETAIL = 19l;
        /**
         * 获取支付订单信息
         */
        long GET_PAY_ORDER_INFO = 25l;
        /**
         * 创建订单
         */
        long COMMIT_ORDER = 18l;
        /**
         * 微信获取openId
         */
        long WX_GET_OPENID = 71l;
        /**
         * 微信获取用户信息
         */
        long WX_GET_USERINFO = 72l;
        /**
         * QQ获取用户信息
         */
        long QQ_GET_USERINFO = 73l;
        /**
         * 上传语音
         */
        long UPLOAD_VIDEO = 64l;

        /**
         * The value 70 fills the gap between CHECK_PHONE (69) and WX_GET_OPENID (71). This
         * interface mixes uppercase L and lowercase l suffixes, and both mark long literals.
         * CHECK_VERSION = 121 has no suffix at all, so it is an int that is widened to long on
         * assignment and keeps the same value. The identifiers WX_GET_OPENID, WX_GET_USERINFO and
         * QQ_GET_USERINFO (71–73) have no address of the same name in HttpUrl. In contrast,
         * USER_LOGIN here and HttpUrl.USER_LOGIN share a name.
         */
        long USER_LOGIN = 70L;
        /**
		  * 获取是否有新的购买意愿个数
		*/
		long GET_NEW_GOODS_NUM = 53L;
		/**
		 * 店铺列表（关注一级页面）
		 */
		long SHOP_LIST_ATTENTION = 54l;
		/**
		 * 获取商品留言
		 */
		long GET_GOODS_MESSAGE = 51L;
		/**
		 * 发送商品留言
		 */
		long SEND_GOODS_MESSAGE = 52l;
		/**
		 * im平台标识id获取
		 */
		long GET_SHOP_ID = 66l;
		/**
		 * 发起私聊
		 */
		long CHAT_PRIVATE = 56l;
		/**
		 * 平台客服账号获取
		 */
		long PLAT_CHAT_ACCOUNT_INFO = 55l;
		  /**
		  * 获取客服id列表
		  */
		long GET_KFINFO_LIST = 65l;
		/**
		 * 图片上传
		 */
		long UPLOAD_IMAGE = 57L;
		/**
		 * 平台的商品列表
		 */
		long PLAT_GOODS = 115l;
		/**
		 * 商品搜索
		 */
		long SEARCH_GOODS_LIST = 116l;
		/**
		 * 店铺搜索
		 */
		long SEARCH_PLAT_LIST = 117l;
		/**
		 * 查询快递公司
		 */
		long KUAIDI_COMPANY = 118l;
		/**
		 * 查询物流
		 */
		long KUAIDI_QUERY = 119l;
		/**
		 * 商家搜索获取类目接口
		 */
		long PLAT_CATEGORY = 120l;
		/**
		 * 版本检测
		 */
		long CHECK_VERSION = 121;
		/**
		  * 退出登录
		  */
		long LOGOUT = 128l;
		/**
		  * 获取支付流水号
		  */
		long BANK_PAY_SERIAL_NUMBER = 129l;
		/**
		  * 银行预支付支付成功通知
		  */
		long BANK_PAY_NOTIFY = 130l;
		/**
		 * 获取当前手机号是否注册
		 */
		long COUNT_PHONE = 86L;
    }

    /**
     * 返回码
     */
    interface HttpCode {
        /**
         * 成功
         */
        String SUCCESS = "200";
        /**
         * token失效
         */
        String TOKEN_ERROR = "205";

        /**
         * openId异常
         */
        String OPEN_ID_ERROR = "2011";
        
        /**
         * 无网络
         */
        String NOT_NETWORK = "-1";
        /**
         * 服务器异常
         */
        String SERVER_ERROR = "-2";
        /**
         * 客户端异常
         */
        String CLIENT_ERROR = "-3";
    }
}
