/*
 * Lets the buyer review one pickup order: it shows the first item of the order, collects a text
 * review, an overall rating, three star ratings and up to six uploaded photos, then posts the
 * review. onCreate reads the order from the intent, wires the views and requests the order detail.
 * Each photo from the camera or the picker is resized, turned into a base64 JPEG data string and
 * uploaded on its own. Every server reply comes back through onSuccessForObject and is routed by
 * its request flag. Submitting needs the detail reply first, because the review request sends that
 * reply's platId.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsAlbumActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.GoodsDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderModel;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtils;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价拿货订单activity
 */
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView left, right, goods_img, home;
    private TextView center, goods_sn, desc1, desc2, desc3, price;
    private TextView submit, commen_good, commen_middle, commen_bad;
    private EditText comment_edit;
    private ImageView checkbox_share, comment_photo;
    private LinearLayout layout_desc, layout_service, layout_speed, layout_edit, layout_photo;
    /**
     * Same preferences object as the base class's preferences; the request methods read "token"
     * and the open id from it.
     */
    private SharedPreferences sp;

    /**
     * Order passed in by the caller under the "model" extra; setDatas fills the goods card from
     * this object.
     */
    private OrderModel model;
    /**
     * Stays null until the detail request (flag 0) succeeds; submitComment checks it before it
     * posts a review.
     */
    private OrderDetailModel detailmodel;
    private ArrayList<GoodsDetailModel> goodsList;

    /**
     * Request flag for photo uploads, kept apart from flag 0 (order detail) and flag 1 (review
     * submit) so onSuccessForObject can tell the replies apart.
     */
    private final int UPLOADIMAGE = 1003;
    private Bitmap bm;
    private String picPath = "";
    private String fileName = "";
    private String head_image_url = "";
    private String head_image_url_prefix = "";
    private String orderId = "";
    /**
     * Defaults are a "good" overall rating and five stars in each category, so a buyer who taps
     * nothing still sends full ratings.
     */
    private String overallExp = "good", proMatch = "5", serviceQuality = "5", deliverySpeed = "5";

    /**
     * Flipped only by the share checkbox, where it picks the checked or unchecked icon.
     */
    private boolean isShare = true;

    private Uri photoUri;
    private PopupWindow popWindow;
    /**
     * Count of images currently shown; it rises on each successful upload and falls on each
     * delete, and at 6 the add control is hidden.
     */
    private int photonum = 0;
    /**
     * Comma-joined server paths of the uploaded images, each added as "," + path, so it normally
     * starts with a comma until submitComment strips it.
     */
    private String proShot = "";
    /**
     * Display URLs of the uploaded images, in upload order, handed to the album viewer when a
     * thumbnail is tapped.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private TextView cancelTextV, cameraTextV, phoneTextV;

    /**
     * Request code for the in-app picker; case 2 in onActivityResult must match this value.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2; // 从相册中选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTranslucentStatus();
        sp = preferences;
        // Without a "model" extra, orderId stays empty and the detail request is still sent with
        // it.
        model = (OrderModel) getIntent().getSerializableExtra("model");
        if (model != null)
            orderId = model.getOrderId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Views must be looked up before initEvent attaches listeners to them, and loadData comes
        // last so its reply finds the views ready.
        initView();
        initEvent();
        loadData();
    }

    /**
     * Asks for the order detail with flag 0; the reply sets detailmodel and then calls setDatas.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", preferences.getString("token", ""));
        params.put("openId", preferences.getString("openId", ""));
        params.put("orderId", orderId);
        httpRequestForObject(0, "https://wap.shop.example/index.php?d=api130&c=order&m=orderDetail", params);
    }

    /**
     * Both right and home look up the same title id; that view is hidden here, so its click branch
     * runs only if something shows it again.
     */
    private void initView() {
        left = (ImageView) findViewById(R.id.title_left1_view);
        center = (TextView) findViewById(R.id.titleCeneter);
        goods_sn = (TextView) findViewById(R.id.list_center_goodsSn);
        desc1 = (TextView) findViewById(R.id.list_center_desc1);
        desc2 = (TextView) findViewById(R.id.list_center_desc2);
        desc3 = (TextView) findViewById(R.id.list_center_desc_more);
        price = (TextView) findViewById(R.id.list_center_price);
        home = (ImageView) findViewById(R.id.title_right1_view);
        goods_img = (ImageView) findViewById(R.id.list_center_img);
        comment_photo = (ImageView) findViewById(R.id.comment_photo);
        comment_edit = (EditText) findViewById(R.id.comment_edit);
        commen_good = (TextView) findViewById(R.id.commen_good);
        commen_middle = (TextView) findViewById(R.id.commen_middle);
        commen_bad = (TextView) findViewById(R.id.commen_bad);
        submit = (TextView) findViewById(R.id.submit);
        checkbox_share = (ImageView) findViewById(R.id.checkbox_share);
        layout_desc = (LinearLayout) findViewById(R.id.layout_desc);
        layout_service = (LinearLayout) findViewById(R.id.layout_service);
        layout_speed = (LinearLayout) findViewById(R.id.layout_speed);
        layout_photo = (LinearLayout) findViewById(R.id.comment_photolayout);
        layout_edit = (LinearLayout) findViewById(R.id.comment_layout_edit);
        right = (ImageView) findViewById(R.id.title_right1_view);
        right.setImageResource(R.drawable.personal_center);
        right.setVisibility(View.GONE);
        center.setText("拿货订单");
    }

    // 设置星级的点击事件
    private void setStar(final LinearLayout layout, int i) {
        // Children 1 to 5 of each rating row are the stars, and each carries its own position as a
        // tag; child 0 gets no listener.
        layout.getChildAt(i).setTag(i);
        layout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped star's position becomes the rating; for example, tapping child 3 of
                // layout_desc sets proMatch to "3".
                int index = (int) v.getTag();
                if (layout == layout_desc) {

                    proMatch = index + "";
                } else if (layout == layout_service) {
                    serviceQuality = index + "";
                } else {
                    deliverySpeed = index + "";
                }
                // Children j + 1 are lit for j below the rating: with index 3, children 1 to 3
                // turn red and children 4 and 5 go back to gray.
                for (int j = 0; j < 5; j++) {
                    ImageView img = (ImageView) layout.getChildAt(j + 1);
                    if (j < index)
                        img.setImageResource(R.drawable.members_red_star);
                    else
                        img.setImageResource(R.drawable.members_star);

                }
            }
        });
    }

    /**
     * All buttons share this activity's onClick, while the stars get their own listeners through
     * setStar.
     */
    private void initEvent() {
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        checkbox_share.setOnClickListener(this);
        //选择星级
        for (int i = 1; i < 6; i++) {
            // Runs for positions 1 to 5 only, matching the five star children in each row.
            setStar(layout_desc, i);
            setStar(layout_service, i);
            setStar(layout_speed, i);
        }
        comment_photo.setOnClickListener(this);
        commen_good.setOnClickListener(this);
        commen_middle.setOnClickListener(this);
        commen_bad.setOnClickListener(this);
        submit.setOnClickListener(this);
        checkbox_share.setOnClickListener(this);
        comment_edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {// 输入完后按键盘上的完成键
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Java precedence reads this as DONE, or a non-null event whose key is Enter;
                // either way the keyboard hides and the event is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null)
                        && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the order passed in the intent, not detailmodel, and shows only the first item; an
     * empty or missing goods list leaves the card as laid out.
     */
    private void setDatas() {
        if (model != null) {
            goodsList = model.getGoodsList();
            if (goodsList == null || goodsList.size() == 0)
                return;
            ImageLoader.getInstance().displayImage(goodsList.get(0).getThumb(), goods_img);
            goods_sn.setText(goodsList.get(0).getGoodsSn());
            // Up to three spec lines are shown, and spec views without data are hidden; with four
            // specs only the first three appear.
            ArrayList<String> specs = goodsList.get(0).getSpecs();
            if (specs == null || specs.size() == 0) {
                desc1.setVisibility(View.GONE);
                desc2.setVisibility(View.GONE);
                desc3.setVisibility(View.GONE);
            } else {
                if (specs.size() == 1) {
                    desc1.setText(goodsList.get(0).getSpecs().get(0));
                    desc2.setVisibility(View.GONE);
                    desc3.setVisibility(View.GONE);
                    desc1.setVisibility(View.VISIBLE);
                } else if (specs.size() == 2) {
                    desc1.setText(goodsList.get(0).getSpecs().get(0));
                    desc2.setText(goodsList.get(0).getSpecs().get(1));
                    desc1.setVisibility(View.VISIBLE);
                    desc2.setVisibility(View.VISIBLE);
                    desc3.setVisibility(View.GONE);
                } else {
                    desc1.setText(goodsList.get(0).getSpecs().get(0));
                    desc2.setText(goodsList.get(0).getSpecs().get(1));
                    desc3.setText(goodsList.get(0).getSpecs().get(2));
                    desc1.setVisibility(View.VISIBLE);
                    desc2.setVisibility(View.VISIBLE);
                    desc3.setVisibility(View.VISIBLE);
                }
            }
            price.setText("¥" + goodsList.get(0).getPrice());
        }
    }

    /**
     * 显示popWindow
     */
    public void showPopWindow() {
        // The popup anchors to the first child of the content frame, which is the root of
        // activity_comment.
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        final int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        View contentview = LayoutInflater.from(this).inflate(R.layout.select_photo_window, null);
        cancelTextV = (TextView) contentview.findViewById(R.id.cancel_textView);
        cameraTextV = (TextView) contentview.findViewById(R.id.pick_from_camera_textview);
        phoneTextV = (TextView) contentview.findViewById(R.id.pick_from_phone_textview);
        cancelTextV.setOnClickListener(this);
        cameraTextV.setOnClickListener(this);
        phoneTextV.setOnClickListener(this);
        // Sized to the whole screen, so the shaded background covers everything and the choice
        // buttons sit at the bottom.
        popWindow = new PopupWindow(contentview, width, height);
        popWindow.setFocusable(true);
        // A background drawable is set along with outside-touch, so a tap outside the content
        // dismisses the popup; the cancel, camera and phone buttons route to this activity's
        // onClick.
        popWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 拍照获取图片
     */
    public void photo() {
        // No output file is given, so the camera returns only a small bitmap in the "data" extra,
        // which case 1 reads; request code 1 must match that case.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, 1);
    }

    // 选择图片后，获取图片的路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling, but super is still called below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (popWindow != null)
                        popWindow.dismiss();
                    // The current time in milliseconds names the saved file, so each capture gets
                    // its own file.
                    fileName = String.valueOf(System.currentTimeMillis());
                    bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);
                    try {
                        // If reading the saved file back fails, bm keeps the camera's thumbnail,
                        // and that bitmap is still encoded and uploaded.
                        bm = CommonUtil.revitionImageSize(FileUtils.SDPATH + fileName + ".JPEG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Prefixed as a data URI; the server receives this full string as imgString.
                    picPath = "data:image/jpeg;base64," + CommonUtil.Image2Base64(bm);
                    uploadBitmap(picPath, "2");
                    break;
                case 2:
                    if (popWindow != null)
                        popWindow.dismiss();
                    // This repeats the outer checks, so it is always true inside case 2.
                    if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_PICK_PHOTO) {
                        if (data == null) {
                            Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The picker returns file paths under "pathlist"; each path is uploaded as
                        // its own request, so several replies can arrive.
                        ArrayList<CharSequence> list = data.getCharSequenceArrayListExtra("pathlist");
                        for (int i = 0; i < list.size(); i++) {

                            try {
                                bm = BitmapFactory.decodeFile(list.get(i).toString());
                                // Files that BitmapFactory cannot decode are skipped without a
                                // message, and the rest of the list goes on.
                                if (bm == null)
                                    continue;
                                Log.d("TAG", bm.getWidth() + "======" + bm.getHeight());
                                String fileName = list.get(i).toString();
                                // The value from readPictureDegree is read from the original path
                                // before resizing and then passed to rotaingImageView along with
                                // the resized bitmap.
                                int degree = readPictureDegree(fileName);
                                bm = CommonUtil.revitionImageSize(fileName);
                                bm = rotaingImageView(degree, bm);
                                String picPath = "data:image/jpeg;base64,"
                                        + CommonUtil.Image2Base64(bm);
                                if (picPath != null)
                                    uploadBitmap(picPath, "2");

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 图片上传到服务器
    private void uploadBitmap(String bitmap, String token_pic) {
        // Each upload shows the progress dialog, and each reply dismisses it in
        // onSuccessForObject.
        showProgressDialog();
        RequestParams request = new RequestParams();
        request.put("token", sp.getString("token", ""));
        request.put("imgString", bitmap);
        httpRequestForObject(UPLOADIMAGE, "https://wap.shop.example/index.php?d=api130&c=comment&m=commentImageUpload", request);
    }

    /**
     * Strips proShot's leading comma first, so ",a,b" is sent as "a,b"; later uploads append ",c",
     * which keeps it comma-joined.
     */
    private void submitComment() {
        // 去掉开头的逗号
        if (proShot.startsWith(","))
            proShot = proShot.substring(1, proShot.length());
        if (comment_edit.getText().toString().length() == 0) {
            showToast(this, "请填写您的感受");
        } else if (detailmodel == null) {
            // With no detail yet, tapping submit only requests it again; the buyer must tap again
            // once it arrives.
            loadData();
        } else {
            RequestParams request = new RequestParams();
            request.put("token", sp.getString("token", ""));
            request.put("orderId", orderId);
            request.put("platId", detailmodel.getPlatId());
            request.put("comment", comment_edit.getText().toString());
            request.put("overallExp", overallExp);
            request.put("proShot", proShot);
            request.put("proMatch", proMatch);
            request.put("serviceQuality", serviceQuality);
            request.put("deliverySpeed", deliverySpeed);
            request.put("openId", sp.getString("openid", ""));
            httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=comment&m=evalOrder", request);
            showProgressDialog();
        }
    }

    /**
     * The dialog is dismissed for every flag, even when status is not 200 or the JSON cannot be
     * parsed.
     */
    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        dismissProgressDialog();
        switch (flag) {
            case 0:
                try {
                    if (result.getInt("status") == 200) {
                        JSONObject obj = result.getJSONObject("data");
                        // Only a 200 status sets detailmodel; any other reply leaves it null, so
                        // submit keeps reloading.
                        detailmodel = JSONUtils.getOrderDetailModelFromJSON(obj);
                        setDatas();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                    if (result.getInt("status") == 200) {
                        showToast(this, "评价提交成功");
                        submit.setText("已提交评价");
                        submit.setTextColor(Color.parseColor("#ffffff"));
                        submit.setBackgroundResource(R.drawable.shape_comment_graybg);
                        comment_edit.setCursorVisible(false);

                        // CLEAR_TOP with SINGLE_TOP reuses an OrderManageActivity already in the
                        // stack and drops the screens above it; "change" is sent as 4.
                        Intent intent = new Intent(this, OrderManageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("change", 4);
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case UPLOADIMAGE:
                try {
                    if (result.getInt("status") == 200) {
                        showToast(this, "图片上传成功！");
                        // The reply gives two forms of each image: uploadPath_url is used for
                        // display and the album, and uploadPath is saved in proShot for the
                        // review.
                        head_image_url = result.getJSONObject("data").getString("uploadPath_url");
                        final String head_image = result.getJSONObject("data").getString("uploadPath");
                        Log.d("TAG", "medium:" + head_image_url);

                        ImageView imageview = new ImageView(this);

                        // Inserted at position 1, just after the add control at position 0, so the
                        // newest image shows first.
                        layout_photo.addView(imageview, 1);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageview.getLayoutParams();
                        // addView gave the view LinearLayout params, which are sized here to a
                        // 60dp square with a 10dp left margin.
                        params.width = DeviceUtil.dip2px(this, 60.0F);
                        params.height = DeviceUtil.dip2px(this, 60.0F);
                        params.leftMargin = DeviceUtil.dip2px(this, 10.0F);
                        imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ImageLoader.getInstance().displayImage(head_image_url, imageview);
                        // The tag is the image's position in pathList at upload time, used as the
                        // album's starting page.
                        final int index = pathList.size();
                        final String image_url = head_image_url;
                        imageview.setTag(index);

                        imageview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), GoodsAlbumActivity.class);
                                intent.putExtra("goods_albums", pathList);
                                intent.putExtra("hide_save_action", true);
                                intent.putExtra("goods_album_position", (int) v.getTag());
                                startActivity(intent);
                            }
                        });
                        imageview.setOnLongClickListener(new View.OnLongClickListener() {

                            @Override
                            public boolean onLongClick(final View view) {
                                AlertDialogFragment.getInstance(1)
                                        .setContent("确认删除图片吗?")
                                        .setContentTextSize(15)
                                        .setWidthPercent(0.7f)
                                        .setContentColor(R.color.black)
                                        .setCancelText("取消")
                                        .setPositiveText("确定").setPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Deleting removes the thumbnail, the first matching URL
                                        // in pathList and the matching path in proShot, and shows
                                        // the add control again.
                                        layout_photo.removeView(view);
                                        photonum --;
                                        for (int i =0;i<pathList.size();i++){
                                            if (pathList.get(i).equals(image_url)) {
                                                pathList.remove(i);
                                                break;
                                            }
                                        }
                                        // Example: proShot ",a,b,c", delete b: ",a,b,c," becomes
                                        // ",a,c," after replacing ",b," with ",", and cutting the
                                        // last comma leaves ",a,c".
                                        String shots = proShot.startsWith(",") ? proShot : "," + proShot;
                                        proShot = (shots + ",").replace("," + head_image + ",", ",");
                                        proShot = proShot.substring(0, proShot.length() - 1);
                                        comment_photo.setVisibility(View.VISIBLE);
                                    }
                                }).show(getSupportFragmentManager(), "dialog");
                                return true;
                            }
                        });
                        // The count, proShot and pathList change only after a 200 reply, so failed
                        // uploads add nothing.
                        photonum++;
                        proShot = proShot + "," + head_image;
                        pathList.add(head_image_url);
                        // At six images the add control is hidden; any other count shows it.
                        if (photonum == 6)
                            layout_photo.getChildAt(0).setVisibility(View.GONE);
                        else
                            layout_photo.getChildAt(0).setVisibility(View.VISIBLE);
                    } else {
                        showToast(this, "图片上传失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.pick_from_camera_textview:
                photo();
                break;
            case R.id.pick_from_phone_textview:
                Intent selectIntent = new Intent(this, PhotoSelectActivity.class);
                // The current image count is passed as select_num to the picker.
                selectIntent.putExtra("select_num", photonum);
                startActivityForResult(selectIntent, SELECT_PIC_BY_PICK_PHOTO);
                break;
            case R.id.cancel_textView:
                popWindow.dismiss();
                break;
            case R.id.comment_photo:
                // Hides the keyboard and clears the text focus before the popup opens, so the
                // keyboard does not sit over it.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0); //强制隐藏键盘
                layout_edit.setFocusable(true);
                comment_edit.clearFocus();
                showPopWindow();
                break;
            // The chosen rating button is disabled and the other two enabled, so only one looks
            // selected; the values are "good", "commonly" and "bad".
            case R.id.commen_good:
                commen_bad.setEnabled(true);
                commen_middle.setEnabled(true);
                commen_good.setEnabled(false);
                overallExp = "good";
                break;
            case R.id.commen_middle:
                commen_bad.setEnabled(true);
                commen_middle.setEnabled(false);
                commen_good.setEnabled(true);
                overallExp = "commonly";
                break;
            case R.id.commen_bad:
                commen_bad.setEnabled(false);
                commen_middle.setEnabled(true);
                commen_good.setEnabled(true);
                overallExp = "bad";
                break;
            case R.id.checkbox_share:
                isShare = !isShare;
                if (isShare)
                    checkbox_share.setImageResource(R.drawable.members_check);
                else
                    checkbox_share.setImageResource(R.drawable.members_no_check);
                break;
            case R.id.submit:
                submitComment();
                break;
            case R.id.title_left1_view:
                finish();
                break;
            case R.id.title_right1_view:
                // Broadcasts a tab switch to index 5, then opens HomeActivity and closes this
                // screen.
                i = new Intent("switch_home_tab_action");
                i.putExtra("home_tab_index", 5);
                sendBroadcast(i);
                Intent intent1 = new Intent(this, HomeActivity.class);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }
}
