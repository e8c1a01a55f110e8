/*
 * Runs a search screen that shows goods in a pull-to-refresh grid or shops in a pull-to-refresh
 * list, with the mode set by the selectType string from the launching Intent. onCreate reads the
 * extras, binds views and listeners, then issues requests through httpRequestForObject with an
 * integer flag. onSuccessForObject switches on that flag to parse goods (1), attribute sets (2),
 * shops (3) or categories (4) with Gson. The goods query is rebuilt from shared fields on every
 * call, so filter and sort actions first change those fields, reset mPage to 1, then call
 * checkGoodsList. Filter drop-downs are anchored under headerLine, and their header tab styling is
 * restored when they close.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.GoodsListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.GoodsStyleAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.ScreenListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.ShopListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.StyleItemAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.StyleLeftItemAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.AttrInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.AttrListModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CateListModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.CategoryModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.GoodsInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.HotshopModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.views.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.PullableGridView;
import com.calrilor.pullrefreshview.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance is the refresh and load listener for both the goods header/footer pair and
 * the shop pair, so the callbacks route by selectType rather than by which view fired.
 */
public class SeekScreenActivity extends BaseActivity implements View.OnClickListener, Urls.SeekGoods, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {
    private ImageView backImageV;
    private LinearLayout typeLayout;
    private LinearLayout screenLayout;
    private LinearLayout dateLayout;
    private LinearLayout headerLayout;
    private PullableGridView goodsGridView;
    private GoodsListAdapter listAdapter;
    private List<GoodsInfoModel> goodsList;
    /**
     * Sent as cateId on every goods request; stays empty unless the Intent supplies one or a
     * category row is picked.
     */
    private String categoryId = "";
    private ListView styleListView;
    private GoodsStyleAdapter styleAdapter;
    private List<CategoryModel> categoryList = new ArrayList<>();
    private PopupWindow stylePopWindow;
    private View headerLine;
    private PopupWindow screenPopWindow;
    /**
     * Empty until a sort is chosen; the time tab sets "1", the popularity tab sets "2", and the
     * date popup can set "1" to "3".
     */
    private String orderbyType = "";
    /**
     * Page counter for the shop list, kept apart from mPage so the two modes page independently.
     */
    private int pages = 1;
    private ListView styleItemListView;//筛选类型
    /**
     * Page counter for the goods grid, sent as page and compared with total in onLoad.
     */
    private int mPage = 1;
    /**
     * total_page from the latest goods response; onLoad stops paging once mPage reaches it.
     */
    private int total;
    private LayoutInflater mInflater;
    private LinearLayout emptyLayout;
    private LinearLayout emptyLayouts;
    private Gson gson;
    private PopupWindow popupWindow;
    private TextView selectTypeV;
    private String keyword;
    private EditText keywordEidtText;
    private FlowLayout flowLayout;
    private RelativeLayout goodsReLayout;
    private LinearLayout goodsLayout;
    private String selectType = "0";//0 初始 1单品 2 商铺
    private RelativeLayout shopReLayout;
    private List<CateListModel> cateList;
    private List<AttrListModel> attrList = new ArrayList<>();
    private List<AttrInfoModel> attrInfoList = new ArrayList<>();
    /**
     * Null until an attribute is picked, and empty after its tag is removed; sent as attrId either
     * way.
     */
    private String attrId;
    private PopupWindow datePopWindow;
    private StyleItemAdapter itemAdapter;
    private int leftIndex = 0;
    private int right = 0;
    /**
     * Row highlighted when the date popup opens, kept across openings.
     */
    private int orderbyIndex = 0;
    private LinearLayout shopLayout;
    private Activity activity;
    private Context context;
    private PullableListView shopListView;
    private ShopListAdapter shopListAdapter;
    private List<HotshopModel> shopList;
    private TextView cancelTextV;
    private String categoryName;
    private String orderbySort = "";
    private ImageView hots_sort_imageview;
    private ImageView news_sort_imageview;
    /**
     * Direction toggles for the two sort tabs, each flipping between 1 and 2 and sent as
     * orderbySort.
     */
    private int hotSort = 1;
    private int newsSort = 1;
    /**
     * Forwarded unchanged as cateType in the goods query.
     */
    private String type;
    protected BaseFooterView mFooterView;
    protected BaseHeaderView mHeaderView;
    //商铺
    protected BaseFooterView mFooterViews;
    protected BaseHeaderView mHeaderViews;
    /**
     * total_page from the latest shop response, used by onLoad in shop mode.
     */
    private int totals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initViews because initViews fills the category tab and search box
        // from keyword and categoryName. Views must exist before initEvents and setListenerR
        // attach listeners to them.
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.seek_style_layout);
        activity = this;
        gson = new Gson();
        mInflater = LayoutInflater.from(this);
        if (getIntent() != null) {
            if (getIntent().hasExtra("type")) {
                type = getIntent().getStringExtra("type");
            }
            if (getIntent().hasExtra("categoryId")) {
                categoryId = getIntent().getStringExtra("categoryId");
            }
            if (getIntent().hasExtra("categoryList")) {
                // Unchecked cast: the extra is expected to hold a serialized List<CategoryModel>;
                // without it categoryList stays the empty list it was initialised with.
                categoryList = (List<CategoryModel>) getIntent().getSerializableExtra("categoryList");
            }
            if (getIntent().hasExtra("categoryName")) {
                categoryName = getIntent().getStringExtra("categoryName");
            }
            if (getIntent().hasExtra("allcateName")) {
                // The incoming keyword is placed in the search box by initViews, and that box text
                // is what queries send.
                keyword = getIntent().getStringExtra("allcateName");
            }
            if (getIntent().hasExtra("selectType")) {
                selectType = getIntent().getStringExtra("selectType");
            }
        }
        initViews();
        initEvents();
        setListenerR();
        // Mode "0" queries goods at once with the Intent's categoryId. Mode "1" only fetches
        // categories, and the flag 4 response then starts the goods query. Any other value sends
        // no list request.
        if (selectType.equals("0")) {
            showProgressDialog();
            checkGoodsList();
        } else if (selectType.equals("1")) {
            showProgressDialog();
            loadCategoryList();
        } else if (selectType.equals("2")) {
            showProgressDialog();
            headerLayout.setVisibility(View.GONE);
            shopReLayout.setVisibility(View.VISIBLE);
            goodsReLayout.setVisibility(View.GONE);
            selectTypeV.setText("店铺");
            pages = 1;
            checkShopList();
            loadCategoryList();
        }
        // Attribute sets are fetched in every mode so the attribute picker can look them up by
        // category later.
        getCategoryAllattrs();
    }

    //获取分类
    private void loadCategoryList() {
        // Sent with no parameters; the response under flag 4 replaces categoryList.
        RequestParams params = new RequestParams();
        httpRequestForObject(4, "http://wap.shop.example/index.php?d=api102&c=common&m=getCategory", params);
    }

    private void initViews() {
        backImageV = (ImageView) findViewById(R.id.back_imageview);
        typeLayout = (LinearLayout) findViewById(R.id.goods_style_layout);
        screenLayout = (LinearLayout) findViewById(R.id.goods_screen_layout);
        dateLayout = (LinearLayout) findViewById(R.id.goods_date_layout);
        headerLayout = (LinearLayout) findViewById(R.id.seek_header_layout);
        headerLine = findViewById(R.id.header_line);
        goodsGridView = (PullableGridView) findViewById(R.id.goods_gridview);
        mHeaderView = (BaseHeaderView) findViewById(R.id.header);
        mFooterView = (BaseFooterView) findViewById(R.id.footer);
        // With a keyword search the category tab shows the generic 分类 label, otherwise the name of
        // the category passed in.
        if (keyword != null && !"".equals(keyword)) {
            ((TextView) typeLayout.getChildAt(0)).setText("分类");
        } else {
            ((TextView) typeLayout.getChildAt(0)).setText(categoryName);
        }
        emptyLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        emptyLayouts = (LinearLayout) findViewById(R.id.no_message_layout_s);
        selectTypeV = (TextView) findViewById(R.id.select_type_textview);
        keywordEidtText = (EditText) findViewById(R.id.search_keyword_edittext);
        // Filling the box here matters because checkGoodsList and checkShopList read the box text,
        // not the keyword field.
        keywordEidtText.setText(keyword);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        goodsReLayout = (RelativeLayout) findViewById(R.id.goods_relayout);
        shopReLayout = (RelativeLayout) findViewById(R.id.shop_relayout);
        mHeaderViews = (BaseHeaderView) findViewById(R.id.header_s);
        mFooterViews = (BaseFooterView) findViewById(R.id.footer_s);
        shopListView = (PullableListView) findViewById(R.id.shop_listview);
        // The adapters are built once here; later results reach them through changeData and
        // addDate.
        goodsList = new ArrayList<>();
        listAdapter = new GoodsListAdapter(this, goodsList);
        goodsGridView.setAdapter(listAdapter);

        shopList = new ArrayList<>();
        shopListAdapter = new ShopListAdapter(this, shopList);
        shopListView.setAdapter(shopListAdapter);
        news_sort_imageview = (ImageView) findViewById(R.id.news_sort_imageview);
        hots_sort_imageview = (ImageView) findViewById(R.id.hots_sort_imageview);
    }

    private void initEvents() {
        backImageV.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        selectTypeV.setOnClickListener(this);
        keywordEidtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //当actionId == IME_ACTION_SEARCH 或者 event.getKeyCode == ENTER 时触发
                //注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    // Only the key-down event starts a search; the matching key-up is consumed here.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    //隐藏输入法
                    hideIM(keywordEidtText, activity);
                    // A search always restarts at the first page of whichever mode is active; mode
                    // "0" is treated like goods.
                    if (selectType.equals("1") || selectType.equals("0")) {
                        mPage = 1;
                        checkGoodsList();
                        return true;
                    } else if (selectType.equals("2")) {
                        pages = 1;
                        checkShopList();
                        return true;
                    }
                }
                //false继续执行其它监听
                return false;
            }
        });
        // Any focus change on the search box closes the filter drop-downs so they don't cover the
        // keyboard or results.
        keywordEidtText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideWindow();
            }
        });
        goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The model comes from the adapter at the clicked position, and only its goods_id
                // is passed to the detail screen.
                GoodsInfoModel model = (GoodsInfoModel) parent.getAdapter().getItem(position);
                if (model != null) {
                    bundle.putString("goods_id", model.getGoods_id());
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Both header/footer pairs share this activity as listener, which is why onRefresh and onLoad
     * check selectType.
     */
    protected void setListenerR() {
        mHeaderView.setOnRefreshListener(this);
        mFooterView.setOnLoadListener(this);
        mHeaderViews.setOnRefreshListener(this);
        mFooterViews.setOnLoadListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity, so goodsLayout and shopLayout match only the views of the
        // latest type popup.
        if (v == backImageV) {
            finish();
        } else if (v == typeLayout) {//分类
            // The other drop-downs close first so only one overlays the results at a time.
            if (screenPopWindow != null) {
                if (screenPopWindow.isShowing()) {
                    screenPopWindow.dismiss();
                }
            }
            if (datePopWindow != null) {
                if (datePopWindow.isShowing()) {
                    datePopWindow.dismiss();
                }
            }
            // The category tab toggles its popup. Dismissing also fires DismissListener, which
            // resets the tab a second time with the same result.
            if (stylePopWindow != null) {
                if (stylePopWindow.isShowing()) {
                    stylePopWindow.dismiss();
                    switchTypeOff(typeLayout);
                } else {
                    // Each opening inflates a fresh popup from the current categoryList, so newly
                    // loaded categories appear.
                    showSelectPopwindow();
                    switchTypeOn(typeLayout);
                }
            } else {
                showSelectPopwindow();
                switchTypeOn(typeLayout);
            }
        } else if (v == screenLayout) {//时间 排序
            if (stylePopWindow != null) {
                if (stylePopWindow.isShowing()) {
                    stylePopWindow.dismiss();
                }
            }
            // Each tap flips newsSort between 1 and 2. From the start value 1, the first tap sends
            // orderbyType "1" with orderbySort "2", the next sends orderbySort "1". Only the
            // popularity icon resets; hotSort keeps its own state.
            if (newsSort == 1) {
                //朝下 变成 朝上
                news_sort_imageview.setImageResource(R.drawable.up_down_up);
                newsSort = 2;
                //销量还原
                hots_sort_imageview.setImageResource(R.drawable.up_down_default);
            } else if (newsSort == 2) {
                news_sort_imageview.setImageResource(R.drawable.up_down_down);
                newsSort = 1;
                //销量还原
                hots_sort_imageview.setImageResource(R.drawable.up_down_default);
            }
            orderbySort = newsSort + "";
            orderbyType = 1 + "";
            mPage = 1;
            checkGoodsList();
        } else if (v == dateLayout) {//排序 人气
            if (stylePopWindow != null) {
                if (stylePopWindow.isShowing()) {
                    stylePopWindow.dismiss();
                }
            }
            // Mirrors the time tab with hotSort and orderbyType "2"; the time icon resets but
            // newsSort keeps its value.
            if (hotSort == 1) {
                //朝下 变成 朝上
                hots_sort_imageview.setImageResource(R.drawable.up_down_up);
                hotSort = 2;
                //时间还原
                news_sort_imageview.setImageResource(R.drawable.up_down_default);
            } else if (hotSort == 2) {
                hotSort = 1;
                hots_sort_imageview.setImageResource(R.drawable.up_down_down);
                //时间还原
                news_sort_imageview.setImageResource(R.drawable.up_down_default);
            }
            orderbySort = hotSort + "";
            orderbyType = 2 + "";
            mPage = 1;
            checkGoodsList();
        } else if (v == selectTypeV) {
            hideWindow();
            // The type chooser toggles: a second tap closes the open popup instead of stacking
            // another.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showSelectTypeDialog();
            }
        } else if (v == goodsLayout) {
            selectType = "1";
            selectTypeV.setText("商品");
            popupWindow.dismiss();
            headerLayout.setVisibility(View.VISIBLE);
            shopReLayout.setVisibility(View.GONE);
            goodsReLayout.setVisibility(View.VISIBLE);
        } else if (v == shopLayout) {
            selectType = "2";
            selectTypeV.setText("店铺");
            popupWindow.dismiss();
            headerLayout.setVisibility(View.GONE);
            shopReLayout.setVisibility(View.VISIBLE);
            goodsReLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes only the three filter drop-downs; the type chooser has its own outside-touch
     * dismissal.
     */
    private void hideWindow() {
        if (stylePopWindow != null) {
            if (stylePopWindow.isShowing()) {
                stylePopWindow.dismiss();
            }
        }
        if (screenPopWindow != null) {
            if (screenPopWindow.isShowing()) {
                screenPopWindow.dismiss();
            }
        }
        if (datePopWindow != null) {
            if (datePopWindow.isShowing()) {
                datePopWindow.dismiss();
            }
        }
    }

    /**
     * Assumes each tab layout holds a TextView at child 0 and an ImageView at child 1; both
     * helpers cast on that basis.
     */
    private void switchTypeOff(LinearLayout view) {
        ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_medium_grey));
        ((ImageView) view.getChildAt(1)).setImageResource(R.drawable.under);
    }

    private void switchTypeOn(LinearLayout view) {
        ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange));
        ((ImageView) view.getChildAt(1)).setImageResource(R.drawable.on);
    }

    /**
     * The popup fills the screen below headerLine, and the adapter marks the current categoryId as
     * selected. popWindowBuild shows it immediately, so this method both builds and opens it.
     */
    private void showSelectPopwindow() {
        int width;
        int height;
        View popView = View.inflate(this, R.layout.seek_goods_style_list, null);
        styleListView = (ListView) popView.findViewById(R.id.pop_listview);
        styleAdapter = new GoodsStyleAdapter(this, categoryList);
        styleAdapter.setCheckCategoryId(categoryId);//选中
        styleListView.setAdapter(styleAdapter);
        styleAdapter.setOnItemClick(new TypeOnImteClick());
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        stylePopWindow = popWindowBuild(popView, headerLine, width, height);
        stylePopWindow.setOnDismissListener(new DismissListener(typeLayout));
    }


    /**
     * Builds a two-pane attribute picker: group names on the left, and the group's second-level
     * attributes on the right.
     */
    private void showScreenPopwindow() {
        int width;
        int height;
        View popView = View.inflate(this, R.layout.seek_screen_popwindow, null);
        ListView leftListview = (ListView) popView.findViewById(R.id.style_left_listview);
        styleItemListView = (ListView) popView.findViewById(R.id.style_listview);
        final LinearLayout layout = (LinearLayout) popView.findViewById(R.id.popwindow_layout);
        //获取类型
        initStyleLeftData();
        final StyleLeftItemAdapter leftItemAdapter = new StyleLeftItemAdapter(this, attrList);
        // The right pane starts with the first group's items; with no groups, attrInfoList keeps
        // whatever it held before.
        if (attrList != null && attrList.size() > 0) {
            attrInfoList = attrList.get(0).getSecondAttr();
        }
        itemAdapter = new StyleItemAdapter(this, attrInfoList);
        leftListview.setAdapter(leftItemAdapter);
        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a group swaps the right pane's data in place, so AttrsOnItemClick
                // indexes the group now shown.
                leftIndex = position;
                leftItemAdapter.setIndex(position);
                leftItemAdapter.notifyDataSetChanged();
                attrInfoList = attrList.get(position).getSecondAttr();
                itemAdapter.setDataList(attrInfoList);
                layout.invalidate();
            }
        });
        styleItemListView.setAdapter(itemAdapter);
        styleItemListView.setOnItemClickListener(new AttrsOnItemClick());
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        screenPopWindow = popWindowBuild(popView, headerLine, width, height);
        screenPopWindow.setOnDismissListener(new DismissListener(screenLayout));

    }

    class TypeOnImteClick implements GoodsStyleAdapter.OnitemClickListener {
        public TypeOnImteClick() {
        }

        /**
         * Changes the category filter, shows its name on the tab and reloads page 1; any chosen
         * attrId is still sent.
         */
        @Override
        public void onClick(int position) {
            mPage = 1;
            categoryId = categoryList.get(position).getCId();
            ((TextView) typeLayout.getChildAt(0)).setText(categoryList.get(position).getCName());
            stylePopWindow.dismiss();
            showProgressDialog();
            checkGoodsList();
        }
    }

    /**
     * Offers three sort choices keyed "1" to "3", and the key doubles as the orderbyType value
     * sent to the server.
     */
    private void showDatePopwindow() {
        int width;
        int height;
        View popView = View.inflate(this, R.layout.seek_goods_style_list, null);
        styleListView = (ListView) popView.findViewById(R.id.pop_listview);
        final Map<String, String> dataMap = new HashMap<>();
        dataMap.put("1", "发布时间");
        dataMap.put("2", "收藏量");
        dataMap.put("3", "销量");
        ScreenListAdapter screenListAdapter = new ScreenListAdapter(this, dataMap);
        styleListView.setAdapter(screenListAdapter);
        screenListAdapter.setIndex(orderbyIndex);
        styleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position p maps to orderbyType p + 1; for example row 2 gives "3". A reload
                // happens only when that differs from the current type.
                orderbyIndex = position;
                if (!orderbyType.equals(String.valueOf(position + 1))) {
                    orderbyType = String.valueOf(position + 1);
                    showProgressDialog();
                    checkGoodsList();
                    String name = dataMap.get(orderbyType);
                    ((TextView) dateLayout.getChildAt(0)).setText(name);
                }
                datePopWindow.dismiss();
            }
        });
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        datePopWindow = popWindowBuild(popView, headerLine, width, height);
        datePopWindow.setOnDismissListener(new DismissListener(dateLayout));

    }

    /**
     * Restores the tab styling whenever its popup closes, whether by a tap on the tab or by code.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        private LinearLayout layout;

        DismissListener(LinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onDismiss() {
            switchTypeOff(layout);
        }
    }


    /**
     * The window is neither focusable nor outside-touchable, so the search box and header tabs
     * still take input while it is open. The translucent background dims the list beneath.
     */
    private PopupWindow popWindowBuild(View contentView, View parentView, int width, int height) {
        PopupWindow stylePopWindow = new PopupWindow(contentView, width, height);
        stylePopWindow.setAnimationStyle(R.style.AnimBottom);
        stylePopWindow.setFocusable(false);
        stylePopWindow.setOutsideTouchable(false);
        //设置背景颜色
        ColorDrawable dw = new ColorDrawable(0x30000000);
        stylePopWindow.setBackgroundDrawable(dw);
        stylePopWindow.showAsDropDown(parentView, 0, 0);
        return stylePopWindow;

    }

    /**
     * Every goods filter is resent together, so changing one field and calling this keeps the
     * others. Refresh and load call it without a progress dialog; other callers show one first.
     */
    private void checkGoodsList() {
        RequestParams params = new RequestParams();
        params.put("cateId", categoryId);
        params.put("keyword", keywordEidtText.getText().toString());
        params.put("attrId", attrId);
        params.put("page", mPage + "");
        params.put("orderbyType", orderbyType);
        params.put("cateType", type);
        params.put("orderbySort", orderbySort);
        httpRequestForObject(1, "http://wap.shop.example/index.php?d=api102&c=common&m=getSearchGoodsList", params);
    }

    /**
     * openId comes from stored preferences and falls back to an empty string; the flag 3 response
     * fills the shop list.
     */
    private void checkShopList() {
        params.put("keyword", keywordEidtText.getText().toString());
        params.put("page", pages + "");
        params.put("openId", preferences.getString("openid", ""));
        httpRequestForObject(3, "http://wap.shop.example/index.php?d=api102&c=common&m=getSearchShop", params);
    }

    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        JSONArray array;
        int state;
        // The flag is the first argument given to httpRequestForObject, so each case handles the
        // response to one request method.
        switch (flag) {
            case 1:
                dismissProgressDialog();
                try {
                    state = result.getInt("status");
                    array = result.getJSONArray("data");
                    goodsList = gson.fromJson(array.toString(), new TypeToken<List<GoodsInfoModel>>() {
                    }.getType());
                    total = result.getInt("total_page");
                    // Page 1 replaces the grid and toggles the empty view; later pages append and
                    // leave it unchanged.
                    if (mPage == 1) {
                        if (goodsList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        listAdapter.changeData(goodsList);
                    } else {
                        listAdapter.addDate(goodsList);
                    }
                    // Stops both header and footer indicators, since the same request serves
                    // refresh and load-more.
                    end();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response clears the grid and still stops the indicators, so a
                    // pull gesture does not stay spinning.
                    listAdapter.changeData(new ArrayList<GoodsInfoModel>());
                    end();
                }
                break;
            case 2:
                try {
                    state = result.getInt("status");
                    array = result.getJSONArray("data");
                    // Only caches the attribute sets for initStyleLeftData; nothing on screen
                    // changes.
                    cateList = gson.fromJson(array.toString(), new TypeToken<List<CateListModel>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://搜索店铺
                try {
                    dismissProgressDialog();
                    state = result.getInt("status");
                    array = result.getJSONArray("data");
                    shopList = gson.fromJson(array.toString(), new TypeToken<List<HotshopModel>>() {
                    }.getType());
                    totals = result.getInt("total_page");
                    // Mirrors the goods case with pages, totals, emptyLayouts and endS for the
                    // shop list.
                    if (pages == 1) {
                        if (shopList.size() > 0) {
                            emptyLayouts.setVisibility(View.GONE);
                        } else {
                            emptyLayouts.setVisibility(View.VISIBLE);
                        }
                        shopListAdapter.changeData(shopList);
                    } else {
                        shopListAdapter.addDate(shopList);
                    }
                    endS();

                } catch (JSONException e) {
                    e.printStackTrace();
                    shopListAdapter.changeData(new ArrayList<HotshopModel>());
                    endS();
                }
                break;
            case 4:
                try {
                    dismissProgressDialog();
                    JSONObject dataObject = result.getJSONObject("data");
                    // Categories are read from the female array inside data.
                    array = dataObject.getJSONArray("female");
                    categoryList = gson.fromJson(array.toString(), new TypeToken<List<CategoryModel>>() {
                    }.getType());
                    mPage = 1;
                    // Only mode "1" waits for categories before loading goods; mode "0" already
                    // queried goods in onCreate and mode "2" shows shops.
                    if (selectType.equals("1")) {
                        checkGoodsList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        // Pull-down restarts at page 1 for the active mode only; the other mode's counter is
        // untouched.
        if (selectType.equals("1") || selectType.equals("0")) {
            mPage = 1;
            checkGoodsList();
        } else if (selectType.equals("2")) {
            pages = 1;
            checkShopList();
        }
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        if (selectType.equals("1") || selectType.equals("0")) {
            // Paging stops once the counter reaches total_page. For example, with total 3 the
            // pulls load pages 2 and 3, and the next pull shows "加载完成".
            if (mPage >= total) {
                Toast.makeText(this, "加载完成", Toast.LENGTH_SHORT).show();
                end();
            } else {
                mPage++;
                checkGoodsList();
            }
        } else if (selectType.equals("2")) {
            // Same stop rule for shops, comparing pages with totals.
            if (pages >= totals) {
                Toast.makeText(this, "加载完成", Toast.LENGTH_SHORT).show();
                endS();
            } else {
                pages++;
                checkShopList();
            }
        }
    }


    class ItemOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener sits on the TextView inside the inflated tag, so its parent is the tag
            // root added to flowLayout. Removing it and clearing attrId drops the attribute filter
            // and reloads page 1.
            View view = (View) v.getParent();
            flowLayout.removeView(view);
            attrId = "";
            mPage = 1;
            showProgressDialog();
            checkGoodsList();
        }
    }

    private void showSelectTypeDialog() {
        View view = mInflater.inflate(R.layout.select_type_window, null);
        goodsLayout = (LinearLayout) view.findViewById(R.id.select_goods_layout);
        shopLayout = (LinearLayout) view.findViewById(R.id.select_store_layout);
        goodsLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        // Focusable and outside-touchable with a background, so a touch outside or Back closes it.
        // goodsLayout and shopLayout are reassigned on each opening so onClick matches the views
        // on screen.
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(selectTypeV);
    }

    private void getCategoryAllattrs() {
        // The flag 2 response only fills cateList, which the attribute picker reads later.
        httpRequestForObject(2, "http://wap.shop.example/index.php?d=api102&c=common&m=getCategoryAttrSets", params);
    }

    class AttrsOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clearing the flow layout first keeps one attribute filter at a time, matching the
            // single attrId field.
            flowLayout.removeAllViews();
            View itemview = mInflater.inflate(R.layout.seek_check_item, null);
            TextView textView = (TextView) itemview.findViewById(R.id.item_name_textview);
            // position indexes attrInfoList, the list most recently given to the right pane.
            textView.setText(attrInfoList.get(position).getAttrName());
            textView.setOnClickListener(new ItemOnClick());
            attrId = attrInfoList.get(position).getAttrId();
            flowLayout.addView(itemview);
            screenPopWindow.dismiss();
            mPage = 1;
            showProgressDialog();
            checkGoodsList();
        }
    }

    /**
     * Scans every category, so if IDs repeat the last match wins; with no match attrList keeps its
     * previous value.
     */
    private void initStyleLeftData() {
        if (cateList != null) {
            for (CateListModel model : cateList) {
                if (model.getCateId().equals(categoryId)) {
                    attrList = model.getAttrList();
                }
            }
        }
    }

    /**
     * Called after every shop response and when paging reaches the end, so whichever gesture
     * started the request stops animating.
     */
    public void endS() {
        mHeaderViews.stopRefresh();
        mFooterViews.stopLoad();
    }

    /**
     * Goods-side counterpart of endS, stopping the grid's header and footer.
     */
    public void end() {
        mHeaderView.stopRefresh();
        mFooterView.stopLoad();
    }
}
