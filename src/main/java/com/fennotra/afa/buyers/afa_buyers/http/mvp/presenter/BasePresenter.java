/*
 * Receives request results as the ResponseCallback for every presenter here. It drops a result
 * once the view is null or destroyed, and otherwise fans each success out to three overloads that
 * subclasses override as needed. Subclasses fill params and hand it to their model, so setView
 * must run before any request.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.callback.ResponseCallback;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.BaseView;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class BasePresenter<V extends BaseView,T> implements ResponseCallback<T> {
    protected RequestParams params = new RequestParams();

    protected V view;

    @Override
    public void onFailure(long requestId, String errorNo, String errorMsg) {
        if (view != null && !view.isDestroy()) {
            view.onHttpFailure(requestId, errorNo, errorMsg);
        }
    }

    @Override
    public void onSuccess(long requestId, T data, String result) {
        if (view != null && !view.isDestroy()) {
            boolean notData = false;
            BaseRep baseRep = new BaseRep();
            try {
                if (CommonUtil.isJsonObject(result)) {
                    JSONObject jsonObj = new JSONObject(result);
                    int page = jsonObj.optInt("page");
                    int totalPage = jsonObj.optInt("total_page");
                    String msg = jsonObj.optString("msg");
                    baseRep.setMsg(msg);
                    baseRep.setTotalPage(totalPage);
                    baseRep.setCurPage(page);
                    baseRep.setResult(result);
                    // last page reached: no more data to load
                    notData = page >= totalPage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // All three overloads run in this order, and each subclass overrides the one its view
            // needs.
            onSuccess(data);
            onSuccess(data, notData);
            onSuccess(data, baseRep);
        }
    }

    public void setView(V view) {
        this.view = view;
    }

    public void onSuccess(T data) {

    }

    public void onSuccess(T data, boolean notData) {

    }
    public void onSuccess(T data, BaseRep baseRep) {

    }
}
