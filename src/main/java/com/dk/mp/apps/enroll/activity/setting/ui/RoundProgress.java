/*
 * Circular progress view configured from XML attributes, with progress 0 and max 100 unless set
 * there. Each draw paints the full track first. When progress and max are both positive, it then
 * clips to a pie wedge starting at 12 o'clock and paints the progress drawable inside it. The
 * setters redraw through invalidate and do not clamp their values.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dk.mp.apps.enroll.R;

/**
 * 圆形下载进度：先画底环(track)，再按进度截取一段扇形画进度环(progressDrawable)
 */
public class RoundProgress extends View {
	private int max;
	private int progress;
	private Drawable track;
	private Drawable progressDrawable;
	private Path path = new Path();

	public RoundProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both drawables must be given as attributes, since onDraw uses them without a null check.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress);
		progress = a.getInt(R.styleable.RoundProgress_progress, 0);
		max = a.getInt(R.styleable.RoundProgress_max, 100);
		progressDrawable = a.getDrawable(R.styleable.RoundProgress_progressDrawable);
		track = a.getDrawable(R.styleable.RoundProgress_track);
		a.recycle();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		track.setBounds(0, 0, w, h);
		track.draw(canvas);
		if (max > 0 && progress > 0) {
			// 从12点方向顺时针截取已下载部分
			path.reset();
			path.moveTo(w / 2f, h / 2f);
			// The sweep is 360 × progress / max, e.g. 25 of 100 gives 90°, a quarter from 12 to 3
			// o'clock. It is capped at 359.9° because arcTo treats the sweep mod 360, so a full
			// 360 would become an empty wedge; progress above max is capped the same way.
			path.arcTo(new RectF(0, 0, w, h), -90, Math.min(360f * progress / max, 359.9f));
			path.close();
			// Save and restore keep the clip from affecting anything drawn after this view.
			canvas.save();
			canvas.clipPath(path);
			progressDrawable.setBounds(0, 0, w, h);
			progressDrawable.draw(canvas);
			canvas.restore();
		}
	}
}
