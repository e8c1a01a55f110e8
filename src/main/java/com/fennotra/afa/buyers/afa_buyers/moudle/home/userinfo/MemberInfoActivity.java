/*
 * Shows and edits the signed-in user's profile. onCreate reads the nickname, avatar URL and
 * registration time from the UserInfo preferences, and initView fills the views. A keyboard done
 * action on the nickname field posts it under request flag 3. Choosing an avatar goes through
 * SelectPictureDialog to the camera (request code 1) or LocalPictureActivity (request code 2).
 * onActivityResult turns the image into a base64 data URI and uploads it under flag UPLOADIMAGE,
 * and a successful upload chains the avatar update under flag 2. Successful updates write the new
 * values back to preferences, and two rows open the address list and category screens.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.GoodsCategoryActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.AddressListActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.startpage.SelectPictureDialog;
import com.fennotra.afa.buyers.afa_buyers.util.BitmapUtil;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtils;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class MemberInfoActivity extends BaseActivity implements
		View.OnClickListener, Urls.Member, SelectPictureDialog.OnSelectPictureActionListener{

	private Context context;
	private Activity activity;
	private String createTime;
	private SharedPreferences sp;
	/**
	 * Request flag for the image upload, kept apart from flags 2 and 3 so onSuccessForObject can
	 * tell the three requests apart.
	 */
	private  final int UPLOADIMAGE = 1003;
	
	 private TextView cameraTextV;
	 private TextView phoneTextV;
	 private TextView cancelTextV;//取消
	private String headimgUrl;
	private String nickName;
	/**
	 * Request code for the album picker: onSelectPictureAction starts LocalPictureActivity with it
	 * and onActivityResult branches on it, while the camera uses code 1.
	 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	private String phone;
	private RelativeLayout member_head_layout;
	private LayoutInflater inflater;
	private EditText member_info_nickName;
	private TextView member_info_registime;
	private TextView member_info_adddress;
	private CircleImageView head_imageView;
	private ImageView LeftImage;
	private TextView CenterText;
	private TextView RightText;
	private PopupWindow popWindow;  
    private Bitmap bm;
    private Uri photoUri;
    private  String picPath = "";
    private  String fileName = "";
    /**
     * Both start as the stored avatar URL. After an upload, head_image_url takes uploadPath, which
     * is sent in the update request, and head_image_url_prefix takes headImage, which is what gets
     * saved to preferences.
     */
    private String head_image_url = "";
    private String head_image_url_prefix = "";
    private RelativeLayout my_address_layout;
    private RelativeLayout mDNALayout;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	setTranslucentStatus();
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		inflater = LayoutInflater.from(context);
		setContentView(R.layout.member_modified_info);
		sp = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
		nickName = sp.getString("nickName", "");
		headimgUrl = sp.getString("headimgUrl", "");
		createTime = sp.getString("createTime", "");
		initView();
	}

	private void initView() {
		LeftImage = (ImageView) findViewById(R.id.title_left1_view);
		LeftImage.setOnClickListener(this);
		CenterText = (TextView) findViewById(R.id.titleCeneter);
		CenterText.setText(R.string.member_info);
		RightText = (TextView) findViewById(R.id.title_right2_view);
		RightText.setText(R.string.save);
		RightText.setVisibility(View.GONE);
		head_imageView = (CircleImageView) findViewById(R.id.member_head_image);
		member_info_nickName = (EditText) findViewById(R.id.member_info_nickname);
		member_info_registime = (TextView) findViewById(R.id.member_info_registime);
		my_address_layout = (RelativeLayout) findViewById(R.id.my_address_layout);
		my_address_layout.setOnClickListener(this);
		mDNALayout = (RelativeLayout) findViewById(R.id.dna_layout);
		mDNALayout.setOnClickListener(this);
		// createTime holds seconds, and convert multiplies it by 1000 before formatting.
		if(!createTime.equals("")){
			register_Time = convert(Long.parseLong(createTime));
			member_info_registime.setText(register_Time);
		}
		if(!nickName.equals("")){
			member_info_nickName.setText(nickName);
		}
		if(!headimgUrl.equals("")){
			ImageLoader.getInstance().displayImage(headimgUrl, head_imageView);
			head_image_url = headimgUrl;
			head_image_url_prefix = headimgUrl;
		}
		member_head_layout = (RelativeLayout) findViewById(R.id.member_head_layout);
		member_head_layout.setOnClickListener(this);
		//监听键盘回车键
		member_info_nickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 完成键或回车键时触发
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_NULL) {
					// 处理事件
					if(TextUtils.isEmpty(member_info_nickName.getText().toString().trim())){
						showToast(context, "昵称不能为空");
						// Returning false leaves an empty-name done event unconsumed; every other
						// action returns true, including those that are neither done nor enter.
						return false;
					} else {
						modifyInfoNickName(member_info_nickName.getText().toString().trim());
					}
				}
				return true;
			}
		});


	}
	
	/**
	 * 上传图片至服务器
	 */

	private void uploadBitmap(String imageString,String dir) {
		// Posts the token and the base64 data-URI string; the reply comes back as flag
		// UPLOADIMAGE.
		showProgressDialog();
		RequestParams request = new RequestParams();
		request.put("token", sp.getString("token", ""));
		request.put("imgString", imageString);
		httpRequestForObject(UPLOADIMAGE,"https://wap.mall.example/index.php?d=api130&c=common&m=uploadImage",request);
	}

	/**
	 * 图片上传成功后，修改信息图片至服务器
	 * @param headImageUrl 头像地址
	 */
	private void modifyInfoImageView(String headImageUrl){
		showProgressDialog();
		RequestParams request = new RequestParams();
		request.put("token", sp.getString("token", ""));
		request.put("openId", sp.getString("openid", ""));
		// A null URL leaves headImgUrl out, so the request carries only the token and openId.
		if(headImageUrl != null){
			request.put("headImgUrl", headImageUrl);
		}
		//修改图片
		httpRequestForObject(2,"https://wap.mall.example/index.php?d=api130&c=user&m=updateHeadImageAndNickName",request);
	}
	/**
	 * Posts to the same endpoint as modifyInfoImageView; flag 3 instead of 2 tells the response
	 * handler that a nickname, not an avatar, was changed.
	 */
	private void modifyInfoNickName(String nickName){
		showProgressDialog();
		RequestParams request = new RequestParams();
		request.put("token", sp.getString("token", ""));
		request.put("openId", sp.getString("openid", ""));
		if(nickName != null){
			request.put("nickName", nickName);
		}
		//修改昵称
		httpRequestForObject(3,"https://wap.mall.example/index.php?d=api130&c=user&m=updateHeadImageAndNickName",request);
	}
	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject result) {
		super.onSuccessForObject(flag, tag, result);
		dismissProgressDialog();
		// Every branch runs only when tag is 200; any other tag just dismisses the progress
		// dialog.
		if(tag == 200){
			switch (flag) {
			case 2:
				try {
					if(result.getInt("status") == 200){
						showToast(context, "修改成功");
						// Saves the headImage value from the upload reply, not the uploadPath that
						// was sent, through the inherited preferences object.
						SharedPreferences.Editor editort = preferences.edit();
						editort.putString("headimgUrl", head_image_url_prefix);
						editort.commit();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					if(result.getInt("status") == 200){
						showToast(context, "修改成功");
						SharedPreferences.Editor editort = preferences.edit();
						// Reads the field again when the reply arrives, so it stores whatever the
						// field holds at that moment, trimmed.
						editort.putString("nickName", member_info_nickName.getText().toString().trim());
						editort.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case UPLOADIMAGE:
				try {
					if(result.getInt("status") == 200){
						showToast(context, "图片上传成功！"); 
						head_image_url = result.getJSONObject("data").getString("uploadPath");
						head_image_url_prefix = result.getJSONObject("data").getString("headImage");
						Log.d("TAG", "medium:" + head_image_url);//获取到的图片路径
						// The preview switches to the new bitmap only after the server accepts it.
						// The avatar update request is then chained, and its own progress dialog
						// replaces the one just dismissed.
						head_imageView.setImageBitmap(bm);
						modifyInfoImageView(head_image_url);
					}else{
						showToast(context, "图片上传失败！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
		
	}
    public void photo(){  
        // Without an output URI, the camera returns a thumbnail Bitmap in the result extras under
        // "data", which the request-code-1 branch reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
        activity.startActivityForResult(openCameraIntent, 1);  
    }  
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        if (resultCode == Activity.RESULT_OK) {  
            switch (requestCode) {  
            case 1:  
            	if(popWindow != null){
            		popWindow.dismiss();
            	}
                 // A millisecond timestamp names the saved file, so each capture gets its own file
                 // under FileUtils.SDPATH.
                 fileName = String.valueOf(System.currentTimeMillis());  
                 bm = (Bitmap) data.getExtras().get("data");
                FileUtils.saveBitmap(bm, fileName);
                try {
					// Reloads the saved JPEG through revitionImageSize; if that throws, bm stays
					// the camera thumbnail and is uploaded as it is.
					bm = CommonUtil.revitionImageSize(FileUtils.SDPATH + fileName + ".JPEG");
				} catch (Exception e) {
					e.printStackTrace();
				}
                 picPath = "data:image/jpeg;base64," + CommonUtil.Image2Base64(bm);
                 uploadBitmap(picPath,"2");
                break;  
            case SELECT_PIC_BY_PICK_PHOTO :
            	if(popWindow != null){
            		popWindow.dismiss();
            	}
            	// A missing result or missing extras ends this branch without an upload.
            	if (data == null || data.getExtras() == null) {
    	            break;
    	        }
    			String pic_path = data.getExtras().getString("picture_path");
    	        // An existing file is downscaled and uploaded. A path that names no file is
    	        // skipped without a toast, while an empty path shows one.
    	        if (!TextUtils.isEmpty(pic_path)) {
    	            File file = new File(pic_path);
    	            if (file.exists()) {
    	                int width = CommonUtil.dip2px(this, 120);
    	                bm = BitmapUtil.getSmallBitmap(pic_path, width, width);
    	                String base64 = "data:image/jpeg;base64," + CommonUtil.Image2Base64(bm);
    	                uploadBitmap(base64,"2");
    	            }
    	        } else {
    	        	CommonUtil.showToast(this, "图片不存在");
    	        }
        	break;
        }
        }  
        // Called for every result, including cancelled ones that skip the switch.
        super.onActivityResult(requestCode, resultCode, data);  
    }

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.member_head_layout:
			// Hides the keyboard first, and this activity then registers as the listener so that
			// onSelectPictureAction receives the choice.
			hideIM(member_info_nickName, this);
			final SelectPictureDialog dialog = SelectPictureDialog.getInstance();
			dialog.show(getSupportFragmentManager(), "select_picture");
			dialog.setOnSelectPictureActionListener(this);
			break;
		case R.id.my_address_layout:
			Intent intent = new Intent(this,AddressListActivity.class);
			intent.putExtra("set_default_address", true);
			startActivity(intent);
			break;
		case R.id.dna_layout:
			Intent dna = new Intent(this,GoodsCategoryActivity.class);
			startActivity(dna);
			break;
		case R.id.pick_from_camera_textview:
			photo();
			break;
		case R.id.cancel_textView:
			popWindow.dismiss();
			break;
		default:
			break;
		}
		
	}
	private String register_Time = "";

	
	/**
	 * 将long类型的时间(秒)转换为 yyyy-MM-dd 格式的String
	 *@param l 秒数
	 * */
	
	public  String convert(long l) {
		String strtime="";
		try {
			// Formats in the device's default time zone; for example, 1500000000 seconds becomes
			// 1500000000000 ms before formatting, and any exception leaves the empty string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINESE);
			strtime=sdf.format(l*1000L);
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return strtime;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads createTime each time the activity returns to the front, so the date reflects
		// any value saved meanwhile. An empty or non-numeric value throws inside the try and
		// leaves the label as it was.
		try {
			createTime = sp.getString("createTime", "");
			register_Time = convert(Long.parseLong(createTime));
			member_info_registime.setText(register_Time);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	@Override
	public void onSelectPictureAction(int type) {
		// Type 1 launches the camera and type 2 the album picker; other values do nothing.
		switch (type){
		case 1: // 拍照
			photo();
			break;
		case 2: // 手机相册
			Intent i = new Intent(this, LocalPictureActivity.class);
			startActivityForResult(i, SELECT_PIC_BY_PICK_PHOTO);
			break;
		}
	}
}
