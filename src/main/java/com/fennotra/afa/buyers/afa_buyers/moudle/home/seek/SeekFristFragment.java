/*
 * Search home tab that shows grids of women's and men's categories plus a list of popular shops,
 * and starts search and detail screens from them. Loading is a two-step chain: loadCategoryList
 * sends request 1, and its handler in onSuccessForObject fills both grid adapters and then sends
 * request 2 for hot shops. That second handler stops the pull-to-refresh header and rebuilds the
 * shop rows in initShopViews. The chain restarts from request 1 on creation, on pull-to-refresh
 * and on a LoginRefreshEvent. The "check all" links open a full-width popup list built by
 * showDatePopwindow.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.CategoryListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.GoodsStyleAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.GoodsInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.HotshopModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.fennotra.afa.buyers.afa_buyers.views.CustomGridView;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeekFristFragment extends BaseFragment implements View.OnClickListener,Urls.SeekGoods, BaseHeaderView.OnRefreshListener  {
    /**
     * Replaced wholesale on each category response. The grid click listeners read this field at
     * tap time, so they index the same list the adapter was last given.
     */
    private List<CategoryModel> categoryWList=new ArrayList<>();//女的目录列表
    private List<CategoryModel> categoryMList=new ArrayList<>();//男的目录列表
    /**
     * Created in onCreate and used to inflate one row per hot shop.
     */
    private LayoutInflater mInfalter;
    private CategoryListAdapter adapter;
    private CategoryListAdapter adapter2;
    @Bind(R.id.type_gridview)
    CustomGridView gridView;
    @Bind(R.id.type2_gridview)
    CustomGridView gridView2;
    @Bind(R.id.hotshop_list_layout)
    LinearLayout shopListLayout;
    @Bind(R.id.to_seek_condition_layout)
    LinearLayout toSeekLayout;
    @Bind(R.id.checkall_women_textview)
    TextView checkAllTextView;
    @Bind(R.id.checkall_man_textview)
    TextView checkAllTextView2;
    @Bind(R.id.woman_relayout)
    RelativeLayout womanReLayout;
    @Bind(R.id.top_view)
    View topView;
    /**
     * styleAdapter, popupWindow and styleListView are rebuilt on every showDatePopwindow call. The
     * back button and the item listener dismiss whichever popup the field refers to at that
     * moment.
     */
    private GoodsStyleAdapter styleAdapter;
    private PopupWindow popupWindow;
    private ListView styleListView;
    /**
     * Replaced by each hot shop response; initShopViews builds its rows from this list.
     */
    private  List<HotshopModel> hotshopList=new ArrayList<>();
    private Gson gson =new Gson();
    @Bind(R.id.header)
    NormalHeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfalter = LayoutInflater.from(mContext);
        // Clears FLAG_LAYOUT_IN_SCREEN on the host activity's window, so mContext must be an
        // Activity.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Starts the load chain; the reply comes back in onSuccessForObject under flag 1.
        loadCategoryList();

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.seek_goods_main_layout);
    }

    @Override
    protected void initialize() {
         // Both adapters start with the initially empty lists. Later responses swap in parsed data
         // through setDateList, so these adapters must exist before the first reply arrives.
         adapter=new CategoryListAdapter(mContext,categoryWList);
         adapter2=new CategoryListAdapter(mContext,categoryMList);
         gridView.setAdapter(adapter);
         gridView2.setAdapter(adapter2);
        // Position i indexes categoryWList, and type "1" marks the women's side. The whole list is
        // also passed on as Serializable, and the cast relies on the runtime list being
        // serializable, as Gson's ArrayList is.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(mContext,SeekScreenActivity.class);
                intent.putExtra("categoryId", categoryWList.get(i).getCId());
                intent.putExtra("type","1");
                intent.putExtra("categoryName", categoryWList.get(i).getCName());
                intent.putExtra("categoryList",(Serializable)categoryWList);
                startActivity(intent);
            }
        });
        // Same as the women's grid, but over categoryMList with type "2".
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(mContext,SeekScreenActivity.class);
                intent.putExtra("categoryId", categoryMList.get(i).getCId());
                intent.putExtra("categoryName",categoryMList.get(i).getCName());
                intent.putExtra("type","2");
                intent.putExtra("categoryList",(Serializable)categoryMList);
                startActivity(intent);
            }
        });


        // These three views are handled by this class's onClick; shop rows get their own
        // ShopOnClicker instead.
        toSeekLayout.setOnClickListener(this);
        checkAllTextView.setOnClickListener(this);
        checkAllTextView2.setOnClickListener(this);
        headerView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent shopDetailIntent;
        switch (view.getId()){
            case R.id.to_seek_condition_layout:
                Intent intent=new Intent(mContext,SeekConditionActivity.class);
                startActivity(intent);
                break;
            case R.id.checkall_women_textview://显示女装目录
                showDatePopwindow(categoryWList,"1");
                break;
            case R.id.checkall_man_textview://显示男装目录
               showDatePopwindow(categoryMList,"2");
                break;
            case R.id.shop_relayout:
                 shopDetailIntent=new Intent(mContext,ShopInfoActivity.class);
                 startActivity(shopDetailIntent);
                break;
        }
    }

    private void loadCategoryList(){
        RequestParams params=new RequestParams();
        // Tag 1 with empty params; the response is routed to the flag 1 branch of
        // onSuccessForObject.
        httpRequestForObject(1, "http://wap.shop.example/index.php?d=api102&c=common&m=getCategory",params);
    }
    private  void loadHotshopList(){
        RequestParams params=new RequestParams();
        // Tag 2. It is sent only from the flag 1 success path, so hot shops never load ahead of
        // categories.
        httpRequestForObject(2, "http://wap.shop.example/index.php?d=api102&c=common&m=getHotShop", params);
    }
    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        switch (flag){
            case 1://初始化分类信息列表
                try {
                    // The expected reply is a "data" object holding "female" and "man" arrays.
                    // Gson needs a TypeToken to build List<CategoryModel>, because the element
                    // type is erased at runtime.
                    JSONObject data = result.getJSONObject("data");
                    JSONArray femaleArray=data.getJSONArray("female");
                    JSONArray manArray=data.getJSONArray("man");
                    categoryWList = gson.fromJson(femaleArray.toString(), new TypeToken<List<CategoryModel>>(){}.getType());
                    categoryMList = gson.fromJson(manArray.toString(), new TypeToken<List<CategoryModel>>(){}.getType());
                    // The parsed lists are pushed into the existing adapters instead of creating
                    // new ones, so the grids keep their adapters and listeners.
                    adapter.setDateList(categoryWList);
                    adapter2.setDateList(categoryMList);
                    // Chaining here means a JSONException in this branch skips the hot shop
                    // request; end() in the catch then stops the refresh header.
                    loadHotshopList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    end();
                }
                 break;
            case 2: //初始化热门商铺
                try {
                    // In this reply "data" is an array of shops, not an object.
                    JSONArray data = result.getJSONArray("data");
                    hotshopList = gson.fromJson(data.toString(), new TypeToken<List<HotshopModel>>(){}.getType());
                    // The refresh header is stopped before the rows are rebuilt, so a failure
                    // inside initShopViews still leaves it stopped.
                    end();
                    initShopViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                    end();
                }
                break;
        }

    }
    //热门商铺列表

    private void  initShopViews(){
        // Clearing first makes a reload replace the rows instead of appending duplicates. A null
        // or empty list leaves the section blank.
        shopListLayout.removeAllViews();
        if(hotshopList!=null&&hotshopList.size()>0){
            for (int i=0;i<hotshopList.size();i++){
                final HotshopModel model=hotshopList.get(i);
                // Every shop gets a freshly inflated row, so tagLayout contents and price view
                // visibility start from the layout's defaults.
                View view= mInfalter.inflate(R.layout.shophot_list_item,null);
                TextView shopName= (TextView) view.findViewById(R.id.shop_name_textview);
                TextView shopAddress= (TextView) view.findViewById(R.id.shop_address_textview);
                CircleImageView shopIconView = (CircleImageView) view.findViewById(R.id.icon_circle);

                RelativeLayout shopRelayout=(RelativeLayout) view.findViewById(R.id.shop_relayout);
                ImageView image1= (ImageView) view.findViewById(R.id.shop_image1);
                ImageView image2= (ImageView) view.findViewById(R.id.shop_image2);
                ImageView image3= (ImageView) view.findViewById(R.id.shop_image3);
                TextView lastTextV=(TextView) view.findViewById(R.id.last_update_textview);
                TextView price1= (TextView) view.findViewById(R.id.price1);
                TextView price1text= (TextView) view.findViewById(R.id.price1_text);
                TextView price2= (TextView) view.findViewById(R.id.price2);
                TextView price2text= (TextView) view.findViewById(R.id.price2_text);
                TextView price3= (TextView) view.findViewById(R.id.price3);
                TextView price3text= (TextView) view.findViewById(R.id.price3_text);

                LinearLayout tagLayout=(LinearLayout) view.findViewById(R.id.tag_layout);
                LinearLayout imageLayout=(LinearLayout) view.findViewById(R.id.image_layout);
                // Each row's listener captures that shop's own platId.
                shopRelayout.setOnClickListener(new ShopOnClicker(model.getPlatId()));
                shopName.setText(model.getPlatName());
                shopAddress.setText(model.getShop_area());
                ImageLoader.getInstance().displayImage(model.getPlatLogo(),shopIconView);
                // The login state is read once per row and decides whether real prices or the
                // hidden-price text appear.
                boolean isLogin=  SharedPreferenceUtil.isLogin(getContext());
                // Up to three goods fill image1 to image3. Goods past index 2 are ignored, and
                // unused slots keep their layout defaults.
                if(model.getGoodsList().size()>0){
                    GoodsInfoModel goodsInfo= model.getGoodsList().get(0);
                    ImageLoader.getInstance().displayImage(goodsInfo.getThumb(),image1);
                    // A price is shown only when fixedPrice and its min exist and the user is
                    // logged in. A max of "0.00" means a single price: min "10.00" with max
                    // "25.00" gives "¥10.00-¥25.00", while max "0.00" gives "¥10.00". Otherwise
                    // the hide_price string goes into the separate price1text view.
                    if(goodsInfo.getFixedPrice() != null  && goodsInfo.getFixedPrice().getMin() != null && isLogin){
                        if(!model.getGoodsList().get(0).getFixedPrice().getMax().equals("0.00")){
                            price1.setText("¥"+model.getGoodsList().get(0).getFixedPrice().getMin()+"-¥"+model.getGoodsList().get(0).getFixedPrice().getMax());
                        }else{
                            price1.setText("¥"+model.getGoodsList().get(0).getFixedPrice().getMin());
                        }
                        price1.setVisibility(View.VISIBLE);
                    }else{
                        price1text.setText(R.string.hide_price);
                        price1text.setVisibility(View.VISIBLE);
                    }
                    // model is final per iteration, so this listener opens the detail page for
                    // this shop's first goods item.
                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(getContext(), GoodsDetailActivity.class);
                            intent.putExtra("goods_id",model.getGoodsList().get(0).getGoods_id());
                            startActivity(intent);
                        }
                    });
                }
                // Same handling for the second goods item, using image2, price2 and price2text.
                if(model.getGoodsList().size()>1){
                    GoodsInfoModel goodsInfo= model.getGoodsList().get(1);
                    ImageLoader.getInstance().displayImage(goodsInfo.getThumb(),image2);
                    if(goodsInfo.getFixedPrice() != null  && goodsInfo.getFixedPrice().getMin() != null && isLogin){
                        if(!model.getGoodsList().get(1).getFixedPrice().getMax().equals("0.00")){
                            price2.setText("¥"+model.getGoodsList().get(1).getFixedPrice().getMin()+"-¥"+model.getGoodsList().get(1).getFixedPrice().getMax());
                        }else{
                            price2.setText("¥"+model.getGoodsList().get(1).getFixedPrice().getMin());
                        }
                        price2.setVisibility(View.VISIBLE);
                    }else{
                        price2text.setText(R.string.hide_price);
                        price2text.setVisibility(View.VISIBLE);
                    }
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(getContext(), GoodsDetailActivity.class);
                            intent.putExtra("goods_id",model.getGoodsList().get(1).getGoods_id());
                            startActivity(intent);
                        }
                    });
                }
                // Same handling for the third goods item, using image3, price3 and price3text.
                if(model.getGoodsList().size()>2){
                    GoodsInfoModel goodsInfo= model.getGoodsList().get(2);
                    ImageLoader.getInstance().displayImage(goodsInfo.getThumb(),image3);
                    if(goodsInfo.getFixedPrice() != null  && goodsInfo.getFixedPrice().getMin() != null && isLogin){
                        if(!model.getGoodsList().get(2).getFixedPrice().getMax().equals("0.00")){
                            price3.setText("¥"+model.getGoodsList().get(2).getFixedPrice().getMin()+"-¥"+model.getGoodsList().get(2).getFixedPrice().getMax());
                        }else{
                            price3.setText("¥"+model.getGoodsList().get(2).getFixedPrice().getMin());
                        }
                        price3.setVisibility(View.VISIBLE);
                    }else{
                        price3text.setText(R.string.hide_price);
                        price3text.setVisibility(View.VISIBLE);
                    }
                    image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(getContext(), GoodsDetailActivity.class);
                            intent.putExtra("goods_id",model.getGoodsList().get(2).getGoods_id());
                            startActivity(intent);

                        }
                    });
                }
                // The image strip collapses when the shop has no goods.
                boolean hasImage = model.getGoodsList() != null && !model.getGoodsList().isEmpty();
                imageLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
                // Only the first tag picture is shown. It is 15dp tall with wrapped width,
                // adjustViewBounds keeps its aspect ratio, and it has a 5dp left margin, all
                // converted to pixels by dip2px.
                if(model.getPlatTag().size()>0){

                    ImageView tagImage =new ImageView(getContext());
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(getContext(),15F));
                    params.leftMargin=DeviceUtil.dip2px(getContext(),5f);
                    tagImage.setAdjustViewBounds(true);
                    tagImage.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(model.getPlatTag().get(0).getTagPic(),tagImage);
                    tagLayout.addView(tagImage);
                }
                // The last-update text is always blanked.
                lastTextV.setText("");
                // Rows are appended in the order the server returned the shops.
                shopListLayout.addView(view);
            }


        }

    }
    /**
     * Per-row listener that keeps one shop's platId and passes it as "platId" when opening
     * ShopInfoActivity.
     */
    class ShopOnClicker implements View.OnClickListener{
        private String platId;
        public  ShopOnClicker(String platId){
            this.platId=platId;
        }
        @Override
        public void onClick(View view) {
            Intent shopDetailIntent=new Intent(mContext,ShopInfoActivity.class);
            shopDetailIntent.putExtra("platId",platId);
            startActivity(shopDetailIntent);
        }
    }



    /**
     * Builds and shows a popup listing the given categories. Type "1" sets the women's title and
     * "2" the men's; any other value leaves the layout's title. Each call builds a new popup and
     * adapter and overwrites the fields.
     */
    private void showDatePopwindow(List<CategoryModel> dataList,String type) {

        View popView = View.inflate(mContext, R.layout.seek_goods_list, null);
        styleListView= (ListView) popView.findViewById(R.id.pop_listview);
        TextView  titleView= (TextView) popView.findViewById(R.id.list_title_textview);
        if(type.equals("1")){
            titleView.setText(R.string.goods_type_woman);
        }else if(type.equals("2")){
            titleView.setText(R.string.goods_type_man);
        }
        styleAdapter =new GoodsStyleAdapter(mContext,dataList);
        styleListView.setAdapter(styleAdapter);
        // The listener gets the same list and type so it can map a tapped position back to a
        // category.
        styleAdapter.setOnItemClick(new TypeOnImteClick(dataList,type));
         ImageView backImageV = (ImageView) popView.findViewById(R.id.list_back_imageview);
        backImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The popup spans the full screen width and fills the parent's height, anchored below
        // topView.
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        popupWindow = popWindowBuild(popView, topView, width, ViewGroup.LayoutParams.FILL_PARENT);
    }


    //分类列表的popwindow
    private PopupWindow popWindowBuild(View contentView, View parentView, int width, int height) {
        // Builds the popup as non-focusable, touchable outside, with a translucent background and
        // slide animation. It is shown at once as a dropdown under parentView and returned so the
        // caller can dismiss it later.
        PopupWindow stylePopWindow = new PopupWindow(contentView, width, height);
        stylePopWindow.setAnimationStyle(R.style.AnimLeft);
        stylePopWindow.setFocusable(false);
        stylePopWindow.setOutsideTouchable(true);
        // ARGB value: black with alpha 0x30, which lightly tints whatever lies behind the list.
        ColorDrawable background=new ColorDrawable(0x30000000);
        stylePopWindow.setBackgroundDrawable(background);
        stylePopWindow.update();
        stylePopWindow.showAsDropDown(parentView);
        return stylePopWindow;
    }


    /**
     * Popup item listener that launches SeekScreenActivity with the same extras as a grid tap,
     * then closes the popup.
     */
    class TypeOnImteClick implements GoodsStyleAdapter.OnitemClickListener{

        private List<CategoryModel> dataList;
        private  String type;//1为女装，2，为男装
        public TypeOnImteClick(List<CategoryModel> list,String type){
            this.dataList=list;
            this.type=type;
        }
        @Override
        public void onClick(int position) {
            Intent intent=new Intent(mContext,SeekScreenActivity.class);
            intent.putExtra("categoryId", dataList.get(position).getCId());
            intent.putExtra("categoryName", dataList.get(position).getCName());
            intent.putExtra("type",type);
            intent.putExtra("categoryList",(Serializable)dataList);
            startActivity(intent);
            // Dismissing after starting the activity keeps the popup from still being open when
            // the user returns.
            popupWindow.dismiss();
        }
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
          // Pull-to-refresh restarts the whole chain from categories. end() stops the header once
          // hot shops arrive or parsing fails.
          loadCategoryList();
    }
    /**
     * Called on hot shop success and on a parse failure in either step; these are the only places
     * this fragment stops the header.
     */
    private void end(){
        headerView.stopRefresh();
    }
    @Override
    protected boolean supportEventBus() {
        // Returning true opts this fragment into the base class's EventBus support, which the
        // @Subscribe method below relies on.
        return true;
    }
    /**
     * Runs on the main thread because the reload leads to view updates. Reloading after a login
     * change re-renders the shop rows, so prices are shown or hidden to match the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event){
        loadCategoryList();
    }
}
