/*
 * Maps screen positions and action codes to fixed Chinese label strings for usage statistics; the
 * methods only return text and record nothing. Position-based methods index a 0-based local array
 * and return "" past its end. Code-based methods switch on a type and return "" for an unknown
 * code. The rest return constants. Home and find labels use hyphens as separators, while message,
 * my, cart, goods detail and shop labels use underscores, so a caller comparing labels must use
 * the exact returned text.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import java.util.Locale;

/**
 * @Description 友盟统计工具类
 */

public class MobclickAgentUtil {

    /**
     * 首页-第X个广告位--(一--五)
     *
     * @param position
     * @return
     */
    public static String getHomeBanner(int position) {
        // Positions above 4 return "" here before the array check below, which would also reject
        // them; position must not be negative.
        if (position > 4) {
            return "";
        }
        String s = "首页-第%s广告位";
        String[] banner = new String[]{"一", "二", "三", "四", "五"};
        if (position > banner.length - 1) {
            return "";
        }
        // Position 2 picks "三", giving "首页-第三广告位".
        return String.format(Locale.CHINESE, s, banner[position]);
    }

    /**
     * 首页-标题栏
     *
     * @param position
     * @return
     */
    public static String getHomeTitle(int position) {
        String[] titleBar = {"女装", "男装"};
        // Position 0 gives the 女装 label and 1 the 男装 label; anything higher returns "", and
        // position must not be negative.
        if (position > titleBar.length - 1) {
            return "";
        }
        String s = "首页-标题栏-";
        s += titleBar[position];
        return s;
    }

    /**
     * 首页-导航栏 新款、爆款、推荐、关注
     *
     * @param position
     * @return
     */
    public static String getHomeNavbar(int position) {
        String s = "首页-导航栏-";
        String[] navBar = new String[]{"新款", "爆款", "推荐", "关注"};
        if (position > navBar.length - 1) {
            return "";
        }
        // The compound assignment returns the joined string, so position 3 gives "首页-导航栏-关注".
        return s += navBar[position];
    }

    /**
     * 消息-消息
     *
     * @return
     */
    public static String getMessage() {
        // Underscore-separated, unlike the hyphenated home labels above.
        return "消息_消息";
    }

    /**
     * 首页-标题栏-采购发布
     *
     * @return
     */
    public static String getHomePurchase() {
        return "首页-标题栏-采购发布";
    }

    /**
     * 首页-动态-关注
     *
     * @return
     */
    public static String getHomeAttention() {
        return "首页-动态-关注";
    }

    /**
     * 首页-动态-私聊
     *
     * @return
     */
    public static String getHomePrivate() {
        return "首页-动态-私聊";
    }

    /**
     * 首页-动态-收藏
     *
     * @return
     */
    public static String getHomeCollect() {
        return "首页-动态-收藏";
    }

    /**
     * 首页-动态-取消关注
     *
     * @return
     */
    public static String getHomeRmAttention() {
        return "首页-动态-取消关注";
    }

    /**
     * 首页-动态-取消收藏
     *
     * @return
     */
    public static String getHomeRmCollect() {
        return "首页-动态-取消收藏";
    }

    /**
     * 首页-动态-分享
     *
     * @param type
     * @return
     */
    public static String getHomeShare(int type) {
        String s = "";
        // Codes 1 to 4 each map to one share target; any other value returns the empty string.
        switch (type) {
            case 1:
                s = "首页-动态-分享-QQ";
                break;
            case 2:
                s = "首页-动态-分享-QQ空间";
                break;
            case 3:
                s = "首页-动态-分享-微信朋友";
                break;
            case 4:
                s = "首页-动态-分享-微信朋友圈";
                break;
        }
        return s;
    }

    /**
     * 找货-分类页
     * 女装页
     *
     * @return
     */
    public static String getFindCategoryType(String mCategoryType) {

        String s = "";
        // Switching on a String calls its hashCode, so a null argument throws
        // NullPointerException; only "1" and "2" give a label, and anything else gives "".
        switch (mCategoryType) {
            case "1":
                s = "找货-分类-女装";
                break;
            case "2":
                s = "找货-分类-男装";
                break;
        }
        return s;
    }

    /**
     * 找货-搜索
     *
     * @return 搜索无结果时点击采购发布
     */
    public static String getFindNotData() {

        String s = "找货-搜索-无结果时采购发布";
        return s;
    }

    /**
     * 找货-搜索
     * 商品搜搜
     * 店铺搜索
     */
    public static String getSearchType(int type) {
        String s = "";
        // 1 is goods search and 2 shop search; any other type gives "".
        switch (type) {
            case 1:
                s = "找货-搜索-商品搜索";
                break;
            case 2:
                s = "找货-搜索-店铺搜索";
                break;
        }
        return s;
    }

    /**
     * 找货-分类页-热门品牌 榜位(一-十)
     *
     * @return
     */
    public static String getFindHotPlat(int position) {
        String s = "找货-分类-热门品牌排位";
        String[] hotPlat = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        // Valid positions are 0 to 9, and the numeral is appended with no separator, so position 0
        // gives "找货-分类-热门品牌排位一".
        if (position > hotPlat.length - 1) {
            return "";
        }
        s += hotPlat[position];
        return s;
    }

    /**
     * 我的-关注店铺
     *
     * @return
     */
    public static String getMyAttentionShop() {
        // This and the labels below join their parts with underscores where their doc comments
        // show hyphens.
        return "我的_关注店铺";
    }

    /**
     * 我的-商品收藏
     *
     * @return
     */
    public static String getMyGoodsCollect() {
        return "我的_商品收藏";
    }

    /**
     * 我的-我的拿货券
     *
     * @return
     */
    public static String getMyCoupon() {
        return "我的_我的拿货券";
    }

    /**
     * 我的-浏览记录
     *
     * @return
     */
    public static String getMyBrowsingRecord() {
        return "我的_浏览记录";
    }

    /**
     * 我的-联系客服
     *
     * @return
     */
    public static String getMyContactKf() {
        return "我的_联系客服";
    }

    /**
     * 我的-订单-退货电话
     *
     * @return
     */
    public static String getMyCancelOrder() {
        return "我的_订单_退货电话";
    }

    /**
     * 进货车-进货车
     *
     * @return
     */
    public static String getCart() {
        return "进货车_进货车";
    }

    /**
     * 进货车-结算
     *
     * @return
     */
    public static String getCartAccount() {
        return "进货车_结算";
    }

    /**
     * 进货车-提交订单
     *
     * @return
     */
    public static String getCartCommitOrder() {
        return "进货车_提交订单";
    }

    /**
     * 进货车-支付-支付宝支付
     *
     * @return
     */
    public static String getCartAliapy() {
        return "进货车_支付_支付宝支付";
    }

    /**
     * 进货车-支付-微信支付
     *
     * @return
     */
    public static String getCartWxpay() {
        return "进货车_支付_微信支付";
    }

    /**
     * 进货车-支付-银联支付
     *
     * @return
     */
    public static String getCartBankpay() {
        return "进货车_支付_银联支付";
    }

    /**
     * 商品详情-选择规则和数量-确定
     *
     * @return
     */
    public static String getGoodsDetailSpec() {
        return "商品详情_选择规则和数量_确定";
    }

    /**
     * 商品详情-取消收藏
     *
     * @return
     */
    public static String getGoodsDetailCancelCollect() {
        return "商品详情_取消收藏";
    }

    /**
     * 商品详情-分类-分类列表
     *
     * @return
     */
    public static String getGoodsDetailCategoryList() {
        return "商品详情_分类_分类列表";
    }

    /**
     * 商品详情-分类
     *
     * @return
     */
    public static String getGoodsDetailCategory() {
        return "商品详情_分类";
    }

    /**
     * 商品详情-私聊
     *
     * @return
     */
    public static String getGoodsDetailChat() {
        return "商品详情_私聊";
    }

    /**
     * 商品详情-分享商品-微信朋友
     *
     * @return
     */
    public static String getGoodsDetailWx() {
        return "商品详情_分享商品_微信朋友";
    }

    /**
     * 商品详情-分享商品-QQ
     *
     * @return
     */
    public static String getGoodsDetailQQ() {
        return "商品详情_分享商品_QQ";
    }

    /**
     * 商品详情-电话
     *
     * @return
     */
    public static String getGoodsDetailCall() {
        return "商品详情_电话";
    }

    /**
     * 商品详情-收藏
     *
     * @return
     */
    public static String getGoodsDetailCollect() {
        return "商品详情_收藏";
    }

    /**
     * 商品详情-分享商品-微信朋友圈
     *
     * @return
     */
    public static String getGoodsDetailWxFriends() {
        return "商品详情_分享商品_微信朋友圈";
    }

    /**
     * 商品详情-分类type,
     * 分类点击搜索
     *
     * @return
     */
    public static String getGoodsDetailSearch() {
        // This and getShopSearch share the 分类_搜索 ending; only the prefix tells the goods detail
        // page from the shop page.
        return "商品详情_分类_搜索";
    }

    /**
     * 店铺主页
     * 关注
     *
     * @return
     */
    public static String getShopAttention() {
        return "店铺主页_关注";
    }

    /**
     * 店铺主页
     * 私聊
     *
     * @return
     */
    public static String getShopChat() {
        return "店铺主页_私聊";
    }

    /**
     * 店铺主页
     * 介绍
     *
     * @return
     */
    public static String getShopIntro() {
        return "店铺主页_介绍";
    }

    /**
     * 店铺主页
     * 分类type
     *
     * @return
     */
    public static String getShopCatogry() {
        return "店铺主页_分类";
    }

    /**
     * 店铺主页
     * 分类type
     * 分类列表
     *
     * @return
     */
    public static String getShopCategoryList() {
        return "店铺主页_分类_分类列表";
    }

    /**
     * 店铺主页
     * 转账
     *
     * @return
     */
    public static String getShopTranferAccount() {
        return "店铺主页_转账";
    }

    /**
     * 店铺主页
     * 店铺评分
     *
     * @return
     */
    public static String getShopGrade() {
        return "店铺主页_店铺评分";
    }

    /**
     * 店铺主页
     * 电话
     *
     * @return
     */
    public static String getShopCall() {
        return "店铺主页_电话";
    }

    /**
     * 店铺主页
     * 取消关注
     *
     * @return
     */
    public static String getShopCancelAttention() {
        return "店铺主页_取消关注";
    }

    /**
     * 店铺主页
     * 分类type,
     * 分类点击搜索
     *
     * @return
     */
    public static String getShopSearch() {
        return "店铺主页_分类_搜索";
    }
}
