/*
 * Shows an about screen with a fixed title and a version line built from the app's own
 * versionName, read through the PackageManager. Tapping the title bar's left image closes the
 * screen.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;

public class AboutUS extends BaseActivity implements View.OnClickListener {

	private TextView centerText;
	private ImageView leftImage;
	private TextView version_info;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate and setContentView, so whatever BaseActivity sets up
		// here is in place before the layout is attached. Keep that order when adding setup steps.
		setTranslucentStatus();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initView();
	}

	private void initView() {
		// title的中间文字
		centerText = (TextView) findViewById(R.id.titleCeneter);
		centerText.setText("关于我们");
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		// 版本号
		version_info = (TextView) findViewById(R.id.version_info);
		PackageManager manager = this.getPackageManager();
		try {
			// Flag 0 asks for no extra package data. If the lookup throws, the error is only
			// logged and the version view keeps the text from its layout.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			version_info.setText("版本号：   " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 返回
		leftImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			// The left image only closes this screen and returns no result.
			finish();
			break;

		default:
			break;
		}

	}
}
