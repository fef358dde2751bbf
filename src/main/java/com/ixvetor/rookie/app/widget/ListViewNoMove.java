/*
 * A ListView that decides for itself when to take a gesture away from its rows. It records where
 * each press starts and intercepts once the finger has moved more than 10 pixels vertically, so
 * horizontal drags stay with the child views.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewNoMove extends ListView {

	public ListViewNoMove(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewNoMove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewNoMove(Context context) {
		super(context);
	}

	/**
	 * Coordinates of the latest ACTION_DOWN, the origin for measuring movement on later
	 * ACTION_MOVE events.
	 */
	private float lastX;
	private float lastY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		boolean intercept = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float newX = ev.getX();
			float absNewX = Math.abs(newX - lastX);
			float newY = ev.getY();
			float absNewY = Math.abs(newY - lastY);

			// The cast truncates, so a 10.9 px move counts as 10 and is not intercepted, while
			// 11.0 px is.
			if ((int) (absNewY) > 10) {// 纵向移动超过10则拦截事件
				intercept = true;
			}

			break;
		}
		return intercept;
	}
}
