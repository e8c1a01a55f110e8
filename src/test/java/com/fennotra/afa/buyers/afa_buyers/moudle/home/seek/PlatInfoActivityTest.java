package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlatInfoActivityTest extends AppTestBase {
    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        L.writeDebugLogs(true);
        ImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        try {
            System.out.println("BM " + ImageLoader.getInstance().loadImageSync("http://wap.shop.example/img/blue.png"));
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        System.out.println("CACHE " + ImageLoaderUtil.getCacheImage("http://wap.shop.example/img/blue.png"));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://wap.shop.example/img/blue.png").openConnection();
        System.out.println("HTTP " + c.getResponseCode() + " " + c.getContentLength());
    }
}
