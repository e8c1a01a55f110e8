/*
 * Shows a dialog pinned to the bottom of the screen that shares one product link to QQ friends,
 * Qzone, WeChat chats or the WeChat Timeline. getInstance packs the link, logo URL and two
 * title/description pairs into arguments, and getExtra reads them back into fields. Each button
 * handler dismisses the dialog, passes the content to the matching Tencent SDK, notifies an
 * optional OnShareListener and logs an Umeng event. WeChat shares attach a logo thumbnail checked
 * against MAX_SIZE, taken from the image cache at once or loaded asynchronously and sent from the
 * loader callback.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.util.BitmapUtil;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareFragment extends BaseDialogFragment {
    /**
     * Share type codes passed to OnShareListener.onShare; WX goes with the WeChat chat scene and
     * WX_FRIENDS with the Timeline scene.
     */
    public static final int QQ = 0x01;
    public static final int QZONE = 0x02;
    public static final int WX = 0x03;
    public static final int WX_FRIENDS = 0x04;

    private String mShareUrl;
    private String mLogo;
    private String mTitle;
    private String mName;
    private String titleZone;
    private String descZone;

    /**
     * These are created anew on every share and kept only in fields; msg and api are read again by
     * sendToWX when an asynchronous thumbnail load finishes.
     */
    private Tencent mTencent;
    private WXMediaMessage msg;
    private IWXAPI api;


    /**
     * Thumbnail edge passed to CommonUtil.dip2px in initialize; MAX_SIZE is 32 * 1024 = 32768
     * bytes, the limit the WeChat thumbnail bytes are checked against.
     */
    public static final int THUMB_SIZE = 40;
    public static final int MAX_SIZE = 32 * 1024;
    /**
     * Result of initialize, used as both width and height for every thumbnail encode and image
     * load; it stays 0 until initialize runs.
     */
    private int mImageSize;

    private OnShareListener onShareListener;

    /**
     * The six strings go into the arguments Bundle so they survive fragment re-creation; name is
     * stored under share_desc and serves as the description.
     */
    public static ShareFragment getInstance(String url, String logo, String title, String name, String titleZone, String descZone) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("share_site_url", url);
        args.putString("share_plat_logo", logo);
        args.putString("share_title", title);
        args.putString("share_desc", name);
        args.putString("share_title_zone", titleZone);
        args.putString("share_desc_zone", descZone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle extra) {
        // Keys match those written by getInstance; a key missing from the Bundle leaves its field
        // null, and that null is passed on unchanged to the SDKs and the listener.
        mShareUrl = extra.getString("share_site_url");
        mLogo = extra.getString("share_plat_logo");
        mTitle = extra.getString("share_title");
        mName = extra.getString("share_desc");
        titleZone = extra.getString("share_title_zone");
        descZone = extra.getString("share_desc_zone");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so the theme is applied here.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_share);
    }

    @Override
    protected void initialize() {
        mImageSize = CommonUtil.dip2px(mContext, THUMB_SIZE);
    }

    /**
     * Dims the activity behind to 40 %, pins the window to the bottom at full width and content
     * height, and lets a tap outside close it. It needs getDialog(), which exists by
     * onActivityCreated, hence the call there.
     */
    private void setWindowParams() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }


    @OnClick(R.id.send_qq_friends)
    public void shareToQQ(View view) {
        // Dismisses first, then starts the QQ share, tells the listener and logs a goods_detail
        // event whose sub value comes from MobclickAgentUtil.
        dismiss();
        //分享商品到QQ好友
        shareToQQ();
        if (onShareListener != null) {
            onShareListener.onShare(QQ, shareLogo(), shareUrl(), shareTitle(), shareDesc());
        }
        Map<String,String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailQQ());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @OnClick(R.id.send_qq_zone)
    public void shareToQzone(View view) {
        dismiss();
        //分享商品到QQ空间
        shareToQzone();
        if (onShareListener != null) {
            // Qzone hands the listener the zone title and description instead of the plain pair,
            // but logs the same QQ analytics value as the QQ friends button.
            onShareListener.onShare(QZONE, shareLogo(), shareUrl(), shareTitleZone(), shareDescZone());
        }
        Map<String,String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailQQ());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @OnClick(R.id.send_wx_friends)
    public void shareToWeixinFriends() {
        dismiss();
        //分享商品到微信
        shareToWeixin(SendMessageToWX.Req.WXSceneSession);
        if (onShareListener != null) {
            onShareListener.onShare(WX, shareLogo(), shareUrl(), shareTitle(), shareDesc());
        }
        Map<String,String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailWx());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @OnClick(R.id.send_wx_zone)
    public void shareToWeinxinFriendsZone() {
        dismiss();
        shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
        if (onShareListener != null) {
            onShareListener.onShare(WX_FRIENDS, shareLogo(), shareUrl(), shareTitleZone(), shareDescZone());
        }
        Map<String,String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailWxFriends());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        dismiss();
    }


    /**
     * Builds a webpage message for the given WeChat scene and sends it with a thumbnail. A logo
     * found in the image cache is encoded and sent right away; otherwise the send is deferred to
     * the ImageLoader callback through sendToWX. Without WeChat installed only a toast is shown.
     */
    private void shareToWeixin(final int type) {
        // A new IWXAPI is created and registered on each call and stored in api, where sendToWX
        // picks it up.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (api.isWXAppInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl();
            msg = new WXMediaMessage(webpage);
            // For Timeline both title and description come from descZone; chat shares use the
            // plain title and description.
            if (type == SendMessageToWX.Req.WXSceneTimeline) {
                msg.title = shareDescZone();
                msg.description = shareDescZone();
            } else {
                msg.title = shareTitle();
                msg.description = shareDesc();
            }
            // complete turns true only when a cached file exists, and then one of the two branches
            // below fills thumbData.
            File file = ImageLoaderUtil.getCacheImage(mLogo);
            boolean complete = false;
            if (null != file && file.exists()) {
                byte[] bitmap = BitmapUtil.bitmapToByte(file, mImageSize, mImageSize);
                // A first encode at the thumbnail size that fits in MAX_SIZE bytes is used
                // unchanged.
                if (bitmap.length <= MAX_SIZE) {
                    complete = true;
                    msg.thumbData = bitmap;
                } else {
                    // This branch needs length > MAX_SIZE, so bit is at least 1. The retry quality is
                    // below the first try's 100: 40 KB gives bit 1 and passes 50, 80 KB gives bit 2
                    // and passes 33.
                    int bit = bitmap.length / MAX_SIZE;
                    byte[] scaleBitmap = BitmapUtil.bitmapToByte(file, mImageSize, mImageSize, 100 / (bit + 1));
                    complete = true;
                    msg.thumbData = scaleBitmap;
                }

            }
            // Not cached: loadImage returns at once and the message is sent later from a callback,
            // which can run after the dialog has been dismissed.
            if (!complete) {
                ImageSize targetSize = new ImageSize(mImageSize, mImageSize);
                ImageLoader.getInstance().loadImage(mLogo, targetSize, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Freshly loaded images start at quality 50 instead of 100; for example
                        // 70000 bytes gives bit 2 and a retry at 50 / 3 = 16.
                        byte[] bitmap = BitmapUtil.bitmapToByte(loadedImage, 50);
                        if (bitmap.length <= MAX_SIZE) {
                            sendToWX(type, bitmap);
                        } else {
                            int bit = bitmap.length / MAX_SIZE;
                            byte[] scaleBitmap = BitmapUtil.bitmapToByte(loadedImage, 50 / (bit + 1));
                            sendToWX(type, scaleBitmap);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On a failed load the small default photo drawable is encoded at the
                        // thumbnail size and sent instead, so the share still goes out.
                        byte[] bytes = BitmapUtil.bitmapToByte(mContext, R.drawable.home_photo_default_small,
                                mImageSize, mImageSize);
                        sendToWX(type, bytes);
                    }
                });
            } else {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction string that
                // identifies this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = type;
                api.sendReq(req);
            }

        } else {
            CommonUtil.showToast(mContext, "您还没有安装微信,请先安装微信");
        }
    }

    /**
     * Completes a deferred WeChat send by attaching the thumbnail to the msg built in
     * shareToWeixin and sending it with the stored api; if either field is null nothing is sent.
     */
    private void sendToWX(int type, byte[] bytes) {
        if (msg != null && api != null) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type;
            msg.thumbData = bytes;
            api.sendReq(req);
        }
    }

    private void shareToQQ() {
        // The title also fills appName, and the logo URL is sent as one imageUrl string.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle());
        params.putString("summary", shareDesc());
        params.putString("targetUrl", shareUrl());
        params.putString("imageUrl", shareLogo());
        params.putString("appName", shareTitle());
        mTencent.shareToQQ(mContext, params, new BaseUiListener());
    }

    private void shareToQzone() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitleZone());
        params.putString("summary", shareDescZone());
        params.putString("targetUrl", shareUrl());
        // Qzone takes imageUrl as a string list, here holding only the logo URL, and uses the zone
        // title and description.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareLogo());
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(mContext, params, new BaseUiListener());
    }


    /**
     * Result callback for both QQ shares: onComplete prints the response to standard output, while
     * errors and cancellations are ignored.
     */
    private final class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            System.out.println(response.toString());
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * These accessors feed every share path and the listener; shareDesc returns mName, the value
     * stored under share_desc.
     */
    private String shareTitle() {
        return mTitle;
    }

    private String shareDesc() {
        return mName;
    }

    private String shareDescZone() {
        return descZone;
    }

    private String shareTitleZone() {
        return titleZone;
    }

    private String shareUrl() {
        return mShareUrl;
    }

    private String shareLogo() {
        return mLogo;
    }

    /**
     * Optional; when it is unset the click handlers skip the notification, so set it before the
     * user taps a share button.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Receives one of the type constants with the logo, URL, title and description chosen for that
     * button, after the share has been started.
     */
    public interface OnShareListener {
        void onShare(int shareType, String logo, String url, String title, String desc);
    }
}
