/*
 * Groups the result callbacks for many separate requests as nested interfaces inside one outer
 * interface, and each of them extends BaseView, so it also supplies a Context, a failure callback
 * and a destroyed flag. Nested interfaces in an interface are implicitly public and static, so an
 * implementer refers to one as HttpView.LoginView and can implement several in the same class. The
 * outer HttpView declares no methods of its own. The callbacks take a few shapes: no arguments, a
 * single entity, a List with a boolean more flag, or data paired with a BaseRep.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AlipayParams;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BankPaySerialNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ChatAccountInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CouponSettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNACategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAChildCategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAPriceCategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNASwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategoryResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsAttention;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCollect;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsReportResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSearch;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KD;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDPath;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LeaveMessage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.MyCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.entities.OtherPlatformUserInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PopupImage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseImageUploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseSwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ScanAddOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopAttention;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadVideoResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UserCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Version;
import com.fennotra.afa.buyers.afa_buyers.http.entities.WxOpenIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.order.CashOrderBean;
import com.fennotra.afa.buyers.afa_buyers.http.entities.order.NormalOrderBean;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface HttpView {

    /**
     * Declares only a no-argument success callback, so the inherited onHttpFailure is the only
     * error path in this contract; GetVcodeView, CheckPhoneView and the other argument-free
     * callbacks follow the same pattern.
     */
    interface ValidateVcodeView extends BaseView {
        void onValidateVcodeResult();
    }

    interface GetVcodeView extends BaseView {
        void onGetVcodeResult();
    }

    interface OtherPlatformLoginView extends BaseView {
        /**
         * Delivers a LoginResult, the same type that LoginView and the first callback of
         * OpenidIsBindView receive, so one handler for LoginResult can serve all three.
         */
        void onOtherPlatformLoginResult(LoginResult loginResult);
    }

    interface OtherPlatformUserInfoView extends BaseView {
        void onOtherPlatformUserInfoResult(OtherPlatformUserInfo userInfo);
    }

    /**
     * Declares two result callbacks, so an implementer has to provide both: one receives a
     * LoginResult, and the other receives three strings named nickname, headimgurl and unionid in
     * place of a LoginResult.
     */
    interface OpenidIsBindView extends BaseView {
        void onOpenidIsBindResult(LoginResult loginResult);

        void onNotBindOpenidResult(String nickname, String headimgurl, String unionid);
    }

    interface WxOpenIdView extends BaseView {
        void onWxOpenIdResult(WxOpenIdResult wxOpenIdResult);
    }

    interface LoginView extends BaseView {
        void onLoginResult(LoginResult loginResult);
    }

    // 检验手机号码是否被注册过
    interface CheckPhoneView extends BaseView {
        void onCheckPhoneResult();
    }

    interface CreateAlipaySignView extends BaseView {
        /**
         * Receives a List of AlipayParams rather than a single object, so the implementer should
         * allow for an empty list.
         */
        void onCreateAlipaySignResult(List<AlipayParams> entities);
    }

    interface IndexPopupImageView extends BaseView {
        void onGetPopupImageResult(PopupImage popupImage);
    }

    interface GetShopIdView extends BaseView {
        void onGetShopIdResult(ShopIdResult shopIdResult);
    }

    interface KfInfoView extends BaseView {
        /**
         * Unlike the other callbacks, this one carries EMMessage objects from the Hyphenate chat
         * library rather than an http entity, which ties implementers to that library.
         */
        void onKfifnfoResult(List<EMMessage> list);
    }

    interface UploadVideoView extends BaseView {
        /**
         * Delivers an int named type in the same call as the UploadVideoResult, so an implementer
         * reads both values together.
         */
        void onUploadVideoResult(UploadVideoResult uploadVideoResult, int type);
    }

    interface UploadImageView extends BaseView {
        void onUploadImageResult(UploadResult uploadResult);
    }

    interface ChatPrivateView extends BaseView {
        void onChatPrivateResult();
    }

    interface ChatAccountInfoView extends BaseView {
        void onChatAccountInfoResult(ChatAccountInfo chatInfoResult);
    }

    interface ShopAttentionView extends BaseView {
        /**
         * Paged shape: a List plus a boolean more flag, matching AllPlatFormCouponView,
         * CollectGoodsListView, HotShopView and GoodsCategoryView.
         */
        void onShopAttentionResult(List<ShopAttention> list, boolean more);
    }

    interface GetNewGoodsNumView extends BaseView {
        /**
         * Has the same method name as onGetNewGoodsResult in GetNewGoodsView but takes a GoodsNum,
         * so a class that implements both gets two overloads, chosen by argument type.
         */
        void onGetNewGoodsResult(GoodsNum newGoodsNum);
    }

    interface SendGoodsMessageView extends BaseView {
        void onSendGoodsMessageResult();
    }

    interface GetGoodsMessageView extends BaseView {
        void onGetGoodsMessageResult(List<LeaveMessage> leaveMessages);
    }

    interface ScanGetCouponView extends BaseView {
        /**
         * This callback and the one in ValidateGetCouponView take a BaseResponse, while the
         * paired-result callbacks further down take a BaseRep.
         */
        void onScanGetCouponResult(BaseResponse baseResponse);
    }

    interface ValidateGetCouponView extends BaseView {
        void onValidateGetCouponResult(BaseResponse baseResponse);
    }

    interface AllPlatFormCouponView extends BaseView {
        void onAllPlatFormCouponResult(List<PlatFormCoupon> coupons, boolean more);
    }

    interface CanUsePlatFormCouponView extends BaseView {
        /**
         * Uses the same PlatFormCoupon element type as AllPlatFormCouponView but has no more flag,
         * so the whole list arrives in one call.
         */
        void onCanUsePlatFormCouponResult(List<PlatFormCoupon> coupons);
    }

    interface PlatDetailView extends BaseView {
        /**
         * PlatDetail also appears as the element type of the lists in SearchShopView and
         * HotShopView, so a change to that entity affects all three contracts.
         */
        void onPlatDetail(PlatDetail platDetail);
    }

    interface PlatAdminView extends BaseView {
        void onPlatAdminResult(List<PlatAdmin> admins);
    }

    interface ScanAddOrderView extends BaseView {
        void onScanAddOrderResult(List<ScanAddOrderResult> scanAddOrderResults);
    }

    interface UserCouponListView extends BaseView {
        void onUserCouponListResult(List<UserCoupon> coupons);
    }

    interface MyCouponView extends BaseView {
        void onMyCoupon(List<MyCoupon> result);
    }

    interface SelectCouponView extends BaseView {
        void onSelectCouponResult();
    }

    interface NormalOrderListView extends BaseView {
        /**
         * This callback and many below pass a BaseRep as the last argument next to the data, so
         * the implementer receives both at once.
         */
        void onNormalOrderListResult(List<NormalOrderBean> normalOrderBeanList, BaseRep baseRep);
    }

    interface CashOrderListView extends BaseView {
        void onCashOrderListResult(List<CashOrderBean> cashOrderBeanList, BaseRep baseRep);
    }

    interface FindGoodsCategoryView extends BaseView {
        void onFindGoodsCategoryResult(FindGoodsCategoryResult categoryResult, BaseRep baseRep);
    }

    interface PlatGoodsView extends BaseView {
        void onPlatGoodsResult(List<GoodsAttention> goodsAttentions, BaseRep baseRep);
    }

    interface SearchGoodsView extends BaseView {
        void onSearchGoodsResult(List<GoodsSearch> goodsSearches, BaseRep baseRep);
    }

    interface SearchShopView extends BaseView {
        void onSearchShopResult(List<PlatDetail> platDetails, BaseRep baseRep);
    }

    interface KDBelongToCompanyView extends BaseView {
        /**
         * This callback and KDQueryView each deliver a single KD or KDPath object together with a
         * BaseRep.
         */
        void onKDBelongToCompanyResult(KD kd, BaseRep baseRep);
    }

    interface KDQueryView extends BaseView {
        void onKDQueryResult(KDPath kdPath, BaseRep baseRep);
    }

    interface PlatGoodsCategoryView extends BaseView {
        void onPlatGoodsCategoryResult(List<GoodsCategory> goodsCategoryList, BaseRep baseRep);
    }

    interface LogoutView extends BaseView {
        /**
         * Carries only a BaseRep and no data entity; BankPayNotifyView, DNACloseView and the DNA
         * update and delete views share this shape.
         */
        void onLogout(BaseRep baseRep);
    }

    interface BankPaySerialNumberView extends BaseView {
        void onBankPaySerialNumber(BankPaySerialNum bankPaySerialNum, BaseRep baseRep);
    }

    interface BankPayNotifyView extends BaseView {
        void onBankPayNotifyResult(BaseRep baseRep);
    }

    interface DNACloseView extends BaseView {
        void onDNAClose(BaseRep baseRep);
    }

    interface DNADeletePriceCategoryView extends BaseView {
        void onDNADeletePriceCategoryResult(BaseRep baseRep);
    }

    interface DNAPriceCategoryView extends BaseView {
        /**
         * This callback and the two DNA category views that follow pair a List with a BaseRep
         * rather than a more flag.
         */
        void onDNAPriceCategoryResult(List<DNAPriceCategory> dnaPriceCategoryList, BaseRep baseRep);
    }


    interface DNAUpdatePriceCategoryView extends BaseView {
        void onDNAUpdatePriceCategoryResult(BaseRep baseRep);
    }

    interface DNAUpdateCategoryView extends BaseView {
        void onDNAUpdateCategoryResult(BaseRep baseRep);
    }

    interface DNAChildCategoryView extends BaseView {
        void onDNAChildCategoryResult(List<DNAChildCategory> dnaChildCategoryList, BaseRep baseRep);
    }

    interface DNACategoryView extends BaseView {
        void onDNACategoryResult(List<DNACategory> dnaCategoryList, BaseRep baseRep);
    }

    interface DNASwitchView extends BaseView {
        void onDNASwitchResult(DNASwitchResult dnaSwitchResult, BaseRep baseRep);
    }

    interface PurchaseSwitchView extends BaseView {
        void onPurchaseSwitchResult(PurchaseSwitchResult purchaseSwitchResult, BaseRep baseRep);
    }

    interface PurchaseSaveView extends BaseView {
        /**
         * Reports a path String instead of an entity or a BaseRep.
         */
        void onPurchaseSaveResult(String path);
    }

    interface PurchaseImageUploadView extends BaseView {
        void onPurchaseImageUploadResult(PurchaseImageUploadResult purchaseImageUploadResult, BaseRep baseRep);
    }

    interface CheckVersionView extends BaseView {
        void onCheckVersionView(Version version, BaseRep baseRep);
    }

    interface CollectGoodsListView extends BaseView {
        void onCollectGoodsListResult(List<GoodsCollect> goodsCollects, boolean more);
    }

    interface PaySettingView extends BaseView {
        /**
         * This callback and CouponSettingView receive a single result object with neither a
         * BaseRep nor a more flag.
         */
        void onPaySettingResult(PaySettingResult paySettingResult);
    }

    interface CouponSettingView extends BaseView {
        void onCouponSettingResult(CouponSettingResult couponSettingResult);
    }

    interface HotShopView extends BaseView {
        void onHotShopResult(List<PlatDetail> platDetails, boolean more);
    }

    interface GoodsCategoryView extends BaseView {
        void onGoodsCategoryResult(List<GoodsCategory> goodsCategories, boolean more);
    }

    interface CountPhoneView extends BaseView {
        void onCountPhoneResult();
    }

    interface GoodsReportView extends BaseView {
        void onGoodsReportResult(GoodsReportResult goodsReportResult);
    }

    interface CheckTokenView extends BaseView {
        void onCheckTokenResult();
    }
}
