/*
 * Reads package metadata from an APK file on disk and checks whether a package name is installed.
 * The APK helpers return -1 or null when the archive can't be parsed or any exception occurs.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtil {

	/** 从apk中获取版本信息 */

	public static int getApkVersionCode(Context context,String apkFilePath) {
		
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				return info.versionCode;
			}
		} catch (Exception e) {
			
		}
		return -1;

	}

	/** 获取包名 */

	public static String getApkPackageName(Context context,String apkFilePath) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				return info.applicationInfo.packageName;
			}

		} catch (Exception e) {
			
		}
		return null;
	}
	
	/**
	 * Scans every installed package, comparing names without regard to case, and returns true at
	 * the first match.
	 */
	public static boolean isInstalled(Context context, String packageName) {  
	    PackageManager pm = context.getPackageManager();  
	    List<PackageInfo> pinfo = pm.getInstalledPackages(0);  
	    for (int i = 0; i < pinfo.size(); i++) {  
	        if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))  
	            return true;  
	    }  
	    return false;  
	}
}
