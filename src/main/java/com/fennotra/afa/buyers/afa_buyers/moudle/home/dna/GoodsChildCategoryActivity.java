/*
 * Shows the subcategories under the category passed in by GoodsCategoryActivity, keeps the user's
 * picks in a second flow layout, and saves them before opening DNAPriceActivity. getExtra reads
 * the parent id and the system flag, initialize creates the presenters and the pick list, and
 * processLogic seeds that list with one trailing type-3 item and then requests the subcategories.
 * The two adapters mirror each other: taps in the child list add or remove picks, and changes the
 * edit adapter reports through onChangeItem toggle the child list. nextStep serialises every pick
 * except the trailing item and sends them through the update presenter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAChildCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNAChildCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNAUpdateCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter.EditChildCategoryAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter.GoodsChildCategoryAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.entities.CloseDNAUIEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsChildCategoryActivity extends HttpBaseActivity implements
        HttpView.DNAChildCategoryView, JFlowLayout.OnItemClickListener,
        EditChildCategoryAdapter.OnChangeItemListener, HttpView.DNAUpdateCategoryView {

    /**
     * Extra keys shared with GoodsCategoryActivity, which fills them when it starts this screen.
     */
    public static final String CATEGORY_ID = "category_id";

    public static final String IS_SYSTEM = "is_system";

    private DNAChildCategoryPresenter mDNAChildCategoryP;

    private DNAUpdateCategoryPresenter mDNAUpdateChildCategoryP;

    private String mCategoryId;

    private String mIsSystem;

    private GoodsChildCategoryAdapter mChildCategoryAdapter;

    private EditChildCategoryAdapter mEditCategoryAdapter;

    @Bind(R.id.child_category_list)
    JFlowLayout mChildCategoryLayout;

    @Bind(R.id.edit_category_layout)
    JFlowLayout mEditCategoryLayout;

    @Bind(R.id.edit)
    TextView mEdit;

    @Bind(R.id.next_step)
    TextView mNextStep;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Backs mEditCategoryAdapter. Its last element is the type-3 item added in processLogic, and
     * picks added here are inserted just before it, so size() minus one is the number of picks.
     */
    private List<DNAChildCategory> mEditCategoryList;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mCategoryId = bundle.getString(CATEGORY_ID);
        mIsSystem = bundle.getString(IS_SYSTEM);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_dna_goods_child_category);
    }

    @Override
    protected void initialize() {
        mDNAChildCategoryP = new DNAChildCategoryPresenter();
        mDNAChildCategoryP.setView(this);
        mDNAUpdateChildCategoryP = new DNAUpdateCategoryPresenter();
        mDNAUpdateChildCategoryP.setView(this);
        mEditCategoryList = new ArrayList<>();
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Added before the adapter is built, so inserts at size() - 1 always land in front of this
        // item.
        DNAChildCategory customCategory = new DNAChildCategory();
        customCategory.setType(3);
        mEditCategoryList.add(customCategory);
        mEditCategoryAdapter = new EditChildCategoryAdapter(mContext, mEditCategoryList, mEdit);
        mEditCategoryLayout.setSupportAdapter(mEditCategoryAdapter);
        mEditCategoryAdapter.setOnChangeItemListener(this);
        showProgress();
        // Depends on getExtra having run; a missing extra is passed on as null.
        mDNAChildCategoryP.dnaChildCategory(mIsSystem, mCategoryId);
    }

    @Override
    public void onDNAChildCategoryResult(List<DNAChildCategory> list, BaseRep baseRep) {
        dismissHttpView();
        // A reload (retry) rebuilds the chosen chips instead of adding them a second time.
        while (mEditCategoryAdapter.size() > 1) {
            mEditCategoryAdapter.remove(mEditCategoryLayout, 0);
        }
        mChildCategoryAdapter = new GoodsChildCategoryAdapter(mContext, list);
        mChildCategoryLayout.setSupportAdapter(mChildCategoryAdapter);
        mChildCategoryLayout.setOnItemClickListener(this);
        // Items that the child adapter reports as already selected become type-4 picks, added in
        // list order before the trailing item.
        List<DNAChildCategory> selectedItem = mChildCategoryAdapter.getSelectedItem();
        for (DNAChildCategory item : selectedItem) {
            item.setType(4);
            mEditCategoryAdapter.add(mEditCategoryLayout, mEditCategoryAdapter.size() - 1, item);
        }
        mEditCategoryAdapter.setChildAdapter(mChildCategoryAdapter);
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        setShowHttpView(true);
        super.onHttpFailure(unique, code, message);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mDNAChildCategoryP.dnaChildCategory(mIsSystem, mCategoryId);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onItemClick(FlowAdapter adapter, View view, int position) {
        if (mChildCategoryAdapter != null) {
            // isSelect is read after setSelected: "1" adds the item as a pick, and any other value
            // removes the pick with the same name.
            mChildCategoryAdapter.setSelected(mChildCategoryLayout, position);
            DNAChildCategory item = mChildCategoryAdapter.getItem(position);
            item.setType(4);
            boolean isSelected = "1".equals(item.getIsSelect());
            if (isSelected) {
                mEditCategoryAdapter.add(mEditCategoryLayout, mEditCategoryAdapter.size() - 1, item);
            } else {
                // Picks are matched by name, and -1 (no match) is skipped.
                int location = mEditCategoryAdapter.findPosition(item.getName());
                if (location != -1) {
                    mEditCategoryAdapter.remove(mEditCategoryLayout, location);
                }
            }
        }
    }

    @OnClick(R.id.edit)
    public void edit() {
        if (mEditCategoryAdapter != null) {
            // Compares the label text with "编辑": while the label shows it, the adapter switches to
            // mode 2, otherwise back to mode 1.
            boolean isEdit = mEdit.getText().equals("编辑");
            mEditCategoryAdapter.setMode(mEditCategoryLayout, isEdit ? 2 : 1);
        }
    }

    @OnClick(R.id.next_step)
    public void nextStep() {
        StringBuilder idSb = new StringBuilder();
        // Stops at len - 1 to skip the trailing type-3 item.
        for (int i = 0, len = mEditCategoryAdapter.size(); i < len - 1; i++) {
            DNAChildCategory item = mEditCategoryAdapter.getItem(i);
            String idStr;
            // The format follows this screen's system flag, not the item's: a system category adds
            // sId in front, and mCategoryId is the last field of each entry. For example,
            // non-system picks id 5 "A" and id 7 "B", both with isSelect "1" and parent "12", give
            // "5|A|1|12,7|B|1|12".
            boolean isSystem = "1".equals(mIsSystem);
            if (isSystem) {
                idStr = String.format("%s|%s|%s|%s|%s", nullToZero(item.getsId()),
                        nullToZero(item.getId()), item.getName(), nullToZero(item.getIsSelect()), nullToZero(mCategoryId));
            } else {
                idStr = String.format("%s|%s|%s|%s", nullToZero(item.getId()),
                        item.getName(), nullToZero(item.getIsSelect()), nullToZero(mCategoryId));
            }
            idSb.append(idStr).append(",");
        }
        // Drops the trailing comma; with no picks the payload stays the empty string.
        if (idSb.length() > 1) {
            idSb.deleteCharAt(idSb.length() - 1);
        }
        showProgressDialog();
        // The third argument is "0", unlike the "1" sent by GoodsCategoryActivity; success lands
        // in onDNAUpdateCategoryResult.
        mDNAUpdateChildCategoryP.dnaUpdateCategory(mIsSystem, idSb.toString(), "0");
    }

    private String nullToZero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }


    @Override
    public void onChangeItem(boolean isAdd, DNAChildCategory childCategory) {
        if (childCategory != null) {
            // Mirrors a pick added or removed in the edit layout onto the child list, matched by
            // name.
            int location = mChildCategoryAdapter.findPosition(childCategory.getName());
            if (location != -1) {
                mChildCategoryAdapter.toggle(mChildCategoryLayout, location, isAdd);
            }
        }
        // Counts the edit layout's child views; the trailing item takes one, so more than one
        // means at least one pick.
        boolean isEnable = mEditCategoryLayout.getChildCount() > 1;
        mNextStep.setSelected(isEnable);
        mNextStep.setEnabled(isEnable);
    }

    @Override
    public void onDNAUpdateCategoryResult(BaseRep baseRep) {
        // Opens the price screen with the parent category id under "parent_id_key"; this activity
        // is not finished here and stays open until a CloseDNAUIEvent arrives.
        dismissHttpView();
        Intent i = new Intent(mContext, DNAPriceActivity.class);
        i.putExtra("parent_id_key", mCategoryId);
        startActivity(i);
    }

    /**
     * Runs on the main thread through the event bus enabled by supportEventBus; it finishes this
     * screen when a CloseDNAUIEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDNAUI(CloseDNAUIEvent event) {
        finish();
    }

}
