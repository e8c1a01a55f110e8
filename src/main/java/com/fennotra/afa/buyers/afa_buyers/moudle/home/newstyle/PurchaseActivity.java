/*
 * Lets a user write a purchase request, attach up to MAX_IMAGE photos from the camera or the
 * gallery, and submit it. mLocalImageList holds local file paths followed by a trailing
 * "add_image" sentinel, and helper methods strip that sentinel before paths leave the screen.
 * Submitting uploads the images first and records each local-to-remote pair in mLocalRemoteMap.
 * When the upload presenter reports finish, the text is saved with the comma-joined URLs, and the
 * save result closes the activity. Camera, gallery and preview screens return through
 * onActivityResult, keyed by request codes 1, 2 and SCALE_PICTURE.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseImageUploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PurchaseImageUploadPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PurchaseSavePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.ChatActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.PurchaseImageAdapter;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.startpage.SelectPictureDialog;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.WrapContentGridView;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseActivity extends BaseWrapperActivity implements HttpView.PurchaseSaveView, HttpView.PurchaseImageUploadView, SelectPictureDialog.OnSelectPictureActionListener, PurchaseImageAdapter.OnActionItemClickListener {


    /**
     * Photo limit, used by the camera check, the gallery's selection limit and the grid size check
     * in notifyUploadImageAdapter.
     */
    public final static int MAX_IMAGE = 6;

    /**
     * Request code for the album preview screen. It differs from the camera code (1) and the
     * gallery code (2), so onActivityResult can tell the results apart.
     */
    public final static int SCALE_PICTURE = 200;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private PurchaseImageAdapter mImageAdapter;

    private PurchaseSavePresenter mPurchaseSaveP;

    /**
     * Target of the pending camera capture: set in takePicture and read back when request code 1
     * returns.
     */
    private Uri mPictureUri;

    @Bind(R.id.reason)
    EditText mContent;

    @Bind(R.id.grid_view)
    WrapContentGridView mGridView;

    /**
     * Starts empty. processLogic appends the sentinel, and the grid adapter is built over this
     * list.
     */
    private List<String> mLocalImageList = new ArrayList<>();

    /**
     * Keyed by local file path. Only images whose upload returned a remote path get an entry, and
     * getImageUrls reads it in list order.
     */
    private Map<String, String> mLocalRemoteMap = new HashMap<>();

    private PurchaseImageUploadPresenter mPurchaseImageUploadP;

    @Bind(R.id.txt_number)
    TextView mContentLength;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_purchase);
    }

    @Override
    protected void initialize() {
        mPurchaseSaveP = new PurchaseSavePresenter();
        mPurchaseSaveP.setView(this);
        mPurchaseImageUploadP = new PurchaseImageUploadPresenter();
        mPurchaseImageUploadP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // The sentinel is added before the adapter is created, so the grid starts with that single
        // entry.
        mLocalImageList.add("add_image");

        mImageAdapter = new PurchaseImageAdapter(mContext, mLocalImageList);
        mImageAdapter.setOnActionItemClickListener(this);
        mGridView.setAdapter(mImageAdapter);
    }

    @Override
    protected void setListener() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 140; for example, 12 characters gives "12/140".
                mContentLength.setText(String.format("%d/140", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.commit)
    public void onClick() {
        String content = mContent.getText().toString();

        // Whitespace-only text such as "   " is treated as empty and blocks the submit.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            CommonUtil.showToast(mContext, "请填写内容");
            return;
        } else {
            // The progress dialog stays up through upload and save. It is dismissed in
            // onPurchaseSaveResult, or in onHttpFailure when requestId is 98.
            showProgressDialog();
            // Only real paths are sent; with no photos attached, an empty list is passed.
            mPurchaseImageUploadP.uploadImage(getActualImage());
        }

    }


    /**
     * Copies the paths without the sentinel; for example, ["a.jpg","add_image"] gives ["a.jpg"].
     */
    private List<String> getActualImage() {
        List<String> list = new ArrayList<>();
        for (String local : mLocalImageList) {
            if (!"add_image".equals(local)) {
                list.add(local);
            }
        }
        return list;
    }

    @Override
    public void onPurchaseSaveResult(String message) {
        dismissProgressDialog();
        CommonUtil.showToast(mContext, message);
        finish();
    }

    @Override
    public void onHttpFailure(long requestId, String error, String description) {
        if (!error.equals("-1") && !error.equals("-2") && !error.equals("205") && !error.equals("2011")) {
        }
        // These two codes send the user to the login screen. Every failure, including these, then
        // reaches the requestId check below.
        if (error.equals("205") || error.equals("2011")) {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        }

        // The progress dialog is closed only for request id 98; failures with other ids leave it
        // showing.
        if (requestId == 98L) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onPurchaseImageUploadResult(PurchaseImageUploadResult result, BaseRep baseRep) {
        // The last upload's result is also the finish result, so its URL is kept before the save.
        if (result.getUploadPath() != null) {
            String localPath = result.getLocalPath();
            String uploadPath = result.getUploadPath();
            mLocalRemoteMap.put(localPath, uploadPath);
        }
        // The save runs when the presenter flags finish. Results without an upload path are
        // skipped above, so their images are left out of the URL list.
        if (result.isFinish()) {
            String content = mContent.getText().toString();
            String imageUrls = getImageUrls();
            mPurchaseSaveP.purchaseSave(content, imageUrls);
        }
    }

    /**
     * Joins remote URLs in local list order and skips images with no recorded upload. For example,
     * a.jpg→u1, b.jpg unmapped and c.jpg→u3 gives "u1,u3". The trailing comma is trimmed, and no
     * uploads gives an empty string.
     */
    private String getImageUrls() {

        StringBuilder sb = new StringBuilder();
        for (String local : getActualImage()) {
            String url = mLocalRemoteMap.get(local);
            if (url != null) {
                sb.append(url).append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void onActionItem(int action, PurchaseImageAdapter adapterView, int position) {
        // Action 1 opens the camera/gallery chooser dialog, and action 2 opens the album preview
        // at the tapped position. Other values do nothing.
        switch (action) {
            case 1:
                SelectPictureDialog selectPictureDialog = SelectPictureDialog.getInstance();
                selectPictureDialog.show(getSupportFragmentManager(), "select_picture");
                // The chooser's selection comes back through onSelectPictureAction.
                selectPictureDialog.setOnSelectPictureActionListener(this);
                break;
            case 2:
                Intent intent = new Intent(mContext, GoodsAlbumNewActivity.class);
                List<String> filePaths = getLocalImagePathList(true);

                // The cast holds because getLocalImagePathList returns an ArrayList.
                intent.putStringArrayListExtra("goods_albums", (ArrayList<String>) filePaths);
                intent.putExtra("goods_album_position", position);
                startActivityForResult(intent, SCALE_PICTURE);
                break;
        }
    }

    /**
     * Refreshes the grid after the list changes. If the sentinel is present and the adapter
     * reports MAX_IMAGE + 1 entries (six photos plus the sentinel), the adapter's removeLastItem
     * is called instead of a plain refresh. Otherwise the sentinel is restored if missing and the
     * adapter is notified.
     */
    public void notifyUploadImageAdapter() {
        if (mImageAdapter != null) {
            boolean containAdd = mLocalImageList.contains("add_image");
            int count = mImageAdapter.getCount();
            if (containAdd && count == MAX_IMAGE + 1) {
                mImageAdapter.removeLastItem();
            } else {
                if (!mLocalImageList.contains("add_image")) {
                    mLocalImageList.add("add_image");
                }
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onSelectPictureAction(final int action) {
        switch (action) {
            case 1:
                //take photo
                final List<String> filePaths = getLocalImagePathList(false);
                // With six or more photos attached, a one-button notice is shown instead of
                // opening the camera.
                if (filePaths.size() >= MAX_IMAGE) {
                    final AlertDialogFragment dialog = AlertDialogFragment.getInstance(1);
                    dialog.setTitleColor(R.color.black).setContent("只允许上传"+MAX_IMAGE+"张照片,请删除其它照片后再添加")
                            .setContentTextSize(13).setWidthPercent(0.75f).setOnlyOneButton()
                            .setContentColor(R.color.first_color_text).setPositiveText("确定").setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).show(getSupportFragmentManager(), "dialog");
                } else {
                    takePicture();
                }

                break;
            case 2:
                //from local
                Intent intent = new Intent(mContext, LocalPictureActivity.class);
                intent.putExtra("multi_select", true);
                intent.putExtra("multi_select_max", MAX_IMAGE);
                List<String> pathList = getLocalImagePathList(false);
                intent.putExtra("multi_select_item", (ArrayList<String>) pathList);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    @NonNull
    private ArrayList<String> getLocalImagePathList(boolean isFile) {
        ArrayList<String> pathList = new ArrayList<>();
        for (String path : mLocalImageList) {
            if (!"add_image".equals(path)) {
                path = isFile?"file://" + path:path;
                pathList.add(path);
            }
        }
        return pathList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCALE_PICTURE:
                    if (data != null && data.getExtras() != null) {
                        // The preview screen returns a path to remove; an empty or missing path
                        // changes nothing.
                        String path = data.getExtras().getString("delete_picture_path");
                        if (!TextUtils.isEmpty(path)) {
                            mLocalImageList.remove(path);
                            notifyUploadImageAdapter();
                        }
                    }
                    break;
                case 1:
                    //使用拍照返回
                    if (mPictureUri != null && !TextUtils.isEmpty(mPictureUri.getPath())) {
                        File takeFile = new File(mPictureUri.getPath());
                        if (takeFile.exists()) {
                            insertPhoto(takeFile);
                            // Inserting at the sentinel's index keeps it last; for example,
                            // ["a","add_image"] becomes ["a","new","add_image"].
                            int lastIndex = mLocalImageList.indexOf("add_image");
                            mLocalImageList.add(lastIndex, takeFile.getAbsolutePath());
                            notifyUploadImageAdapter();
                        }
                    }
                    break;
                case 2:
                    //使用本地选择返回
                    if (data != null && data.getExtras() != null) {
                        ArrayList<String> list = data.getExtras().getStringArrayList("picture_path_list");
                        if (list != null && !list.isEmpty()) {
                            // A non-empty selection replaces all current photos and re-appends the
                            // sentinel. An empty or null selection leaves the list unchanged,
                            // though the grid is still refreshed.
                            mLocalImageList.clear();
                            mLocalImageList.addAll(list);
                            mLocalImageList.add("add_image");
                        }
                        notifyUploadImageAdapter();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Adds the photo to the media store, then asks the media scanner to index the file. A
     * FileNotFoundException from the insert is only printed, and the scan broadcast still goes
     * out.
     */
    private void insertPhoto(File file) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    private void takePicture() {
        // A uuid name gives each capture its own file. A null file shows a toast instead of
        // launching the camera.
        File f = FileUtil.getSdcardFile("Afa_picture", CommonUtil.uuid() + ".jpg");
        if (f != null) {
            mPictureUri = Uri.fromFile(f);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPictureUri);//将拍取的照片保存到指定URI
            intent.putExtra("return-data", false);
            startActivityForResult(intent, 1);
        } else {
            CommonUtil.showToast(mContext, "没有sd卡");
        }
    }

    @OnClick(R.id.contact_kf)
    public void contactFennotraKf() {
        // A user who is not logged in is sent to the login screen instead of the chat.
        boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
        if (isLogin) {
            Intent i = new Intent(mContext, ChatActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing ChatActivity in the task
            // instead of stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("receiver_id", "support-agent-0001");
            i.putExtra("sender_logo", SharedPreferenceUtil.getHeadImageUrl(mContext));
            i.putExtra("receiver_name", "示例客服");
            i.putExtra("em_kf_message", "您好，有什么采购相关的问题可以帮到您?");
            startActivity(i);
        } else {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        }
    }

}
