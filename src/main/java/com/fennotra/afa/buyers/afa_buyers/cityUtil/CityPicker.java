/*
 * A three-column province, city and district picker built from a list of ProvinceModel, where each
 * column is a ScrollerNumberPicker filled with Area beans that carry a name and a string id.
 * onFinishInflate inflates the layout, fills all three columns and registers end-of-scroll
 * listeners. Choosing a province rebuilds the city and district columns, and choosing a city
 * rebuilds the district column. A finished selection that passes its checks posts REFRESH_VIEW to
 * the handler, which tells the OnSelectingListener. The getters read the current choice back as
 * text, ids, indices or a map.
 */
package com.fennotra.afa.buyers.afa_buyers.cityUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.CustomApplication;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.Area;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.CityModel;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.DistrictModel;
import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.ProvinceModel;
import com.fennotra.afa.buyers.afa_buyers.views.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPicker extends LinearLayout {

    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;
    /**
     * Third column, holding the districts of the selected city; its text is blanked in
     * getSelectedStr when it shows the fixed placeholder entry.
     */
    private ScrollerNumberPicker counyPicker;
    private Context context;
    private LoadingDialog loadingDialog;
    private OnSelectingListener onSelectingListener;
    private static final int REFRESH_VIEW = 1;
    /**
     * Last index seen by each column's endSelect. The value -1 means none yet, so the first
     * end-select of each column always counts as a change.
     */
    private int tempProvinceIndex = -1;
    private int temCityIndex = -1;
    private int tempCounyIndex = -1;
    private String city_string;
    private String city_code_string;
    private Boolean isFirst = true;
    /**
     * Starts empty; each entry point that needs data reloads it from CustomApplication when the
     * size is still 0.
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    /**
     * Set only by setSelectedIndex; onFinishInflate opens on its own literal positions instead.
     */
    private int defaultProvinceIndex = 1;
    private int defaultCityIndex = 0;
    private int defaultCountyIndex = 0;

    /**
     * Stores the given list reference without refreshing the columns; it takes effect on the next
     * rebuild by a listener or setSelectedIndex.
     */
    public void setCityInfo(List<ProvinceModel> cityList) {
        this.provinceList = cityList;
    }

    /**
     * Reuses an existing dialog if there is one and makes it impossible to dismiss by back press
     * or outside touch.
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so the next showProgressDialog builds a fresh dialog.
            loadingDialog = null;
        }
    }
    
    public void initCityInfo(Context context){
    	// Replaces the current list with the shared list held by CustomApplication; the context
    	// argument is not read.
    	provinceList = CustomApplication.getListData();
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates this view.
     */
    @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

        // Only REFRESH_VIEW is forwarded, and the listener is always passed true.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VIEW:
                    if (onSelectingListener != null)
                        onSelectingListener.selected(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Needs at least three values or index[2] throws; values past the third are ignored. The
     * columns built in onFinishInflate are rebuilt on the province, city and district given.
     */
    public void setSelectedIndex(int... index) {
        this.defaultProvinceIndex = index[0];
        this.defaultCityIndex = index[1];
        this.defaultCountyIndex = index[2];
        if (provinceList.size() == 0)
            provinceList = CustomApplication.getListData();
        // The province is set first because the city list below is read through
        // provincePicker.getSelected(). Example: setSelectedIndex(3, 0, 2) selects province 3,
        // loads its cities, selects city 0, loads that city's districts and selects district 2.
        provincePicker.setDefault(defaultProvinceIndex);
        ArrayList<Area> list1 = new ArrayList<Area>();
        for (CityModel array : provinceList.get(provincePicker.getSelected()).getCityList()) {
            Area bean = new Area();
            bean.setAreaName(array.getAreaName());
            bean.setAreaId(array.getAreaId() + "");
            list1.add(bean);
        }
        cityPicker.setData(list1);
        cityPicker.setDefault(defaultCityIndex);
        ArrayList<Area> list2 = new ArrayList<Area>();
        // Reads the city column's selection back, so the district list matches the city the column
        // actually shows.
        for (DistrictModel array : provinceList.get(provincePicker.getSelected()).getCityList()
                .get(cityPicker.getSelected()).getDistrictList()) {
            Area bean = new Area();
            bean.setAreaName(array.getAreaName());
            bean.setAreaId(array.getAreaId() + "");
            list2.add(bean);
        }
        counyPicker.setData(list2);
        counyPicker.setDefault(defaultCountyIndex);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as root attaches the three columns as children; this must
        // happen before the findViewById calls.
        LayoutInflater.from(getContext()).inflate(
                R.layout.city_picker, this);
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);

        // 赋值
        ArrayList<Area> list = new ArrayList<Area>();
        // The data must be present before any column is built.
        if(provinceList.size()==0){
        	provinceList = CustomApplication.getListData();
        }
        
        for (ProvinceModel array : provinceList) {
            Area bean = new Area();
            bean.setAreaName(array.getAreaName());
            bean.setAreaId(array.getAreaId() + "");
            list.add(bean);
        }
        provincePicker.setData(list);
        // Opens on province index 1, so the list needs at least two provinces or get(1) throws.
        provincePicker.setDefault(1);

        ArrayList<Area> list1 = new ArrayList<Area>();
        List<CityModel> city = provinceList.get(1)
                .getCityList();
        for (CityModel array : city) {
            Area bean = new Area();
            bean.setAreaName(array.getAreaName());
            bean.setAreaId(array.getAreaId() + "");
            list1.add(bean);
        }
        cityPicker.setData(list1);
        List<DistrictModel> county = null;
        // With two or more cities the second city is preselected, and with one city the first is.
        // Province 1 needs at least one city, otherwise county stays null and the loop below
        // throws.
        if (list1.size() > 1) {
            cityPicker.setDefault(1);
            county = provinceList.get(1).getCityList()
                    .get(1).getDistrictList();
        } else if (list1.size() == 1) {
            cityPicker.setDefault(0);
            county = provinceList.get(1).getCityList()
                    .get(0).getDistrictList();
        }
        ArrayList<Area> list2 = new ArrayList<Area>();

        for (DistrictModel array : county) {
            Area bean = new Area();
            bean.setAreaName(array.getAreaName());
            bean.setAreaId(array.getAreaId() + "");
            list2.add(bean);
        }
        counyPicker.setData(list2);
        // An empty district list leaves the column without a default.
        if (list2.size() > 1) {
            counyPicker.setDefault(1);
        } else if (list2.size() == 1) {
            counyPicker.setDefault(0);
        }
        // selecting is a no-op in all three listeners; only endSelect reacts.
        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text, String areaId) {
            }

            @Override
            public void endSelect(int id, String text, String areaId) {
                if (text == null || text.equals(""))
                    return;

                // Rebuilds only when the province index changed; the notification below is sent
                // either way.
                if (tempProvinceIndex != id) {
                	if(provinceList.size()==0)
                		provinceList = CustomApplication.getListData();
                    System.out.println("endselect");
                    // Bails out without updating tempProvinceIndex or notifying when the city or
                    // district column shows no text.
                    String selectDay = cityPicker.getSelectedText();
                    if (selectDay == null || selectDay.equals(""))
                        return;
                    String selectMonth = counyPicker.getSelectedText();
                    if (selectMonth == null || selectMonth.equals(""))
                        return;

                    ArrayList<Area> list = new ArrayList<Area>();
                    for (CityModel array : provinceList.get(id)
                            .getCityList()) {
                        Area bean = new Area();
                        bean.setAreaName(array.getAreaName());
                        bean.setAreaId(array.getAreaId() + "");
                        list.add(bean);
                    }
                    cityPicker.setData(list);
                    // Reset so the next city end-select rebuilds the districts even if it lands on
                    // the same index as before.
                    temCityIndex = -1;
                    List<DistrictModel> county = null;
                    // The else branch also covers an empty city list, so each province needs at
                    // least one city for get(0) to succeed.
                    if (list.size() > 1) {
                        cityPicker.setDefault(1);
                        county = provinceList.get(id).getCityList().get(1)
                                .getDistrictList();
                    } else {
                        cityPicker.setDefault(0);
                        county = provinceList.get(id).getCityList().get(0)
                                .getDistrictList();
                    }

                    ArrayList<Area> list2 = new ArrayList<Area>();

                    for (DistrictModel array : county) {
                        Area bean = new Area();
                        bean.setAreaName(array.getAreaName());
                        bean.setAreaId(array.getAreaId() + "");
                        list2.add(bean);
                    }
                    counyPicker.setData(list2);
                    if (list2.size() > 1) {
                        counyPicker.setDefault(1);
                    } else {
                        counyPicker.setDefault(0);
                    }
                    // Clamps an index beyond the list size to the last entry. Example: with 34
                    // provinces and id 40, setDefault(33) is called.
                    int lastDay = Integer.valueOf(provincePicker
                            .getListSize());
                    if (id > lastDay) {
                        provincePicker.setDefault(lastDay - 1);
                    }
                }
                // Recorded after the rebuild, so later end-selects on the same province skip the
                // rebuild.
                tempProvinceIndex = id;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }
        });
        // Rebuilds only the district column, using the province selected now and the city index
        // that was just chosen.
        cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text, String areaId) {
            }

            @Override
            public void endSelect(int id, String text, String areaId) {
                if (text == null || text.equals(""))
                    return;
                if (temCityIndex != id) {
                	if(provinceList.size()==0)
                		provinceList = CustomApplication.getListData();
                    String selectDay = counyPicker.getSelectedText();
                    if (selectDay == null || selectDay.equals(""))
                        return;
                    String selectMonth = provincePicker.getSelectedText();
                    if (selectMonth == null || selectMonth.equals(""))
                        return;

                    // The province index comes from the province column rather than
                    // tempProvinceIndex.
                    ArrayList<Area> list2 = new ArrayList<Area>();
                    List<DistrictModel> county = provinceList
                            .get(provincePicker.getSelected())
                            .getCityList().get(id).getDistrictList();
                    for (DistrictModel array : county) {
                        Area bean = new Area();
                        bean.setAreaName(array.getAreaName());
                        bean.setAreaId(array.getAreaId() + "");
                        list2.add(bean);
                    }
                    counyPicker.setData(list2);
                    if (list2.size() > 1) {
                        counyPicker.setDefault(1);
                    } else {
                        counyPicker.setDefault(0);
                    }
                    int lastDay = Integer.valueOf(cityPicker.getListSize());
                    if (id > lastDay) {
                        cityPicker.setDefault(lastDay - 1);
                    }
                }
                temCityIndex = id;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }
        });
        // Districts have no dependent column, so this listener only clamps and notifies.
        counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text, String areaId) {
            }

            @Override
            public void endSelect(int id, String text, String areaId) {
                if (text == null || text.equals(""))
                    return;
                if (tempCounyIndex != id) {
                	if(provinceList.size()==0)
                		provinceList = CustomApplication.getListData();
                    // Same early exit as the other columns: no index update and no notification
                    // when the province or city column is empty.
                    String selectDay = provincePicker.getSelectedText();
                    if (selectDay == null || selectDay.equals(""))
                        return;
                    String selectMonth = cityPicker.getSelectedText();
                    if (selectMonth == null || selectMonth.equals(""))
                        return;
                    int lastDay = Integer.valueOf(counyPicker
                            .getListSize());
                    if (id > lastDay) {
                        counyPicker.setDefault(lastDay - 1);
                    }
                }
                tempCounyIndex = id;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }
        });
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public interface OnSelectingListener {
        public void selected(boolean selected);
    }

    /**
     * Leaves provinceList empty; the entry points that build columns load it when needed.
     */
    public CityPicker(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used for XML inflation; it loads the data before onFinishInflate runs.
     */
    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (provinceList.size() == 0) {
            initCityInfo(context);
        }
    }

    public String getCity_code_string() {
        return city_code_string;
}

    public String getCity_string() {
        // Joins the three texts with single spaces and caches the result in city_string.
        city_string = provincePicker.getSelectedText() + " "
                + cityPicker.getSelectedText() + " "
                + counyPicker.getSelectedText();
        return city_string;
    }
    /*
     * 地区的ID
     */
    public String getSelectedId(String split) {
        // Example: with split "," this returns the province, city and district ids joined as
        // "p,c,d".
        return provincePicker.getSelectedAreaId() + split
                + cityPicker.getSelectedAreaId() + split
                + counyPicker.getSelectedAreaId();
    }


    /*
     * 返回Picker的数组
     */
	public int[] getIndexArray() {
		// Order is province, city, district, matching the argument order of setSelectedIndex.
		return new int[] { provincePicker.getIndex(), cityPicker.getIndex(), counyPicker.getIndex() };
	}
    
    public String getSelectedStr(String split) {
        return provincePicker.getSelectedText() + split
                + cityPicker.getSelectedText() + split
                + (counyPicker.getSelectedText().equals("暂无地区") ? "" : counyPicker.getSelectedText());
    }

    public Map<String, Object> getCity_areaId() {
        Map<String, Object> area = new HashMap<String, Object>();
        // Keys are "province", "city" and "country", and each value is the column's selected area
        // id string.
        area.put("province", provincePicker.getSelectedAreaId());
        area.put("city", cityPicker.getSelectedAreaId());
        area.put("country", counyPicker.getSelectedAreaId());
        return area;
    }
    
    public List<ProvinceModel> getList(){
    	// Returns the field itself, so changes made by the caller affect later rebuilds.
    	return provinceList;
    }

}
