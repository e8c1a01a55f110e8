/*
 * Shows a paged, pull-to-refresh list of cash-register orders filtered by the int passed in the
 * arguments under "id". loadData turns that int into a status filter and requests the page held in
 * mPage. onSuccessForObject parses the reply into CashOrderModel objects: it replaces the
 * adapter's data for page 1, appends for later pages, and takes the page counters from the reply.
 * onResume resets to page 1, pull-to-refresh reloads, and load-more advances mPage while it is
 * below total_page. Tapping a row opens CashOrderDetailActivity with that order.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base.RefreshLoadMoreListFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.CashOrderListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.CashOrderModel;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;
import com.calrilor.pullrefreshview.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银订单
 */
public class CashOrderFragment extends RefreshLoadMoreListFragment {
    public static int REQUESTCODE_DELIVERY = 192;
    protected @Bind(R.id.list)
    PullableListView mListView;

    /**
     * Set in onActivityCreated and used to inflate the empty view, for navigation, and to close
     * the progress dialog on a parse error.
     */
    private BaseActivity activity;
    private String orderType;
    /**
     * Rebuilt for each request and again for each reply, so it holds only the orders from the
     * latest response.
     */
    private List<CashOrderModel> orders;
    /**
     * 0 means all orders; 1, 2 and 3 select the active, paid and closed statuses.
     */
    private int order_status;//传进来，不同界面
    /**
     * Both total_page and page come from the last successful reply; onLoadMore compares mPage
     * against total_page.
     */
    private int total_page;
    private int page;
    private List<CashOrderModel> datas = new ArrayList<CashOrderModel>();
    private View order_emptyview;
    private Context context;
    private CashOrderListAdapter listAdapter;
    private Bundle bundle;
    private PullRefreshLayout empty;

    @SuppressLint("ValidFragment")
    public CashOrderFragment(Context context) {
        super();
        this.context = context;
    }

    public CashOrderFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // The arguments bundle is required: without it this line fails. When the "id" key is
        // missing, getInt returns 0 and the fragment lists all orders.
        order_status = bundle.getInt("id");//获取传进来的值
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        super.onRefresh(headerView);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // For example, with mPage 2 and total_page 3, mPage becomes 3 and the next page is
        // requested. At 3 of 3, nothing is requested.
        if (mPage < total_page) {
            mPage++;
            loadData();
        }
    }

    @Override
    protected void setListener() {
        mHeaderView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id
            ) {
                Intent detailIntent = new Intent(CashOrderFragment.this.getContext(), CashOrderDetailActivity.class);
                // The row position indexes the adapter's data directly. The cast requires the
                // model to be Parcelable, and the detail screen reads it back under "model".
                detailIntent.putExtra("model", (Parcelable) listAdapter.getDatas().get(position));
                startActivity(detailIntent);
            }
        });
    }

    @Override
    public void end() {
        super.end();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ordermanage_obligation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // The empty view is added to the list's parent so that setEmptyView can show it in place
        // of the list.
        order_emptyview = LayoutInflater.from(activity).inflate(R.layout.order_emptylist, null);
        ((ViewGroup) mListView.getParent()).addView(order_emptyview);//绑定了listview以及view
        order_emptyview.findViewById(R.id.order_empty_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK. Together they
                // restart HomeActivity as a fresh task, and this activity is then finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                activity.finish();
            }
        });
        mListView.setEmptyView(order_emptyview);
        listAdapter = new CashOrderListAdapter(context != null ? context : activity);
        mListView.setAdapter(listAdapter);
    }

    @Override
    protected void loadData() {
        // Any other value leaves orderType as it was, which is null on a first load and so acts
        // like the all-orders case.
        switch (order_status) {
            case 0://全部订单
                orderType = null;
                break;
            case 1://待付款
                orderType = CashOrderDetailActivity.ACTIVE;
                break;
            case 2://完成
                orderType = CashOrderDetailActivity.PAY;
                break;
            case 3://关闭
                orderType = CashOrderDetailActivity.CLOSE;
                break;
        }
        orders = new ArrayList<CashOrderModel>();
        RequestParams params = new RequestParams();
        params.put("openId", preferences.getString("openid", ""));
        params.put("token", preferences.getString("token", ""));
        // A page below 1 is raised to 1, so the first request after creation asks for page 1.
        if (mPage < 1) {
            mPage = 1;
        }
        params.put("page", mPage + "");
        params.put("status", orderType);
        // Action 1 tags the list request. onSuccessForObject handles replies without checking the
        // action.
        httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=scan_order&m=scanOrderList", params);
    }

    @Override
    public void onSuccessForObject(int action, int success, JSONObject obj) {
        super.onSuccessForObject(action, success, obj);
        try {
            orders = new ArrayList<>();
            // A 205 status sends the user to login and stops here. Any other non-200 status shows
            // the server's message, and the switch below then does nothing.
            boolean loginout = handleResultCode(obj);
            if (loginout) {
                return;
            }
            int status = obj.getInt("status");
            switch (status) {
                case 200:
                    mHeaderView.stopRefresh();
                    JSONArray array = obj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Gson gson = new Gson();
                        CashOrderModel cashOrderModel = gson.fromJson(jsonObject.toString(), new TypeToken<CashOrderModel>() {
                        }.getType());
                        orders.add(cashOrderModel);
                    }
                    // mPage was set before the request, so page 1 replaces the list and later
                    // pages append to it.
                    if (mPage == 1) {
                        listAdapter.setDatas(orders);
                        mHeaderView.stopRefresh();
                    } else {
                        listAdapter.addDatas(orders);
                    }
                    // The empty state appears only when the first page comes back with nothing. An
                    // empty later page keeps the list visible.
                    if (mPage == 1 && orders.size() == 0) {
                        mListView.setVisibility(View.GONE);
                        order_emptyview.setVisibility(View.VISIBLE);
                    } else {
                        mListView.setVisibility(View.VISIBLE);
                        order_emptyview.setVisibility(View.GONE);
                    }
                    // The server's page overwrites mPage. For example, after requesting page 3, a
                    // reply of page 3 with total_page 3 calls doneMore(), and because 3 >= 3 it
                    // also calls showNotMoreData().
                    total_page = obj.getInt("total_page");
                    page = obj.getInt("page");
                    mPage = page;
                    mListView.doneMore();
                    if (page >= total_page) {
                        showNotMoreData();
                    }
                    break;
            }
        } catch (JSONException e) {
            // On a malformed reply the activity's progress dialog is closed and the list is left
            // as it was.
            activity.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for status 205, after a toast and the start of LoginActivity. A null
     * object or one without "status" returns false.
     */
    private boolean handleResultCode(JSONObject obj) {
        boolean toLogin = false;
        if (obj != null) {
            try {
                if (obj.has("status")) {
                    int status = obj.getInt("status");
                    // The message is read before the status is checked. If "msg" is missing, the
                    // exception is caught and false is returned, even for 205.
                    String msg = obj.getString("msg");
                    if (status == 205) {
                        toLogin = true;
                        Toast.makeText(getContext(), "令牌失效,请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else if (status != 200) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return toLogin;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, restarts at page 1 and reloads,
        // so a cancelled order's new state shows up in the list.
        mPage = 1;
        loadData();
    }
}
