/*
 * Screen for entering a minimum and maximum price and returning them to the caller. On each change
 * in either field, SimpleTextWatcher first drops a leading zero and then checkPrice runs. setStyle
 * enables the positive button and hides the error label only when the check passes. positive()
 * puts both raw strings into the result Intent under MIN_PRICE and MAX_PRICE with RESULT_OK, then
 * finishes. Reset clears both fields, which runs the watchers again.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

public class DNAPriceRangeActivity extends BaseWrapperActivity {


    /**
     * Extra keys read back by DNAPriceActivity.onActivityResult. An empty field comes back as an
     * empty string.
     */
    public final static String MIN_PRICE = "min_price";
    public final static String MAX_PRICE = "max_price";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.min_price)
    EditText mMinPrice;
    @Bind(R.id.max_price)
    EditText mMaxPrice;
    @Bind(R.id.reset_price)
    TextView mResetPrice;
    @Bind(R.id.positive)
    TextView mPositive;
    @Bind(R.id.error_message)
    TextView mErrorMsg;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_dna_price_range);
    }

    @Override
    protected void initialize() {
        mResetPrice.setSelected(true);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar,mContext);
    }

    @Override
    protected void setListener() {
        mMinPrice.addTextChangedListener(new SimpleTextWatcher(mMinPrice){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // super runs first, so a stripped leading zero is already in the field when
                // checkPrice reads it.
                super.onTextChanged(s, start, before, count);
                boolean b = checkPrice();
                setStyle(b);
            }
        });
        mMaxPrice.addTextChangedListener(new SimpleTextWatcher(mMaxPrice){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                boolean b = checkPrice();
                setStyle(b);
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
                break;
        }
    }

    /**
     * checkPrice sets the error text, and this method decides whether it shows. With both fields
     * empty, checkPrice clears the text, so the label is visible but blank and the button is
     * disabled.
     */
    private void setStyle(boolean b) {
        mPositive.setEnabled(b);
        mPositive.setBackgroundResource(!b ? R.drawable.shape_add_goods_car_bg : R.drawable.selector_solide_orange_r3);
        mErrorMsg.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns the field text as typed, without parsing or checking it again.
     */
    private void positive() {
        String minPrice = mMinPrice.getText().toString();
        String maxPrice = mMaxPrice.getText().toString();
        Intent i = new Intent();
        i.putExtra(MIN_PRICE,minPrice);
        i.putExtra(MAX_PRICE,maxPrice);
        setResult(RESULT_OK,i);
        finish();
    }

    /**
     * Each setText fires that field's watcher, so after both clears checkPrice fails and the
     * button is disabled.
     */
    private void resetPrice(){
        mMinPrice.setText("");
        mMaxPrice.setText("");
    }

    /**
     * Both bounds given: max must be strictly greater, so 100 and 100 fails. Min only: passes. Max
     * only: max must be above 0. Neither: fails and clears the message.
     */
    private boolean checkPrice(){
        String minPrice = mMinPrice.getText().toString();
        String maxPrice = mMaxPrice.getText().toString();
        boolean hasMin = CommonUtil.isPositiveIntNumber(minPrice);
        boolean hasMax = CommonUtil.isPositiveIntNumber(maxPrice);
        if(hasMin && hasMax){//如果最大值和最小值都填了的话,最高价不能低于最小值
            int min = Integer.parseInt(minPrice);
            int max = Integer.parseInt(maxPrice);
            if(max > min){
                return true;
            }else{
                mErrorMsg.setVisibility(View.VISIBLE);
                mErrorMsg.setText("最高价不能低于最低价");
                return false;
            }
        }else{//最大值和最小值都没有填,或者只填一个,最小值有就行,最大值需要大于0
            if(hasMin){
                return true;
            }else{
                if(hasMax){
                    int max = Integer.parseInt(maxPrice);
                    if(max > 0 ){
                        return true;
                    }else{
                        mErrorMsg.setVisibility(View.VISIBLE);
                        mErrorMsg.setText("最高价必须大于0");
                        return false;
                    }
                }else{
                    mErrorMsg.setText("");
                    return false;
                }
            }
        }

    }

    /**
     * Strips one leading zero per change. Because setText re-enters onTextChanged, "007" becomes
     * "07" and then "7".
     */
    public class SimpleTextWatcher implements TextWatcher{

        private EditText editText;

        public SimpleTextWatcher(EditText editText){
            this.editText = editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // strip a leading zero unless it starts a decimal
            if(s != null && s.toString().startsWith("0") && s.toString().trim().length() > 1){
                // Reached only when the trimmed text is longer than 1 character, so "0" and "0 "
                // are left alone. For "05" this writes "5", while "0.5" is kept.
                if(!s.toString().substring(1,2).equals(".")){
                    editText.setText(s.toString().substring(1));
                    // Puts the cursor at the end of the final text.
                    editText.setSelection(editText.getText().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
