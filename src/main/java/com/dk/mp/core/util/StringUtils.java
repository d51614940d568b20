/*
 * Small string helpers: emptiness and null handling, HTML to text, a px-to-dip conversion and
 * turning a URL into a file-name-friendly string.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.text.Html;

/**
 * 字符串工具类
 */
public class StringUtils {

	public static boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	/**
	 * null转为空串
	 */
	public static String checkEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * html转为纯文本
	 */
	public static String operateHtmlStr(String html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html).toString().trim();
	}

	public static int px2dip(Context context, int px) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest value; 45 px at density 2.0 gives 22.5 + 0.5, cast to
		// 23.
		return (int) (px / scale + 0.5f);
	}

	/**
	 * 由地址生成文件名
	 */
	public static String filterPath(String url) {
		// Every character other than letters, digits, underscore, dot and hyphen becomes an
		// underscore.
		return url.replaceAll("[^\\w.-]", "_");
	}
}
