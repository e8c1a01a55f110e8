/*
 * Loads every device image path on a worker thread into mPhotoList, then shows the paths in a grid
 * whose taps toggle entries in mSelected. The title shows how many are picked against the
 * remaining allowance, and confirm sends mSelected back as the result. The limit is MAX_PHOTO
 * minus the count passed in.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker for order comments. Extra "select_num" is the number of photos the comment already
 * has; together at most MAX_PHOTO. The chosen file paths go back as the CharSequence list
 * "pathlist".
 */
public class PhotoSelectActivity extends BaseWrapperActivity {

    public static final int MAX_PHOTO = 6;

    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mConfirm;
    private GridView mGridView;

    private int mMaxSelect;
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Typed as ArrayList<CharSequence> because putCharSequenceArrayListExtra requires that type.
     * It keeps the paths in the order they were tapped.
     */
    private ArrayList<CharSequence> mSelected = new ArrayList<>();
    private PhotoAdapter mAdapter;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Example: select_num 2 gives a limit of 4. select_num 8 gives -2, which blocks every new
        // pick but still allows removing picks.
        mMaxSelect = MAX_PHOTO - bundle.getInt("select_num");
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_photo_select);
    }

    @Override
    protected void initialize() {
        // With no extras at all the limit defaults to the full MAX_PHOTO.
        if (getIntent().getExtras() == null) {
            mMaxSelect = MAX_PHOTO;
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.title);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mGridView = (GridView) findViewById(R.id.grid_view);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Runs before any photo loads so the title starts at "(0/limit)" and confirm starts
        // disabled.
        showCount();
        mAdapter = new PhotoAdapter();
        mGridView.setAdapter(mAdapter);
        loadPhotos();
    }

    /**
     * Reads the device images, newest first, off the main thread.
     */
    private void loadPhotos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    // Sorted by modification date, newest first. Rows whose path is null or whose
                    // file no longer exists are skipped, so the grid shows only readable files.
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            if (path != null && new File(path).exists()) {
                                list.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed in finally, so it is released even when the query or a
                    // read throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The photos arrive after a delay, so the activity may already be gone. In
                        // that case the list and adapter are left untouched.
                        if (isDestroy()) {
                            return;
                        }
                        mPhotoList.clear();
                        mPhotoList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // A failed query leaves the list empty, so that case also ends in the
                        // empty-result toast.
                        if (mPhotoList.isEmpty()) {
                            CommonUtil.showToast(mContext, "没有找到图片");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void setListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotoList.get(position);
                // Tapping a picked photo always unpicks it. A new pick is refused once the count
                // reaches mMaxSelect, and the toast then returns early without any refresh.
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxSelect) {
                    CommonUtil.showToast(mContext, "最多只能选择" + MAX_PHOTO + "张图片");
                    return;
                } else {
                    mSelected.add(path);
                }
                showCount();
                mAdapter.notifyDataSetChanged();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The result holds only the paths picked here, not the photos the caller already
                // had.
                i.putCharSequenceArrayListExtra("pathlist", mSelected);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void showCount() {
        // Math.max keeps a negative limit from showing in the title: a limit of -2 is shown as
        // "(0/0)". Confirm is enabled only while at least one photo is picked.
        mTitle.setText(String.format("选择图片(%d/%d)", mSelected.size(), Math.max(mMaxSelect, 0)));
        mConfirm.setEnabled(!mSelected.isEmpty());
    }

    private class PhotoAdapter extends BaseAdapter {

        /**
         * Each cell is a square one third of the screen width: a 1080 px screen gives 360 px
         * cells. The same size is passed to the image loader.
         */
        private int mImageSize = CommonUtil.getScreenWidth(PhotoSelectActivity.this) / 3;

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public String getItem(int position) {
            return mPhotoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_select, parent, false);
            }
            ImageView image = ViewHolder.get(convertView, R.id.image);
            View check = ViewHolder.get(convertView, R.id.check);
            ViewGroup.LayoutParams p = image.getLayoutParams();
            p.width = mImageSize;
            p.height = mImageSize;
            image.setLayoutParams(p);
            String path = getItem(position);
            ImageLoaderUtil.loadImage(image, "file://" + path, R.drawable.home_photo_default_small, mImageSize);
            // Recycled cells are reset from mSelected on every bind, so a reused view never keeps
            // a mark from another photo.
            check.setSelected(mSelected.contains(path));
            check.setVisibility(mSelected.contains(path) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
