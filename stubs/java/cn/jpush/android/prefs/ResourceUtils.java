// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ResourceUtils {
	/** 下载失败时的说明: 地址和当时的网络. */
	public static String getErrorDetail(Context context, String url) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return url + " network: " + (info == null ? "none" : info.getTypeName() + " " + info.getState());
	}
}
