/*
 * Shows a swipeable full-screen gallery of product image URLs passed in the launch bundle and lets
 * the user save the image on screen to external storage. getExtra fills mPhotoAlbum and the start
 * position, processLogic puts the pager adapter over that list and writes the page counter, and
 * onPageSelected keeps the counter current. saveToLocal copies the image loader's cached file for
 * the current page on a background thread, then posts to SavePictureHandler, which registers the
 * copy with the media store. Each page's spinner and error text are driven by
 * MySimpleImageLoadingListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 此活动用于产品图片大图的显示
 */
public class GoodsAlbumActivity extends BaseWrapperActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)
    ViewPager mPager;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.current_page)
    TextView mCurPage;
    @Bind(R.id.save)
    TextView mSave;

    /**
     * Image URLs, one per pager page. The adapter count, the counter total and the save lookup all
     * read this list by position.
     */
    private List<String> mPhotoAlbum = new ArrayList<String>();
    private int mPosition;
    /**
     * The handler is built while the activity is constructed, so it is tied to that thread's
     * Looper, and messages posted from the copy thread are handled there.
     */
    private Handler mHandler = new SavePictureHandler(GoodsAlbumActivity.this);
    private boolean mHideSave;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // A missing or empty list leaves mPhotoAlbum empty, not null.
        ArrayList photoAlbum = bundle.getParcelableArrayList("goods_albums");
        if (photoAlbum != null && !photoAlbum.isEmpty()) {
            mPhotoAlbum.addAll(photoAlbum);
        }
        // Absent keys give 0 and false, so the gallery then opens on the first page with the save
        // button shown.
        mPosition = bundle.getInt("goods_album_position");
        mHideSave = bundle.getBoolean("hide_save_action");
    }

    @Override
    protected void loadLayout() {
        // The translucent status and navigation flags only exist from KitKat on, so older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_goods_albums);
    }

    @Override
    protected void processLogic() {
        // Uses the bound views, so binding must already have happened when this runs.
        ToolbarUtil.configToolbar(mToolbar, mContext);
        GoodsAlbumPagerAdapter adapter = new GoodsAlbumPagerAdapter();
        mPager.setAdapter(adapter);
        // This is set after the adapter, so the pager has pages to jump to.
        mPager.setCurrentItem(mPosition);

        int totalAlbum = mPhotoAlbum.size();
        // The counter is one-based: an mPosition of 2 with 5 URLs shows "3/5".
        mCurPage.setText(String.format("%d/%d", mPosition + 1, totalAlbum));
        mSave.setVisibility(mHideSave ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int totalAlbum = mPhotoAlbum.size();
        // Same one-based format: swiping to index 0 of 4 URLs shows "1/4".
        mCurPage.setText(String.format("%d/%d", position + 1, totalAlbum));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.save)
    void saveToLocal() {
        // Reads the page shown now, not mPosition, which only records the start page.
        final int position = mPager.getCurrentItem();
        String saveUrl = mPhotoAlbum.get(position);
        // Saves the copy already held in the loader's cache instead of downloading again. A null
        // or missing file means there is nothing to copy.
        final File file = ImageLoaderUtil.getCacheImage(saveUrl);
        File file1 = null;
        // With no mounted card, file1 stays null, and the check below turns that into the failure
        // toast.
        if (FileUtil.isMountSdCard()) {
            File dir = new File(Environment.getExternalStorageDirectory(), "Afa_picture");
            dir.mkdirs();
            // A random uuid name keeps each save from overwriting an earlier one.
            file1 = new File(dir, CommonUtil.uuid() + ".jpg");
        }
        if (file1 == null || file == null || !file.exists()) {
            CommonUtil.showToast(mContext, "保存图片失败");
            return;
        }
        final File finalFile = file1;
        // The file copy runs off the UI thread. The result comes back through mHandler, so the
        // media store calls and the toast happen on the handler's thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.write(file, finalFile);
                Message msg = new Message();
                // 200: picture copied successfully
                msg.what = 200;
                msg.obj = finalFile;
                mHandler.sendMessage(msg);
            }
        });
        thread.start();
    }

    /**
     * The handler is static and holds the activity only weakly, so a message still queued after
     * the activity is gone neither keeps it alive nor touches it.
     */
    private static class SavePictureHandler extends Handler {
        private WeakReference<Activity> ref;

        public SavePictureHandler(Activity activity) {
            this.ref = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only the success code sent by saveToLocal is acted on; any other code is ignored.
            if (msg.what == 200) {
                Activity context = ref.get();
                if (context == null) {
                    return;
                }
                File savePicFile = ((File) msg.obj);
                try {
                    // Adds the copy to the system image store. If the file cannot be found, the
                    // trace is printed and the scan request and success toast still follow.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            savePicFile.getAbsolutePath(), savePicFile.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + savePicFile.getPath());
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
                CommonUtil.showToast(context, "保存图片成功");
            }
        }
    }

    /**
     * Shows or hides a page's spinner and error text from the loader's callbacks. The weak
     * references let recycled or removed page views be collected while a load is still pending.
     */
    private static class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
        private WeakReference<ProgressBar> mProgressbarRef;
        private WeakReference<TextView> mErrorMsgRef;

        public MySimpleImageLoadingListener(ProgressBar progressBar, TextView errorMsg) {
            this.mProgressbarRef = new WeakReference<ProgressBar>(progressBar);
            this.mErrorMsgRef = new WeakReference<TextView>(errorMsg);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ProgressBar progressBar = mProgressbarRef.get();
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ProgressBar progressBar = mProgressbarRef.get();
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            TextView errorMsg = mErrorMsgRef.get();
            if (errorMsg != null) {
                errorMsg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // The spinner is shown when a load starts and hidden again on completion or failure.
            ProgressBar progressBar = mProgressbarRef.get();
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds each page from mPhotoAlbum by position and reuses the convertView from
     * RecyclingPagerAdapter when one is given.
     */
    final class GoodsAlbumPagerAdapter extends RecyclingPagerAdapter {

        @Override
        public int getCount() {
            return mPhotoAlbum.size();
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.view_brower_image, container,
                        false);
            }
            String photoUrl = mPhotoAlbum.get(position);
            PhotoView photoView = ViewHolder.get(convertView, R.id.photo_view);
            // Clears any image left from the page this view last showed, so the old picture is not
            // seen while the new one loads.
            photoView.setImageResource(R.drawable.shape_transparent);
            ProgressBar progressBar = ViewHolder.get(convertView, R.id.progressBar);
            TextView errorMsg = ViewHolder.get(convertView, R.id.error_message);
            // Hides an error left over from an earlier failed load in a recycled view.
            errorMsg.setVisibility(View.GONE);
            ImageAware imageAware = new ImageViewAware(photoView);
            int screenWidth = CommonUtil.getScreenWidth(mContext);
            // The decode target is a square the width of the screen, for example 1080 by 1080 on a
            // screen 1080 pixels wide.
            ImageSize targetImageSize = new ImageSize(screenWidth, screenWidth);
            // Options and the progress listener are left null; only the start, complete and
            // failure callbacks are handled.
            ImageLoader.getInstance().displayImage(photoUrl, imageAware, null,
                    targetImageSize,
                    new MySimpleImageLoadingListener(progressBar, errorMsg),
                    null);

            return convertView;
        }
    }
}
