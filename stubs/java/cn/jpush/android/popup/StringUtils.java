// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.popup;

import android.webkit.URLUtil;

final class StringUtils {
	/** 是否 http(s) 地址. */
	static boolean isValidUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}
}
