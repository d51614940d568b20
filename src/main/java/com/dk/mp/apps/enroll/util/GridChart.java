/*
 * A chart view that relays each touch to every responder registered on it, and redraws itself when
 * a touch is relayed to it. Charts registered with one another therefore redraw together.
 */
package com.dk.mp.apps.enroll.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表控件：触摸时通知已注册的图表，收到通知时重绘
 */
public class GridChart extends View implements ITouchEventNotify, ITouchEventResponse
{
	private List<ITouchEventResponse> notifyList = new ArrayList<ITouchEventResponse>();

	public GridChart(Context context)
	{
		super(context);
	}

	public GridChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every touch, whatever its action, is relayed and then consumed.
		notifyEventAll(this);
		return true;
	}

	@Override
	public void addNotify(ITouchEventResponse response)
	{
		notifyList.add(response);
	}

	@Override
	public void notifyEventAll(GridChart view)
	{
		for (ITouchEventResponse response : notifyList)
		{
			response.notifyEvent(view);
		}
	}

	@Override
	public void removeNotify(int id)
	{
		// Removes by list index, not by any id of the responder; an index out of range throws.
		notifyList.remove(id);
	}

	@Override
	public void removeAllNotify()
	{
		notifyList.clear();
	}

	@Override
	public void notifyEvent(GridChart view)
	{
		invalidate();
	}
}
