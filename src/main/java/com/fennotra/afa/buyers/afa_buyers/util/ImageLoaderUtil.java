package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ImagePagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.views.CircleIndicator;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.AutoScrollViewPager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.List;

/**
 * Universal Image Loader set-up and display helpers, and the looping image banner.
 */
public class ImageLoaderUtil {

    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int LOOP_START_ROUNDS = 5000;

    public static void initImageLoader(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(DISK_CACHE_SIZE)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(getTransparentOptions(true, true).build())
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Options cached in memory and on disk as asked, RGB_565, without placeholder images.
     */
    public static DisplayImageOptions.Builder getTransparentOptions(boolean cacheInMemory, boolean cacheOnDisk) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Options that show defaultRes while loading, for an empty url and on failure.
     */
    private static DisplayImageOptions getOptions(int defaultRes) {
        return getTransparentOptions(true, true)
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .build();
    }

    public static void loadImage(ImageView imageView, String url, int defaultRes) {
        initImageLoader(imageView.getContext());
        ImageLoader.getInstance().displayImage(url, imageView, getOptions(defaultRes));
    }

    /**
     * Loads the image decoded for a square of size pixels.
     */
    public static void loadImage(ImageView imageView, String url, int defaultRes, int size) {
        loadImage(imageView, url, defaultRes, size, size);
    }

    public static void loadImage(ImageView imageView, String url, int defaultRes, int width, int height) {
        if (width <= 0 || height <= 0) {
            loadImage(imageView, url, defaultRes);
            return;
        }
        initImageLoader(imageView.getContext());
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), getOptions(defaultRes),
                new ImageSize(width, height), null, null);
    }

    /**
     * The disk-cached file of the image at url, or null when it is not cached (yet).
     */
    public static File getCacheImage(String url) {
        if (url == null || !ImageLoader.getInstance().isInited()) {
            return null;
        }
        return DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
    }

    /**
     * Pauses image loading while the list flings.
     */
    public static void applyScrollListener(AbsListView listView) {
        applyScrollListener(listView, null);
    }

    public static void applyScrollListener(AbsListView listView, AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, listener));
    }

    /**
     * Shows the images in the auto-scrolling pager with its dot indicator. With more than one image
     * the pager loops: it starts on the first image LOOP_START_ROUNDS rounds into the adapter's
     * endless range, so it can go back as far as anyone swipes, and the first jump from item 0
     * (which ViewPager walks page by page) stays short.
     */
    public static <T> void setBanner(List<T> list, AutoScrollViewPager pager, ImagePagerAdapter<T> adapter,
                                     CircleIndicator indicator) {
        int size = list == null ? 0 : list.size();
        pager.setAdapter(adapter);
        if (size > 1) {
            pager.setCurrentItem(size * LOOP_START_ROUNDS, false);
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(pager, size);
            pager.startAutoScroll();
        } else {
            indicator.setVisibility(View.GONE);
        }
    }
}
