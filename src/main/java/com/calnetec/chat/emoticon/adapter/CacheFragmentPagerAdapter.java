/*
 * Abstract FragmentPagerAdapter base for the emoticon pages that only forwards the
 * FragmentManager, so each subclass still supplies getItem and getCount.
 */
package com.calnetec.chat.emoticon.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter of the emoticon pages.
 */
public abstract class CacheFragmentPagerAdapter extends FragmentPagerAdapter {

    public CacheFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
