/*
 * Screen that shows shipping info for an order. onCreate parses the JSON string passed in the
 * intent extra result and turns each element of its data array into a ShipingInfoModel. initView
 * then shows the first entry's carrier name and tracking number, and the copy button puts that
 * tracking number on the clipboard. A JSONException stops the parsing but keeps the models already
 * added, and the views are still set up.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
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

public class AllLogisticsActivity extends BaseActivity implements OnClickListener {
    private ImageView back;
    private TextView copy_orderid;
    private TextView distribution_ordercode;
    private TextView title;
    ClipboardManager myClipboard;
    private String result;
    private List<ShipingInfoModel> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution);
        setTranslucentStatus();
        result = getIntent().getExtras().getString("result");
        lists = new ArrayList<>();
        try {
            // For example, {"data":[a,b]} yields two models, but only lists.get(0) is ever
            // displayed or copied.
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
        copy_orderid = (TextView) findViewById(R.id.copy_orderid);
        copy_orderid.setOnClickListener(this);
        distribution_ordercode = (TextView) findViewById(R.id.distribution_ordercode);
        // With an empty list, the code view keeps whatever text the layout gives it.
        if (lists.size() != 0) {
            // Both branches produce the same text; for company SF and number 123, the view shows
            // SF(123). The equals call needs a non-null company name.
            if (!lists.get(0).getShipCompanyName().equals("其他")) {
                distribution_ordercode.setText(String.format("%s(%s)", lists.get(0).getShipCompanyName(), lists.get(0).getShipOrderNo()));
            } else {
                distribution_ordercode.setText(String.format("%s(%s)", lists.get(0).getShipCompanyName(), lists.get(0).getShipOrderNo()));
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.title_left1_view:
                finish();

                break;
            case R.id.copy_orderid:
                // Guards the get(0) below when no shipping entry was parsed.
                if (lists.size() == 0) {
                    break;
                }
                myClipboard = (ClipboardManager) getSystemService(Service.CLIPBOARD_SERVICE);
                // The label "text" only describes the clip; the copied content is the tracking
                // number alone.
                ClipData myClip = ClipData.newPlainText("text", lists.get(0).getShipOrderNo());
                myClipboard.setPrimaryClip(myClip);
                showToast(this, "复制成功！");
                break;

            default:
                break;
        }
    }
}
