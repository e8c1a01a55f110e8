/*
 * getInstance stores the shop in a field, and onCreate dismisses when it is missing. processLogic
 * shows its title, and a tap on remove shows a progress dialog and passes the shop's platId to the
 * presenter. The presenter answers through onRemoveAttentionShopResult, which hides the progress,
 * hands the held shop to the listener and closes the dialog. The listener is held only in a field,
 * so the caller sets it on each new instance.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BottomDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopAttention;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveAttentionShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveAttentionShopView;

/**
 * Bottom actions for a followed shop: unfollow it (shop/getFavorityShopListRemove) or cancel. The list
 * drops the shop in onRemoveFinish once the server has confirmed.
 */
public class ShopAttentionBottomActionDialog extends BottomDialogFragment implements View.OnClickListener,
        RemoveAttentionShopView {

    private ShopAttention mShopAttention;
    private RemoveAttentionShopPresenter mRemoveP;
    private OnRemoveFinishListener mListener;

    /**
     * ShopAttention is neither Parcelable nor Serializable, so the item is held by the instance.
     */
    public static ShopAttentionBottomActionDialog getInstance(ShopAttention shopAttention) {
        ShopAttentionBottomActionDialog dialog = new ShopAttentionBottomActionDialog();
        dialog.mShopAttention = shopAttention;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
        // Recreated without its item (after a process restart), the dialog has nothing to act on.
        if (mShopAttention == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_shop_attention_action);
    }

    @Override
    protected void initialize() {
        mRemoveP = new RemoveAttentionShopPresenter();
        // Registering this dialog as the view is what routes the server answer back to
        // onRemoveAttentionShopResult.
        mRemoveP.setView(this);
    }

    @Override
    protected void processLogic() {
        TextView name = (TextView) getView().findViewById(R.id.shop_name);
        if (mShopAttention != null) {
            name.setText(mShopAttention.getTitle());
        }
    }

    @Override
    protected void setListener() {
        View root = getView();
        root.findViewById(R.id.remove_attention).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_attention:
                // With no shop held the tap does nothing, so no request goes out with a missing
                // platId.
                if (mShopAttention != null) {
                    // The progress dialog stays up until the result callback dismisses it.
                    showProgressDialog();
                    mRemoveP.removeAttentionShop(mShopAttention.getPlatId());
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onRemoveAttentionShopResult(String... shopIds) {
        // The shopIds passed back are ignored; the listener receives the held ShopAttention, so
        // the list can drop that same object.
        dismissProgressDialog();
        if (mListener != null) {
            mListener.onRemoveFinish(mShopAttention);
        }
        dismiss();
    }

    public void setOnRemoveFinishListener(OnRemoveFinishListener listener) {
        // Not kept across recreation, but onCreate already dismisses a recreated dialog whose shop
        // was lost.
        mListener = listener;
    }

    public interface OnRemoveFinishListener {
        void onRemoveFinish(ShopAttention shopAttention);
    }
}
