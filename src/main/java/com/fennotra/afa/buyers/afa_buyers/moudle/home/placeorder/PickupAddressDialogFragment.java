/*
 * Bottom dialog that lists an order row's pickup addresses, marks the first default address as
 * selected, and reports a tapped address back through OnItemClickListener before closing. The
 * order row travels in the arguments under "account_cart_item", written by getInstance and read
 * back by getExtra. processLogic uses the views found in initialize, and setListener uses the
 * adapter created in processLogic, so those three must run in that order.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BottomDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountPlatGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PickupAddress;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter.PickupAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 自提点选择弹窗. Lists the shop's pickup points with the current one marked; a tap picks one.
 */
public class PickupAddressDialogFragment extends BottomDialogFragment {

    private ListView mListView;
    private TextView mName;
    private AccountPlatGoods mPlatGoods;
    private PickupAddressAdapter mAdapter;
    private OnItemClickListener mListener;

    public static PickupAddressDialogFragment getInstance(AccountPlatGoods platGoods) {
        PickupAddressDialogFragment f = new PickupAddressDialogFragment();
        Bundle args = new Bundle();
        // The key here and in getExtra must match.
        args.putParcelable("account_cart_item", platGoods);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mPlatGoods = bundle.getParcelable("account_cart_item");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_pickup_address);
    }

    @Override
    protected void initialize() {
        View root = getView();
        mListView = (ListView) root.findViewById(R.id.list_view);
        mName = (TextView) root.findViewById(R.id.name);
    }

    @Override
    protected void processLogic() {
        // A new list holds the addresses, so a missing order row or a null address list leaves the
        // dialog with an empty list and no name.
        List<PickupAddress> list = new ArrayList<>();
        if (mPlatGoods != null) {
            mName.setText(mPlatGoods.getTitle());
            if (mPlatGoods.getPickupAddress() != null) {
                list.addAll(mPlatGoods.getPickupAddress());
            }
        }
        mAdapter = new PickupAddressAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
        // The address shown on the order row is the first default one.
        if (mPlatGoods != null) {
            List<PickupAddress> defaults = mPlatGoods.getDefaultPickupAddress();
            // Only the first default is considered, and only when it exists and has a pick id;
            // otherwise nothing is pre-selected.
            if (defaults != null && !defaults.isEmpty() && defaults.get(0) != null
                    && defaults.get(0).getPickId() != null) {
                mAdapter.setSelectedItem(defaults.get(0));
            }
        }
    }

    @Override
    protected void setListener() {
        getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked before the listener runs, and dismiss comes last, so with no
                // listener set a tap just marks the row and closes.
                mAdapter.toggleSelected(position);
                if (mListener != null) {
                    // mPlatGoods is passed back so the caller knows which order row the address
                    // belongs to; it is null if the dialog was built without that argument.
                    mListener.onItemClick(mPlatGoods, mAdapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AccountPlatGoods platGoods, PickupAddress item);
    }
}
