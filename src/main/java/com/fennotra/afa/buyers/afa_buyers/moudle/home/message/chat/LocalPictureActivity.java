/*
 * Lets the user pick local pictures, one at a time or several, and returns the choice to the
 * caller. Extras set the mode, the maximum count and any paths already selected. processLogic
 * shows a progress layout and asks PictureManager for local pictures, and onGetPictureFinish fills
 * a three-column PictureAdapter grid once they arrive. The switch-group button opens a
 * LocalPictureGroupFragment over all loaded paths, and picking a group replaces the grid contents
 * and the title. In single-select mode a tap returns "picture_path" at once; in multi-select mode
 * the title shows a selected/max counter and the positive menu item returns "picture_path_list".
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.calnetec.chat.event.OnItemClickListener;
import com.calnetec.chat.morefunc.GridSpacingItemDecoration;
import com.calnetec.chat.morefunc.adapter.PictureGroupAdapter;
import com.calnetec.chat.morefunc.entities.PictureGroup;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.calnetec.chat.service.PictureManager;

import java.util.ArrayList;
import java.util.List;

public class LocalPictureActivity extends BaseWrapperActivity implements
        PictureManager.OnGetLocalPictureListener, OnItemClickListener<PictureGroupAdapter.PictureGroupVH> {

    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mGroupName;
    private LinearLayout mSwitchGroup;
    private RecyclerView mRecyclerView;
    private LinearLayout mProgressLayout;

    private PictureAdapter mAdapter;
    private LocalPictureGroupFragment mPictureGroupFragment;

    /**
     * When true, taps toggle selections, and the positive menu item is inflated to confirm them.
     */
    private boolean mMultiSelect;
    /**
     * Selection limit, passed to PictureAdapter and shown as the denominator of the title counter;
     * getInt yields 0 when the extra is absent.
     */
    private int mMax;
    /**
     * Base title without the counter; it is read from the title view the first time a counter is
     * shown, then replaced by each chosen group's name.
     */
    private String mPictureTitle;

    /**
     * Every path from the initial load, copied here; the group picker uses it even after the grid
     * has switched to one group.
     */
    private List<String> mPictureList = new ArrayList<>();
    /**
     * Paths the caller had already selected, applied to the adapter once pictures load; may be
     * null.
     */
    private List<String> mSelectItemList;

    /**
     * Extra keys read in getExtra.
     */
    public static final String MULTI_SELECT = "multi_select";
    public static final String MULTI_SELECT_MAX = "multi_select_max";
    public static final String MULTI_SELECT_ITEM = "multi_select_item";

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mMultiSelect = bundle.getBoolean(MULTI_SELECT);
        mMax = bundle.getInt(MULTI_SELECT_MAX);
        mSelectItemList = bundle.getStringArrayList(MULTI_SELECT_ITEM);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.fragment_local_picture);
    }

    @Override
    protected void initialize() {
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        mTitle = (TextView) findViewById(R.id.title);
        mGroupName = (TextView) findViewById(R.id.group_name);
        mSwitchGroup = (LinearLayout) findViewById(R.id.switch_group);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mProgressLayout = (LinearLayout) findViewById(R.id.progressBar);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        mProgressLayout.setVisibility(View.VISIBLE);
        // Results arrive in onGetPictureFinish, which also hides the progress layout.
        PictureManager.getInstance(this).getLocalPicture(this);
        mSwitchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before loading finishes this list is still empty, so the group picker then
                // receives no paths.
                if (mPictureList != null) {
                    mPictureGroupFragment = LocalPictureGroupFragment.getInstance(mPictureList);
                    mPictureGroupFragment.setOnItemClickListener(LocalPictureActivity.this);
                    mPictureGroupFragment.show(getSupportFragmentManager(), "local_picture");
                }
            }
        });
    }

    @Override
    public void onGetPictureFinish(List<String> list) {
        mProgressLayout.setVisibility(View.GONE);
        // On a null or empty result the progress layout is hidden but no adapter is created, so
        // mAdapter stays null and both the group and confirm actions do nothing.
        if (list != null && !list.isEmpty()) {
            mPictureList.addAll(list);
            // The adapter is given the loaded list itself, not mPictureList, so a later replaceAll
            // empties and refills that list while mPictureList keeps every path.
            mAdapter = new PictureAdapter(this, list, mMultiSelect, mMax, getSupportFragmentManager());
            if (mSelectItemList != null && !mSelectItemList.isEmpty()) {
                mAdapter.setSelectedItems(mSelectItemList);
                if (TextUtils.isEmpty(mPictureTitle)) {
                    mPictureTitle = mTitle.getText().toString();
                }
                // With the base title Pictures, two preselected paths and mMax 9, the title reads
                // Pictures(2/9); every preselected path is counted here, even one missing from the
                // loaded list.
                mTitle.setText(String.format("%s(%d/%d)", mPictureTitle, mSelectItemList.size(), mMax));
            }
            mRecyclerView.setHasFixedSize(true);
            // Three columns match PictureAdapter's cell size, which divides the screen width by 3.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dp2px(this,2), false));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener<PictureAdapter.PictureVH>() {
                @Override
                public void onItemClick(RecyclerView.Adapter<PictureAdapter.PictureVH> adapter, int position) {
                    PictureAdapter pictureAdapter = (PictureAdapter) adapter;
                    if (pictureAdapter != null) {
                        // The adapter has already toggled the selection before calling this
                        // listener, so multi-select only refreshes the counter.
                        if (mMultiSelect) {
                            List<String> selectImage = pictureAdapter.getSelectImage();
                            if (TextUtils.isEmpty(mPictureTitle)) {
                                mPictureTitle = mTitle.getText().toString();
                            }
                            mTitle.setText(String.format("%s(%d/%d)", mPictureTitle, selectImage.size(), mMax));
                        } else {
                            // Single-select returns the tapped path right away and closes the
                            // activity.
                            String path = pictureAdapter.getItem(position);
                            Intent i = new Intent();
                            i.putExtra("picture_path",path);
                            setResult(RESULT_OK,i);
                            finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<PictureGroupAdapter.PictureGroupVH> adapter, int position) {
        PictureGroupAdapter groupAdapter = (PictureGroupAdapter) adapter;
        if (groupAdapter != null) {
            PictureGroup item = groupAdapter.getItem(position);
            // Selections are kept by path in the adapter, so after a group switch the counter
            // counts only the selected paths present in the new group.
            if (mAdapter != null && item != null) {
                mAdapter.replaceAll(item.getPicturePaths());
                mPictureTitle = item.getGroupName();
                if (mMultiSelect) {
                    mTitle.setText(String.format("%s(%d/%d)", item.getGroupName(),
                            mAdapter.getSelectImage().size(), mMax));
                } else {
                    mTitle.setText(item.getGroupName());
                }
                mGroupName.setText(item.getGroupName());
            }
        }
        // The picker is dismissed even when the tapped group could not be applied.
        if (mPictureGroupFragment != null) {
            mPictureGroupFragment.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item exists only in multi-select mode.
        if (mMultiSelect) {
            getMenuInflater().inflate(R.menu.menu_positivel,menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_positive:
                if (mAdapter != null) {
                    List<String> selectImage = mAdapter.getSelectImage();
                    Intent i = new Intent();
                    // The cast works because getSelectImage builds and returns an ArrayList.
                    i.putStringArrayListExtra("picture_path_list", (ArrayList<String>) selectImage);
                    setResult(RESULT_OK,i);
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
