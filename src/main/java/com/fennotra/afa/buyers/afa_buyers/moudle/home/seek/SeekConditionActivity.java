/*
 * Builds the pre-search screen: a keyword field, a popup that picks goods ("1") or stores ("2"),
 * and a list of at most five recent keywords. The history list is shared by the search handler,
 * the clear button and the row builder. Each search updates the list, opens SeekScreenActivity
 * with the keyword and type, saves the list to the preferences field, and redraws the rows. The
 * list is stored as a Java-serialized ArrayList, Base64-encoded under the key "historyList", and
 * read back on create.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.calnetec.chat.service.KeyboardUtils;
import com.fennotra.afa.buyers.afalibrary.utils.LogUtil;
import com.fennotra.afa.buyers.afalibrary.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 搜索前的设置条件，选择搜索类型，以及输入关键字搜索
 *
 */
public class SeekConditionActivity extends BaseActivity implements View.OnClickListener{
	
	private LayoutInflater mInflater;
	private PopupWindow popupWindow;
	private TextView selectTypeV,cancelTextV,clearTextV;
	private EditText keywordView;
	private LinearLayout seekHistoryLayout;

    /**
     * 搜索类型，默认为商品，1为商品，2为店铺
     */
	private String selectType = "1";
    /**
     * 请求的页数
     */
	private int page = 1;
    /**
     * 总共几页
     */
	private int total = 1;
	/**
	 * Oldest keyword is first and newest is last. loadHistoryList may replace this instance with
	 * the deserialized one.
	 */
	private List<String> historyList = new ArrayList<>();
	
	private Activity activity;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus();
		setContentView(R.layout.seek_condition_layout);
		activity = this;
		context = this;
		mInflater = LayoutInflater.from(this);
		initViews();
		initEvents();
		// Must follow initViews, because loading can make clearTextV visible. It must precede
		// initHistoryViews so the stored keywords get rows.
		loadHistoryList();
		initHistoryViews();
    }

	
	private void initViews() {
		cancelTextV = (TextView)findViewById(R.id.cancel_textview);
		selectTypeV = (TextView)findViewById(R.id.select_type_textview);
		
		seekHistoryLayout = (LinearLayout)findViewById(R.id.seek_history_layout);
		clearTextV = (TextView)findViewById(R.id.clear_history_textview);
		keywordView = (EditText)findViewById(R.id.keys_edittext);
		keywordView.setFocusable(true);
		KeyboardUtils.openSoftKeyboard(keywordView);
	}

	private void initEvents() {
		cancelTextV.setOnClickListener(this);
		selectTypeV.setOnClickListener(this);
		clearTextV.setOnClickListener(this);
		keywordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Either the keyboard's search action or an Enter key starts a search. event is
				// null for plain IME actions, hence the null checks.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Only the key-down event starts a search; the matching key-up is consumed here.
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					if (keywordView.getText().toString().equals("")) {
						Toast.makeText(activity,"请输入关键字",Toast.LENGTH_SHORT).show();
					}else {
						String keyword = keywordView.getText().toString();
						// An existing keyword moves to the end instead of appearing twice. For
						// [a,b,c,d,e], searching "b" gives [a,c,d,e,b]. Searching "f" drops the
						// oldest and gives [b,c,d,e,f].
						if (historyList.contains(keyword)) {
							historyList.remove(keyword);
						}
						if (historyList.size() >= 5) {
							historyList.remove(0);
						}
						historyList.add(keyword);
						Intent intent = new Intent(getApplicationContext(), SeekScreenActivity.class);
						intent.putExtra("allcateName", keyword);
						intent.putExtra("selectType", selectType);
						startActivity(intent);
						// Saving and redrawing happen after the launch, so the new order is kept
						// and shown on return.
						saveHistoryData();
						initHistoryViews();
						// The list now holds at least the keyword just added, so the clear button
						// is shown.
						clearTextV.setVisibility(View.VISIBLE);
					}
					// Consumed, so no Enter key is sent after the search action to run it again.
					return true;
				}
				// Other actions return false so the default editor action still runs.
				return false;
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_type_textview:
			// A second tap on the type label closes the open popup instead of stacking another
			// one.
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}else {
				showSelectTypeDialog();
			}
			break;
		case R.id.cancel_textview:
			finish();
			break;
		case R.id.clear_history_textview:
			// The rows, the list and the stored copy are all emptied, so the history stays empty
			// after a restart.
			seekHistoryLayout.removeAllViews();
			clearTextV.setVisibility(View.GONE);
			historyList.clear();
			saveHistoryData();
			break;
		// These two ids exist only in the popup layout. Their clicks arrive only after
		// showSelectTypeDialog has set popupWindow.
		case R.id.select_goods_layout:
			selectType = "1";
			selectTypeV.setText("商品");
			popupWindow.dismiss();
			break;
		case R.id.select_store_layout:
			selectType = "2";
			selectTypeV.setText("店铺");
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
	private void showSelectTypeDialog(){
		View view = mInflater.inflate(R.layout.select_type_window, null);
		LinearLayout goodsLayout = (LinearLayout)view.findViewById(R.id.select_goods_layout);
		LinearLayout shopLayout = (LinearLayout)view.findViewById(R.id.select_store_layout);
		goodsLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		// Each opening builds a new popup. Focus, outside touch and a background drawable together
		// let a tap outside close it.
		popupWindow = new PopupWindow(view);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
    	popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
    	//设置popwindow可点击
    	popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(true);
    	popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(selectTypeV);
	}
	
	

    /**
     * 保存历史搜索
     */
	private void saveHistoryData() {
		// Serializes the whole list, Base64-encodes the bytes and commits them synchronously. Any
		// failure is caught, and the in-memory list then goes unsaved.
		SharedPreferences.Editor editor = preferences.edit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(historyList);
			String tempBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
			editor.putString("historyList", tempBase64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {  
		    e.printStackTrace();  
		} catch (Exception e) {  
		} 
	}
	private void loadHistoryList(){
		// The empty default skips decoding when nothing is stored.
		String tempBase64 = preferences.getString("historyList", "");
		if(!StringUtil.isEmpty(tempBase64)){
			byte[] base64 = Base64.decodeBase64(tempBase64.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64);
			ObjectInputStream ois;
			try {
				ois = new ObjectInputStream(bais);
				// If reading fails, the list stays as it was before this call.
				historyList = (List<String>) ois.readObject();
				if(historyList != null && historyList.size()>0){
					clearTextV.setVisibility(View.VISIBLE);
				}
			} catch (StreamCorruptedException e) {
				LogUtil.e("PulldownMenuView", e.getMessage());
			} catch (IOException e) {
				LogUtil.e("PulldownMenuView", e.getMessage());
			} catch (ClassNotFoundException e) {
				LogUtil.e("PulldownMenuView", e.getMessage());
			}
		}
	}
	
	private void initHistoryViews(){
		// Clearing first lets this run again after every search without duplicating rows. Rows
		// follow list order, so the newest keyword is at the bottom.
		seekHistoryLayout.removeAllViews();
		for(final String keys : historyList){
			final String keyword = keys;
			View view = mInflater.inflate(R.layout.history_item_layout, null);
			TextView nameTextV = (TextView)view.findViewById(R.id.history_name_textview);
			nameTextV.setText(keyword);
			nameTextV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A history tap uses the type selected now, not the one of the first search,
					// and it does not reorder or save the history.
					Intent intent = new Intent(getApplicationContext(), SeekScreenActivity.class);
					intent.putExtra("allcateName", keys);
					intent.putExtra("selectType", selectType);
					startActivity(intent);
				}
			});
			seekHistoryLayout.addView(view);
		}
	}
}
