/*
 * Shop info screen that sets up a title bar and a back button on top of RefreshListActivity.
 * onCreate sets the layout and translucent status bar, looks up the views, then fills the title
 * and wires the back button. initViews must run before initEvents, which uses the views it found.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshListActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.ShopTypeAdapter;

public class ShopDetailActivity extends RefreshListActivity implements View.OnClickListener{
    private TextView titleNameTextV;
    private ImageView backImageV;
    private ShopTypeAdapter typeAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail_layout);
        setTranslucentStatus();
        initViews();
        initEvents();
    }
    private void initViews(){
        titleNameTextV=(TextView) findViewById(R.id.titleCeneter);
        backImageV=(ImageView) findViewById(R.id.title_left1_view);
    }
    private void initEvents(){
        titleNameTextV.setText(getResources().getString(R.string.shop_info));
        backImageV.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
           // Only the back image is handled; tapping it closes this screen.
           if(view==backImageV){
                finish();
           }
    }
}
