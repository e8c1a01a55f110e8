/*
 * Shows the buyer's top-level goods categories as chips in a flow layout, lets the user pick one,
 * saves that choice and then opens GoodsChildCategoryActivity for it. initialize creates the two
 * presenters, processLogic requests the category list, and onDNACategoryResult builds
 * GoodsCategoryAdapter and makes this activity its click and select listener. Tapping next step
 * sends the selected category through the update presenter. Its success callback requests the list
 * again with isNextStep set, and that reload is what opens the child screen. A CloseDNAUIEvent
 * posted on the event bus finishes the activity.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.content.Intent;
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
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNACategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNACategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNAUpdateCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter.GoodsCategoryAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.entities.CloseDNAUIEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.JFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCategoryActivity extends HttpBaseActivity implements HttpView.DNACategoryView,
        JFlowLayout.OnItemClickListener, GoodsCategoryAdapter.OnItemSelectListener,
        HttpView.DNAUpdateCategoryView {

    @Bind(R.id.next_step)
    TextView mNextStep;

    @Bind(R.id.flow_layout)
    JFlowLayout mFlowLayout;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private DNACategoryPresenter mCategoryP;

    private DNAUpdateCategoryPresenter mDNAUpdateCategoryP;

    private GoodsCategoryAdapter mAdapter;

    /**
     * Set once an update succeeds; while it is true, each successful list load opens the child
     * screen for the selected category.
     */
    private boolean isNextStep;

    /**
     * Counts taps on the type-4 item: the first selects it, and the second switches it to type 3
     * and resets the count. A new list or a tap on a type-1 item also resets it to 0.
     */
    private int mClickEditedCount = 0;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_dna_goods_category);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Next step starts disabled and is enabled only by onDNACategoryResult or onItemSelect,
        // once the adapter reports a selected item.
        mNextStep.setEnabled(false);
        showProgress();
        // Needs mCategoryP from initialize; the list arrives in onDNACategoryResult.
        mCategoryP.dnaCategory();
    }

    @Override
    protected void initialize() {
        mCategoryP = new DNACategoryPresenter();
        mCategoryP.setView(this);
        mDNAUpdateCategoryP = new DNAUpdateCategoryPresenter();
        mDNAUpdateCategoryP.setView(this);
    }

    @OnClick(R.id.next_step)
    public void onClick() {
        // Nothing is sent before the first list has loaded. The selected item is read straight
        // from the adapter, relying on the button being enabled only while a selection exists.
        if (mAdapter != null) {
            showProgressDialog();
            DNACategory c = mAdapter.getSelectedItem();
            String isSystem = c.getIsSystem();
            // System categories send five pipe-separated fields led by sId. Others send four, with
            // an empty id or parentId replaced by "0": id "12", name "Tops", isSelect "1" and
            // parentId null give "12|Tops|1|0". The last argument is "1" here, while the child
            // screen sends "0".
            if ("1".equals(isSystem)) {
                mDNAUpdateCategoryP.dnaUpdateCategory(TextUtils.isEmpty(isSystem) ? "0" : isSystem, String.format("%s|%s|%s|%s|%s",
                        c.getsId(), c.getId(), c.getName(), c.getIsSelect(), c.getParentId()), "1");
            } else {
                mDNAUpdateCategoryP.dnaUpdateCategory(TextUtils.isEmpty(isSystem) ? "0" : isSystem, String.format("%s|%s|%s|%s",
                        nullToZero(c.getId()), c.getName(), c.getIsSelect(), nullToZero(c.getParentId())), "1");
            }
        }
    }

    /**
     * Turns null or empty strings into "0", so those fields are never empty in the payload.
     */
    private String nullToZero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    @Override
    public void onDNACategoryResult(List<DNACategory> list, BaseRep baseRep) {
        dismissHttpView();
        // A null or empty list leaves any previous adapter and the button state unchanged.
        if ((list != null) && (!list.isEmpty())) {
            // Every server item starts as type 1; hasCustomItem may then change one of them to
            // type 4.
            for (DNACategory category : list) {
                category.setType(1);
            }
            // If no item has isSystem other than "1", a blank type-2 item is appended after the
            // server items.
            boolean hasCustomItem = hasCustomItem(list);
            if (hasCustomItem == false) {
                DNACategory c = new DNACategory();
                c.setType(2);
                list.add(c);
            }
            mClickEditedCount = 0;
            // A fresh adapter is built on each load, so the selection state comes from the newly
            // received list.
            mAdapter = new GoodsCategoryAdapter(mContext, list);
            mFlowLayout.setSupportAdapter(mAdapter);
            mFlowLayout.setOnItemClickListener(this);
            mAdapter.setOnItemSelectListener(this);
            boolean isEnable = mAdapter.getSelectedItem() != null;
            mNextStep.setEnabled(isEnable);
            mNextStep.setSelected(isEnable);
            // True only after onDNAUpdateCategoryResult, so the first load never navigates.
            if (isNextStep) {
                DNACategory category = mAdapter.getSelectedItem();
                if (category != null) {
                    Intent i = new Intent(mContext, GoodsChildCategoryActivity.class);
                    // The child screen reads these two extras in getExtra to request its
                    // subcategories.
                    i.putExtra(GoodsChildCategoryActivity.CATEGORY_ID, category.getId());
                    i.putExtra(GoodsChildCategoryActivity.IS_SYSTEM, category.getIsSystem());
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Marks only the first item whose isSystem is not "1" as type 4 and stops there; any later
     * such items stay type 1. Returns false when every item is "1".
     */
    private boolean hasCustomItem(List<DNACategory> list) {
        for (DNACategory c : list) {
            if (!c.getIsSystem().equals("1")) {
                c.setType(4);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // Switches on the base class's http view before the base handles the failure.
        setShowHttpView(true);
        super.onHttpFailure(unique, code, message);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Repeats the same list request as processLogic.
        mCategoryP.dnaCategory();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Moves the layout params from the base class down by CommonUtil.getTopMargin.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    @Override
    public void onItemClick(FlowAdapter adapter, View view, int position) {
        if (mAdapter != null) {
            DNACategory c = mAdapter.getItem(position);
            if (c != null) {
                // What a tap does depends on the type set in onDNACategoryResult: type 1 selects,
                // type 2 turns into type 3 on one tap, and type 4 needs two taps (see
                // mClickEditedCount). Other types are ignored.
                switch (c.getType()) {
                    case 1:
                        mAdapter.setSelected(mFlowLayout, position);
                        mClickEditedCount = 0;
                        break;
                    case 2:
                        c.setType(3);
                        c.setName(c.getName());
                        mAdapter.updateItem(mFlowLayout, position, c);
                        break;
                    case 4:
                        mClickEditedCount++;
                        if (mClickEditedCount == 1) {
                            mAdapter.setSelected(mFlowLayout, position);
                        } else if (mClickEditedCount == 2) {
                            c.setType(3);
                            c.setName(c.getName());
                            mAdapter.updateItem(mFlowLayout, position, c);
                            mClickEditedCount = 0;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Keeps next step enabled and highlighted exactly while the adapter has a selection.
     */
    @Override
    public void onItemSelect(int position) {
        if (mAdapter != null) {
            boolean isEnable = mAdapter.getSelectedItem() != null;
            mNextStep.setEnabled(isEnable);
            mNextStep.setSelected(isEnable);
        }
    }

    @Override
    public void onDNAUpdateCategoryResult(BaseRep baseRep) {
        // Reloads the list after the save; with isNextStep set, that reload opens the child
        // screen.
        mCategoryP.dnaCategory();
        isNextStep = true;
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread because supportEventBus returns true; it finishes the screen
     * when a CloseDNAUIEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDNAUI(CloseDNAUIEvent event) {
        finish();
    }

}
