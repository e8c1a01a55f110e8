/*
 * Search results screen that swaps a goods list, a shop list and a price-filter panel in one
 * container. getExtra reads the launch arguments, initialize builds the three fragments, and
 * processLogic fills the header and shows the goods or shop list. processLogic and the listeners
 * use those fragments, so initialize must run first. Every swap goes through addOrShow, which
 * keeps mFilterPriceShowing and the price button's visibility in line with the fragment shown.
 * Back first closes the goods category popup, then leaves the price panel, and only then leaves
 * the screen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calnetec.chat.service.KeyboardUtils;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FragmentService;

import java.util.List;

public class SearchResultActivity extends BaseWrapperActivity implements GoodsPlatPopupMenu.OnActionClickListener {

    // order_by_type - 排序类型
    public static final String ORDER_BY_TYPE = "order_by_type";
    // category_type - 商品分类状态
    public static final String CATEGORY_TYPE = "category_type";
    // sort_type - 排序方式：2-升序；1-降序
    public static final String SORT_TYPE = "sort_type";
    // category_id - 商品分类id
    public static final String CATEGORY_ID = "category_id";
    // category_name - 分类名称
    public static final String CATEGORY_NAME = "category_name";
    // search_type - 搜索方式：1-商品；2-店铺
    public static final String SEARCH_TYPE = "search_type";
    // keyword - 搜索关键词
    public static final String KEYWORD = "keyword";
    // all_category - 商品分类集合
    public static final String ALL_CATEGORY = "all_category";

    public static final String ASC = "2";
    public static final String DESC = "1";
    public static final String BOY = "2";
    public static final String GIRL = "1";
    public static final String OTHER = "3";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.change_search_type)
    TextView mSearchType;
    @Bind(R.id.keyword)
    EditText mVKeyword;
    @Bind(R.id.filter_price)
    TextView mFilterPrice;

    /**
     * These starting values are overwritten in getExtra, where Bundle.getString gives null for a
     * missing key rather than keeping them.
     */
    private String mOrderByType = "3";// 排序类型
    private String mCategoryType = "3";// 商品分类状态
    private String mSortType = "1";// 排序方式：2-升序；1-降序
    private String mCategoryId;// 商品分类id
    private String mCategoryName;// 分类名称
    /**
     * Only 1 and 2 are handled below; getExtra turns a missing value, read as 0, into 1.
     */
    private int mSearchTypeValue = 1;// 搜索方式：1-商品；2-店铺
    private String mKeyword;// 商品、店铺名搜索
    private List<FindGoodsCategory> mAllCategory;

    private SearchGoodsResultFragment mGoodsResultF;
    private SearchPlatResultFragment mPlatResultF;
    private FilterPriceFragment mFilterPriceF;
    private FragmentService mFragmentService;

    /**
     * True only while the price-filter fragment was the last one passed to addOrShow.
     */
    private boolean mFilterPriceShowing;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mCategoryId = bundle.getString(CATEGORY_ID);
        mKeyword = bundle.getString(KEYWORD);
        mOrderByType = bundle.getString(ORDER_BY_TYPE);
        mCategoryType = bundle.getString(CATEGORY_TYPE);
        mSortType = bundle.getString(SORT_TYPE);
        mCategoryName = bundle.getString(CATEGORY_NAME);
        mAllCategory = bundle.getParcelableArrayList(ALL_CATEGORY);
        mSearchTypeValue = bundle.getInt(SEARCH_TYPE);
        // A missing extra reads as 0, so a launch without search_type falls back to a goods
        // search.
        if (mSearchTypeValue == 0) {
            mSearchTypeValue = 1;
        }
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected void initialize() {
        // The sort and category arguments go only to the goods list; the shop list is built
        // without arguments.
        mGoodsResultF = SearchGoodsResultFragment.getInstance(mCategoryId, mOrderByType, mCategoryType, mSortType, mCategoryName, mAllCategory);
        mPlatResultF = SearchPlatResultFragment.getInstance();
        mFilterPriceF = new FilterPriceFragment();
        mFragmentService = new FragmentService(getSupportFragmentManager());
    }

    @Override
    protected void processLogic() {
        if (!TextUtils.isEmpty(mKeyword))
            mVKeyword.setText(mKeyword);

        mSearchType.setText(mSearchTypeValue == 1 ? "商品" : "店铺");
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // For example, search_type 2 shows the shop list, and addOrShow then hides the price
        // button.
        addOrShow(mSearchTypeValue == 1 ? mGoodsResultF : mPlatResultF);
    }

    @Override
    protected void setListener() {
        mVKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search resets paging before searching, so results restart from the
                // first page instead of appending.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    switch (mSearchTypeValue) {
                        case 1:
                            mGoodsResultF.resetPage();
                            mGoodsResultF.searchGoods();
                            addOrShow(mGoodsResultF);
                            break;
                        case 2:
                            mPlatResultF.resetPage();
                            mPlatResultF.searchShop();
                            addOrShow(mPlatResultF);
                            break;
                    }
                }
                // This runs for every editor action, not only search, so any action closes the
                // keyboard.
                KeyboardUtils.closeSoftKeyboard(mVKeyword);
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        mVKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the keyword box closes the goods category popup, so it does not cover
                // the keyboard.
                if (hasFocus && mGoodsResultF != null) {
                    mGoodsResultF.closePopupWindow();
                }
            }
        });
        mVKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsResultF != null) {
                    mGoodsResultF.closePopupWindow();
                }
            }
        });
    }

    @OnClick({R.id.change_search_type, R.id.filter_price})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_search_type:
                // The menu is anchored under the search-type label, with 120dp converted to
                // pixels; the choice comes back through onActionListener.
                GoodsPlatPopupMenu popupMenu = new GoodsPlatPopupMenu(mContext, 0, CommonUtil.dip2px(mContext, 120));
                popupMenu.showAsDropDown(mSearchType);
                popupMenu.setOnActionClickListener(this);
                if (mGoodsResultF != null) {
                    mGoodsResultF.closePopupWindow();
                }
                break;
            case R.id.filter_price:
                // The button toggles: the first press opens the panel with the goods list's
                // current min and max, and the next press returns to the goods list.
                if (!mFilterPriceShowing) {
                    mGoodsResultF.closePopupWindow();
                    mFilterPriceF.setRangePrice(mGoodsResultF.getMinPrice(), mGoodsResultF.getMaxPrice());
                    addOrShow(mFilterPriceF);
                    // The listener is set again each time the panel opens; on confirm, the goods
                    // list is shown and paging resets before the new range is applied.
                    mFilterPriceF.setOnPositiveClickListener(new FilterPriceFragment.OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(String minPrice, String maxPrice, Fragment fragment) {
                            addOrShow(mGoodsResultF);
                            if (mGoodsResultF != null) {
                                mGoodsResultF.resetPage();
                                mGoodsResultF.setPriceRange(minPrice, maxPrice);
                            }
                        }
                    });
                } else {
                    addOrShow(mGoodsResultF);
                }
                break;
        }
    }

    @Override
    public void onActionListener(int action) {
        KeyboardUtils.hideSoftKeyboard(mContext);
        // Action 1 picks goods and 2 picks shops; other values only hide the keyboard. Switching
        // shows the other list without running a new search.
        switch (action) {
            case 1:
                mSearchTypeValue = 1;
                mSearchType.setText("商品");
                addOrShow(mGoodsResultF);
                break;
            case 2:
                mSearchTypeValue = 2;
                mSearchType.setText("店铺");
                addOrShow(mPlatResultF);
                break;
        }
    }

    /**
     * Reads the box's current text rather than mKeyword, so edits made after launch are included.
     */
    public String getKeyword() {
        return mVKeyword.getText().toString();
    }

    /**
     * Returns true only when the popup was open and has just been closed, so the back press is
     * used up by that.
     */
    private boolean closeCategoryPop() {
        boolean isShow = false;
        if (mGoodsResultF != null && !mGoodsResultF.isClosedPopupWindow()) {
            mGoodsResultF.closePopupWindow();
            isShow = true;
        }
        return isShow;
    }

    @Override
	public void onBackPressed() {
        // For example, with the popup closed and the price panel open, back returns to the goods
        // list and the screen stays.
        boolean isShow = closeCategoryPop();
		if (!isShow) {
            if(mFilterPriceShowing) {
                addOrShow(mGoodsResultF);
            }else {
                super.onBackPressed();
            }
        }
	}

    /**
     * Does nothing before initialize has created mFragmentService.
     */
    private void addOrShow(Fragment f) {
        if (mFragmentService != null) {
            mFragmentService.addOrShow(R.id.fragment_container, f, null);
            // The flag compares fragment identity, so showing either list clears it.
            mFilterPriceShowing = f == mFilterPriceF;
            // Showing the price panel itself leaves the button's visibility unchanged.
            if (f == mGoodsResultF) {
                mFilterPrice.setVisibility(View.VISIBLE);
            } else if (f == mPlatResultF) {
                mFilterPrice.setVisibility(View.GONE);
            }
            boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
            // A logged-out user never sees the price button, whichever fragment is shown.
            if (!isLogin) {
                mFilterPrice.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected boolean isTrackActivity() {
        return false;
    }
}
