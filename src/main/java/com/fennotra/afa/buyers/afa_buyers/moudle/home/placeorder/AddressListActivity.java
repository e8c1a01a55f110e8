/*
 * Shows the user's addresses page by page and lets them edit one, add one, pick one or set a
 * default. getExtra reads the set_default_address flag, initialize creates the two presenters with
 * this activity as their view, and every list request goes through AddressListPresenter with the
 * shared mPage. Results come back in onAddressListResult, which merges them into mTotalList. The
 * adapter type, switched between 1 and 2 by the edit label, decides whether a tap selects an
 * address or opens AddressActivity to edit it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AddressListPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.SetDefaultAddressPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddressListView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.SetDefaultAddressView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter.AddressAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class AddressListActivity extends RefreshListActivity<AddressDetail> implements AddressListView, SetDefaultAddressView {

  @Bind(R.id.list) ListView mListView;
  @Bind(R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.edit) TextView mEdit;
  private AddressAdapter mAdapter;
  private AddressListPresenter mAddressListP;
  private SetDefaultAddressPresenter mSetDefaultAddressP;
  /**
   * When false, a tap in type 2 also returns the tapped address to the caller as this screen's
   * RESULT_OK data.
   */
  private boolean isSetDefaultAddress;

  @Override protected void getExtra(@NonNull Bundle bundle) {
    isSetDefaultAddress = bundle.getBoolean("set_default_address");
  }

  @Override protected void loadLayout() {
    setTranslucentStatus();
    setContentView(R.layout.activity_address);
  }

  @Override protected void initialize() {
    mAddressListP = new AddressListPresenter();
    mAddressListP.setView(this);
    mSetDefaultAddressP = new SetDefaultAddressPresenter();
    mSetDefaultAddressP.setView(this);
    ToolbarUtil.configToolbar(mToolbar, mContext);
  }

  @Override protected void processLogic() {
    showProgress();
    mAddressListP.getAddressList(mPage);
  }

  /**
   * On the first page mAdapter is still null, so the notify is skipped and a new adapter is built
   * over mTotalList. Later pages reuse that adapter and only notify it. A later first page, such
   * as after a refresh, replaces the adapter.
   */
  @Override public void onAddressListResult(List<AddressDetail> list) {
    dismissHttpView();
    end();
    addData(list);
    showNotMoreData(list);
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
    if (isFirstPage()) {
      mAdapter = new AddressAdapter(mContext, mTotalList);
      mListView.setAdapter(mAdapter);
    }
    isPagePlus(list);
    // With no addresses at all, the empty-state layout is shown in httpLayout, raised 50 dp from
    // the bottom. The cast assumes httpLayout sits inside a RelativeLayout.
    if (mTotalList.isEmpty()) {
      ViewGroup.LayoutParams layoutParams = httpLayout.getLayoutParams();
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
      params.bottomMargin = CommonUtil.dip2px(mContext, 50);
      httpLayout.setLayoutParams(params);
      showView(loadLayout(R.layout.view_address_default, httpLayout));
    }
  }

  @Override protected void setListener() {
    super.setListener();
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null) {
          // In type 2 a tap toggles the selection and, unless the screen was opened to set a
          // default, sets the tapped address as the result. finish() does not return, so the
          // default-address request below is still sent in both cases. In any other type the tap
          // opens the editor.
          if (mAdapter.getType() == 2) {
            mAdapter.toggleSelected(position);
            if (!isSetDefaultAddress) {
              Intent intent = new Intent();
              intent.putExtra("address_detail", mAdapter.getItem(position));
              setResult(RESULT_OK, intent);
              finish();
            }
            AddressDetail addressDetail = mAdapter.getItem(position);
            if (addressDetail != null) {
              showProgressDialog();
              mSetDefaultAddressP.setDefaultAddress(addressDetail.getId());
            }
          } else {
            skipAddressActivity(mAdapter.getItem(position));
          }
        }
      }
    });
  }

  @OnClick(R.id.add_new_address_layout) void addAddress() {
    skipAddressActivity(null);
  }

  /**
   * Opens AddressActivity with request code 100, passing the address to edit, or no extra when
   * adding a new one.
   */
  private void skipAddressActivity(AddressDetail addressDetail) {
    Intent intent = new Intent(mContext, AddressActivity.class);
    if (addressDetail != null) {
      intent.putExtra("address_detail", addressDetail);
    }
    startActivityForResult(intent, 100);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // The request code is not checked, so any RESULT_OK coming back reloads the list through
    // onRetry.
    if (resultCode == RESULT_OK) {
      onRetry();
    }
  }

  @Override protected void onRetry() {
    // The superclass hook runs before the request, so the request uses whatever page it leaves in
    // mPage.
    super.onRetry();
    mAddressListP.getAddressList(mPage);
  }

  @Override public void onRefresh(BaseHeaderView header) {
    super.onRefresh(header);
    mAddressListP.getAddressList(mPage);
  }

  @Override public void onLoad(BaseFooterView footer) {
    mAddressListP.getAddressList(mPage);
  }

  /**
   * From type 1 the label gets the first text and the adapter moves to type 2. From any other type
   * it gets the second text and goes back to type 1. Nothing happens until the first page has
   * created the adapter.
   */
  @OnClick(R.id.edit) void editAddress() {
    if (mAdapter != null) {
      int type = mAdapter.getType();
      mEdit.setText(type == 1 ? "修改" : "完成");
      mAdapter.setType(type == 1 ? 2 : 1);
    }
  }

  @Override protected RelativeLayout.LayoutParams getLayoutParams() {
    RelativeLayout.LayoutParams layoutParams = super.getLayoutParams();
    // The content is drawn under a translucent status bar (see loadLayout), so the layout is
    // pushed down by CommonUtil.getTopMargin.
    layoutParams.topMargin = CommonUtil.getTopMargin(mContext);
    return layoutParams;
  }

  /**
   * A successful default-address request closes the screen. Any result set earlier by the item
   * click is kept.
   */
  @Override public void onSetDefaultAddressResult() {
    dismissProgressDialog();
    AddressListActivity.this.finish();
  }

  @Override public void onBackPressed() {
    if (mAdapter != null) {
      // In type 2, back returns RESULT_OK with the adapter's default address, or with no address
      // extra when there is none, so the caller must handle the missing extra. Otherwise back
      // behaves normally.
      if (mAdapter.getType() == 2) {
        Intent intent = new Intent();
        AddressDetail defaultAddress = mAdapter.getDefaultAddress();
        if (defaultAddress != null) {
          intent.putExtra("address_detail", mAdapter.getDefaultAddress());
        }
        setResult(RESULT_OK, intent);
        AddressListActivity.this.finish();
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }
}
