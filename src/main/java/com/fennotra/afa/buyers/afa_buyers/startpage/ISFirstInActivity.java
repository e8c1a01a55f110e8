/*
 * Decides where the app starts on each launch. If this activity is not the root of its task, it
 * just closes, so the existing task shows again. Otherwise it compares the app's current version
 * name with the "localVersionCode" value stored in the "UserInfo" preferences. If they differ, it
 * opens GuideViewActivity; if they match, it opens HomePagerActivity. It then finishes, so back
 * does not return here.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;

public class ISFirstInActivity extends Activity {

    private SharedPreferences sharedPreferences = null;//轻便存储，用来存放程序中的一些简单轻量的数据
    private String versionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // 获取本应用的版本号
        try {
            // If the package lookup fails, versionCode keeps its initial value and the error is
            // only logged.
            versionCode = DeviceUtil.getAppVesionName(this);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("FristStartViewActivity", e.getMessage());
        }
        // 读取用户首选项，获取版本号
        String localVersionCode = sharedPreferences.getString(
                "localVersionCode", "");

        if (isExites()) {
        } else {
            // Nothing in this file writes localVersionCode, so the guide keeps showing until some
            // other code stores the current version.
            if (!localVersionCode.equals(versionCode)) {
                    Intent intent = new Intent(this, GuideViewActivity.class);
                    startActivity(intent);
                    finish();
            } else {
                Intent intent = new Intent(this, HomePagerActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Returns true, and finishes this activity, when other activities already sit below it in the
     * task.
     */
    private boolean isExites() {
        if (!isTaskRoot()) {
            finish();
            return true;
        }
        return false;
    }
}
