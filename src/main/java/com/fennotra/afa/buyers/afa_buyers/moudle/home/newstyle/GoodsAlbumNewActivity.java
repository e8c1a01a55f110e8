package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class GoodsAlbumNewActivity extends BaseWrapperActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Prefix stripped from entries before their path is returned.
     */
    private static final String FILE_PREFIX = "file://";
    /**
     * Result extra key under which the chosen path is handed back.
     */
    public static final String DELETE_PICTURE_PATH = "delete_picture_path";
    @Bind(R.id.view_pager)
    ViewPager mPager;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.current_page)
    TextView mCurPage;
    @Bind(R.id.delete)
    TextView mVDelete;

    private List<String> mPhotoAlbum = new ArrayList<>();
    private GoodsAlbumPagerAdapter mAdapter;
    private int mPosition;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // A missing or empty list leaves mPhotoAlbum empty, not null.
        ArrayList photoAlbum = bundle.getParcelableArrayList("goods_albums");
        if (photoAlbum != null && !photoAlbum.isEmpty()) {
            mPhotoAlbum.addAll(photoAlbum);
        }
        // An absent key gives 0, so the gallery then opens on the first page.
        mPosition = bundle.getInt("goods_album_position");
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_goods_albums_new);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Tints the first of the delete view's compound drawables (index 0, the left one) white.
        // SRC_ATOP keeps the drawable's shape and swaps its colour.
        mVDelete.getCompoundDrawables()[0].setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mAdapter = new GoodsAlbumPagerAdapter();
        mPager.setAdapter(mAdapter);
        // This is set after the adapter, so the pager has pages to jump to.
        mPager.setCurrentItem(mPosition);

        int totalAlbum = mPhotoAlbum.size();
        // The counter is one-based: an mPosition of 2 with 5 entries shows "3/5".
        mCurPage.setText(String.format("%d/%d", mPosition + 1, totalAlbum));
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
        // Same one-based format: swiping to index 0 of 4 entries shows "1/4".
        mCurPage.setText(String.format("%d/%d", position + 1, totalAlbum));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.delete)
    public void delete() {
        DeletePictureDialog dialog = DeletePictureDialog.getInstance();
        dialog.show(getSupportFragmentManager(), "delete_dialog");
        // The listener runs only when the user confirms in the dialog; otherwise nothing is
        // returned.
        dialog.setOnDeleteListener(new DeletePictureDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Reads the page shown at confirm time, not the start page.
                String realPath = mPhotoAlbum.get(mPager.getCurrentItem());
                if (!TextUtils.isEmpty(realPath) && realPath.startsWith(FILE_PREFIX)) {
                    realPath = realPath.substring(FILE_PREFIX.length());
                }
                Intent i = new Intent();
                i.putExtra(DELETE_PICTURE_PATH, realPath);
                // RESULT_OK plus the path is the only signal of a deletion; closing any other way
                // leaves no result set here.
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * Shows or hides a page's spinner and error text from the loader's callbacks, holding the
     * views weakly while a load is pending.
     */
    private class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
        private WeakReference<ProgressBar> mProgressbarRef;
        private WeakReference<TextView> mErrorMsgRef;

        public MySimpleImageLoadingListener(ProgressBar progressBar, TextView errorMsg) {
            this.mProgressbarRef = new WeakReference<>(progressBar);
            this.mErrorMsgRef = new WeakReference<>(errorMsg);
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
            // Clears any image left from this view's previous page, so the old picture is not seen
            // while the new one loads.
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
            ImageLoader.getInstance().displayImage(photoUrl, imageAware, null,
                    targetImageSize,
                    new MySimpleImageLoadingListener(progressBar, errorMsg),
                    null);
            return convertView;
        }
    }
}
