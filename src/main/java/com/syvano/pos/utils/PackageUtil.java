/*
 * Static helpers around Android's PackageManager: they find the current process name, check
 * whether a package is installed, read package info from installed apps or APK files, read this
 * app's manifest meta-data, and start installs or app launches through intents. installApkPackage
 * takes its data URI from getApkUri, which picks the URI form by Android version. The launch
 * helpers use the WangCaiApplication singleton instead of a passed context. Most lookups return
 * null for a null context or empty input.
 */
package com.syvano.pos.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.syvano.pos.application.WangCaiApplication;

import java.io.File;
import java.util.List;

/**
 * 应用程序包管理工具类
 */
public class PackageUtil {

	/**
	 * 获取当前运行进程
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		android.app.ActivityManager mActivityManager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		for (android.app.ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		// Reached when no running-process entry has this process's pid.
		return null;
	}

	/**
	 * 判断制定app是否已经安装
	 */
	public static Boolean isPackageExist(Context context, String appPackageName) {
		// Returns a boxed null, not false, for bad input, so callers must handle three outcomes
		// before unboxing.
		if (null == context || TextUtils.isEmpty(appPackageName))
			return null;

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packInfos = pm.getInstalledPackages(0);
		for (PackageInfo packageInfo : packInfos) {
			String packageName = packageInfo.packageName;
			// The match ignores case, so "Com.Example" matches an installed "com.example".
			if (packageName.equalsIgnoreCase(appPackageName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 取得apk文件的版本信息
	 * 
	 * @param context
	 *            Context
	 * @param apkFilePath
	 *            APK文件路径
	 * @return 返回PackageInfo对象
	 */
	public static PackageInfo getApkPackageInfo(Context context, String apkFilePath) {
		if (null == context || TextUtils.isEmpty(apkFilePath) || !new File(apkFilePath).exists())
			return null;

		PackageManager pm = context.getPackageManager();
		// The result is null when the archive cannot be parsed. GET_META_DATA also fills the
		// application's meta-data.
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_META_DATA);
		return packageInfo;
	}

	/**
	 * 取得当前应用程序包版本信息
	 * 
	 * @param context
	 * @param packageName
	 *            包名
	 * @return 返回null失败，否则返回PackageInfo对象
	 */
	public static PackageInfo getCurrentAppPackageInfo(Context context, String packageName) {
		if (null == context || TextUtils.isEmpty(packageName))
			return null;

		PackageInfo packageInfo = null;
		PackageManager pm = context.getPackageManager();
		try {
			packageInfo = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A package that is not installed is logged, and the method returns null.
			e.printStackTrace();
		}

		return packageInfo;
	}

	/**
	 * 安装指定的APK安装包
	 * 
	 * @param context
	 *            Context
	 * @param apkFilePath
	 *            APK安装包文件路径
	 */
	public static Boolean installApkPackage(Context context, String apkFilePath) {
		if (null == context || TextUtils.isEmpty(apkFilePath) || !new File(apkFilePath).exists())
			return null;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-activity context start the installer. The read grant lets the
		// installer open a content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(getApkUri(context, apkFilePath), "application/vnd.android.package-archive");
		context.startActivity(intent);
		return true;
	}

	/**
	 * Android 7 and later refuse a file link that leaves the app, so the installer gets the
	 * package through the app's FileProvider there; older installers take only file links.
	 */
	public static Uri getApkUri(Context context, String apkFilePath) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The authority must match a provider declared in the manifest. The file must lie
			// under one of its configured paths, or getUriForFile throws.
			return FileProvider.getUriForFile(context, "com.syvano.pos.fileprovider", new File(apkFilePath));
		}
		return Uri.parse("file://" + apkFilePath);
	}

	
	
	/**
	 * 获取应用的metadata
	 * 
	 * @param context
	 * @return
	 */
	public static Bundle getMetaData(Context context) {
		Bundle bundle = null;
		if (context != null) {
			try {
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				// This is null when the manifest declares no meta-data entries.
				bundle = appInfo.metaData;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bundle;
	}
	
	public static void startAPP(String appPackageName){
		try{
			// A package with no launcher activity gives a null intent. Starting it then throws,
			// and the catch ignores that and any other failure.
			Intent intent = WangCaiApplication.getInstance().getPackageManager().getLaunchIntentForPackage(appPackageName);
			WangCaiApplication.getInstance().startActivity(intent);
		}catch(Exception e){
			
		}
	}
	
	//启动原来运行的app
	public static void startCurrentApp(){
		// Relaunches this app's own launcher activity.
		startAPP(WangCaiApplication.getInstance().getPackageName());
	}

}
