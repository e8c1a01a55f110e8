/*
 * Shows the images attached to a report as a grid of local file paths, with an add tile for the
 * entry equal to ADD_IMAGE_PREFIX. Image tiles are a quarter of the screen width less 42 dp wide
 * and 11 dp shorter than they are wide, each with a close button. An OnActionListener on each tile
 * maps the clicked view's id to IMAGE, CLOSE or ADD_IMAGE. It hands that action, with the
 * position, to an OnActionItemClickListener, which decides how the list changes.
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
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.List;

public class ReportReasonImageAdapter extends BaseAdapter {

    public static final String ADD_IMAGE_PREFIX = "add_image";
    public static final int ADD_IMAGE = 1;//不截取图片文件名，与名称相等就是添加图片
    public static final int IMAGE = 2;//点击图片
    public static final int CLOSE = 3;//去掉图片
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

    public ReportReasonImageAdapter(Context context, List<String> objects) {
        this.objects = objects;
        this.context = context;
        int width = CommonUtil.getScreenWidth(context);
        int wp = CommonUtil.dip2px(context, 42);
        mImageWidth = (width - wp) / 4;//单张图片占1/4的宽度
        // E.g. if 42 dp is 126 px and 11 dp is 33 px on a 1080 px screen, tiles are (1080 - 126) /
        // 4 = 238 px wide and 238 - 33 = 205 px tall.
        mImageHeight = mImageWidth - CommonUtil.dip2px(context, 11);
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
        // Removes only the first entry equal to ADD_IMAGE_PREFIX, if there is one, then refreshes
        // the grid.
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
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // When there are entries besides the add tile it gets a 13 dp top margin; when it is
            // the only entry the margin is zero.
            if (getCount() > 1) {
                params.topMargin = CommonUtil.dip2px(getContext(), 13);
            } else {
                params.topMargin = 0;
            }
            // The add tile is a square whose side is the image tiles' height, not their width.
            params.width = params.height = mImageHeight;
            layout.setLayoutParams(params);
            actionListener.setPosition(position);
            layout.setOnClickListener(actionListener);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_report_reason_image, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView close = (TextView) view.findViewById(R.id.close);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = mImageWidth;
            params.height = mImageHeight;
            image.setLayoutParams(params);
            ImageLoaderUtil.loadImage(image, "file://" + getItem(position), R.drawable.details_report_picture_default, mImageWidth);
            actionListener.setPosition(position);
            image.setOnClickListener(actionListener);
            // The image and the close button share one listener; its switch on the view id tells
            // the two clicks apart and reports IMAGE or CLOSE.
            close.setOnClickListener(actionListener);
        }
        return view;
    }


    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionItemClickListener {

        void onActionItem(int action, ReportReasonImageAdapter adapter, int position);
    }

    private class OnActionListener implements View.OnClickListener {

        private int position;

        @Override
        public void onClick(View v) {
            // Unknown ids fall through the switch and report nothing, and each branch skips the
            // callback when no listener is set.
            switch (v.getId()) {
                case R.id.image:
                    if (listener != null) {
                        listener.onActionItem(IMAGE, ReportReasonImageAdapter.this, position);
                    }
                    break;
                case R.id.close:
                    if (listener != null) {
                        listener.onActionItem(CLOSE, ReportReasonImageAdapter.this, position);
                    }
                    break;
                case R.id.add_image:
                    if (listener != null) {
                        listener.onActionItem(ADD_IMAGE, ReportReasonImageAdapter.this, position);
                    }
                    break;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
