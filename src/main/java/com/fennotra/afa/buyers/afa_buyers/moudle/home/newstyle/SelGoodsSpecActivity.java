/*
 * Lets a buyer pick colour and size quantities of one goods item and send them to the cart.
 * Start-up reads the item's details from the launch extras. processLogic then sends a spec request
 * and, when a plat id is present, a cart request; every result or failure goes through httpFinish,
 * which dismisses the loading view after two of them. The spec result fills the colour flow
 * layout, and a colour click rebuilds the size list for that colour. Per-size edits, the add and
 * sub buttons and the cart result all write counts into mSelectedGoods, which positive turns into
 * comma-joined product ids and counts for the add-to-cart presenter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CartGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSize;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSku;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpecDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.StairsPrice;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.AddGoodsToCarPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetGoodsSpecPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ShowCartGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddGoodsToCarView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetGoodsSpecView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.ShowCartGoodsView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.GoodsColorAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.GoodsSpecDetailAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.StairPriceAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for all three presenters and as the listener for per-size count changes and
 * colour clicks, so every callback lands on this one instance and shares its fields.
 */
public class SelGoodsSpecActivity extends HttpBaseActivity implements GetGoodsSpecView,
        GoodsSpecDetailAdapter.OnItemBuyCountListener, JFlowLayout.OnItemClickListener,
        AddGoodsToCarView, ShowCartGoodsView {

    @Bind(R.id.size_layout)
    JFlowLayout mSizeLayout;

    @Bind(R.id.flow_layout)
    JFlowLayout mColorLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.image)
    ImageView mLogo;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.name)
    TextView mName;

    @Bind(R.id.whole_sale_rule)
    TextView mSaleRule;

    @Bind(R.id.unit)
    TextView mUnit;

    @Bind(R.id.mPrice)
    TextView mPrice;

    @Bind(R.id.fixedPrice)
    TextView mFixedPrice;

    @Bind(R.id.price_layout)
    LinearLayout mPriceLayout;

    @Bind(R.id.place_order_layout)
    RelativeLayout mPlaceOrderLayout;

    @Bind(R.id.note_message)
    TextView mNoteMessage;


    /**
     * mGoodsId is sent with every spec, cart and add request. An empty mPlatId skips the cart
     * request.
     */
    private String mGoodsId;
    private String mPlatId;
    private String mPlatLogoUrl;  //平台Logo
    private String mSaleRuleStr;  //销售规则
    private String mNameStr;   //商品名称
    private String mSaleTypeStr;

    private GetGoodsSpecPresenter mGetGoodsSpecP;
    private AddGoodsToCarPresenter mAddGoodsToCarP;
    private ShowCartGoodsPresenter mShowCartGoodsP;

    /**
     * Holds every spec entry returned for the goods, or null until a non-empty spec result
     * arrives. While it is null, the add and sub handlers and onItemBuyCount do nothing.
     */
    private List<GoodsSpecDetail> mAllGoods;

    /**
     * 被选择的商品
     */
    private List<GoodsSpecDetail> mSelectedGoods = new ArrayList<>();

    private boolean mIsShowDialog;  //是否显示Dialog

    /**
     * True once the cart result showed a positive total count for this goods. It lets an all-zero
     * selection be submitted, and it selects 0 instead of 1 as the last add-to-cart argument.
     */
    private boolean originHasGoods;

    /**
     * Tiered price data from the extras. When it or its list is null, the tier list stays hidden.
     */
    private StairsPrice mStairsPrice;

    private String mPriceStr, mFixedPriceStr;

    /**
     * 1为计件 2为按色
     */
    private int mSaleType = 2;

    /**
     * A missing string key leaves its field null, which processLogic treats as empty for the price
     * strings and the plat id.
     */
    @Override
    protected void getExtra(@NonNull Bundle extras) {
        mGoodsId = extras.getString("goods_id");
        mPlatId = extras.getString("plat_id");
        mPlatLogoUrl = extras.getString("plat_logo_url");
        mSaleRuleStr = extras.getString("plat_sale_rule");
        mNameStr = extras.getString("plat_name");
        mSaleTypeStr = extras.getString("plat_sale_type");

        mStairsPrice = extras.getParcelable("stairs_price");
        mIsShowDialog = extras.getBoolean("is_show_dialog");
        mPriceStr = extras.getString("plat_m_price");
        mFixedPriceStr = extras.getString("plat_fixed_price");
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_sel_goods_spec_num);
    }

    /**
     * processLogic, refresh and onRetry call these presenters, so they must exist and have this
     * activity as their view before any of those runs.
     */
    @Override
    protected void initialize() {
        mAddGoodsToCarP = new AddGoodsToCarPresenter();
        mAddGoodsToCarP.setView(this);
        mGetGoodsSpecP = new GetGoodsSpecPresenter();
        mGetGoodsSpecP.setView(this);
        mShowCartGoodsP = new ShowCartGoodsPresenter();
        mShowCartGoodsP.setView(this);
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Runs on the main thread when a login refresh event is posted. It reruns processLogic, so
     * both requests are sent again and every view whose visibility depends on login state is
     * recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshEvent event) {
        processLogic();
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        showProgress();
        // Both requests are in flight at once, and httpFinish waits for two completions before
        // dismissing the loading view.
        mGetGoodsSpecP.getGoodsSpec(mGoodsId);
        if (!TextUtils.isEmpty(mPlatId)) {
            mShowCartGoodsP.showCartGoods(mGoodsId, mPlatId);
        }
        // The three visibility rules below make exactly one of the tier list, the price row and
        // the note message visible. Logged in with a tier list shows the list; logged in without
        // one but with both price strings shows the price row; every other case shows the note.
        boolean isStairsPriceEmpty = (mStairsPrice == null || mStairsPrice.getList() == null);
        boolean isPriceEmpty = TextUtils.isEmpty(mPriceStr) || TextUtils.isEmpty(mFixedPriceStr);
        boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
        if (isLogin && !isStairsPriceEmpty) {
            StairPriceAdapter stairAdapter = new StairPriceAdapter(mContext, mStairsPrice.getList(),
                    mStairsPrice.getUnit());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(stairAdapter);
        }

        // The price texts are filled whenever both strings are present, even when the tier list
        // wins and the price row stays hidden.
        if (isLogin && !isPriceEmpty) {
            mPrice.setText(String.format("吊牌价：¥%s", mPriceStr));
            mFixedPrice.setText(String.format("¥%s", mFixedPriceStr));
        }

        mRecyclerView.setVisibility(isLogin && !isStairsPriceEmpty ? View.VISIBLE : View.GONE);

        mPriceLayout.setVisibility(isLogin && isStairsPriceEmpty && !isPriceEmpty
                ? View.VISIBLE : View.GONE);

        mNoteMessage.setVisibility(!isLogin || (isStairsPriceEmpty && isPriceEmpty)
                ? View.VISIBLE : View.GONE);

        // This unit text comes from the extras, and the cart result's own sale type label
        // overwrites it if that result arrives.
        mUnit.setText(String.format("按%s下单", mSaleTypeStr));

        ImageLoaderUtil.loadImage(mLogo, mPlatLogoUrl, R.drawable.shape_default_image_load,
                CommonUtil.dip2px(mContext, 60));

        mName.setText(mNameStr);
        mSaleRule.setText(mSaleRuleStr);
    }

    /**
     * A null or empty list leaves mAllGoods and the colour layout untouched but still counts as a
     * finished request. Otherwise the colour layout gets one entry per distinct colour, and the
     * first colour and first size item are selected.
     */
    @Override
    public void onGetGoodsSpecResult(List<GoodsSpecDetail> goods) {
        if (goods != null && !goods.isEmpty()) {
            mAllGoods = goods;
            GoodsColorAdapter colorAdapter = new GoodsColorAdapter(mContext, distinctColor(goods));
            mColorLayout.setAdapter(colorAdapter);
            mColorLayout.setOnItemClickListener(this);
            mColorLayout.setCurrentItem(0);
            mSizeLayout.setCurrentItem(0);
        }
        httpFinish();
    }

    /**
     * Counts completions since the last dismissal. The spec and cart callbacks share it, and it
     * resets to 0 once it reaches 2.
     */
    int httpFinishCount;

    /**
     * Example: the spec result arrives (count 1, nothing happens), then the cart result arrives
     * (count 2). The loading view is then dismissed and the counter returns to 0 for a later retry
     * or refresh.
     */
    private void httpFinish() {
        httpFinishCount++;
        if (httpFinishCount == 2) {
            dismissHttpView();
            httpFinishCount = 0;
        }
    }

    @Override
    public void onHttpFailure(long what, String code, String msg) {
        httpFinish();
    }


    @Override
    public void onShowCartGoodsResult(CartGoods cartGoods) {
        // Counted before the null check, so a null cart result still completes its half of the
        // pair.
        httpFinish();
        if (cartGoods != null) {
            // The cart's wholesale value replaces the default 2 and decides how add and sub act. A
            // value of 0 hides the place-order layout, and any value other than 1 or 2 makes add
            // and sub do nothing.
            mSaleType = cartGoods.getWholeSale();
            mPlaceOrderLayout.setVisibility(mSaleType == 0 ? View.GONE : View.VISIBLE);
            mUnit.setText(String.format("按%s下单", cartGoods.getWholeSaleType()));
            List<GoodsSku> goodsSku = cartGoods.getGoodsSku();
            // Cart quantities are merged into mSelectedGoods before the colour selection is
            // re-applied, so a rebuilt size list for the current colour copies those counts.
            addToSelectedGoods(goodsSku);
            if (mColorLayout != null) {
                mColorLayout.setCurrentItem(mColorLayout.getCurrentItem());
            }
        }

    }

    /**
     * Called when a size row's count changes. The size comes from the row and the colour from the
     * colour adapter's selection, and every mAllGoods entry matching both gets the new count.
     */
    @Override
    public void onItemBuyCount(GoodsSpecDetailAdapter sizeAdapter, GoodsColorAdapter colorAdapter,
                               int position, int count) {
        if (mAllGoods == null || colorAdapter.getSelectedItem() == null)
            return;
        String size = sizeAdapter.getItem(position).getSize();
        String color = colorAdapter.getSelectedItem().getColor();

        for (GoodsSpecDetail goods : mAllGoods) {
            if (goods.getSize().equals(size) && goods.getColor().equals(color)) {
                goods.setCount(count);
                // An entry that is already present is removed and added again, which moves it to
                // the end, so the submitted order follows the most recent edits.
                if (!mSelectedGoods.contains(goods)) {
                    mSelectedGoods.add(goods);
                } else {
                    mSelectedGoods.remove(goods);
                    mSelectedGoods.add(goods);
                }
            }
        }
    }


    /**
     * The adapter passed in is the colour adapter, and its selected entry stands for a colour. A
     * null selection leaves the size layout unchanged.
     */
    @Override
    public void onItemClick(FlowAdapter adapter, View view, int position) {
        GoodsColorAdapter mColorAdapter = (GoodsColorAdapter) adapter;
        GoodsSpecDetail colorSpec = mColorAdapter.getSelectedItem();
        if (colorSpec != null) {
            List<GoodsSpecDetail> newList = filterColorList(colorSpec.getColor());
            // Counts are copied by product id from mSelectedGoods onto the matching mAllGoods
            // entries, because cart-derived selections are separate objects from the spec entries.
            // The first match wins.
            for (GoodsSpecDetail spec : newList) {
                for (GoodsSpecDetail selSpec : mSelectedGoods) {
                    if (spec.getProductId().equals(selSpec.getProductId())) {
                        spec.setCount(selSpec.getCount());
                        break;
                    }
                }
            }
            // A new size adapter is built on each colour click. It keeps the colour adapter so
            // onItemBuyCount can read the selected colour.
            GoodsSpecDetailAdapter mSizeAdapter = new GoodsSpecDetailAdapter(mContext,
                    newList, mColorAdapter);
            mSizeLayout.setAdapter(mSizeAdapter);
            mSizeAdapter.setOnItemBuyCountListener(this);
        }
    }

    /**
     * Returns the mAllGoods entries whose colour equals color, in their original order; for
     * example, entries (red,S), (red,M) and (blue,S) filtered by red give the first two. The
     * result is a new list holding the same objects, so count changes made through it reach
     * mAllGoods. A null mAllGoods gives an empty list.
     */
    private List<GoodsSpecDetail> filterColorList(String color) {
        List<GoodsSpecDetail> newList = new ArrayList<>();
        if (mAllGoods != null) {
            for (GoodsSpecDetail selSpec : mAllGoods) {
                if (color.equals(selSpec.getColor())) {
                    newList.add(selSpec);
                }
            }
        }
        return newList;
    }

    /**
     * Applies the same filter to any list. add and sub use it with mSelectedGoods so they see only
     * the current colour's selections while still editing the shared entries.
     */
    private List<GoodsSpecDetail> filterColorList(List<GoodsSpecDetail> filterList, String color) {
        List<GoodsSpecDetail> newList = new ArrayList<>();
        if (filterList != null) {
            for (GoodsSpecDetail selSpec : filterList) {
                if (color.equals(selSpec.getColor())) {
                    newList.add(selSpec);
                }
            }
        }
        return newList;
    }

    /**
     * 对商品颜色去重
     */
    private List<GoodsSpecDetail> distinctColor(List<GoodsSpecDetail> goods) {
        // Keeps the first entry seen for each colour, in input order. For example, red S, red M,
        // blue S and red L yield red S and blue S, so colour adapter positions follow the order in
        // which colours first appear.
        List<GoodsSpecDetail> newList = new ArrayList<>();
        for (GoodsSpecDetail list1 : goods) {
            boolean exist = false;
            for (GoodsSpecDetail list2 : newList) {
                if (list1.getColor().equals(list2.getColor())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                newList.add(list1);
            }
        }
        return newList;
    }

    @OnClick(R.id.positive)
    void positive() {
        addGoodsToCar();
    }


    /**
     * In mode 1 the step applies to every spec entry across all colours. In mode 2 it applies only
     * to the current colour's entries, found by reading the colour adapter's item at the current
     * position and filtering both lists by its colour.
     */
    @OnClick(R.id.sub)
    void sub() {
        if (mAllGoods == null || mColorLayout == null)
            return;
        switch (mSaleType) {
            case 1:
                sub(mAllGoods, mSelectedGoods);
                break;
            case 2:
                GoodsSpecDetail spec =
                        (GoodsSpecDetail) (mColorLayout.getAdapter().getItem(mColorLayout.getCurrentItem()));
                sub(filterColorList(spec.getColor()), filterColorList(mSelectedGoods, spec.getColor()));
                break;
        }
    }

    /**
     * Mirrors sub but uses the stock check in add. If mAllGoods or the colour layout is missing,
     * the click is ignored.
     */
    @OnClick(R.id.add)
    void add() {
        if (mAllGoods == null || mColorLayout == null)
            return;
        switch (mSaleType) {
            case 1:
                add(mAllGoods, mSelectedGoods);
                break;
            case 2:
                GoodsSpecDetail spec =
                        (GoodsSpecDetail) (mColorLayout.getAdapter().getItem(mColorLayout.getCurrentItem()));
                add(filterColorList(spec.getColor()), filterColorList(mSelectedGoods, spec.getColor()));
                break;
        }
    }

    /**
     * 减
     */
    private void sub(List<GoodsSpecDetail> allList, List<GoodsSpecDetail> selList) {
        if (selList == null || allList == null) {
            return;
        }
        // Subtraction is allowed only if every entry in allList has a selected counterpart with a
        // count of at least 1, so one missing or zero entry blocks the whole step. For example,
        // selected counts of 2 and 0 for a colour's two sizes show the sub_goods toast and change
        // nothing. An empty allList also leaves canSub false.
        boolean canSub = false;
        for (GoodsSpecDetail spec : allList) {
            //如果selList存在相同的商品并且数量至少为1，那么就可以进行减操作
            boolean tempCanSub = false;
            boolean tempExist = false;
            for (GoodsSpecDetail selSpec : selList) {
                if (spec.getProductId().equals(selSpec.getProductId())) {
                    tempExist = true;
                    if (selSpec.getCount() >= 1) {
                        tempCanSub = true;
                    } else {
                        tempCanSub = false;
                    }
                    break;
                }
            }
            canSub = tempExist && tempCanSub;
            //只要有一个不能减
            if (!canSub) {
                break;
            }
        }
        if (!canSub) {
            CommonUtil.showToast(mContext, getString(R.string.sub_goods));
            return;
        }
        // Every entry was found in selList, so addOrSub only decrements here and never reaches its
        // new-entry branch.
        addOrSub(false, allList, selList);
    }

    private void add(List<GoodsSpecDetail> allList, List<GoodsSpecDetail> selList) {
        if (selList == null || allList == null) {
            return;
        }
        // Unlike in sub, an entry absent from selList counts as addable, and an empty allList
        // passes.
        boolean canAdd = true;
        for (GoodsSpecDetail spec : allList) {
            //遍历已经选择的
            boolean tempCanAdd = true;
            for (GoodsSpecDetail selSpec : selList) {
                if (spec.getProductId().equals(selSpec.getProductId())) {
                    // Stock arrives as a string and is parsed on each check. With stock 5, a
                    // selected count of 4 still allows one more (5 - 4 = 1), while a count of 5
                    // blocks the step. A non-numeric stock throws NumberFormatException.
                    if (Integer.parseInt(spec.getStock()) - selSpec.getCount() >= 1) {
                        tempCanAdd = true;
                    } else {
                        tempCanAdd = false;
                    }
                    break;
                }
            }
            canAdd = tempCanAdd;
            //只要有一个不能添加
            if (!canAdd) {
                break;
            }
        }
        if (!canAdd) {
            CommonUtil.showToast(mContext, getString(R.string.add_goods));
            return;
        }
        addOrSub(true, allList, selList);
    }

    /**
     * Changes each allList entry's selected count by one. selList may be a filtered copy of
     * mSelectedGoods, but it holds the same objects, so setCount there updates mSelectedGoods. An
     * entry with no selected counterpart starts at 1 and is appended to mSelectedGoods itself, not
     * to selList.
     */
    private void addOrSub(boolean isAdd, List<GoodsSpecDetail> allList, List<GoodsSpecDetail> selList) {
        if (allList == null || mColorLayout == null || selList == null) {
            return;
        }
        for (GoodsSpecDetail spec : allList) {
            boolean exist = false;
            for (GoodsSpecDetail selSpec : selList) {
                if (spec.getProductId().equals(selSpec.getProductId())) {
                    selSpec.setCount(selSpec.getCount() + (isAdd ? 1 : -1));
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                spec.setCount(1);
                mSelectedGoods.add(spec);
            }
        }
        // Re-sets the current colour index after the counts change, the same step the cart result
        // uses.
        mColorLayout.setCurrentItem(mColorLayout.getCurrentItem());
    }

    /**
     * An empty selection is refused. A selection totalling zero is refused only when the cart
     * started without goods, so when the cart already has goods an all-zero selection can still be
     * sent.
     */
    public void addGoodsToCar() {
        if (mSelectedGoods == null || mSelectedGoods.isEmpty()) {
            CommonUtil.showToast(mContext, mContext.getString(R.string.sel_goods_size_color));
        } else {
            if (!originHasGoods) {
                int count = 0;
                for (GoodsSpecDetail gd : mSelectedGoods) {
                    count += gd.getCount();
                }
                if (count == 0) {
                    CommonUtil.showToast(mContext, mContext.getString(R.string.sel_goods_size_color));
                    return;
                }
            }
            // Ids and counts are joined in the same order, so position i in each string describes
            // one entry. For example, p1 with 3 and p2 with 0 give p1,p2 and 3,0.
            StringBuilder productIds = new StringBuilder();
            StringBuilder nums = new StringBuilder();
            int size = mSelectedGoods.size();
            for (int i = 0; i < size;i++){
                GoodsSpecDetail spec = mSelectedGoods.get(i);
                productIds.append(spec.getProductId());
                nums.append(spec.getCount());
                if (i < size - 1) {
                    productIds.append(",");
                    nums.append(",");
                }
            }
            // The last argument is 0 when the cart already held goods for this item and 1
            // otherwise.
            mAddGoodsToCarP.addGoodsToCar(mGoodsId, productIds.toString(),nums.toString() ,originHasGoods ? 0 : 1);
        }
    }

    @Override
    public void onAddGoodsToCarResult() {
        if (!mIsShowDialog) {
            finish();
        } else {
            AlertDialogFragment.getInstance(1)
                    .setContent(mContext.getString(R.string.add_goods_to_car))
                    .setContentTextSize(15)
                    .setWidthPercent(.7f)
                    .setContentColor(R.color.black)
                    .setCancelText("继续购物")
                    .setPositiveText("立即结算")
                    .cancelEventEnable(true)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.positive: {
                                    // Broadcasts the tab-switch action with tab index 2, then
                                    // starts HomeActivity. This screen is not finished on this
                                    // path.
                                    Intent intent = new Intent("switch_home_tab_action");
                                    intent.putExtra("home_tab_index", 2);
                                    mContext.sendBroadcast(intent);
                                    Intent intent2 = new Intent(mContext, HomeActivity.class);
                                    startActivity(intent2);
                                }
                                break;
                                // The dialog's cancel control closes this screen.
                                case R.id.cancel:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show(this.getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Turns each colour's size rows from the cart into selection entries carrying the product id,
     * the parsed buy count and the colour. Any earlier entry with the same product id is dropped
     * first, and only positive counts are added back, so a cart count of 0 removes that product
     * from the selection. originHasGoods is recomputed after each row, so its final value reflects
     * the whole selection after the last row.
     */
    private void addToSelectedGoods(List<GoodsSku> list) {
        if (list != null && !list.isEmpty()) {
            for (GoodsSku goods : list) {
                List<GoodsSize> size = goods.getSize();
                if (size != null && !size.isEmpty()) {
                    for (GoodsSize goodsSize : size) {
                        GoodsSpecDetail spec = new GoodsSpecDetail();
                        spec.setProductId(goodsSize.getProductid());
                        spec.setCount(Integer.parseInt(goodsSize.getBuy_num()));
                        spec.setColor(goods.getColor());
                        removeSelected(spec);
                        if (spec.getCount() > 0)
                            mSelectedGoods.add(spec);
                        originHasGoods = hasGoods();
                    }
                }
            }
        }
    }

    /**
     * Walks backwards so that removing index i does not shift entries not yet checked. Every entry
     * with the matching id is removed.
     */
    private void removeSelected(GoodsSpecDetail spec) {
        for (int i = mSelectedGoods.size() - 1; i >= 0; i--) {
            if (spec.getProductId().equals(mSelectedGoods.get(i).getProductId())) {
                mSelectedGoods.remove(i);
            }
        }
    }

    /**
     * Sums the counts over mSelectedGoods: counts 0 and 0 give false, while 0 and 2 give true.
     */
    private boolean hasGoods() {
        int count = 0;
        for (GoodsSpecDetail goods : mSelectedGoods) {
            count += goods.getCount();
        }
        return count > 0;
    }

    /**
     * Adds the top margin from CommonUtil to the layout params that the base class provides.
     */
    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    /**
     * Repeats only the two requests, under the same plat id condition as processLogic. The views
     * set up there are left as they are.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        mGetGoodsSpecP.getGoodsSpec(mGoodsId);
        if (!TextUtils.isEmpty(mPlatId)) {
            mShowCartGoodsP.showCartGoods(mGoodsId, mPlatId);
        }
    }
}
