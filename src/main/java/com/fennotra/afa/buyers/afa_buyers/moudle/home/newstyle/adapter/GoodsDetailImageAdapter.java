/*
 * Feeds a looping image pager with plain image URL strings, each drawn as a square whose side
 * equals the screen width, with a large placeholder shown while loading.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.List;

public class GoodsDetailImageAdapter extends ImagePagerAdapter<String> {

    public GoodsDetailImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public String getImageUrl(int position) {
        // The items are the URL strings themselves, so the item at the wrapped position is
        // returned unchanged.
        return getItem(position);
    }

    @Override
    public int getImageWidth() {
        return CommonUtil.getScreenWidth(getContext());
    }

    @Override
    public int getImageHeight() {
        return CommonUtil.getScreenWidth(getContext());
    }

    @Override
    public int getDefaultImage() {
        return R.drawable.home_photo_default_big;
    }

}
