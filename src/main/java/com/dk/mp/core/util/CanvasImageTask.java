/*
 * Loads an image off the main thread for the ImageView passed to execute. The view's tag is the
 * URL: a cached file path is tried first, otherwise the file is downloaded, and the decoded bitmap
 * is set on the view back on the main thread.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dk.mp.core.util.http.HttpClientUtil;

/**
 * 加载ImageView的图片（tag为图片地址），先取缓存，没有则下载
 */
public class CanvasImageTask extends AsyncTask<ImageView, Void, Bitmap> {
	private ImageView imageView;

	@Override
	protected Bitmap doInBackground(ImageView... params) {
		imageView = params[0];
		Context context = imageView.getContext();
		String url = (String) imageView.getTag();
		try {
			String path = ImageUtil.getImagePath(context, url);
			if (path == null) {
				String[] file = HttpClientUtil.download(context, url);
				// A failed download or decode leaves the view's current image untouched.
				if (file == null) {
					return null;
				}
				path = file[0];
			}
			return BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
