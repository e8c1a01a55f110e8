/*
 * Shows a grid of local image paths picked for a purchase, plus an add tile for the entry equal to
 * ADD_IMAGE_PREFIX. Each tile is a square a quarter as wide as the screen less 42 dp, and is
 * inflated fresh on every getView call. Clicks go through OnActionListener, which reads the
 * clicked view's id. It reports IMAGE for a picture or ADD_IMAGE for the add tile, with the
 * position, to an OnActionItemClickListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.List;

public class PurchaseImageAdapter extends BaseAdapter {

    public static final String ADD_IMAGE_PREFIX = "add_image";
    public static final int ADD_IMAGE = 1;//不截取图片文件名，与名称相等就是添加图片
    public static final int IMAGE = 2;//点击图片
    private List<String> objects;
    private Context context;
    private int mImageWidth;
    private int mImageHeight;
    private OnActionItemClickListener listener;

    public Context getContext() {
        return context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public PurchaseImageAdapter(Context context, List<String> objects) {
        this.objects = objects;
        this.context = context;
        int width = CommonUtil.getScreenWidth(context);
        int wp = CommonUtil.dip2px(context, 42);
        // Integer division drops the remainder; e.g. if the screen is 1080 px and 42 dp comes out
        // as 126 px, each tile is (1080 - 126) / 4 = 238 px wide, and the height copies it.
        mImageWidth = (width - wp) / 4;//单张图片占1/4的宽度
        mImageHeight = mImageWidth;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public String getItem(int position) {
        return objects.get(position);
    }

    public void removeLastItem() {
        // List.remove(Object) drops only the first entry equal to ADD_IMAGE_PREFIX, whatever its
        // index, and changes nothing if there is none; the grid is then refreshed.
        objects.remove(ADD_IMAGE_PREFIX);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        OnActionListener actionListener = new OnActionListener();
        String imgName = getItem(position);
        if (ADD_IMAGE_PREFIX.equals(imgName)) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_report_reason_add_image, parent, false);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.add_image);
            // The cast requires the add tile's parent in the layout to be a LinearLayout; width
            // and height both take mImageHeight, which equals mImageWidth here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.width = params.height = mImageHeight;
            layout.setLayoutParams(params);
            actionListener.setPosition(position);
            layout.setOnClickListener(actionListener);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_purchase_image, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = mImageWidth;
            params.height = mImageHeight;
            image.setLayoutParams(params);
            ImageLoaderUtil.loadImage(image, "file://" + getItem(position), R.drawable.details_report_picture_default, mImageWidth);
            actionListener.setPosition(position);
            image.setOnClickListener(actionListener);
        }
        return view;
    }


    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionItemClickListener {

        void onActionItem(int action, PurchaseImageAdapter adapter, int position);
    }

    private class OnActionListener implements View.OnClickListener {

        private int position;

        @Override
        public void onClick(View v) {
            // The action is chosen by the clicked view's id, so one listener class can serve both
            // kinds of tile; a click on any other id reports nothing.
            switch (v.getId()) {
                case R.id.image:
                    if (listener != null) {
                        listener.onActionItem(IMAGE, PurchaseImageAdapter.this, position);
                    }
                    break;
                case R.id.add_image:
                    if (listener != null) {
                        listener.onActionItem(ADD_IMAGE, PurchaseImageAdapter.this, position);
                    }
                    break;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
