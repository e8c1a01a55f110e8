package com.calnetec.chat.emoticon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * FragmentPagerAdapter that keeps the page fragments it has attached, so a page can be looked up
 * by position while it lives.
 */
public abstract class CacheFragmentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> mPages = new SparseArray<>();

    public CacheFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            mPages.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPages.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getCachedItem(int position) {
        return mPages.get(position);
    }
}
