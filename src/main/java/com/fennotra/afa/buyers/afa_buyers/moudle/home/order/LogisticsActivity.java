/*
 * Shows shipment traces for a list of orders passed in the launch extras. processLogic wraps each
 * entry for the list. For entries of the shipping type it reuses a cached JSON result from
 * ShipInfoDao if that result is younger than EXPIRES. Otherwise it asks which carrier owns the
 * order number. That callback queries the trace from the first carrier it names, caches the result
 * and matches it back to entries by order number. Each ended lookup raises mRequestFinishCount,
 * and the adapter is built once that count reaches getShippingCount().
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.db.dao.ShipInfoDao;
import com.fennotra.afa.buyers.afa_buyers.db.table.TShipInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KD;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDCompany;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDFlowPass;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDPath;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.KDBelongToCompanyPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.KDQueryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.ShipQueryAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipInfo;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ListLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends HttpBaseActivity implements HttpView.KDBelongToCompanyView, HttpView.KDQueryView {
    public static final String SHIP_INFO_LIST = "ship_info_list";
    public static final String CLICK_POSITION = "click_position";

    // 缓存的物流结果过期时间(毫秒)
    public static final int EXPIRES = 30 * 1000;

    /**
     * Only entries whose type equals this value get a trace lookup and are counted by
     * getShippingCount().
     */
    public static final String SHIP = "shipping";

    @Bind(R.id.list_layout)
    ListLayout mListLayout;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private KDBelongToCompanyPresenter mShipBelongToCompanyP;

    private KDQueryPresenter mShipQueryP;

    public List<ShipingInfoModel> mShipInfoList;

    private List<ShipInfo> mTotalList = new ArrayList<>();

    private ShipQueryAdapter mAdapter;

    /**
     * Counts shipping lookups that have ended: served from cache, no carrier found, failed with
     * unique 119, or queried. setData resets it to zero.
     */
    private int mRequestFinishCount;

    private Gson mGson;

    private ShipInfoDao mShipInfoDao;

    private int mClickPosition;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {

        mShipInfoList = bundle.getParcelableArrayList(SHIP_INFO_LIST);

        mClickPosition = bundle.getInt(CLICK_POSITION);
    }

    @Override
    protected void loadLayout() {

        setTranslucentStatus();

        setContentView(R.layout.activity_kd_path);
    }

    @Override
    protected void initialize() {

        mGson = new Gson();

        mShipInfoDao = new ShipInfoDao(getContext());

        mShipBelongToCompanyP = new KDBelongToCompanyPresenter();
        mShipBelongToCompanyP.setView(this);

        mShipQueryP = new KDQueryPresenter();
        mShipQueryP.setView(this);
    }

    @Override
    protected void processLogic() {

        ToolbarUtil.configToolbar(mToolbar, mContext);

        // With no entries the toolbar is set up but no adapter is ever attached.
        if (mShipInfoList == null || mShipInfoList.isEmpty()) {
            return;
        }

        for (ShipingInfoModel info : mShipInfoList) {
            ShipInfo shipingInfo = new ShipInfo();
            shipingInfo.setShip(info);
            mTotalList.add(shipingInfo);
            String type = info.getType();
            if (SHIP.equals(type)) {
                TShipInfo tShipInfo = mShipInfoDao.query(info.getShipOrderNo());
                // A missing record, or one at least EXPIRES old, starts the network path; its
                // answer comes back in onKDBelongToCompanyResult.
                if (tShipInfo == null || System.currentTimeMillis() - tShipInfo.getTime() >= EXPIRES) {

                    showProgress();

                    mShipBelongToCompanyP.kdBelongToCompany(info.getShipOrderNo());
                } else {

                    String result = tShipInfo.getResult();
                    if (TextUtils.isEmpty(result)) {
                        continue;
                    }

                    KDPath kdPath = mGson.fromJson(result, KDPath.class);

                    shipingInfo.setList(kdPath.getData());
                    // A state of "3" gets the signed-for label; any other state gets the
                    // in-delivery label. onKDQueryResult uses the same rule.
                    info.setShippStatus("3".equals(kdPath.getState()) ? "已签收" : "配送中");
                    mRequestFinishCount++;
                }
            }
        }

        int shippingCount = getShippingCount();
        // The list is built here only when no network call is pending. Example: with three
        // shipping entries and two cache hits, the count is 2, not 3, so building waits for the
        // callbacks and setData.
        if (shippingCount == 0 || mRequestFinishCount == shippingCount) {
            mAdapter = new ShipQueryAdapter(mContext, mTotalList);
            mListLayout.setAdapter(mAdapter);
        }
    }

    @Override
    public void onKDBelongToCompanyResult(KD kd, BaseRep baseRep) {

        // 从上个接口获取订单号
        String num = kd.getNum();
        List<KDCompany> auto = kd.getAuto();

        // 用第一个进行查询
        if (auto == null || auto.isEmpty()) {
            // With no carrier there is no trace query to wait for, so this lookup counts as ended
            // now.
            mRequestFinishCount++;
        } else {

            KDCompany kdCompany = auto.get(0);

            // The count is not raised here; onKDQueryResult raises it when the trace arrives.
            mShipQueryP.kdQuery(kdCompany.getComCode(), num);
        }

        if (mRequestFinishCount == getShippingCount()) {

            setData();
        }
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {

        dismissHttpView();

        switch (code) {
            case "-1":
                // 网络出现问题
                network();
                break;
            case "-2":
                // 服务器端出现问题
                serverError();
                break;
            default:
                break;
        }

        // Only failures tagged 119 raise the count, so the list can still appear after such a
        // failure. Other failures do not move it.
        if (unique == 119L) {
            mRequestFinishCount++;

            if (mRequestFinishCount == getShippingCount()) {

                setData();
            }
        }
    }

    @Override
    public void onKDQueryResult(KDPath dkPath, BaseRep baseRep) {

        // The raw response is cached under the trace's code only when it is non-empty, so
        // processLogic can reuse it within EXPIRES.
        if (baseRep != null && !TextUtils.isEmpty(baseRep.getResult())) {

            // 接口成功可以把结果保存
            TShipInfo shipInfo = new TShipInfo();
            shipInfo.setShipNo(dkPath.getCode());
            shipInfo.setTime(System.currentTimeMillis());
            shipInfo.setResult(baseRep.getResult());
            mShipInfoDao.insert(shipInfo);
        }

        // 在轨迹 集合中寻找是否含有与返回订单号相同的位置
        List<KDFlowPass> data = dkPath.getData();
        String shipId = dkPath.getCode();
        // Every entry whose order number matches receives this trace, so repeated order numbers
        // are all filled in.
        for (ShipInfo info : mTotalList) {
            ShipingInfoModel ship = info.getShip();
            if (shipId.equals(ship.getShipOrderNo())) {
                // 将对应位置赋值
                info.setList(data);
                ship.setShippStatus("3".equals(dkPath.getState()) ? "已签收" : "配送中");
            }
        }

        mRequestFinishCount++;

        if (mRequestFinishCount == getShippingCount()) {

            setData();
        }
    }

    private void setData() {
        dismissHttpView();

        mAdapter = new ShipQueryAdapter(mContext, mTotalList);
        mListLayout.setAdapter(mAdapter);

        // Resetting lets a later round of callbacks count from zero.
        mRequestFinishCount = 0;
    }

    /**
     * Counts entries of the shipping type and returns 0 for a null or empty list. Example: types
     * shipping, other, shipping give 2.
     */
    private int getShippingCount() {

        int size = 0;

        if (mShipInfoList == null || mShipInfoList.isEmpty()) {
            return size;
        }

        for (ShipingInfoModel info : mShipInfoList) {
            if (SHIP.equals(info.getType())) {
                size++;
            }
        }

        return size;
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {

        RelativeLayout.LayoutParams params = super.getLayoutParams();

        // Replaces the inherited top margin with the value from CommonUtil.
        params.topMargin = CommonUtil.getTopMargin(mContext);

        return params;
    }
}
