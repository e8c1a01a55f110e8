/*
 * Screen where the user picks price categories for a parent id and submits them. processLogic
 * fetches the categories for mParentId, and the result rebuilds mTotalList with a type-2 tile at
 * the end. Tapping that tile opens DNAPriceRangeActivity, and the returned range is inserted as a
 * type-3 item just before the tile. startDNA serialises the selected items and sends them with the
 * update presenter. A successful update triggers the close presenter, whose success posts
 * CloseDNAUIEvent, which finishes this activity through closeDNAUI. The start button is enabled
 * only while the adapter reports a selected item.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAPriceCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNAClosePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNADeletePriceCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNAPriceCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.DNAUpdatePriceCategoryPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.adapter.DNAPriceAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.entities.CloseDNAUIEvent;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DNAPriceActivity extends HttpBaseActivity implements HttpView.DNAPriceCategoryView, AdapterView.OnItemClickListener, DNAPriceAdapter.OnRemoveItemListener, HttpView.DNAUpdatePriceCategoryView, HttpView.DNADeletePriceCategoryView, HttpView.DNACloseView {

    /**
     * Intent extra key for the parent id. getExtra reads it into mParentId, which the category
     * fetch, the retry and the update request all use.
     */
    public final static String PARENT_ID_KEY = "parent_id_key";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.grid_view)
    GridView mGridView;
    @Bind(R.id.start_dna)
    TextView mStartDNA;
    @Bind(R.id.edit)
    TextView mEdit;
    /**
     * The grid's data. It is rebuilt on every fetch result and extended in onActivityResult, which
     * keeps mCustomCategory as the last element.
     */
    private List<DNAPriceCategory> mTotalList = new ArrayList<>();
    private DNAPriceAdapter mAdapter;
    private String mParentId;
    private DNAUpdatePriceCategoryPresenter mDNAUpdatePriceP;
    private DNADeletePriceCategoryPresenter mDNADeletePriceP;
    private DNAClosePresenter mDNACloceP;
    /**
     * Type-2 tile whose tap opens the price range screen. The same instance is reused across
     * fetches, so contains can find it when the list is rebuilt.
     */
    private DNAPriceCategory mCustomCategory;
    private DNAPriceCategoryPresenter mDNAPriceP;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mParentId = bundle.getString(PARENT_ID_KEY);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_dna_price);
    }

    @Override
    protected void initialize() {
        mDNAPriceP = new DNAPriceCategoryPresenter();
        mDNAPriceP.setView(this);
        mDNAUpdatePriceP = new DNAUpdatePriceCategoryPresenter();
        mDNAUpdatePriceP.setView(this);
        mDNADeletePriceP = new DNADeletePriceCategoryPresenter();
        mDNADeletePriceP.setView(this);
        mDNACloceP = new DNAClosePresenter();
        mDNACloceP.setView(this);
        mCustomCategory = new DNAPriceCategory();
        mCustomCategory.setType(2);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar,mContext);
        showProgress();
        // The progress view shown here is cleared in onDNAPriceCategoryResult. On failure,
        // onHttpFailure turns on the retry view instead.
        mDNAPriceP.dnaPriceCategory(mParentId);
    }

    @Override
    protected void setListener() {
        mGridView.setOnItemClickListener(this);
    }

    /**
     * Clicks on both views land here first, as wired by the binder, and fall through the empty
     * switch. The real work happens in edit() and startDNA().
     */
    @Override
    @OnClick({R.id.edit, R.id.start_dna})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDNAPriceCategoryResult(List<DNAPriceCategory> data, BaseRep baseRep) {
        dismissHttpView();
        // The list is cleared before new data is added and the tile is then re-added, so it always
        // ends up last.
        if(mTotalList.contains(mCustomCategory)){
            mTotalList.remove(mCustomCategory);
        }
        mTotalList.clear();
        mTotalList.addAll(data);
        if(!mTotalList.contains(mCustomCategory)){
            mTotalList.add(mCustomCategory);
        }
        // A new adapter is built on every result, so the remove listener and the start button
        // state are applied again right after. The scroll brings the type-2 tile at the end into
        // view.
        mAdapter = new DNAPriceAdapter(mContext,mTotalList);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnRemoveItemListener(this);
        setStartDNAStyle();
        mGridView.smoothScrollToPositionFromTop(mGridView.getCount()-1,0);
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // Set before calling super, so the base failure handling sees the flag. onRetry then
        // repeats the same category request.
        setShowHttpView(true);
        super.onHttpFailure(unique, code, message);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        mDNAPriceP.dnaPriceCategory(mParentId);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Pushes the base-class layout down by CommonUtil's top margin. loadLayout makes the
        // status bar translucent.
        p.topMargin = CommonUtil.getTopMargin(mContext);
        return p;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null) {
            final DNAPriceCategory item = mAdapter.getItem(position);
            int type = item.getType();
            // Type 2 is the custom tile and opens the range screen under request code 200. Every
            // other type toggles its selection and refreshes the start button.
            switch (type){
                case 2:
                    Intent i = new Intent(mContext,DNAPriceRangeActivity.class);
                    startActivityForResult(i,200);

                    break;
                default:
                    mAdapter.toggle(position);
                    setStartDNAStyle();
                    break;
            }

        }
    }

    private void setStartDNAStyle() {
        boolean hasSelected = mAdapter.isHasSelectedItem();
        mStartDNA.setSelected(hasSelected);
        mStartDNA.setEnabled(hasSelected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 200 with extras adds anything. A cancelled range screen
        // leaves the list unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 200:
                    if(data != null && data.getExtras() != null){
                        Bundle args = data.getExtras();
                        String minPrice = args.getString(DNAPriceRangeActivity.MIN_PRICE);
                        String maxPrice = args.getString(DNAPriceRangeActivity.MAX_PRICE);
                        if(mAdapter != null) {
                            // A range the adapter already holds is not added a second time.
                            boolean hasPriceRange = mAdapter.hasPriceRange(minPrice, maxPrice);
                            if (!hasPriceRange) {
                                DNAPriceCategory category = new DNAPriceCategory();
                                category.setType(3);
                                category.setIsSelect("1");
                                category.setMin(minPrice);
                                category.setMax(maxPrice);
                                // Inserts just before the tile so the tile stays last. With [A, B,
                                // tile], size 3 gives index 2, and the list becomes [A, B, new,
                                // tile]. The new item is already selected ("1"), so
                                // setStartDNAStyle enables the start button.
                                mTotalList.add(mTotalList.size() - 1, category);
                                mAdapter.notifyDataSetChanged();
                                setStartDNAStyle();
                                mGridView.smoothScrollToPositionFromTop(mGridView.getCount() - 1, 0);
                            }
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Switches modes by comparing the shown text with the edit label string, so changing either
     * label string breaks the check. Mode 5 is entered only when the adapter reports an edited
     * item; otherwise nothing changes. Leaving always sets mode 4.
     */
    @OnClick(R.id.edit)
    public void edit(){
        if(mAdapter != null){
            boolean isEdit = mEdit.getText().toString().equals("编辑");
            if(isEdit){
                boolean hasEdited = mAdapter.hasEditedItem();
                if(hasEdited) {
                    mAdapter.setMode(5);
                    mEdit.setText("完成");
                }
            }else{
                mAdapter.setMode(4);
                mEdit.setText("编辑");
            }
        }
    }

    /**
     * Builds a comma-separated list of the selected items, with empty values written as "0".
     * System items (isSystem "1") use five fields, cid|min|max|isSelect|parentId; other items use
     * four, id|min|max|isSelect. Example: a system item with id 7, parentId "0", no min, max 100
     * and isSelect "1" gives 0|0|100|1|7. A system item with id 9 and parentId 3 puts 9 first and
     * mParentId last.
     */
    @OnClick(R.id.start_dna)
    public void startDNA(){
        if(mAdapter != null){
            List<DNAPriceCategory> selectedItem = mAdapter.getSelectedItem();
            StringBuilder priceIdStr = new StringBuilder();
            for (DNAPriceCategory c : selectedItem) {
                String id;
                if("1".equals(c.getIsSystem())){
                    String cid = "0".equals(c.getParentId()) ? "0" : c.getId();
                    String parentId = "0".equals(c.getParentId()) ? c.getId() : mParentId;
                    id = String.format("%s|%s|%s|%s|%s", cid,
                            nullToZero(c.getMin()),
                            nullToZero(c.getMax()), nullToZero(c.getIsSelect()),parentId);
                }else {
                    id = String.format("%s|%s|%s|%s", nullToZero(c.getId()),
                            nullToZero(c.getMin()),
                            nullToZero(c.getMax()), nullToZero(c.getIsSelect()));
                }
                priceIdStr.append(id).append(",");
            }
            // This dialog is not dismissed when the update succeeds. It stays up through the close
            // request, and onDNAClose dismisses it.
            showProgressDialog();
            // Drops the trailing comma. With nothing selected the string stays empty and is still
            // sent.
            if (priceIdStr.length() > 1) {
                priceIdStr.deleteCharAt(priceIdStr.length() - 1);
            }
            mDNAUpdatePriceP.dnaUpdatePriceCategory(priceIdStr.toString(),mParentId);
        }
    }

    private String nullToZero(String s){
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /**
     * Items with an id are deleted on the server, and the label and start button are refreshed in
     * onDNADeletePriceCategoryResult. Items without an id need only that refresh, done here.
     */
    @Override
    public void onRemoveItem(DNAPriceCategory item) {
        if(!TextUtils.isEmpty(item.getId())){
            showProgressDialog();
                mDNADeletePriceP.dnaDeletePriceCategory(item.getId());
        }else{
            boolean hasEdited = mAdapter.hasEditedItem();
            mEdit.setText(hasEdited ? "完成" : "编辑");
            setStartDNAStyle();
        }
    }

    @Override
    public void onDNAUpdatePriceCategoryResult(BaseRep baseRep) {
        // A successful update leads straight into the close request.
        mDNACloceP.dnaClose();
    }

    @Override
    public void onDNADeletePriceCategoryResult(BaseRep baseRep) {
        dismissProgressDialog();
        boolean hasEdited = mAdapter.hasEditedItem();
        mEdit.setText(hasEdited ? "完成" : "编辑");
        setStartDNAStyle();
        CommonUtil.showToast(mContext,baseRep.getMsg());
    }

    @Override
    public void onDNAClose(BaseRep baseRep) {
        dismissProgressDialog();
        CommonUtil.showLongToast(mContext,"您的采购DNA已经生成,感谢您的参与!");
        // EventBus delivers this to every registered CloseDNAUIEvent subscriber, including this
        // activity's closeDNAUI.
        EventBus.getDefault().post(new CloseDNAUIEvent());
    }

    /**
     * Runs on the main thread and finishes this screen for any posted CloseDNAUIEvent, not only
     * the one this activity posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDNAUI(CloseDNAUIEvent event){
        finish();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }
}
