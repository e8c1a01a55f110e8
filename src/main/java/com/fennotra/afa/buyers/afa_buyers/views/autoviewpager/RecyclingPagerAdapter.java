package com.fennotra.afa.buyers.afa_buyers.views.autoviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that builds pages like a list adapter: pages removed from the pager are kept and
 * handed back to getView as convertView for a later page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final List<View> scrapViews = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the page for position, reusing convertView (a page no longer shown) when it is not
     * null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
