/*
 * Runs an endlessly looping, self-advancing banner of views supplied by the caller, with an
 * optional row of indicator dots. setup stores the views and must run before anything else, since
 * every helper reads items or activity. With two or more views, setup installs a slower scroller,
 * a timer and a touch listener that pauses the timer. AutoScrollTask ticks on a Timer thread and
 * hands ScrollNextRunnable to the UI thread. DotIndicatorListener and TouchPauseListener share
 * this pager's package-visible fields.
 */
package com.ixvetor.rookie.app.adv;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixvetor.rookie.app.R;

import java.util.List;
import java.util.Timer;

public class AdvViewPager extends ViewPager {
	// 图片之间的时间间隙，毫秒
	int intervalMs = 0;
	// 记录上一个被选中的图片位置
	int lastPosition = 0;
	/** 按下时的坐标 **/
	private float downX, downY;

	/** 滑动时的坐标 **/
	private float moveX, moveY;
	/**
	 * Set once a move is judged horizontal, and from then on the parents are asked not to
	 * intercept the gesture.
	 */
	private boolean dragging = false;
	Activity activity;
	List items;
	int currentPosition = 0;
	Timer timer;

	public AdvViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A cancelled Timer takes no new tasks, so it is cleared here to let startAutoScroll build a
	 * fresh one.
	 */
	public final void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 
	 * @param items
	 *            List<View>
	 * @param dotLayout
	 *            点的父布局,如果不要指示器，传null
	 */
	public final void setup(Activity activity, List items, LinearLayout dotLayout) {
		this.activity = activity;
		this.items = items;
		this.intervalMs = 4000;
		// 挂载点的布局
		if (dotLayout != null) {
			dotLayout.removeAllViews();
			LayoutInflater li = LayoutInflater.from(activity);
			for (int i = 0; i < items.size(); i++) {
				dotLayout.addView(li.inflate(R.layout.ad_bottom_item, null));
			}
			// The first dot starts focused to match page 0, so setup needs a non-empty list here.
			dotLayout.getChildAt(0).findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_focused);
			setOnPageChangeListener(new DotIndicatorListener(this, dotLayout));
		}
		setAdapter(new LoopPagerAdapter(this));
		// 传入的数据大于1，才启动自动滑动
		if (items.size() > 1) {
			FixedSpeedScroller myScroller = new FixedSpeedScroller(activity);
			// The 700 ms scroller is swapped in before the timer starts, so timed page changes
			// animate at that fixed pace.
			myScroller.replaceScroller(this);
			startAutoScroll();
			setOnTouchListener(new TouchPauseListener(this));
		}
	}

	public final void startAutoScroll() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AutoScrollTask(this), intervalMs, intervalMs);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean dispatch = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			moveX = event.getRawX();
			moveY = event.getRawY();
			// For example, a down at (100,200) and a move to (120,220) give dy 20 < 50 and dx 20 >
			// 10, so dragging starts. A move that fails this test before dragging starts is never
			// passed to the pager.
			if (dragging) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} else if (Math.abs(moveY - downY) < 50 && Math.abs(moveX - downX) > 10) {
				dragging = true;
			} else {
				dispatch = false;
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		if (dispatch) {
			dispatch = super.dispatchTouchEvent(event);
		}
		return dispatch;
	}

}
