/*
 * Base class for the image pagers: subclasses supply the URL, the size and the placeholder for a
 * position. getView builds or reuses an ImageView, loads the image through ImageLoaderUtil and
 * attaches a click listener. With two or more items the count is Integer.MAX_VALUE and each
 * position is wrapped onto the list with modulo, so the pager can scroll on and on; listeners
 * receive the wrapped index.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.RecyclingPagerAdapter;

import java.util.List;

public abstract class ImagePagerAdapter<T> extends RecyclingPagerAdapter {

    private Context context;
    private List<T> list;
    public OnItemClickListener<T> listener;

    public ImagePagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // With zero or one item the real size is reported, so a single image does not loop; e.g. 3
        // items report Integer.MAX_VALUE.
        return list.size() <= 1 ? list.size() : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageView image;
        SimpleClickListener cl;
        if (convertView == null) {
            image = new ImageView(container.getContext());
            cl = new SimpleClickListener();
            // The click listener is stored in the view's tag under R.id.name, so a recycled view
            // reuses it and only its position is updated.
            image.setTag(R.id.name, cl);
        } else {
            image = (ImageView) convertView;
            cl = (SimpleClickListener) image.getTag(R.id.name);
        }
        image.setLayoutParams(new ViewGroup.LayoutParams(getImageWidth(), getImageHeight()));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.loadImage(image, getImageUrl(position), getDefaultImage(), getImageWidth(), getImageHeight());

        cl.setPosition(position);
        image.setOnClickListener(cl);
        return image;
    }

    public abstract String getImageUrl(int position);

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    private class SimpleClickListener implements View.OnClickListener {

        private int position;

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes position % list.size() so the callback gets an index inside the list;
                // e.g. position 7 over 3 items reports 1.
                listener.onItemClick(ImagePagerAdapter.this, getItem(position), position % list.size());
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    public abstract int getDefaultImage();

    public T getItem(int position) {
        return list.get(position % list.size());
    }

    public List<T> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ImagePagerAdapter<T> adapter, T imgName, int position);
    }

}
