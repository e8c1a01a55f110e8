/*
 * Shows the message tab and opens the login screen when the login text is tapped. loadLayout sets
 * message_main as the content. initialize registers the fragment itself as the click listener of
 * loginTextV. onClick then picks which activity to start from the clicked view's id.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.SeekConditionActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.HotshopModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageFristFragment extends BaseFragment implements View.OnClickListener, Urls.SeekGoods {

    private LayoutInflater mInfalter;
    @Bind(R.id.user_login_textview)
    TextView loginTextV;

    private List<CategoryModel> categoryList = new ArrayList<>();
    private List<HotshopModel> hotshopList = new ArrayList<>();
    private Gson gson = new Gson();

    public MessageFristFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is built from mContext, so mContext must be set before onCreate reaches
        // this line.
        mInfalter = LayoutInflater.from(mContext);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.message_main);
    }

    @Override
    protected void initialize() {
        // loginTextV must be bound before this runs or the call throws. Only this view is given
        // the listener here.
        loginTextV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts a new activity from mContext. A view id with no matching case does
        // nothing.
        switch (v.getId()) {
            case R.id.user_login_textview:
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.to_seek_condition_layout:
                Intent intent = new Intent(mContext, SeekConditionActivity.class);
                startActivity(intent);
                break;
        }
    }
}
