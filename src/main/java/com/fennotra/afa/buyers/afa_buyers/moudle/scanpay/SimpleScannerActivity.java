/*
 * Scans barcodes with the camera and routes each decoded text to a screen. The camera runs only
 * between onResume and onPause, with this activity registered as the result handler. handleResult
 * checks the text in turn against two fixed coupon codes, a scan-pay prefix, platform and goods
 * page URLs, and then any http or https link, and opens the matching activity; unmatched text gets
 * a toast. After every handled scan except an empty one, the preview is resumed so another code
 * can be read.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.MyCouponActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.entities.GetCouponEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

public class SimpleScannerActivity extends BaseWrapperActivity implements ZXingScannerView.ResultHandler {

    /**
     * Text starting with this prefix is passed whole to ScanPayActivity as the "result" extra.
     */
    private static final String FENNOTRA_PREFIX = "fennotra:fennotra:";
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    /**
     * Platform page URLs; a match must also contain a platId= parameter to be routed to
     * PlatInfoActivity.
     */
    private static final String PLAT_PREFIX_1 = "http://wx.mall-one.example/?m=site&c=homepage";
    private static final String PLAT_PREFIX_2 = "http://wx.mall-one.example/?m=site&c=showCase";
    private static final String PLAT_PREFIX_3 = "http://wx.mall-two.example/?m=site&c=showCase";
    private static final String PLAT_PREFIX_4 = "http://wx.mall-two.example/?m=site&c=showCase";
    /**
     * Goods page URLs; a match must also contain an id= parameter to be routed to
     * GoodsDetailActivity.
     */
    private static final String GOODS_PREFIX = "http://wx.mall-one.example/?m=site&c=shopShowCasesSP";
    private static final String GOODS_PREFIX_1 = "http://wx.mall-two.example/?m=site&c=shopShowCasesSP";

    @Bind(R.id.scan_view)
    ZXingScannerView mScannerView;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_zbar_scan);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration and camera start are repeated on every resume and paired with stopCamera in
        // onPause, so the camera is released whenever the screen leaves the foreground.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v("scan_result", rawResult.getText()); // Prints scan results
        Log.v("scan_result", rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417, etc.)
        String footResult = rawResult.getText();
        // Each of the two literal coupon codes opens MyCouponActivity with my_coupon_type 2 or 1,
        // posts a GetCouponEvent with the same type, and closes the scanner.
        switch (footResult) {
            case "拿货券":
                Intent mGetIntent = new Intent(mContext, MyCouponActivity.class);
                mGetIntent.putExtra("my_coupon_type", 2);
                startActivity(mGetIntent);
                EventBus.getDefault().post(new GetCouponEvent(2));
                finish();
                break;
            case "领货券":
                Intent mLingIntent = new Intent(mContext, MyCouponActivity.class);
                mLingIntent.putExtra("my_coupon_type", 1);
                startActivity(mLingIntent);
                EventBus.getDefault().post(new GetCouponEvent(1));
                finish();
                break;
            default:

                if (!TextUtils.isEmpty(footResult)) {
                    if (footResult.startsWith(FENNOTRA_PREFIX)) {
                        Intent intent = new Intent(mContext, ScanPayActivity.class);
                        intent.putExtra("result", footResult);
                        startActivity(intent);
                    } else if ((footResult.startsWith(PLAT_PREFIX_1) || footResult.startsWith(PLAT_PREFIX_2) ||
                            footResult.startsWith(PLAT_PREFIX_3) || footResult.startsWith(PLAT_PREFIX_4)) && footResult.contains("platId=")) {
                        // Example: for ...&platId=42&x=1, startIndex points at "platId=" and
                        // remain is "platId=42&x=1", so i is 9. The id is then the substring from
                        // startIndex+7 to startIndex+9, giving "42". With no later &, the rest of
                        // the text is taken.
                        String prefix = "platId=";
                        int startIndex = footResult.indexOf(prefix);
                        String remain = footResult.substring(startIndex);
                        int i = remain.indexOf("&");
                        String platId;
                        if (i == -1) {
                            platId = footResult.substring(startIndex + prefix.length());
                        } else {
                            platId = footResult.substring(startIndex + prefix.length(), startIndex + i);
                        }
                        Intent intent = new Intent(mContext, PlatInfoActivity.class);
                        intent.putExtra("plat_id", platId);
                        // If PlatInfoActivity is already in the task, the activities above it are
                        // closed rather than a new copy being stacked over them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if ((footResult.startsWith(GOODS_PREFIX) || footResult.startsWith(GOODS_PREFIX_1)) && footResult.contains("id=")) {
                        // Same extraction as for platId, keyed on the first "id=" in the text; for
                        // example, ...shopShowCasesSP&id=7 yields "7".
                        String prefix = "id=";
                        int startIndex = footResult.indexOf(prefix);
                        String remain = footResult.substring(startIndex);
                        int i = remain.indexOf("&");
                        String goodId;
                        if (i == -1) {
                            goodId = footResult.substring(startIndex + prefix.length());
                        } else {
                            goodId = footResult.substring(startIndex + prefix.length(), startIndex + i);
                        }
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", goodId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (footResult.startsWith(HTTP) || footResult.startsWith(HTTPS)) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("webview_url", footResult);
                        startActivity(intent);
                    } else {
                        // Unmatched text only gets a toast, and the preview is resumed below so
                        // scanning can continue.
                        CommonUtil.showToast(mContext, "不支持的二维码");
                    }
                } else {
                    // Empty result: leave without resuming the camera preview
                    return;
                }
                break;
        }
        // Re-arms the scanner after a decode. The coupon cases also reach this line, even though
        // they have already called finish.
        mScannerView.resumeCameraPreview(this);
    }


}
