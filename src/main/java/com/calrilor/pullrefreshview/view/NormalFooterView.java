package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calrilor.pullrefreshview.layout.BaseFooterView;

/**
 * The standard pull-up footer: a state text with a progress spinner while loading.
 */
public class NormalFooterView extends BaseFooterView {

    public NormalFooterView(Context context) {
        super(context);
    }

    public NormalFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
