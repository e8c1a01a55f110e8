/*
 * Bridge object whose @JavascriptInterface methods let page script open native shop or goods
 * screens, close the hosting activity and share a web page. Sharing either shows a share dialog
 * fragment or goes through the private shareToWeixin. That method builds a web-page message, tries
 * to attach a thumbnail from the image cache and sends it at once. When no cached file exists, it
 * loads the logo asynchronously and hands the same message to sendToWX from the listener. The api
 * and msg fields are overwritten on every call to shareToWeixin.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.js;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.ShareFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.util.BitmapUtil;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class Js {
    /**
     * Thumbnail edge in dp; the constructor converts it to pixels in mImageSize, which is used as
     * both width and height.
     */
    public static final int THUMB_SIZE = 40;
    /**
     * Upper bound in bytes (32768) for thumbnail data; a larger encoding is re-encoded once at a
     * lower quality.
     */
    public static final int MAX_SIZE = 32 * 1024;
    private IWXAPI api;
    private WXMediaMessage msg;
    private int mImageSize;
    AppCompatActivity activity;

    public Js(AppCompatActivity activity) {
        this.activity = activity;
        mImageSize = CommonUtil.dip2px(activity, THUMB_SIZE);
    }

    /**
     * Opens the shop screen with the id under the key plat_id; FLAG_ACTIVITY_CLEAR_TOP closes the
     * activities above an existing instance of that screen in the task instead of stacking a new
     * one on top.
     */
    @JavascriptInterface
    public void skipShopDetail(String platId) {
        Intent i = new Intent(activity, PlatInfoActivity.class);
        i.putExtra("plat_id", platId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void returnToPreviousPage() {
        // Finishes the whole activity that hosts the web view, not just a page in its history.
        activity.finish();
    }

    @JavascriptInterface
    public void skipGoodsDetail(String goodsId) {
        // Same pattern as skipShopDetail, with the id under the key goods_id.
        Intent i = new Intent(activity, GoodsDetailActivity.class);
        i.putExtra("goods_id", goodsId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void shareToAll(String shareUrl, String title, String desc, String logo) {
        System.out.println("shareUrl=" + shareUrl);
        System.out.println("logo=" + logo);
        System.out.println("title=" + title);
        System.out.println("desc=" + desc);
        // The dialog is shown only when all four values are non-empty; otherwise the call does
        // nothing. Title and desc are each passed twice, in the positions getInstance takes them.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(logo)) {
            ShareFragment.getInstance(shareUrl, logo, title, desc, title, desc).show(activity.getSupportFragmentManager(), "share_fragment");
        }
    }

    @JavascriptInterface
    public void shareToWeixin(String shareUrl, String title, String desc, String logo) {
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(logo)) {
            // The scene value 0 goes straight into req.scene; shareToWXFriend passes 1 instead.
            shareToWeixin(0, shareUrl, title, desc, logo);
        }
    }

    @JavascriptInterface
    public void shareToWXFriend(String shareUrl, String title, String desc, String logo) {
        System.out.println("shareUrl=" + shareUrl);
        System.out.println("logo=" + logo);
        System.out.println("title=" + title);
        System.out.println("desc=" + desc);
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(logo)) {
            shareToWeixin(1, shareUrl, title, desc, logo);
        }
    }

    /**
     * type is used directly as req.scene. msg and api are stored in fields; the async image
     * callback passes its own message and reads api later through sendToWX.
     */
    private void shareToWeixin(final int type, String shareUrl, String title, String desc, String logo) {
        Context mContext = activity;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without WeChat installed, nothing is sent and only a toast is shown.
        if (api.isWXAppInstalled()) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;
            final WXMediaMessage message = new WXMediaMessage(webPage);
            msg = message;
            // With scene 1, the description is used as the title too, so both fields carry desc.
            msg.title = type == 1 ? desc : title;
            msg.description = desc;
            File file = ImageLoaderUtil.getCacheImage(logo);
            boolean hasLogo = false;
            // A cached file lets the thumbnail be set synchronously; hasLogo then selects the
            // immediate send below instead of the async load.
            if (file != null && file.exists()) {
                byte[] bytes = BitmapUtil.bitmapToByte(file, mImageSize, mImageSize);
                if (bytes.length <= MAX_SIZE) {
                    hasLogo = true;
                    msg.thumbData = bytes;
                } else {
                    // The size is over MAX_SIZE here, so i is at least 2. For example, 70000 bytes
                    // gives i = 3, and the retry passes 100 / 3 = 33.
                    int i = (bytes.length + MAX_SIZE - 1) / MAX_SIZE;
                    // The re-encoded bytes are used as they come, without another size check
                    // against MAX_SIZE.
                    byte[] bytes1 = BitmapUtil.bitmapToByte(file, mImageSize, mImageSize, 100 / i);
                    hasLogo = true;
                    msg.thumbData = bytes1;
                }
            }
            if (!hasLogo) {
                ImageSize imageSize = new ImageSize(mImageSize, mImageSize);
                // Without a cached file, the logo is loaded at the thumbnail size, and the send
                // happens later from this listener, after shareToWeixin has returned.
                ImageLoader.getInstance().loadImage(logo, imageSize, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bm) {
                        // Encoding starts at quality 50; for example, 40000 bytes gives i = 2 and
                        // a retry at quality 25.
                        byte[] bytes = BitmapUtil.bitmapToByte(bm, 50);
                        if (bytes.length <= MAX_SIZE) {
                            sendToWX(type, message, bytes);
                        } else {
                            int i = (bytes.length + MAX_SIZE - 1) / MAX_SIZE;
                            byte[] bytes1 = BitmapUtil.bitmapToByte(bm, 50 / i);
                            sendToWX(type, message, bytes1);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On load failure, the default drawable becomes the thumbnail, so the
                        // share still goes out.
                        byte[] bytes = BitmapUtil.bitmapToByte(activity, R.drawable.home_photo_default_small, mImageSize, mImageSize);
                        sendToWX(type, message, bytes);
                    }
                });
            } else {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id.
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
     * Does nothing unless shareToWeixin has already set api. It sends the message it is given,
     * not whatever the msg field holds by then.
     */
    private void sendToWX(final int type, WXMediaMessage message, byte[] bytes) {
        if (message != null && api != null) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            req.scene = type;
            // Setting thumbData after req.message still takes effect, because req holds the same
            // message object.
            message.thumbData = bytes;
            api.sendReq(req);
        }
    }
}
