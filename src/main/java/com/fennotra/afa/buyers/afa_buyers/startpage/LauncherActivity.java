/*
 * Shows a start screen that depends on whether this is the first launch. On the first launch it
 * pages through five full-screen guide images, and a skip button appears on the last page. On
 * later launches it opens HomeActivity after a short delay. The flag is read from
 * SharedPreferenceUtil, and in this class only the skip click records it, so leaving the guide any
 * other way shows the guide again next time. The pager's adapter reads the bitmaps list that
 * onCreate fills.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Guide images in page order. Its length sets both how many bitmaps onCreate decodes and the
     * adapter's page count, so the two always agree.
     */
    private int[] launcherResIds = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5};
    /**
     * Filled only on the first-launch path, and indexed by page position in the adapter.
     */
    private List<Bitmap> bitmaps;
    @Bind(R.id.view_pager)
    ViewPager mPager;
    @Bind(R.id.skip)
    TextView mSkip;
    private Handler mHandler = new Handler();
    /**
     * Delayed route to HomeActivity for returning users. Calling finish() removes the launcher
     * from the back stack.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent(LauncherActivity.this, HomeActivity.class);
            startActivity(i);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        // True selects the guide pager. False skips the guide and jumps to HomeActivity after 800
        // ms.
        boolean firstLauncher = SharedPreferenceUtil.firstLauncher(this);
        if (firstLauncher) {
            bitmaps = new ArrayList<>();
            int width = CommonUtil.getScreenWidth(this);
            int height = CommonUtil.getScreenHeight(this);
            ImageSize imageSize = new ImageSize(width, height);
            // Each image is decoded synchronously at screen size on the calling thread, so all
            // five are ready before the adapter is attached and bitmaps.get(i) matches page i.
            for (int i = 0; i < launcherResIds.length; i++) {
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync("drawable://" + launcherResIds[i],
                        imageSize, ImageLoaderUtil.getTransparentOptions(false,false).build());
                bitmaps.add(bitmap);
            }
            mPager.setAdapter(new LauncherPagerAdapter());
            mPager.addOnPageChangeListener(this);
            getWindow().setBackgroundDrawable(null);
        } else {
            mHandler.postDelayed(runnable, 800);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With five images getCount() is 5, so only position 4 shows skip. Moving back to any
        // earlier page hides it again.
        boolean last = position == mPager.getAdapter().getCount() - 1;
        mSkip.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.skip)
    public void onClick() {
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        // Recording the launch here makes the next start take the delayed path in onCreate.
        SharedPreferenceUtil.saveFirstLauncher(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the pending jump to HomeActivity, so pressing back during the 800 ms wait does
        // not open HomeActivity after the launcher has closed.
        mHandler.removeCallbacks(runnable);
    }

    private class LauncherPagerAdapter extends RecyclingPagerAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ImageView imageView;
            // A recycled page is reused as an ImageView, and a new one is built only when none is
            // offered.
            if (convertView == null) {
                imageView = new ImageView(LauncherActivity.this);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each bitmap to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmaps.get(position));

            return imageView;
        }

        @Override
        public int getCount() {
            return launcherResIds.length;
        }
    }
}
