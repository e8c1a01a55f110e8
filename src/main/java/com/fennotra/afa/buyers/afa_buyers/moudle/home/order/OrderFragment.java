/*
 * Lists the user's orders for one status tab, page by page, with pull-to-refresh and load-more.
 * The tab comes from the "id" argument, which loadData maps to an orderType string and posts with
 * openId, token and page. onSuccessForObject parses the data array into OrderModel objects,
 * replaces the adapter contents on page 1 or appends them on later pages, and stores total_page
 * and the returned page. onLoadMore only advances mPage while it is below total_page, and onResume
 * always restarts from page 1.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.OrderListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderModel;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.loopj.android.http.RequestParams;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;
import com.calrilor.pullrefreshview.view.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends RefreshLoadMoreListFragment {
    public static int REQUESTCODE_DELIVERY = 0xc0;
    private Bundle bundle;
    private int order_status;
    private List<OrderModel> orders;
    private int total_page;
    private int page;
    private BaseActivity activity;
    private View convertView;
    private OrderListAdapter listAdapter;
    private List<OrderModel> datas = new ArrayList<OrderModel>();
    private Context context;
    @Bind(R.id.list)
    protected PullableListView mListView;
    private PullRefreshLayout empty;
    private View order_emptyview;
    private String orderType;

    public OrderFragment() {
        super();
    }

    /**
     * When the platform recreates the fragment it uses the no-argument constructor, so context is
     * then null and onActivityCreated falls back to the host activity for the adapter.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate; a missing "id" reads as 0, which loadData sends
        // as a null orderType.
        bundle = getArguments();
        order_status = bundle.getInt("id");

    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        super.onRefresh(headerView);
        loadData();
    }


    @Override
    public void onLoadMore() {
        // total_page is 0 until a reply arrives, so load-more does nothing before then; with
        // total_page 3 and mPage 2 it requests page 3, and a further call at page 3 does nothing.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderFragment.this.getContext(), OrderDetailActivity.class);
                // position indexes the adapter's data directly; the model is cast to Serializable
                // so the whole order can travel in the intent alongside its orderId.
                intent.putExtra("orderId", ((OrderModel) listAdapter.getDatas().get(position)).getOrderId());
                intent.putExtra("model", (Serializable) listAdapter.getDatas().get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void end() {
        //此方法 可重写 也可以调用父类方法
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

        // The empty view is attached to the list's parent and hidden, so onSuccessForObject can
        // swap visibility between it and the list.
        order_emptyview = LayoutInflater.from(activity).inflate(R.layout.order_emptylist, null);
        ((ViewGroup) mListView.getParent()).addView(order_emptyview);
        order_emptyview.setVisibility(View.GONE);

        order_emptyview.findViewById(R.id.order_empty_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK starts HomeActivity in a fresh task that
                // replaces the current screens, and the host is finished as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                activity.finish();
            }
        });

        listAdapter = new OrderListAdapter(context != null ? context : activity, activity);
        mListView.setAdapter(listAdapter);
    }

    @Override
    protected void loadData() {
        // Status values outside 0 to 5 leave orderType as it was after the previous load.
        switch (order_status) {
            case 0:
                orderType = null;
                break;
            case 1:
                orderType = "active";
                break;
            case 2:
                orderType = "pay";
                break;
            case 3:
                orderType = "send";
                break;
            case 4:
                orderType = "finish";
                break;
            case 5:
                orderType = "cancel";
                break;

        }
        orders = new ArrayList<OrderModel>();
        RequestParams params = new RequestParams();
        params.put("openId", getActivity().getSharedPreferences("UserInfo", 0).getString("openid", ""));
        params.put("token", getActivity().getSharedPreferences("UserInfo", 0).getString("token", ""));
        // An mPage below 1 is raised to 1, so the first request always asks for page 1.
        if (mPage < 1) {
            mPage = 1;
        }

        params.put("page", "" + mPage);
        params.put("orderType", orderType);
        httpRequestForObject(1, "https://wap.mall.example/index.php?d=api130&c=order&m=orderList", params);
        // The dialog is dismissed when the reply reaches onSuccessForObject.
        showProgressDialog();

    }

    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        dismissProgressDialog();
        // The reply can arrive after the host activity is gone; view updates are then skipped.
        if (activity == null || activity.isDestroy()) {
            return;
        }
        try {
            orders = new ArrayList<OrderModel>();
            // handleResultCode returns true only for status 205, after sending the user to login;
            // any other status falls through, and the list is updated only on 200.
            if (!handleResultCode(result)) {
                if (result.getInt("status") == 200) {
                    mHeaderView.stopRefresh();
                    JSONArray array = result.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        OrderModel model = JSONUtils.getOrderListModelFromJSON(obj);
                        orders.add(model);
                    }
                    // Page 1 replaces the adapter contents so a refresh drops older rows; later
                    // pages append.
                    if (mPage == 1) {
                        listAdapter.setDatas(orders);
                        mHeaderView.stopRefresh();
                    } else {
                        listAdapter.addDatas(orders);
                    }
                    if (mPage == 1 && orders.size() == 0) {
                        mListView.setVisibility(View.GONE);
                        order_emptyview.setVisibility(View.VISIBLE);
                    } else {
                        mListView.setVisibility(View.VISIBLE);
                        order_emptyview.setVisibility(View.GONE);
                    }
                    total_page = result.getInt("total_page");
                    page = result.getInt("page");
                    // mPage follows the page the server returned rather than the one requested;
                    // once page reaches total_page, for example 3 of 3, the list shows that there
                    // is no more data.
                    mPage = page;
                    mListView.doneMore();
                    if (page >= total_page) {
                        showNotMoreData();
                    }
                }
            }
        } catch (JSONException e) {
            activity.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    private boolean handleResultCode(JSONObject result) {
        if (result != null) {
            try {
                // A reply without a status field counts as not handled.
                if (!result.has("status")) {
                    return false;
                }
                int status = result.getInt("status");
                // msg is read before the status is compared, so a reply lacking msg throws here,
                // is logged, and returns false even for status 205.
                String message = result.getString("msg");
                if (status == 205) {
                    Toast.makeText(getContext(), "令牌失效,请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return true;
                } else if (status != 200) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment, for example from order detail, always reloads from page 1.
        mPage = 1;
        loadData();
    }
}
