/*
 * Shows the user's followed shops as a paged, pull-to-refresh list with an edit mode for
 * unfollowing. Page requests go out with flag 1 and removals with flag 2. Both are answered in
 * onSuccessForObject, which replaces the list on page 1 or appends later pages through the
 * adapter. The fields pages and total track the current page and the server's page count;
 * onRefresh and onRestart reset pages to 1 and empty the list before fetching again. In edit mode,
 * tapping a row toggles its selection instead of opening the shop. After a confirmed removal, the
 * matching rows are dropped locally and their ids are broadcast under the action
 * remove_shop_attention_receiver.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.ShopInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter.ShopAttentionAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model.AttentionShopModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionShopListActivity extends RefreshListActivity implements View.OnClickListener, Urls.ShopDetail{
	private List<AttentionShopModel> shopList;
	private LinearLayout emptyLayout;
	private TextView rightTextView,leftTextView,centerTextView;
	private ImageView leftImage;
	private Context context;
	/**
	 * 1-based number of the last page requested; onLoad compares it with total to decide whether
	 * another page exists.
	 */
	private int pages = 1;
	private SharedPreferences sp;
	private Activity activity;
	private Gson gson;
	/**
	 * Page count read from total_page; it stays 0 until a non-empty first page has been parsed.
	 */
	private int total;
	/**
	 * Edit mode flag: set by the right title button, cleared by the cancel text, and handed to the
	 * adapter whenever it changes.
	 */
	private Boolean isEdit = false;
	/**
	 * Ids of the shops chosen for removal, taken from the adapter when delete is pressed; the
	 * flag-2 handler reads them to know which rows to drop.
	 */
	private List<String> platId = new ArrayList<String>();
	private LayoutInflater inflater;
	private ShopAttentionAdapter listAdapter;
	private PullableListView shopListView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTranslucentStatus();
		super.onCreate(savedInstanceState);
		activity = this;
		context= this;
		inflater = LayoutInflater.from(context);
        setContentView(R.layout.member_shop_attention_list);
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        gson = new Gson();
        initView();
        setListener();
        // The first load starts with pages at 1, so its response takes the branch that builds the
        // adapter.
        getShopList(pages);
	}
	
	private TextView visit_home;

	
	private void initView(){
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.titleCeneter);
        centerTextView.setText("我关注的店铺");
        rightTextView = (TextView) findViewById(R.id.title_right2_view);
        rightTextView.setText("编辑");
        leftTextView = (TextView) findViewById(R.id.title_text1);
        leftTextView.setOnClickListener(this);
        leftTextView.setText("取消");
        rightTextView.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        shopListView = (PullableListView) findViewById(R.id.shop_gridview);
        mHeaderView = (BaseHeaderView)findViewById(R.id.header);
        mFooterView = (BaseFooterView)findViewById(R.id.footer);
        visit_home = (TextView) findViewById(R.id.visit_home);
        visit_home.setOnClickListener(this);
        // A tap means different things per mode: while editing, it flips the model's check flag
        // and passes the new value for that position to the adapter; otherwise it opens
        // ShopInfoActivity with the shop's platId.
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if(isEdit){
					if(shopList.get(position).ischeck()){
						shopList.get(position).setIscheck(false);
						listAdapter.setCheck(position, false,true);
					}else{
						shopList.get(position).setIscheck(true);
						listAdapter.setCheck(position, true,true);
					}
				}else{
					Intent detail = new Intent(getContext(), ShopInfoActivity.class);
					detail.putExtra("platId", shopList.get(position).getPlatId());
					startActivity(detail);
				}
			}
		});
	}
	/**
	 * ids is the comma-joined id string built in onClick; flag 2 routes the reply to the removal
	 * branch of onSuccessForObject.
	 */
	private void ShopListRemove(String ids){
		params.put("openId", sp.getString("openid", ""));
		params.put("sIds", ids);
		httpRequestForObject(2, "https://wap.shop.example/index.php?d=api102&c=shop&m=getFavorityShopListRemove", params);
	}
	/**
	 * The page number is sent as a string; flag 1 routes the reply to the list branch of
	 * onSuccessForObject.
	 */
	private void getShopList(int page){
		params.put("openId", sp.getString("openid", ""));
		params.put("page", page+""); 
		httpRequestForObject(1, "https://wap.shop.example/index.php?d=api102&c=shop&m=getFavorityShopList", params);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject obj) {
		super.onSuccessForObject(flag, tag, obj);
		switch (flag) {
		case 1:
			try {
				obj.getInt("status");
				JSONArray data = obj.getJSONArray("data");
				// Gson maps the data array straight into model objects, using a TypeToken to keep
				// the generic element type.
				List<AttentionShopModel> pageList = gson.fromJson(data.toString(), new TypeToken<List<AttentionShopModel>>(){}.getType());
				// An empty page shows the empty layout and hides the edit button.
				if(pageList.size() > 0){
					// Page 1 replaces the list and builds a new adapter carrying the current edit
					// state; later pages are appended through addDate.
					if(pages == 1){
						shopList = pageList;
						listAdapter = new ShopAttentionAdapter(this, shopList,isEdit);
						shopListView.setAdapter(listAdapter);
						// total is read only on page 1, so the load-more limit is fixed by the
						// first response.
						total = obj.getInt("total_page");
						if(shopList.size()>0){
							emptyLayout.setVisibility(View.GONE);
							rightTextView.setVisibility(View.VISIBLE);
						}else{
							emptyLayout.setVisibility(View.VISIBLE);
							rightTextView.setVisibility(View.GONE);
						}
					}else{
						listAdapter.addDate(pageList);
					}
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					rightTextView.setVisibility(View.GONE);
				}
				end();
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				// Only status 200 counts as success; any other status leaves the list and the edit
				// mode untouched.
				if(obj.getInt("status") == 200){
					showToast(context, "删除成功");
					// Each selected id is compared with every row's platId, and matching rows are
					// removed from the list shown by the adapter.
					if(platId.size() > 0){
						for(int i = 0; i < platId.size(); i++){
							for(int j=0; j < shopList.size(); j++){
								if(platId.get(i).equals(shopList.get(j).getPlatId())){
									shopList.remove(j);
								}
							}
						}
						listAdapter.notifyDataSetChanged();
						// When the last shop is gone, the title bar goes back to its normal look:
						// edit and cancel are hidden and the back image is shown.
						if(shopList.size() == 0){
							emptyLayout.setVisibility(View.VISIBLE);
							rightTextView.setVisibility(View.GONE);
							leftTextView.setVisibility(View.GONE);
							leftImage.setVisibility(View.VISIBLE);
						}
						// The same comma-joined id string that was sent to the server is broadcast
						// as attention_plat_id.
						String ids = platId.toString().replace("[", "").replace("]", "");
						Intent i = new Intent("remove_shop_attention_receiver");
						i.putExtra("attention_plat_id", ids);
						context.sendBroadcast(i);
					}
				} 
			} catch (JSONException E) {
				E.printStackTrace();
			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void setListener() {
		mHeaderView.setOnRefreshListener(this);
		mFooterView.setOnLoadListener(this);
		
	}

	@Override
	public void onRefresh(BaseHeaderView baseHeaderView) {
		super.onRefresh(baseHeaderView);
		pages = 1;
		// The adapter exists only after a non-empty first page, so there is nothing to clear
		// before that.
		if(listAdapter != null){
			shopList.clear();
			listAdapter.addDate(shopList);
		}
		getShopList(pages);
	}

	@Override
	public void onLoad(BaseFooterView baseFooterView) {
		super.onLoad(baseFooterView);
		// Paging stops once pages reaches total; with total 3, two pulls load pages 2 and 3, and a
		// third pull shows the "加载完成" (loading finished) toast.
		if(pages >= total){
			Toast.makeText(this, "加载完成", 0).show();
			end();
		}else{
			pages++;
			getShopList(pages);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right button has two roles. Outside edit mode it enters edit mode and relabels
		// itself "删除" (delete). In edit mode it sends the selected ids, or shows a toast asking
		// the user to pick a shop.
		case R.id.title_right2_view:
			//编辑店铺信息
			if(isEdit){
				platId = listAdapter.getSelectId();
				if(platId.size() > 0){
					// List.toString gives "[12, 34]" for ids 12 and 34; removing the brackets
					// leaves "12, 34".
					String ids = platId.toString().replace("[", "").replace("]", "");
					ShopListRemove(ids);
				}else{
					showToast(context, "请选择要取消关注的店铺");
				}
			}else{
				leftTextView.setVisibility(View.VISIBLE);
				leftImage.setVisibility(View.GONE);
				rightTextView.setText("删除");
				// isEdit is false in this branch, so this sets it to true.
				isEdit = isEdit? false : true;
				listAdapter.changeStatus(isEdit);
			}
			break;
		// The cancel text leaves edit mode and puts the title bar back to its normal state.
		case R.id.title_text1:
			isEdit = false;
			listAdapter.changeStatus(isEdit);
			rightTextView.setText("编辑");
			leftTextView.setVisibility(View.GONE);
			leftImage.setVisibility(View.VISIBLE);
			break;
		case R.id.title_left1_view:
			finish();
			break;
			
		case R.id.visit_home:
			Intent homeIntent = new Intent(this,HomeActivity.class);
			// NEW_TASK together with CLEAR_TASK clears the current task, so HomeActivity starts as
			// its only activity.
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(homeIntent);
			finish();
			break;
		}
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		pages = 1;
		if(listAdapter != null){
			shopList.clear();
			listAdapter.addDate(shopList);
		}
		getShopList(pages);
	}
}
