/*
 * Collects a goods report and sends it in two network stages. initialize binds both presenters to
 * this activity, and processLogic fills the reason list and seeds the photo grid with the add
 * marker. commit uploads the chosen photos; each reported result arrives in onUploadImageResult,
 * which records its upload path and sends the report once on the finishing result. Photos come in
 * through SelectPictureDialog (camera or LocalPictureActivity) and leave through the grid's close
 * button or the GoodsAlbumNewActivity preview, with every return handled in onActivityResult by
 * request code. onGoodsReportResult shows a message and closes the screen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsReportResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GoodsReportPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.UploadImagePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ReportReasonAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ReportReasonImageAdapter;
import com.fennotra.afa.buyers.afa_buyers.startpage.SelectPictureDialog;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.WrapContentGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报商品: a reason from the list, an optional note and up to MAX_IMAGE photos. Commit uploads the
 * photos (common/uploadImage) and then sends goods/goodsReport with the comma-joined upload paths.
 */
public class GoodsReportActivity extends BaseWrapperActivity implements HttpView.GoodsReportView,
        HttpView.UploadImageView, SelectPictureDialog.OnSelectPictureActionListener,
        ReportReasonImageAdapter.OnActionItemClickListener {

    /**
     * Also passed to LocalPictureActivity as its selection limit and shown in the camera-limit
     * toast; lowering it does not trim photos already chosen.
     */
    public static final int MAX_IMAGE = 3;
    /**
     * The three request codes tell onActivityResult which flow returned, so they must stay
     * distinct.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int LOCAL_PICTURE = 2;
    private static final int SCALE_PICTURE = 200;

    private Toolbar mToolbar;
    private TextView mGoodsName;
    private ListView mReasonList;
    private EditText mNotice;
    private WrapContentGridView mImageGrid;
    private View mCommit;

    private String mGoodsId;
    private String mGoodsNameText;

    private ReportReasonAdapter mReasonAdapter;
    private ReportReasonImageAdapter mImageAdapter;
    /**
     * Local photo paths followed by the add marker, which is kept last and dropped at MAX_IMAGE.
     */
    private List<String> mLocalImageList = new ArrayList<>();
    /**
     * Maps each local path to its server path. LinkedHashMap keeps insertion order, so the joined
     * string follows the order results arrived, and a local path reported twice keeps one entry
     * holding the later value.
     */
    private Map<String, String> mLocalRemoteMap = new LinkedHashMap<>();

    private GoodsReportPresenter mGoodsReportP;
    private UploadImagePresenter mUploadImageP;
    /**
     * The file the camera is told to write into; onActivityResult reads it back to find the new
     * photo.
     */
    private Uri mPictureUri;
    /**
     * Set once the report is sent, so a repeated finish result does not send it twice.
     */
    private boolean mReportSent;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Both extras are sent with the report, and the name is also shown at the top of the
        // screen.
        mGoodsId = bundle.getString("goods_id");
        mGoodsNameText = bundle.getString("goods_name");
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_goods_report);
    }

    @Override
    protected void initialize() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mReasonList = (ListView) findViewById(R.id.reason_list);
        mNotice = (EditText) findViewById(R.id.notice);
        mImageGrid = (WrapContentGridView) findViewById(R.id.grid_view);
        mCommit = findViewById(R.id.commit);

        // Both presenters report to this activity, which implements both view interfaces.
        mGoodsReportP = new GoodsReportPresenter();
        mGoodsReportP.setView(this);
        mUploadImageP = new UploadImagePresenter();
        mUploadImageP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        mGoodsName.setText(mGoodsNameText);

        mReasonAdapter = new ReportReasonAdapter(mContext, getResources().getStringArray(R.array.goods_report_reason));
        mReasonList.setAdapter(mReasonAdapter);

        // At first the marker is the only item, so the grid opens with just the add cell.
        mLocalImageList.add(ReportReasonImageAdapter.ADD_IMAGE_PREFIX);
        mImageAdapter = new ReportReasonImageAdapter(mContext, mLocalImageList);
        mImageAdapter.setOnActionItemClickListener(this);
        mImageGrid.setAdapter(mImageAdapter);
    }

    @Override
    protected void setListener() {
        mReasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection lives in the adapter; commit reads it back with getSelectPosition.
                mReasonAdapter.setSelected(position);
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        int select = mReasonAdapter.getSelectPosition();
        // commit treats -1 as no reason chosen, and nothing is uploaded until a reason is picked.
        if (select == -1) {
            CommonUtil.showToast(mContext, "请选择举报原因");
            return;
        }
        // Both are reset on each commit, so a retry after an earlier attempt sends again and does
        // not join upload paths left from that run.
        mReportSent = false;
        mLocalRemoteMap.clear();
        showProgressDialog();
        // The report is sent only from onUploadImageResult, so even with no photos it relies on
        // the presenter delivering a finished result.
        mUploadImageP.uploadImage(getActualImage());
    }

    /**
     * Copies the list without the add marker, keeping the order; for example, [a, b, marker] gives
     * [a, b]. It always returns a new ArrayList, which the cast in the album intent relies on.
     */
    private List<String> getActualImage() {
        List<String> list = new ArrayList<>();
        for (String local : mLocalImageList) {
            if (!ReportReasonImageAdapter.ADD_IMAGE_PREFIX.equals(local)) {
                list.add(local);
            }
        }
        return list;
    }

    @Override
    public void onUploadImageResult(UploadResult uploadResult) {
        // A null result records nothing and cannot finish the report.
        if (uploadResult == null) {
            return;
        }
        String localPath = uploadResult.getLocalPath();
        // Only results that carry both paths are recorded, so a photo whose upload returned no
        // path is left out of the joined string.
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(uploadResult.getUploadPath())) {
            mLocalRemoteMap.put(localPath, uploadResult.getUploadPath());
        }
        // The guard turns a second finishing result into a no-op until the next commit resets it.
        if (uploadResult.isFinish() && !mReportSent) {
            mReportSent = true;
            // Uses the reason selected at this moment; commit has already checked that a reason
            // was selected.
            String reason = mReasonAdapter.getItem(mReasonAdapter.getSelectPosition());
            // The note is trimmed, so a note of only spaces is sent as an empty string.
            mGoodsReportP.goodsReport(mGoodsId, mGoodsNameText, reason, mNotice.getText().toString().trim(), getImageUrls());
        }
    }

    /**
     * Joins the upload paths with commas, e.g. "p1,p2"; "" when no photo was uploaded.
     */
    private String getImageUrls() {
        StringBuilder sb = new StringBuilder();
        for (String url : mLocalRemoteMap.values()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(url);
        }
        return sb.toString();
    }

    @Override
    public void onGoodsReportResult(GoodsReportResult goodsReportResult) {
        // Closes the screen on any reply, null included; the server msg is shown when there is
        // one, and the default text otherwise.
        dismissProgressDialog();
        String msg = goodsReportResult != null && !TextUtils.isEmpty(goodsReportResult.getMsg())
                ? goodsReportResult.getMsg() : "举报成功";
        CommonUtil.showToast(mContext, msg);
        finish();
    }

    @Override
    public void onHttpFailure(long unique, String flag, String error) {
        // A failed photo is skipped by the upload presenter, which goes on with the rest, so the
        // progress stays up.
        if (unique == 57L) {
            // 57 is the request id UploadImageModel posts with, so only photo upload failures stop
            // here; every other failure goes to the base handling.
            CommonUtil.showToast(mContext, "图片上传失败");
            return;
        }
        super.onHttpFailure(unique, flag, error);
    }

    @Override
    public void onActionItem(int action, ReportReasonImageAdapter adapter, int position) {
        switch (action) {
            case ReportReasonImageAdapter.ADD_IMAGE:
                // The listener is set right after show; it is only called later, when the user
                // taps an action.
                SelectPictureDialog dialog = SelectPictureDialog.getInstance();
                dialog.show(getSupportFragmentManager(), "select_picture");
                dialog.setOnSelectPictureActionListener(this);
                break;
            case ReportReasonImageAdapter.IMAGE:
                Intent intent = new Intent(mContext, GoodsAlbumNewActivity.class);
                ArrayList<String> files = new ArrayList<>();
                for (String path : getActualImage()) {
                    files.add("file://" + path);
                }
                intent.putStringArrayListExtra("goods_albums", files);
                intent.putExtra("goods_album_position", position);
                startActivityForResult(intent, SCALE_PICTURE);
                break;
            case ReportReasonImageAdapter.CLOSE:
                // Removes the first path equal to the tapped item; the refresh then brings back
                // the add cell if the count has fallen below MAX_IMAGE.
                mLocalImageList.remove(adapter.getItem(position));
                notifyImageAdapter();
                break;
        }
    }

    /**
     * Keeps the add marker last while fewer than MAX_IMAGE photos are chosen.
     */
    private void notifyImageAdapter() {
        // Removing and then re-adding moves the marker to the end, even after new paths were
        // appended behind it.
        mLocalImageList.remove(ReportReasonImageAdapter.ADD_IMAGE_PREFIX);
        // With 3 photos no marker is added, so the grid has no add cell; once one photo is
        // removed, 2 < 3 and the cell returns.
        if (mLocalImageList.size() < MAX_IMAGE) {
            mLocalImageList.add(ReportReasonImageAdapter.ADD_IMAGE_PREFIX);
        }
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectPictureAction(int action) {
        switch (action) {
            case SelectPictureDialog.TAKE_PHOTO:
                // Only the camera path checks the limit here; the album path hands the limit to
                // LocalPictureActivity instead.
                if (getActualImage().size() >= MAX_IMAGE) {
                    CommonUtil.showToast(mContext, "最多上传" + MAX_IMAGE + "张照片");
                } else {
                    takePicture();
                }
                break;
            case SelectPictureDialog.LOCAL_ALBUM:
                Intent intent = new Intent(mContext, LocalPictureActivity.class);
                intent.putExtra(LocalPictureActivity.MULTI_SELECT, true);
                intent.putExtra(LocalPictureActivity.MULTI_SELECT_MAX, MAX_IMAGE);
                // The cast holds because getActualImage builds an ArrayList; the current photos
                // are passed as the picker's already selected items.
                intent.putStringArrayListExtra(LocalPictureActivity.MULTI_SELECT_ITEM, (ArrayList<String>) getActualImage());
                startActivityForResult(intent, LOCAL_PICTURE);
                break;
        }
    }

    private void takePicture() {
        // A fresh uuid name for each shot avoids overwriting an earlier photo; when FileUtil
        // returns null, the toast is shown and the camera is not started.
        File f = FileUtil.getSdcardFile("Afa_picture", CommonUtil.uuid() + ".jpg");
        if (f != null) {
            mPictureUri = Uri.fromFile(f);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to this file, so the data of the
            // result intent is not read.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPictureUri);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            CommonUtil.showToast(mContext, "没有sd卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing for any of the three request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_PICTURE:
                if (mPictureUri != null && !TextUtils.isEmpty(mPictureUri.getPath())) {
                    File takeFile = new File(mPictureUri.getPath());
                    // The photo is added only if the file exists. The marker is removed first so
                    // the new path goes in before it, and the refresh restores the marker only
                    // while the count is below MAX_IMAGE.
                    if (takeFile.exists()) {
                        mLocalImageList.remove(ReportReasonImageAdapter.ADD_IMAGE_PREFIX);
                        mLocalImageList.add(takeFile.getAbsolutePath());
                        notifyImageAdapter();
                    }
                }
                break;
            case LOCAL_PICTURE:
                if (data != null && data.getExtras() != null) {
                    ArrayList<String> list = data.getExtras().getStringArrayList("picture_path_list");
                    if (list != null) {
                        // The returned list replaces all photos, camera ones included, since the
                        // picker was given the current set as its selection.
                        mLocalImageList.clear();
                        mLocalImageList.addAll(list);
                        notifyImageAdapter();
                    }
                }
                break;
            case SCALE_PICTURE:
                if (data != null && data.getExtras() != null) {
                    String path = data.getExtras().getString(GoodsAlbumNewActivity.DELETE_PICTURE_PATH);
                    if (!TextUtils.isEmpty(path)) {
                        // Removes the returned path if the list holds it and refreshes the add
                        // cell; an empty or missing path changes nothing.
                        mLocalImageList.remove(path);
                        notifyImageAdapter();
                    }
                }
                break;
        }
    }
}
