/*
 * Shows delivery details for one order. The JSON string in the "result" extra is parsed into
 * ShipingInfoModel entries from its "data" array. One inflated card is rendered per entry that has
 * shipped goods, showing either carrier shipment details or store pickup details, up to three
 * goods thumbnails, a style and item count, the goods list, and a toggle that swaps two panels.
 * Each card's checkbox writes a checkbox_type into lists (1 unchecked, 2 checked), and addChild
 * reads that value back to set the box. The submit button is hidden.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter.PartSendGoodsAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShippingGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.views.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**部分发货物流信息的Activity
 */
public class PartLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView  title,submit;
    private MyListView item_listview;
    private LinearLayout linearLayout;
    private PartSendGoodsAdapter adapter;
    private String result;
    private List<ShipingInfoModel> lists;
    private ShipingInfoModel model;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_deliveried_partself);
        setTranslucentStatus();
        result=getIntent().getExtras().getString("result");
        lists = new ArrayList<ShipingInfoModel>();
        // A JSONException stops parsing, but the entries added before it stay in lists and are
        // still rendered.
        try {
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                ShipingInfoModel model= JSONUtils.getOrderShipingInfoModelFromJSON(obj);
                lists.add(model) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initView();

    }

    private void initView() {
        back=(ImageView)findViewById(R.id.title_left1_view);
        back.setOnClickListener(this);
        title =(TextView)findViewById(R.id.titleCeneter);
        title.setText("物流信息");
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        submit = (TextView)findViewById(R.id.submit);
        submit.setVisibility(View.GONE);
        submit.setOnClickListener(this);

        addChild();
    }

    /**
     * Clears the container first, so calling this again rebuilds the cards instead of appending
     * duplicates.
     */
    private void addChild() {
        linearLayout.removeAllViews();

        for (int i = 0; i < lists.size(); i++) {
            // position holds the list index, not the card's child index, because entries without
            // goods produce no card.
            final int position=i;
            final View conventView = LayoutInflater.from(this).inflate(R.layout.order_partself_item, null);

            model=lists.get(i);
            // Entries with an empty goods list are skipped entirely, so no view is added for them.
            if(model.getOrderShipGoods().size()!=0){
                linearLayout.addView(conventView);
                CheckBox item_checkbox = (CheckBox) conventView.findViewById(R.id.item_checkbox);
                item_listview = (MyListView) conventView.findViewById(R.id.item_listview);
                TextView item_name = (TextView) conventView.findViewById(R.id.item_name);
                TextView item_num = (TextView) conventView.findViewById(R.id.item_num);
                TextView item_time = (TextView) conventView.findViewById(R.id.item_time);
                TextView view = (TextView) conventView.findViewById(R.id.item_goodsnum);
                LinearLayout item_imgs_layout = (LinearLayout) conventView.findViewById(R.id.item_imgs_layout);
                RelativeLayout item_layout = (RelativeLayout) conventView.findViewById(R.id.item_layout);
                TextView item_type = (TextView) conventView.findViewById(R.id.item_type);
                TextView item_mark = (TextView) conventView.findViewById(R.id.item_mark);
                TextView item_bags = (TextView) conventView.findViewById(R.id.item_bags);

                item_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        // When checked, the listener writes 1 into every entry and unchecks each
                        // card's box, then re-checks this box and writes 2 for this entry. When
                        // unchecked, it writes 1 only for this entry.
                        if (arg1) {
                            for (int i = 0; i < lists.size(); i++) {
                                lists.get(i).setCheckbox_type(1);
                                ((CheckBox) linearLayout.getChildAt(i).findViewById(R.id.item_checkbox)).setChecked(false);
                            }
                            arg0.setChecked(true);
                            lists.get(position).setCheckbox_type(2);
                        } else {
                            lists.get(position).setCheckbox_type(1);
                        }
                    }
                });

                // A "shipping" entry shows carrier, waybill number in parentheses and status. Any
                // other type is treated as store pickup, showing the remark or a placeholder and
                // the pickup time.
                if (model.getType().equals("shipping")) {

                    item_name.setText(model.getShipCompanyName());
                    item_num.setText("(" + model.getShipOrderNo() + ")");
                    item_time.setText(model.getShippStatus());
                    item_type.setText("物流跟踪");
                    item_mark.setText("当前版本无法查看物流信息，敬请期待");
                    item_mark.setTextColor(getResources().getColor(R.color.text_light_grey));
                    item_bags.setText("包裹中的商品");

                } else {
                    item_name.setText("到店自提");
                    item_type.setText("备注");
                    // An empty remark shows placeholder text in light grey instead of blank text.
                    if (model.getRemark().length() > 0) {
                        item_mark.setText(model.getRemark());
                        item_mark.setTextColor(getResources().getColor(R.color.text_medium_grey));
                    } else {
                        item_mark.setText("无留言信息");
                        item_mark.setTextColor(getResources().getColor(R.color.text_light_grey));
                    }
                    item_num.setText("");
                    item_time.setText(model.getPickupTime());
                    item_bags.setText("自提的商品");
                }
                // Only the first three goods get a thumbnail, loaded into children 0 to 2 of
                // item_imgs_layout. A goods entry with an empty image string leaves its ImageView
                // untouched.
                for (int j = 0; j < model.getOrderShipGoods().size(); j++) {
                    if (j < 3) {
                        ImageView imageView = (ImageView) item_imgs_layout.getChildAt(j);
                        if (((ShippingGoodsModel) model.getOrderShipGoods().get(j)).getGoods_img().length() > 0) {
                            ImageLoader.getInstance().displayImage(((ShippingGoodsModel) model.getOrderShipGoods().get(j)).getGoods_img(), imageView);
                        }
                    }
                }

                // A child is shown only if a goods entry exists at its index, except child 3,
                // which is always shown. For example, with 2 goods, children 0 and 1 are visible,
                // 2 is gone and 3 is visible.
                for (int j = 0; j < item_imgs_layout.getChildCount(); j++) {
                    if (j < model.getOrderShipGoods().size()) {
                        item_imgs_layout.getChildAt(j).setVisibility(View.VISIBLE);
                    } else {
                        item_imgs_layout.getChildAt(j).setVisibility(View.GONE);
                    }
                    if (j == 3) {
                        item_imgs_layout.getChildAt(j).setVisibility(View.VISIBLE);
                    }
                }
                // Child 3 of the image row is cast to TextView, so the layout must hold three
                // images followed by this count label, e.g. "2款5件".
                TextView tv = (TextView) item_imgs_layout.getChildAt(3);
                tv.setText(model.getShipping_style_count() + "款" + model.getShipping_goods_count() + "件");

                // Each card's item_layout is stored as the time label's tag, so the click handler
                // toggles the panels of its own card rather than the last card built.
                item_time.setTag(item_layout);
                item_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        RelativeLayout item_layout = (RelativeLayout) arg0.getTag();
                        // Swaps which of the first two children is visible and flips the arrow
                        // icon. If child 0 is INVISIBLE rather than GONE or VISIBLE, neither
                        // branch runs.
                        if (item_layout.getChildAt(0).getVisibility() == View.GONE) {
                            Drawable drawable = getResources().getDrawable(R.drawable.members_pack_up);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) arg0).setCompoundDrawables(null, null, drawable, null);
                            item_layout.getChildAt(0).setVisibility(View.VISIBLE);
                            item_layout.getChildAt(1).setVisibility(View.GONE);
                        } else if (item_layout.getChildAt(0).getVisibility() == View.VISIBLE) {
                            Drawable drawable = getResources().getDrawable(R.drawable.members_an);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) arg0).setCompoundDrawables(null, null, drawable, null);
                            item_layout.getChildAt(0).setVisibility(View.GONE);
                            item_layout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                    }
                });

                // A new adapter is created per card; the adapter field ends up referring only to
                // the last card's adapter.
                adapter = new PartSendGoodsAdapter(this);
                item_listview.setAdapter(adapter);
                adapter.setDatas(model.getOrderShipGoods());

                // checkbox_type 0 hides the box, 1 shows it unchecked and 2 shows it checked; any
                // other value leaves the box's state unchanged.
                switch (model.getCheckbox_type()) {
                    case 0:
                        item_checkbox.setVisibility(View.GONE);
                        break;
                    case 1:
                        item_checkbox.setVisibility(View.VISIBLE);
                        item_checkbox.setChecked(false);
                        break;
                    case 2:
                        item_checkbox.setVisibility(View.VISIBLE);
                        item_checkbox.setChecked(true);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // Only the back arrow is handled. The hidden submit button also routes here but falls
        // through to default and does nothing.
        switch (arg0.getId()) {
            case R.id.title_left1_view:
                finish();
                break;
            default:
                break;
        }

    }
}
