/*
 * Backs a three-column grid of local image paths, together with their selection state. Selection
 * is stored in mSelectedArray keyed by path, not by position, so it survives replaceAll switching
 * groups; getSelectImage reports only selected paths that are in the current list. In multi-select
 * mode a tap toggles the path after check enforces mMax, and an alert dialog appears when the
 * limit is reached. In single-select mode a tap clears the previous selection and marks the new
 * one. Every tap then notifies the OnItemClickListener, even a refused one.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.calnetec.chat.event.OnItemClickListener;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureVH> {

    private Context context;
    private List<String> list;
    /**
     * Maps each path to its selected flag; entries remain, as false, after deselection and after a
     * group switch, so the map can hold paths that are not in list.
     */
    private Map<String, Boolean> mSelectedArray = new HashMap<>();

    private int mMax;
    private boolean multiSelect;

    private FragmentManager fragmentManager;

    private static final String FILE_PREFIX = "file://";
    private OnItemClickListener<PictureVH> onItemClickListener;
    private int imageSize;

    public static final int SPACE_DIP = 3;

    public PictureAdapter(Context context, List<String> list, boolean multiSelect, int max, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.list = list == null ? new ArrayList<String>() : list;
        this.mMax = max;
        this.multiSelect = multiSelect;
        int screenWidth = DeviceUtil.getScreenWidth(context);
        // Cell side in pixels: the screen width minus 6dp of spacing, split three ways; at a width
        // of 1080px and density 3, where 6dp is 18px, that gives (1080 - 18) / 3 = 354.
        imageSize = (screenWidth - DeviceUtil.dp2px(context, 2 * SPACE_DIP)) / 3;
    }

    public PictureAdapter(Context context, List<String> list, boolean multiSelect, int max) {
        // Without a FragmentManager, check refuses extra selections without showing the dialog.
        this(context, list, multiSelect, max, null);
    }

    @Override
    public PictureVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_picture_item, parent, false);
        return new PictureVH(view);
    }

    @Override
    public void onBindViewHolder(PictureVH holder, final int position) {
        if (holder != null) {
            ViewGroup.LayoutParams p = holder.imageView.getLayoutParams();
            p.width = p.height = imageSize;
            holder.imageView.setLayoutParams(p);
            ImageLoaderUtil.loadImage(holder.imageView, (FILE_PREFIX + getItem(position)), R.drawable.shape_white, imageSize);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiSelect) {
                        if (check(position)) {
                            toggle(position);
                            notifyItemChanged(position);
                        }
                    } else {
                        // Clears the first selected path in the current list and redraws its row;
                        // indexOf cannot be -1 here, because getSelectImage keeps only paths that
                        // are in list.
                        List<String> selectImage = getSelectImage();
                        if (selectImage != null && !selectImage.isEmpty()) {
                            String preSelected = selectImage.get(0);
                            mSelectedArray.put(preSelected, false);
                            notifyItemChanged(list.indexOf(preSelected));
                        }
                        // Tapping the picture that is already selected clears it and marks it
                        // again, so it stays selected.
                        mSelectedArray.put(getItem(position), true);
                        notifyItemChanged(position);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(PictureAdapter.this, position);
                    }
                }
            });

            String imagePath = getItem(position);

            // Paths that were never touched count as unselected; containsKey avoids unboxing a
            // null.
            boolean isSelect = (mSelectedArray.containsKey(imagePath) && mSelectedArray.get(imagePath));

            holder.select.setSelected(isSelect);

            // The select marker is hidden in single-select mode.
            int vis = multiSelect ? View.VISIBLE : View.GONE;
            holder.select.setVisibility(vis);
        }
    }

    private boolean check(int position) {
        boolean canExecute = true;
        String imagePath = getItem(position);
        boolean check = get(imagePath, false);
        // Refuses only additions: the count of selected paths in the current list equals mMax and
        // this path is not yet selected, while deselecting is always allowed. With mMax 6 and six
        // selected, a seventh tap is refused; selections in other groups are not counted.
        if (getSelectImage().size() == mMax && !check) {
            if (fragmentManager != null) {
                final AlertDialogFragment dialog = AlertDialogFragment.getInstance(1);
                dialog.setTitleColor(R.color.black)
                        .setContent("只允许上传6张照片,请删除其它照片后再添加")
                        .setContentTextSize(13)
                        .setWidthPercent(0.75f)
                        .setOnlyOneButton()
                        .setContentColor(R.color.first_color_text)
                        .setPositiveText("确定")
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show(fragmentManager, "dialog");
            }
            canExecute = false;
        }
        return canExecute;
    }

    public int getMax() {
        return mMax;
    }

    private void toggle(int position) {
        String imagePath = getItem(position);
        // Flips the stored flag; a path with no entry becomes true.
        mSelectedArray.put(imagePath, !get(imagePath, false));
    }

    private boolean get(String key, boolean defValue) {
        Boolean value = mSelectedArray.get(key);
        return value != null ? value : defValue;
    }

    /**
     * Builds a new ArrayList on each call, in HashMap iteration order rather than grid order.
     */
    public List<String> getSelectImage() {
        List<String> selected = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : mSelectedArray.entrySet()) {
            if (entry.getValue() && list.contains(entry.getKey())) {
                selected.add(entry.getKey());
            }
        }
        return selected;
    }

    /**
     * Marks paths as selected without notifying observers; LocalPictureActivity calls it before
     * attaching the adapter.
     */
    public void setSelectedItems(List<String> list) {
        if (list != null && !list.isEmpty()) {
            for (String s : list) {
                mSelectedArray.put(s, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public String getItem(int position) {
        return list.get(position);
    }

    /**
     * A null or empty input leaves the items unchanged. The list is cleared in place, so the list
     * handed to the constructor is emptied and refilled as well.
     */
    public void replaceAll(List<String> list) {
        if (list != null && !list.isEmpty()) {
            int itemCount = getItemCount();
            this.list.clear();
            // Removal is reported before insertion, so the RecyclerView sees counts that match the
            // list at each step.
            notifyItemRangeRemoved(0, itemCount);
            this.list.addAll(list);
            notifyItemRangeInserted(0, this.list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<PictureVH> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class PictureVH extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView select;

        public PictureVH(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            select = (TextView) itemView.findViewById(R.id.select);
        }
    }
}
