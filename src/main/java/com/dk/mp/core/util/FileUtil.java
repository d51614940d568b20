/*
 * Clears the image cache for type 0 by deleting each entry directly under ImageUtil.BASEPICPATH;
 * any other type does nothing.
 */
package com.dk.mp.core.util;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 清除缓存，0：图片缓存
	 */
	public static void delete(int type) {
		if (type == 0) {
			File[] files = new File(ImageUtil.BASEPICPATH).listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
			}
		}
	}

	/**
	 * 由地址生成文件名
	 */
	public static String filterPath(String url) {
		return StringUtils.filterPath(url);
	}
}
