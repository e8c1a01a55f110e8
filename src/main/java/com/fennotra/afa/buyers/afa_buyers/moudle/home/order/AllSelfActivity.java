/*
 * Screen for a self-pickup order. It parses the data array of the result extra into
 * ShipingInfoModel objects the same way the logistics screen does, then shows the first entry's
 * pickup time and remark. Only the back button reacts to clicks.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllSelfActivity extends BaseActivity implements OnClickListener {
	private ImageView back;
	private TextView title;
	private TextView allself_time;
	private TextView allself_mark;
	private String result;
	private List<ShipingInfoModel> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_deliveried_allself);
		setTranslucentStatus();
		result = getIntent().getExtras().getString("result");
		lists = new ArrayList<>();

		try {
			// A JSONException here keeps any models parsed before it and still runs initView.
			JSONArray data = new JSONObject(result).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				ShipingInfoModel model = JSONUtils.getOrderShipingInfoModelFromJSON(obj);
				lists.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initView();

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.title_left1_view);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.titleCeneter);
		title.setText("物流信息");
		allself_time = (TextView) findViewById(R.id.allself_time);
		// Requires at least one parsed entry; with none, get(0) throws IndexOutOfBoundsException.
		allself_time.setText(lists.get(0).getPickupTime());
		allself_mark = (TextView) findViewById(R.id.allself_mark);
		allself_mark.setText(lists.get(0).getRemark());

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Only the back button has this activity as its listener, so this is the only case that
		// acts.
		case R.id.title_left1_view:
			finish();
			break;

		default:
			break;
		}
	}
}
