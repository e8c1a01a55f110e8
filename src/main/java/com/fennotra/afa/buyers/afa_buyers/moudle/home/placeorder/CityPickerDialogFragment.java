/*
 * A dialog pinned to the bottom of the screen that lets the user pick a province, city and
 * district from provinceList, with an optional preselection, and passes the choice to a listener.
 * getInstance stores the index array in the arguments, getExtra reads it back, and initialize
 * loads provinceList into the picker before applying the indices. Callers must therefore fill
 * provinceList before the view is created. Confirming calls the listener and then dismisses;
 * cancelling only dismisses.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.CityPicker;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择弹窗
 */
public class CityPickerDialogFragment extends BaseDialogFragment {

  private static final String SELECTED_INDEX = "selected_index";
  @Bind(R.id.city_picker) CityPicker mCityPicker;
  /**
   * This list is public and is not saved in the arguments, so it is empty again if the system
   * recreates the fragment.
   */
  public List<ProvinceModel> provinceList = new ArrayList<>();
  private OnSelectedListener listener;
  private int[] mSelectedIndex;

  public interface OnSelectedListener {
    void onSelected(CityPicker cityPicker, String cityId, String proId);
  }

  /**
   * @param selectedIndex 选择的省 市 区 顺序int数组
   */
  public static CityPickerDialogFragment getInstance(int... selectedIndex) {
    // With no arguments the varargs array has length 0, so initialize applies no preselection.
    CityPickerDialogFragment cityPickerFragment = new CityPickerDialogFragment();
    Bundle args = new Bundle();
    args.putIntArray(SELECTED_INDEX, selectedIndex);
    cityPickerFragment.setArguments(args);
    return cityPickerFragment;
  }

  @Override protected void getExtra(@NonNull Bundle args) {
    mSelectedIndex = args.getIntArray(SELECTED_INDEX);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
  }

  @Override protected void loadLayout() {
    setContentView(R.layout.fragment_dialog_city_picker);
  }

  @Override protected void initialize() {
    mCityPicker.setCityInfo(provinceList);
    if (mSelectedIndex != null) {
      // Only a three-element array, one index per level, is applied; arrays of any other length
      // are ignored.
      if (mSelectedIndex.length == 3) {
        mCityPicker.setSelectedIndex(mSelectedIndex);
      }
    }
  }

  /**
   * Called from onActivityCreated, when the dialog exists. It dims the content behind to 0.4,
   * anchors the window to the bottom, lets an outside touch cancel it, and sets full width with
   * content height.
   */
  private void setWindowParams() {
    // -- set background dim
    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
    lp.dimAmount = 0.4f;
    lp.gravity = Gravity.BOTTOM;
    getDialog().getWindow().setAttributes(lp);
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getDialog().getWindow()
        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setWindowParams();
  }

  @OnClick(R.id.cancel) void cancel() {
    dismiss();
  }

  @OnClick(R.id.sure) void sure() {
    // The display text joins the levels with two spaces and the ids with commas. The listener
    // receives them as its second and third arguments, in that order.
    String cityStr = mCityPicker.getSelectedStr("  ");
    String cityId = mCityPicker.getSelectedId(",");
    if (listener != null) {
      listener.onSelected(mCityPicker, cityStr, cityId);
    }
    dismiss();
  }

  public void setOnSelectedListener(OnSelectedListener listener) {
    this.listener = listener;
  }
}
