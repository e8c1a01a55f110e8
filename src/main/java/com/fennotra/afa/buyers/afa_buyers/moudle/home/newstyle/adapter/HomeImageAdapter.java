/*
 * Feeds the home page's looping banner with HomeLoopImage entries. Each image is drawn at screen
 * width and at a fixed height of IMAGE_HEIGHT_DP converted to pixels.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.List;

public class HomeImageAdapter extends ImagePagerAdapter<HomeLoopImage> {

    /**
     * Banner height in dp; getImageHeight turns it into pixels through CommonUtil.dip2px each time
     * it is called.
     */
    public static final int IMAGE_HEIGHT_DP = 135;

    public HomeImageAdapter(Context context, List<HomeLoopImage> list) {
        super(context, list);
    }

    @Override
    public String getImageUrl(int position) {
        return getItem(position).getImageAddress();
    }

    @Override
    public int getImageWidth() {
        return CommonUtil.getScreenWidth(getContext());
    }

    @Override
    public int getImageHeight() {
        return CommonUtil.dip2px(getContext(), IMAGE_HEIGHT_DP);
    }

    @Override
    public int getDefaultImage() {
        return R.drawable.home_photo_default_big;
    }

}
