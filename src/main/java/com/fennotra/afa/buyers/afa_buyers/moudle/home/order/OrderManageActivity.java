/*
 * Builds a tabbed order list: six status labels become equal-width TextViews in a horizontally
 * scrolling row, one OrderFragment per label goes into a ViewPager, and an indicator view is moved
 * under the selected label. Tapping a label changes the pager page. A page change recolours the
 * labels and calls moveIndicatrix. An optional "change" intent extra picks the starting page; it
 * is applied in initViewPager and again on the next onResume, then cleared. Tapping the title
 * opens a popup, and closing the popup restores the title's arrow icon.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,PopupWindow.OnDismissListener{
	
	private ImageView left,right;
	private TextView title;
	private boolean isResult;
	private boolean isFirst;
	private List<String> states;
	private HorizontalScrollView hsv;
	private LinearLayout layout,allorder_layout;
	private TextView indicatrix;
	private RelativeLayout.LayoutParams indicatrixParams;
	private ViewPager viewPager;
	private List<OrderFragment> views;
	private OrderFragment fragment;
	private ArrayList<OrderDetailModel> orders;
	private int windowWidth;
	private Drawable drawable;
	private double textWidth;
	private PopupWindow popupWindow_order;
	private int change;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordermanage);
		setTranslucentStatus();
		// -1 means no starting page was requested; any other value is used directly as a page
		// index.
		change = getIntent().getIntExtra("change", -1);
		// The order matters: initView fills states, initIndicatrix reads states to build the label
		// row, and initViewPager creates one fragment per label in that row.
		initView();
		initIndicatrix();
		initViewPager();
	}
	
	private void initView() {
		title = (TextView) findViewById(R.id.titleCeneter);
		title.setText("进货订单");
		title.setOnClickListener(this);
		drawable = getResources().getDrawable(R.drawable.order_allorder_open);
		drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title.setCompoundDrawables(null, null, drawable, null);
		left = (ImageView) findViewById(R.id.title_left1_view);
		hsv = (HorizontalScrollView) findViewById(R.id.ordermanage_hsv);
		layout = (LinearLayout) findViewById(R.id.ordermanage_state_layout);
		indicatrix = (TextView) findViewById(R.id.ordermanage_indicatrix);
		indicatrixParams = (RelativeLayout.LayoutParams) indicatrix.getLayoutParams();
		viewPager = (ViewPager) findViewById(R.id.ordermanage_viewpager);
		right = (ImageView) findViewById(R.id.title_right1_view);
		right.setImageResource(R.drawable.personal_center);
		right.setVisibility(View.GONE);
		right.setOnClickListener(this);
		left.setOnClickListener(this);
		states = new ArrayList<String>();
		states.add("全部");
		states.add("待付款");
		states.add("待发货");
		states.add("待收货");
		states.add("已完成");
		states.add("已关闭");
	}
	/**
	 * One fragment is built per label child, so the pager's page count always equals the label
	 * count (six). Each fragment receives its index as the "id" argument.
	 */
	private void initViewPager() {
		views = new ArrayList<OrderFragment>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			OrderFragment fragment =new OrderFragment(this);
			Bundle bundle=new Bundle();
			bundle.putInt("id", i);
			fragment.setArguments(bundle);
			views.add(fragment);
		}
		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(this);
		if(change!=-1){
			viewPager.setCurrentItem(change);
			moveIndicatrix(change);
		}
	}
	/**
	 * Serves the prebuilt fragments from views instead of creating them on demand, so getCount and
	 * getItem stay aligned with the label row.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return views.size();
		}
		@Override
		public OrderFragment getItem(int position) {
			return views.get(position);
		}

	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		// Resets every label to grey and clickable, then marks only the selected one orange and
		// not clickable, so exactly one label shows as active.
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).setClickable(true);
			TextView textView=(TextView)layout.getChildAt(i);
			textView.setTextColor(getResources().getColor(R.color.text_medium_grey));
		}
		TextView textView=(TextView)layout.getChildAt(arg0);
		textView .setTextColor(getResources().getColor(R.color.orange));
		textView.setClickable(false);
		moveIndicatrix(arg0);
	}
	/**
	 * Centres the indicator under the label at index and scrolls the row to follow it. For
	 * example, a 1080 px window gives textWidth 240. For index 2 with text measuring 80 px,
	 * leftMargin = 480 + (240 - 80) / 2 = 560, width = 80, and the scroll x = 480 - 540 = -60.
	 */
	private void moveIndicatrix(int index) {
		TextView tv=(TextView)layout.getChildAt(index);
		int width=(int)tv.getPaint().measureText(tv.getText().toString());
		indicatrixParams.width=(int)textWidth;
		double left=textWidth*index+(textWidth-width)/2.0;
		indicatrixParams.leftMargin=(int)left;
		indicatrixParams.width=width;
		indicatrix.setLayoutParams(indicatrixParams);
		hsv.scrollTo((int)(textWidth*index)-windowWidth/2, 0);
	}
	private void initIndicatrix() {
		windowWidth= getWindowManager().getDefaultDisplay().getWidth();
		// Each label is 1/4.5 of the screen wide, so about four and a half labels are visible and
		// the six-label row must scroll.
		textWidth=windowWidth/4.5;
		layout.removeAllViews();
		// Loops a fixed six times and indexes states, so states must hold at least six entries.
		for (int i = 0; i < 6; i++) {
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)textWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			TextView textView=new TextView(this);
			textView.setText(states.get(i));
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(params);
			layout.addView(textView);
			// The tag stores the label's index, which the click listener below uses to choose the
			// pager page.
			textView.setTag(i);
			textView.setOnClickListener(new View.OnClickListener() {       
				
				@Override
				public void onClick(View arg0) {	
					int index=(Integer) arg0.getTag();
					for (int j=0;j<layout.getChildCount();j++) {
						TextView textView =(TextView)layout.getChildAt(j);
						textView.setTextColor(getResources().getColor(R.color.text_medium_grey));
						textView.setClickable(true);
					}
					((TextView)arg0).setTextColor(getResources().getColor(R.color.orange));
					arg0.setClickable(false);
					viewPager.setCurrentItem(index);
				}
			});
		}	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// isFirst starts false, so the indicator is placed under the first label only on the first
		// resume.
		if(!isFirst){
		moveIndicatrix(0);
		isFirst=true;
		}
		if (change!=-1) {
			moveIndicatrix(change);
			viewPager.setCurrentItem(change);
			// Clearing change means later resumes do not jump back to the requested page.
			change=-1;
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.titleCeneter:
			// The popup is created lazily on the first title tap and reused afterwards.
			if(popupWindow_order == null)
		        initpopupWindow();
			 
			  drawable = getResources().getDrawable(R.drawable.order_allorder_close);
	  		  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	  		  title.setCompoundDrawables(null, null, drawable, null);
			  popupWindow_order.showAsDropDown(findViewById(R.id.title_relayout));
			break;
		case R.id.title_right1_view:
			Intent i=new Intent("switch_home_tab_action");
			i.putExtra("home_tab_index", 5);
			sendBroadcast(i);
			Intent i1 = new Intent(this,HomeActivity.class);
			startActivity(i1);
			finish();
			break;
		// This id belongs to a view inside the popup layout; its listener is attached only in
		// initpopupWindow, so this case runs only after the popup exists.
		case R.id.checkout_order:
			Intent intent = new Intent(this,CashOrderManageActivity.class);
			startActivity(intent);
			drawable = getResources().getDrawable(R.drawable.order_allorder_close);
    		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    		title.setCompoundDrawables(null, null, drawable, null);
			popupWindow_order.dismiss();
			break;
		default:
			break;
		}
	}
	
	private void initpopupWindow() {
		View view_order = LayoutInflater.from(this).inflate(R.layout.allorder_popwindow, null);
		popupWindow_order = new PopupWindow(view_order,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT - findViewById(R.id.title_relayout).getMeasuredHeight());
		popupWindow_order.setOutsideTouchable(true);
		popupWindow_order.setFocusable(true);
		// A background drawable, together with outside-touchable and focusable, lets a touch
		// outside the popup dismiss it, which then triggers onDismiss.
		popupWindow_order.setBackgroundDrawable(new BitmapDrawable());
		popupWindow_order.setOnDismissListener(this);
		view_order.findViewById(R.id.checkout_order).setOnClickListener(this);
	}
	@Override
	public void onDismiss() {
		drawable = getResources().getDrawable(R.drawable.order_allorder_open);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title.setCompoundDrawables(null, null, drawable, null);
	}
	@Override
	protected boolean isTrackActivity() {
		return false;
	}
	
}
