/*
 * Screen for adding, editing or deleting a delivery address. If the launch bundle carries an
 * AddressDetail, the form is prefilled and the delete button is shown. Without one, the form
 * starts empty as a new address. Saving validates the inputs and then calls the add or edit
 * presenter. Each success callback shows a toast and passes through sendValueToPreActivity, which
 * sets the result and finishes. The area comes from CityPickerDialogFragment through onSelected,
 * which keeps the picker, area ids and chosen indexes for later saves and for reopening the
 * picker.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.CityPicker;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AddAddressPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DeleteAddressPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.EditAddressPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddAddressView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.DeleteAddressView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.EditAddressView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

public class AddressActivity extends BaseWrapperActivity implements AddAddressView, EditAddressView, DeleteAddressView, CityPickerDialogFragment.OnSelectedListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.area)
    TextView mArea;

    @Bind(R.id.detail_address)
    EditText mDetailAddress;

    @Bind(R.id.consignee)
    EditText mConsignee;

    @Bind(R.id.phone)
    EditText mPhone;

    @Bind(R.id.delete)
    TextView mDelete;

    @Bind(R.id.title)
    TextView mTitle;

    /**
     * null means add mode. This decides the branches in processLogic, saveAddress and the delete
     * confirmation.
     */
    private AddressDetail mAddressDetail;
    /**
     * Only the value "not_address" adds an extra to the result. Any other non-empty value changes
     * how results are set in sendValueToPreActivity and onBackPressed.
     */
    public String mExtraAction;
    private AddAddressPresenter mAddAddressP;
    private EditAddressPresenter mEditAddressP;
    private DeleteAddressPresenter mDeleteAddressP;
    private CityPicker mCityPicker;
    public static final String EXTRA_ACTION = "extra_action";
    /**
     * Stays null until the user picks an area on this screen.
     */
    private String cityIds;


    /**
     * Null until the first pick. It is handed back to the picker so the picker reopens at the last
     * choice.
     */
    private int[] mSelectedIndex;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Either value may be absent. A missing address detail puts the screen in add mode.
        mAddressDetail = bundle.getParcelable("address_detail");
        mExtraAction = bundle.getString(EXTRA_ACTION);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.member_info_address);
    }

    @Override
    protected void initialize() {
        mAddAddressP = new AddAddressPresenter();
        mAddAddressP.setView(this);

        mEditAddressP = new EditAddressPresenter();
        mEditAddressP.setView(this);

        mDeleteAddressP = new DeleteAddressPresenter();
        mDeleteAddressP.setView(this);

        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @Override
    protected void processLogic() {
        // Needs getExtra to have filled mAddressDetail and the views to be bound already.
        if (mAddressDetail != null) {
            mArea.setText(mAddressDetail.getArea());
            mDetailAddress.setText(mAddressDetail.getAddress());
            mConsignee.setText(mAddressDetail.getName());
            mPhone.setText(mAddressDetail.getTel());
            mDelete.setVisibility(View.VISIBLE);
            mTitle.setText("修改收货地址");
        } else {
            mDelete.setVisibility(View.GONE);
            mTitle.setText("新增收货地址");
        }
    }

    @OnClick(R.id.save)
    void saveAddress() {
        // All inputs are trimmed, so a field holding only spaces counts as empty.
        String cityStr = mArea.getText().toString().trim();
        String addressStr = mDetailAddress.getText().toString().trim();
        String nameStr = mConsignee.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        // Checks run in order, and the first failure shows a toast and returns without any
        // request. The phone format is checked only after the phone proves non-empty.
        if (TextUtils.isEmpty(cityStr)) {
            CommonUtil.showToast(mContext, "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(addressStr)) {
            CommonUtil.showToast(mContext, "请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(nameStr)) {
            CommonUtil.showToast(mContext, "请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(mContext, "请填写手机号码");
            return;
        }
        if (!CommonUtil.isPhoneNumber(phone)) {
            CommonUtil.showToast(mContext, "请填写正确的手机号码");
            return;
        }
        // The dialog shown here is dismissed in sendValueToPreActivity once a success callback
        // arrives.
        showProgressDialog();
        if (mAddressDetail == null) {
            // The add request sends the picker's comma-joined selection string, or "" if no picker
            // was stored, rather than the area text shown on screen.
            mAddAddressP.addAddress(nameStr, phone, cityIds, mCityPicker == null ? "" : mCityPicker.getSelectedStr(","), addressStr);
        } else {
            // If no area was picked during this edit, cityIds is empty and the stored area ids are
            // sent. For example, changing only the phone number resends getAreaIds() with the
            // unchanged area text.
            mEditAddressP.editAddress(nameStr, phone, TextUtils.isEmpty(cityIds) ? mAddressDetail.getAreaIds() : cityIds, cityStr, addressStr, mAddressDetail.getId());
        }
    }

    @Override
    public void onAddAddressResult() {
        CommonUtil.showToast(mContext, "成功添加收货地址");
        sendValueToPreActivity();
    }

    @Override
    public void onEditAddressResult() {
        CommonUtil.showToast(mContext, "成功修改收货地址");
        sendValueToPreActivity();
    }

    @Override
    public void onDeleteAddressResult() {
        CommonUtil.showToast(mContext, "成功删除收货地址");
        sendValueToPreActivity();
    }

    /**
     * With an empty mExtraAction, the result is RESULT_OK with no extras. With "not_address", it
     * is RESULT_OK with EXTRA_ACTION set to R.id.positive. Any other value sets no result here. In
     * every case the activity then finishes.
     */
    private void sendValueToPreActivity() {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(mExtraAction)) {
            if ("not_address".equals(mExtraAction)) {
                Intent i = new Intent();
                i.putExtra(EXTRA_ACTION, R.id.positive);
                setResult(RESULT_OK, i);
            }
        } else {
            Intent i = new Intent();
            setResult(RESULT_OK, i);
        }
        finish();
    }




    @OnClick(R.id.delete)
    void deleteAddress() {
        // Asks for confirmation first. Only the positive button sends the delete request, and it
        // re-checks that an address is loaded before doing so.
        AlertDialogFragment.getInstance(1)
                .setContent("确认删除收货地址吗?")
                .setContentTextSize(15)
                .setWidthPercent(0.8f)
                .setContentColor(R.color.black)
                .setCancelText("取消")
                .setPositiveText("确定")
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddressDetail != null) {
                            showProgressDialog();
                            // Passes the loaded address id to the delete presenter's addAddress.
                            // Success comes back through onDeleteAddressResult.
                            mDeleteAddressP.addAddress(mAddressDetail.getId());
                        } else {
                            CommonUtil.showToast(mContext, "无法删除收货地址");
                        }
                    }
                })
                .show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.sel_area)
    void selArea() {
        // On the first open mSelectedIndex is null, so the picker starts with no prior selection.
        CityPickerDialogFragment cityPickerF = CityPickerDialogFragment.getInstance(mSelectedIndex);
        cityPickerF.show(getSupportFragmentManager(), "city_picker");
        cityPickerF.setOnSelectedListener(this);
    }

    @Override
    public void onSelected(CityPicker cityPicker, String cityStr, String cityIds) {
        mArea.setText(cityStr);

        mCityPicker = cityPicker;
        this.cityIds = cityIds;

        // The print below reads indexes 0, 1 and 2, so the array returned by getIndexArray needs
        // at least three entries.
        mSelectedIndex = cityPicker.getIndexArray();
        System.out.println("selectedIndex=" + mSelectedIndex[0] + mSelectedIndex[1] + mSelectedIndex[2]);
    }

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back does not close the screen by itself. Only the
		// dialog's positive button finishes the activity, and cancel leaves the user editing.
		AlertDialogFragment.getInstance(1)
		.setContent("是否退出此次编辑?")
		.setContentTextSize(15)
		.setWidthPercent(0.7f)
		.setContentColor(R.color.black)
		.setCancelText("取消")
		.setPositiveText("确定")
		.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(mExtraAction)) {
					// For "not_address", the result carries R.id.cancel, while a save carries
					// R.id.positive, so the caller can tell the two apart. In all other cases the
					// activity finishes without setting a result here.
					if ("not_address".equals(mExtraAction) && v.getId() == R.id.positive) {
						Intent i = new Intent();
						i.putExtra(EXTRA_ACTION, R.id.cancel);
						setResult(RESULT_OK, i);
					}
				}
				finish();
			}
		})
		.show(getSupportFragmentManager(), "dialog");
	}
    
}
