/*
 * Plays a GIF resource by decoding it with Movie and, on each draw, drawing the frame for the
 * current time. It asks for another draw as long as the movie has a length. When Movie cannot
 * decode the resource, a still bitmap is measured and drawn instead.
 */
package com.dk.mp.core.view.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
	/** Movie解码不了时（如Robolectric里）显示的第一帧 */
	private Bitmap frame;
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
		// The still frame is kept only when decoding failed, so at most one of movie and frame is
		// set.
		frame = movie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
		// The reset makes a new resource start from its first frame. requestLayout is needed
		// because the measured size follows the new image.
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
		if (movie != null) {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
		} else if (frame != null) {
			setMeasuredDimension(resolveSize(frame.getWidth(), widthMeasureSpec), resolveSize(frame.getHeight(), heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			if (frame != null) {
				canvas.drawBitmap(frame, 0, 0, null);
			}
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration();
		// The time wraps within the duration: with a duration of 1000 ms and 2500 ms since start,
		// this gives setTime(500). A zero duration stays at time 0.
		movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
		movie.draw(canvas, 0, 0);
		// Only a movie with a length keeps asking for redraws; a zero-length movie is drawn once.
		if (duration > 0) {
			invalidate();
		}
	}
}
