/*
 * Runs a first-run guide of five full-screen images in a ViewPager, with the skip control visible
 * only on the last page. Every page is inflated from the same layout, and its bitmap is decoded in
 * RGB_565 from the drawables guide_1 to guide_5. Every touch also passes through a gesture
 * detector. On the last page, a left fling of at least a fifth of the screen width counts as
 * handled, and the event is then turned into a cancel. Tapping skip stores isFirst as "false" and
 * the app's version name as localVersionCode in the UserInfo preferences, then opens HomeActivity
 * and finishes.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.fennotra.afa.buyers.afalibrary.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuideViewActivity extends Activity implements View.OnClickListener {

	private List<View> list;
	private ViewPager myViewPager;
	private TextView mSkip;
	private MyPagerAdapter mAdapter;
	/**
	 * Index of the selected page, kept by MyPagerChangeListener; the fling check compares it with
	 * 4, the last index of the five pages.
	 */
	private int currentItem = 0;
	private Context context;
	private Activity activity;
	private SharedPreferences sp;
	private int flaggingWidth;
	private GestureDetector gestureDetector;// 用户滑动屏幕监测
	private LayoutInflater inflater = null;
	/**
	 * Version name read from DeviceUtil; it stays "" if the package lookup fails, and it is saved
	 * when the user skips.
	 */
	private String versionCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		setContentView(R.layout.guide_viewpager);

		this.context = this;
		this.activity = this;
		this.sp = getSharedPreferences("UserInfo",
				Context.MODE_PRIVATE);
		// 初始化闪光的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Fling threshold in pixels: a 1080-pixel-wide screen gives 216.
		flaggingWidth = dm.widthPixels / 5;
		gestureDetector = new GestureDetector(new GuideViewTouch()); //用户滑动屏幕监测
		//获取程序的版本号
		try {
			// A failed lookup is only logged, so versionCode keeps its empty default.
			versionCode = DeviceUtil.getAppVesionName(this);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("LaunchGuideViewActivity", e.getMessage());
		}

		inflater = LayoutInflater.from(this);
		list = new ArrayList<View>();
		initView();
		// The skip listener is attached after initView because mSkip is only looked up there.
		mSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JUMPActivity();
			}
		});

	}

	private void initView() {
		myViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		mSkip = (TextView) findViewById(R.id.skip);
		mAdapter = new MyPagerAdapter();
		myViewPager.setAdapter(mAdapter);
		myViewPager.addOnPageChangeListener(new MyPagerChangeListener());
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	private void JUMPActivity() {
		// CLEAR_TOP removes any activities above an existing HomeActivity in the task before
		// delivering the intent.
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("isFirst", "false");

		// A second editor stores the version; each editor's commit writes its own key
		// synchronously, so both values are saved before HomeActivity starts.
		sp.edit()
				.putString("localVersionCode", versionCode)
				.commit();
		editor.commit();
		startActivity(intent);
		finish();
		System.gc();
	}

	/**
	 * Logs a close failure instead of throwing, so instantiateItem still returns its page.
	 */
	private static void closeStream(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
			LogUtil.e("LaunchGuideViewActivity", e.getMessage());
		}
	}

	/**
	 * ViewPager的接口类
	 */
	class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Removes the view that instantiateItem added, so the pager can rebuild the page
			// later.
			container.removeView((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			// Fixed at five pages, one per case in instantiateItem.
			return 5;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Every call inflates a fresh layout and decodes the bitmap again; nothing is cached,
			// so revisiting a destroyed page decodes its image once more.
			LayoutInflater mLayoutInflater = getLayoutInflater();
			View view = null;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory;
			// the purgeable and input-shareable options let older platforms reclaim pixel memory.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			int containers;
			int guideResource = 0;
			ImageView guideImageV;
			switch (position) {
			case 0:
				containers = R.layout.guide_1;
				view = mLayoutInflater.inflate(containers, null);
				guideImageV = (ImageView) view
						.findViewById(R.id.guide_1_imageview);
				// getIdentifier finds the drawable by name in the given package and returns 0 if
				// none exists; openRawResource throws Resources.NotFoundException for an unknown
				// id.
				guideResource = context
						.getResources()
						.getIdentifier(
								"guide_1",
								"drawable",
								"com.fennotra.afa.buyers.afa_buyers");
				InputStream is = context.getResources().openRawResource(
						guideResource);
				guideImageV.setImageBitmap(BitmapFactory.decodeStream(is, null,
						opt));
				closeStream(is);
				break;
			case 1:
				containers = R.layout.guide_1;
				view = mLayoutInflater.inflate(containers, null);
				guideImageV = (ImageView) view
						.findViewById(R.id.guide_1_imageview);
				guideResource = context
						.getResources()
						.getIdentifier(
								"guide_2",
								"drawable",
								"com.fennotra.afa.buyers.afa_buyers");
				// activity and context refer to the same instance, so this reads the same
				// resources as the other cases.
				InputStream is2 = activity.getResources().openRawResource(
						guideResource);
				guideImageV.setImageBitmap(BitmapFactory.decodeStream(is2, null,
						opt));
				closeStream(is2);
				break;
			case 2:
				containers = R.layout.guide_1;
				view = mLayoutInflater.inflate(containers, null);
				guideImageV = (ImageView) view
						.findViewById(R.id.guide_1_imageview);
				guideResource = context
						.getResources()
						.getIdentifier(
								"guide_3",
								"drawable",
								"com.fennotra.afa.buyers.afa_buyers");
				InputStream is3 = context.getResources().openRawResource(
						guideResource);
				guideImageV.setImageBitmap(BitmapFactory.decodeStream(is3, null,
						opt));
				closeStream(is3);
				break;
			case 3:
				containers = R.layout.guide_1;
				view = mLayoutInflater.inflate(containers, null);
				guideImageV = (ImageView) view
						.findViewById(R.id.guide_1_imageview);
				guideResource = context
						.getResources()
						.getIdentifier(
								"guide_4",
								"drawable",
								"com.fennotra.afa.buyers.afa_buyers");
				InputStream is4 = context.getResources().openRawResource(
						guideResource);
				guideImageV.setImageBitmap(BitmapFactory.decodeStream(is4, null,
						opt));
				closeStream(is4);
				break;
			case 4:
				containers = R.layout.guide_1;
				view = mLayoutInflater.inflate(containers, null);
				guideImageV = (ImageView) view
						.findViewById(R.id.guide_1_imageview);
				guideResource = context
						.getResources()
						.getIdentifier(
								"guide_5",
								"drawable",
								"com.fennotra.afa.buyers.afa_buyers");
				InputStream is5 = context.getResources().openRawResource(
						guideResource);
				guideImageV.setImageBitmap(BitmapFactory.decodeStream(is5, null,
						opt));
				closeStream(is5);
				break;
			default:
				break;
			}
			// The page view itself is returned as the page key, which isViewFromObject matches by
			// identity.
			container.addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so the adapter has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Records the position for the fling check, and shows skip only at index getCount() -
			// 1, which is 4.
			GuideViewActivity.this.currentItem = position;
			boolean isLastPage = position == mAdapter.getCount() - 1;
			mSkip.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
		}

	}

	private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean flag = false;
			// 当前页面在最后一页
			if (GuideViewActivity.this.currentItem == 4) {

				if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
						- e2.getY())) {
					// The outer test accepts a move in either direction; the inner test keeps only
					// moves to the left.
					if (e1.getX() - e2.getX() >= flaggingWidth
							|| e1.getX() - e2.getX() <= -flaggingWidth) {
						// 若果滑动的距离大于一定的距离，而且也符合滑动的正常逻辑的话
						if (e1.getX() - e2.getX() >= flaggingWidth) {
							myViewPager.destroyDrawingCache();
							flag = true;
						}
					}
				}
			}

			return flag;
		}

	}
	
	

}
