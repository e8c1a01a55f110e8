/*
 * Shows a bottom dialog that lists the goods of one order group, with every product expanded to
 * its specifications and a header with title, counts and total. getInstance stores the
 * AccountPlatGoods in the arguments, getExtra reads it back into mCartGoods, and processLogic
 * fills the list and the header from it. setListener keeps the groups open by consuming group
 * clicks, and the close button dismisses the dialog.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BottomDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountPlatGoods;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter.AccountOrderShopListAdapter;

/**
 * desc: 订单商品列表弹窗
 */

public class ShopListDialogFragment extends BottomDialogFragment {

    @Bind(R.id.list_view)
    ExpandableListView mListView;
    @Bind(R.id.buy_num)
    TextView mBuyNum;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.name)
    TextView mName;
    private AccountPlatGoods mCartGoods;

    public static ShopListDialogFragment getInstance(AccountPlatGoods cartGoods) {
        ShopListDialogFragment f = new ShopListDialogFragment();
        Bundle args = new Bundle();
        // This key must match the one read in getExtra, or mCartGoods stays null and processLogic
        // fills nothing.
        args.putParcelable("account_cart_item", cartGoods);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mCartGoods = bundle.getParcelable("account_cart_item");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_order_shop_list);
    }

    @Override
    protected void processLogic() {
        // If no goods were passed, the list has no adapter and the text views keep their layout
        // defaults.
        if (mCartGoods != null) {
            AccountOrderShopListAdapter adapter = new AccountOrderShopListAdapter(mContext, mCartGoods.getGoodsList());
            mListView.setAdapter(adapter);
            // Every group is expanded once here, and group clicks are consumed in setListener, so
            // all specification rows stay visible.
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                mListView.expandGroup(i);
            }

            mName.setText(mCartGoods.getTitle());
            // With 3 styles and 12 pieces this gives "3款12件"; %d needs both getters to return
            // integer values, or format throws.
            mBuyNum.setText(String.format("%d款%d件", mCartGoods.getStyleNum(), mCartGoods.getSubNum()));
            mTotalPrice.setText(String.format("¥%s", mCartGoods.getSubTotal()));
        }
    }

    @Override
    protected void setListener() {
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list does not collapse or
                // expand the group.
                return true;
            }
        });
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }
}
