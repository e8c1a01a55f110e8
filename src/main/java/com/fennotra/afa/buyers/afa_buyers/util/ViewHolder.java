package com.fennotra.afa.buyers.afa_buyers.util;

import android.util.SparseArray;
import android.view.View;

/**
 * The view-holder idiom for adapters: child views are looked up once per item view and kept in
 * its tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        return (T) find(view, holder, id);
    }

    /**
     * For adapters with several item layouts: the views are kept per layout, in the tag keyed by
     * layoutId.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id, int layoutId) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag(layoutId);
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(layoutId, holder);
        }
        return (T) find(view, holder, id);
    }

    private static View find(View view, SparseArray<View> holder, int id) {
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}
