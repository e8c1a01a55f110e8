/*
 * Popup with two choices that closes on any tap and then reports 1 for the goods view or 2 for the
 * plat view to an OnActionClickListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Context;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.BasePopupWindow;

/**
 * Drop-down that switches the search between goods (action 1) and shops (action 2).
 */
public class GoodsPlatPopupMenu extends BasePopupWindow implements View.OnClickListener {

    // No field initializers: the views are set from loadLayout, inside the super constructor.
    private View mGoods;
    private View mPlat;
    private OnActionClickListener mListener;

    public GoodsPlatPopupMenu(Context context, int animationStyle, int width) {
        super(context, animationStyle, width);
    }

    @Override
    public void loadLayout() {
        // Views are looked up right after setContentView; setListener relies on both being found
        // here first.
        setContentView(R.layout.pop_goods_plat_menu);
        mGoods = getContentView().findViewById(R.id.goods);
        mPlat = getContentView().findViewById(R.id.plat);
    }

    @Override
    public void setListener() {
        mGoods.setOnClickListener(this);
        mPlat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener check closes the menu even when no listener is set.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Only the two known ids report; any other view id does nothing after closing.
        switch (v.getId()) {
            case R.id.goods:
                mListener.onActionListener(1);
                break;
            case R.id.plat:
                mListener.onActionListener(2);
                break;
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        mListener = listener;
    }

    public interface OnActionClickListener {
        void onActionListener(int action);
    }
}
