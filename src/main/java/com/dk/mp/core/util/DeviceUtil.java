/*
 * Static device queries: network state through the active NetworkInfo, external storage, screen
 * size and this package's version. It also has a share helper that opens a chooser with text and,
 * when one is cached, an image file.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 设备信息
 */
public class DeviceUtil {

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * 是否有网络
	 */
	public static boolean checkNet(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// With no active network, info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * 是否是wifi网络
	 */
	public static boolean checkWIFI(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * sd卡是否可用
	 */
	public static boolean checkSdcard(Context context) {
		// Only the mounted state passes; read-only media reports a different state and so returns
		// false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 here, and the empty string in getVersionName, are the results when the package
			// lookup throws.
			return 0;
		}
	}

	/**
	 * 版本名称
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 访问方式（网络类型，如WIFI、MOBILE）
	 */
	public static String getVisitMode(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// The result is empty when there is no active network.
		return info == null ? "" : info.getTypeName();
	}

	/**
	 * 分享，image为图片地址（取缓存中的图片），可为null
	 */
	public static void share(Context context, String subject, String content, String image) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The intent starts as plain text and switches to image/png with a file stream only when
		// image resolves to a cached file; otherwise the image is left out without notice.
		if (image != null) {
			String path = ImageUtil.getImagePath(context, image);
			if (path != null) {
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			}
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		Intent chooser = Intent.createChooser(intent, "分享");
		// NEW_TASK lets the chooser start from any Context, including one that is not an Activity.
		chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
