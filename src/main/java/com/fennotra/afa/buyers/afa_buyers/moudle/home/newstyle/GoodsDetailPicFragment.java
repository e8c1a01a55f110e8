/*
 * Shows the goods description HTML from the GoodsDetail in a WebView. processLogic enables
 * JavaScript and wide-viewport settings, then wraps the HTML in a page whose head fits the
 * viewport and images to the screen width. The page is loaded as UTF-8 text.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.views.JLinearLayout;

public class GoodsDetailPicFragment extends BaseFragment {
    @Bind(R.id.list_view)
    JLinearLayout mListView;
    @Bind(R.id.proDetail)
    WebView mWebView;
    private GoodsDetail mGoodsDetail;

    public static GoodsDetailPicFragment getInstance(GoodsDetail goodsDetail) {
        GoodsDetailPicFragment fragment = new GoodsDetailPicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods_detail", goodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mGoodsDetail = bundle.getParcelable("goods_detail");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_goods_detail_more_pic);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void processLogic() {
        //商品详情
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lets the page be laid out at its viewport width and
        // zoomed out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String proDetailStatus;
        // The head pins the viewport to device width with no user zoom, and stretches every img to
        // full width with proportional height.
        final String _SCALE_CONTENT_ADAPT_ = "<head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"><style>img{max-width: 100%; width:100%; height:auto;}</style></head>";
        final String _BODY_ = "<body>";
        final String _END_BODY_ = "</body>";
        // A missing detail or an empty description leaves the WebView unloaded.
        if (mGoodsDetail != null && !TextUtils.isEmpty(mGoodsDetail.getProDetail())) {
            proDetailStatus = mGoodsDetail.getProDetail();
            proDetailStatus = "<html>" + _SCALE_CONTENT_ADAPT_ + _BODY_ + proDetailStatus + _END_BODY_ + "</html>";
            System.out.println(proDetailStatus);
            // Base URL and history URL are null; the string is loaded as data rather than fetched.
            mWebView.loadDataWithBaseURL(null, proDetailStatus, "text/html", "UTF-8", null);
        }

    }
}
