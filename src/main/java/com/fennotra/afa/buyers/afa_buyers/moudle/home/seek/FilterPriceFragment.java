/*
 * Price-range filter panel with two integer fields, live validation and a confirm button. Each
 * change in either field goes first through SimpleTextWatcher, which strips a leading zero.
 * checkPrice then decides whether the range is valid, and setStyle enables or disables the confirm
 * button and shows or hides the error line. Confirming passes the raw field text to the registered
 * OnPositiveClickListener and hides the soft keyboard. resetPrice and setRangePrice let the host
 * clear or fill the fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calnetec.chat.service.KeyboardUtils;

public class FilterPriceFragment extends BaseFragment {

    @Bind(R.id.min_price)
    EditText mMinPrice;
    @Bind(R.id.max_price)
    EditText mMaxPrice;
    @Bind(R.id.error_message)
    TextView mErrorMsg;
    @Bind(R.id.reset_price)
    TextView mResetPrice;
    @Bind(R.id.positive)
    TextView mPositive;

    private OnPositiveClickListener listener;

    @Override
    public void loadLayout() {
        setContentView(R.layout.pop_filter_price);
    }

    @Override
    protected void processLogic() {
        mResetPrice.setSelected(true);
    }

    @Override
    protected void setListener() {
        mMinPrice.addTextChangedListener(new SimpleTextWatcher(mMinPrice){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The superclass call runs first, so checkPrice reads the text after any leading
                // zero has been removed.
                super.onTextChanged(s, start, before, count);
                boolean ok = checkPrice();
                setStyle(ok);
            }
        });
        mMaxPrice.addTextChangedListener(new SimpleTextWatcher(mMaxPrice){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                boolean ok = checkPrice();
                setStyle(ok);
            }
        });
    }

    @OnClick({R.id.reset_price, R.id.positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_price:
                resetPrice();
                break;
            case R.id.positive:
                positive();
                // getActivity is null once the fragment is detached, so the keyboard is only
                // hidden while it is attached.
                if (getActivity() != null) {
                    KeyboardUtils.hideSoftKeyboard(getActivity());
                }
                break;
        }
    }

    private void positive() {
        // Without a listener nothing happens. The fields are passed unparsed, so empty or
        // unchecked text reaches the listener as it is.
        if (listener != null) {
            String minPrice = mMinPrice.getText().toString();
            String maxPrice = mMaxPrice.getText().toString();

            listener.onPositiveClick(minPrice, maxPrice, this);
        }
    }

    public void resetPrice() {
        // The views are null before binding and after unbind clears them. setText here also fires
        // the watchers, so validation runs again.
        if (mMinPrice != null && mMaxPrice != null) {
            mMinPrice.setText("");
            mMaxPrice.setText("");
        }
    }

    public void setRangePrice(String minPrice, String maxPrice) {
        if (mMinPrice != null && mMaxPrice != null) {
            mMinPrice.setText(minPrice);
            mMaxPrice.setText(maxPrice);
        }
    }

    private boolean checkPrice() {
        boolean ok = true;

        String minPrice = mMinPrice.getText().toString();
        String maxPrice = mMaxPrice.getText().toString();
        boolean minOk = CommonUtil.isPositiveIntNumber(minPrice);
        boolean maxOk = CommonUtil.isPositiveIntNumber(maxPrice);
        // Equal values fail: min 50 and max 50 give 50 > 50 false, so the error shows and confirm
        // is disabled.
        if (minOk && maxOk) {
            int intMinPrice = Integer.parseInt(minPrice);
            int intMaxPrice = Integer.parseInt(maxPrice);
            ok = intMaxPrice > intMinPrice;
            if (!ok) {
                mErrorMsg.setVisibility(View.VISIBLE);
                mErrorMsg.setText("最高价不能低于最低价");
            }
        } else if (!minOk) {
            if (maxOk) {
                int intMaxPrice = Integer.parseInt(maxPrice);
                ok = intMaxPrice > 0;
                if (!ok) {
                    mErrorMsg.setVisibility(View.VISIBLE);
                    mErrorMsg.setText("最高价必须大于0");
                }
            } else {
                ok = false;
            }
        }
        return ok;
    }

    private void setStyle(boolean ok) {
        mPositive.setEnabled(ok);
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump as
        // validity changes.
        mPositive.setBackgroundResource(!ok ? R.drawable.shape_add_goods_car_bg : R.drawable.selector_solide_orange_r3);
        mErrorMsg.setVisibility(ok ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the raw min and max text, plus this fragment as the source of the click.
     */
    public interface OnPositiveClickListener {
        void onPositiveClick(String minPrice, String maxPrice, Fragment fragment);
    }

    public class SimpleTextWatcher implements TextWatcher {

        private EditText editText;

        public SimpleTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Drops a leading zero unless it is followed by a decimal point
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Setting the text re-enters this callback: "005" becomes "05", then "5", where the
            // check stops. After each rewrite the cursor is moved to the end.
            if(s!=null&&s.toString().startsWith("0")&&s.toString().trim().length()>1){
                if(!s.toString().substring(1,2).equals(".")){
                    editText.setText(s.toString().substring(1));
                    editText.setSelection(editText.getText().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
