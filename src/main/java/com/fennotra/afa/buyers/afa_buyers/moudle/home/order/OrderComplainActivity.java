/*
 * Shows a seller's contact card for a refund or exchange request and offers three actions: dialing
 * the seller, opening a complaint dialog, and opening a web page on the refund process. onCreate
 * binds the views and click handlers, then posts openId and platId to the platform-info endpoint.
 * The reply arrives in onSuccessForObject, which fills model and telShow and writes the logo,
 * name, contact and phone into the card. The call popup later reads telShow and platId, and on
 * confirm reports the call through CountPhonePresenter before dialing.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CountPhonePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.ShopInfoModel;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderComplainActivity  extends BaseActivity implements View.OnClickListener, HttpView.CountPhoneView {
    /**
     * openId comes from saved preferences and platId from the launching intent; both go with the
     * info request, and platId is sent again when a call is counted.
     */
    private String openId;
    private String platId;
    private ImageView left;
    private TextView order_return_complain;
    private TextView order_return_complain_detail;
    private CircleImageView imageView;
    private TextView shop_name;
    private TextView name;
    private TextView tel;
    private ShopInfoModel model;
    private PopupWindow pop_call;
    private PopupWindow pop_complain;
    private CountPhonePresenter mCountPhoneP;
    private ImageView order_return_phone_img;

    /**
     * Phone number used for the call prompt and the tel: URI; it is read from the data object
     * separately from model, so it stays null until the info reply succeeds.
     */
    private String telShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_returnback_activity);
        setTranslucentStatus();
        // A missing openid falls back to an empty string; a missing platId extra leaves platId
        // null.
        openId=preferences.getString("openid","");
        platId=getIntent().getStringExtra("platId");
        initView();
        initEvent();
        // Only the call popup uses the presenter, so creating it after the request has been issued
        // is enough.
        loadDatas();
        mCountPhoneP=new CountPhonePresenter();
        mCountPhoneP.setView(this);
    }


    private void loadDatas() {
        params.put("openId",openId);
        params.put("platId",platId);
        // Request id 1 is the flag that onSuccessForObject checks to recognise this reply.
        httpRequestForObject(1, "http://wap.mall.example/index.php?d=api130&c=shop&m=platFormInfo",params);
    }



    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        // Only the reply to the request tagged 1 in loadDatas is handled here; other flags reach
        // only the superclass.
        if(flag==1){
            try {
                if(result.getInt("status")==200){
                    Log.d("TAG", result.toString());
                    JSONObject obj=result.getJSONObject("data");
                    Gson gson=new Gson();
                    // Gson maps the data object onto ShopInfoModel, while telShow is read directly
                    // from the same JSON; if telShow is absent, getString throws, the catch logs
                    // it, and the card fields below stay unfilled.
                    model=gson.fromJson(obj.toString(),new TypeToken<ShopInfoModel>() {
                    }.getType());
                    telShow = obj.getString("telShow");


                    ImageLoader.getInstance().displayImage(model.getPlatLogo(),imageView);
                    shop_name.setText(model.getPlatName());
                    name.setText("联系人："+model.getCname());
                    tel.setText("联系电话："+model.getTel());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void initView() {
        TextView title= (TextView) findViewById(R.id.titleCeneter);
        title.setText("申请退款或调货");

        left= (ImageView) findViewById(R.id.title_left1_view);

        imageView= (CircleImageView) findViewById(R.id.order_return_img);
        shop_name= (TextView) findViewById(R.id.order_return_shopname);
        name= (TextView) findViewById(R.id.order_return_name);
        tel= (TextView) findViewById(R.id.order_return_phone);

        order_return_complain= (TextView) findViewById(R.id.order_return_complain);
        order_return_phone_img = (ImageView) findViewById(R.id.order_return_phone_img);
        order_return_complain_detail= (TextView) findViewById(R.id.order_return_complain_detail);

    }

    private void initEvent(){
        left.setOnClickListener(this);
        order_return_complain.setOnClickListener(this);
        order_return_phone_img.setOnClickListener(this);
        order_return_complain_detail.setOnClickListener(this);
    }

    private void initCallPop(){
        View view_remiandsend= LayoutInflater.from(this).inflate(R.layout.show_tip_popwindow, null);
        TextView tip_text = (TextView) view_remiandsend.findViewById(R.id.tip_text);
        // The prompt text is fixed when the popup is built, so it shows whatever telShow holds at
        // that moment.
        tip_text.setText("拨打商家电话" + telShow+"？");
        tip_text.setTextSize(16);
        view_remiandsend.findViewById(R.id.cancel_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_call.dismiss();
            }
        });
        view_remiandsend.findViewById(R.id.sure_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean login = SharedPreferenceUtil.isLogin(OrderComplainActivity.this.getContext());
                if (login) {
                    // Reports the call for platId through the presenter, then dials telShow with
                    // ACTION_CALL.
                    mCountPhoneP.countPhone(platId);
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telShow));
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the call permission nothing is dialed
                        return;
                    }
                    // The intent is started from the application context, which is not an
                    // activity, so FLAG_ACTIVITY_NEW_TASK is required for startActivity to accept
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } else {
                    // Not logged in: opens the login screen instead of counting or dialing.
                    Intent i = new Intent(OrderComplainActivity.this.getContext(), LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OrderComplainActivity.this.getContext().startActivity(i);
                }
                pop_call.dismiss();
            }
        });
        // At full-window size the popup covers the activity, so the inflated layout decides where
        // the dialog content sits.
        pop_call=new PopupWindow(view_remiandsend, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Built once on first use and reused afterwards; only its close button is wired here.
     */
    private void initComplain(){
        View view_complain=LayoutInflater.from(this).inflate(R.layout.order_return_complain_dailog,null);
              view_complain.findViewById(R.id.order_complain_close).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      pop_complain.dismiss();
                  }
              });
       pop_complain=new PopupWindow(view_complain,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left1_view:
                finish();
                break;
            case R.id.order_return_phone_img:
                // The call popup is rebuilt whenever it is not already showing, so its prompt
                // picks up the latest telShow; the complaint popup is built once, since nothing in
                // it is filled from loaded data.
                if(pop_call==null || !pop_call.isShowing()){
                    initCallPop();
                }
                // NO_GRAVITY with offset 0,0 anchors the full-window popup at the window's
                // top-left corner.
                pop_call.showAtLocation(v, Gravity.NO_GRAVITY,0,0);
                break;
            case R.id.order_return_complain:
                if(pop_complain==null){
                    initComplain();
                }
                pop_complain.showAtLocation(v,Gravity.NO_GRAVITY,0,0);
                break;
            case R.id.order_return_complain_detail:
                // Opens the refund-process page in WebViewActivity, passing the URL and the title
                // through its webview_url and web_view_title extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webview_url","http://wx.shop.example/tpl/html/record.html");
                intent.putExtra("web_view_title","退款流程");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCountPhoneResult() {

    }
}
