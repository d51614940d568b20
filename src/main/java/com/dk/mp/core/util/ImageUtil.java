/*
 * Maps image URLs to cache files under a fixed folder on external storage, and copies a cached
 * image into the photo folder.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.os.Environment;

import com.dk.mp.core.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片缓存
 */
public class ImageUtil {
	private static final String ROOT = Environment.getExternalStorageDirectory() + "/mp/";
	// 图片缓存目录
	public static final String BASEPICPATH = ROOT + "image/";
	// 下载目录
	public static final String DOWNLOADPATH = ROOT + "download/";
	// 保存图片的目录
	private static final String SAVEPATH = ROOT + "photo/";

	static {
		// Only the download folder is created when the class loads; the photo folder is made on
		// each save.
		new File(DOWNLOADPATH).mkdirs();
	}

	/**
	 * 图片的缓存文件，未缓存时返回null
	 */
	public static String getImagePath(Context context, String url) {
		// A relative url gets rootUrl put in front, so "a/b.png" and rootUrl + "a/b.png" resolve
		// to the same cache file.
		if (!url.startsWith("http://")) {
			url = context.getResources().getString(R.string.rootUrl) + url;
		}
		File f = new File(BASEPICPATH + FileUtil.filterPath(url));
		return f.exists() ? f.getPath() : null;
	}

	/**
	 * 把缓存的图片保存到图片目录
	 */
	public static void saveImage(String url, String name) throws IOException {
		new File(SAVEPATH).mkdirs();
		// Here url is used as given, with no rootUrl added. A missing cache file throws
		// FileNotFoundException, and an existing name.jpg is overwritten.
		try (InputStream in = new FileInputStream(BASEPICPATH + FileUtil.filterPath(url));
				OutputStream out = new FileOutputStream(SAVEPATH + name + ".jpg")) {
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
		}
	}
}
