package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;

/**
 * The standard pull-down header: a state text with a progress spinner while refreshing.
 */
public class NormalHeaderView extends BaseHeaderView {

    public NormalHeaderView(Context context) {
        super(context);
    }

    public NormalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
