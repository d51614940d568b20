/*
 * Draws a pie chart from a list of entries: setData stores the list and requests a redraw, then
 * onDraw sums the values and draws one filled wedge per entry in that entry's colour, sized by its
 * share of the sum, inside the largest circle centred in the view.
 */
package com.dk.mp.apps.enroll.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dk.mp.apps.enroll.activity.main.entity.TitleValueColorEntity;

import java.util.List;

/**
 * 饼图: 每个数值一块, 按其占总数的比例, 用其颜色
 */
public class PieChart extends View {
	private List<TitleValueColorEntity> data;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<TitleValueColorEntity> data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			return;
		}
		float total = 0;
		for (TitleValueColorEntity e : data) {
			total += e.getValue();
		}
		float r = Math.min(getWidth(), getHeight()) / 2f;
		RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
		float start = -90;
		for (TitleValueColorEntity e : data) {
			// Wedges run clockwise from the top, since start begins at -90. For example, values 1
			// and 3 give sweeps of 90 and 270 degrees.
			float sweep = e.getValue() * 360 / total;
			paint.setColor(e.getColor());
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
