package com.dk.mp.core.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放GIF资源的View，用android.graphics.Movie解码并循环播放
 */
public class GifView extends View {

	/**
	 * 显示方式。COVER：解码未完成时只显示第一帧；Movie一次解码完成，直接播放
	 */
	public enum GifImageType {
		COVER
	}

	private Movie movie;
	private long movieStart;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie不支持硬件加速绘制
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * 设置GIF资源
	 */
	public void setGifImage(int resId) {
		try (InputStream in = getResources().openRawResource(resId)) {
			movie = Movie.decodeStream(in);
		} catch (IOException e) {
		}
		movieStart = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置显示方式：Movie在setGifImage时已解码完成，各方式效果相同
	 */
	public void setGifImageType(GifImageType type) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration();
		movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
		movie.draw(canvas, 0, 0);
		if (duration > 0) {
			invalidate();
		}
	}
}
