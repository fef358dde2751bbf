/*
 * Draws the adapter's items as a vertical wheel five rows tall, with the current item centred
 * between two grey lines, and lets the user drag to change it. Touch moves accumulate into
 * scrollingOffset. doScroll turns each half-row of offset into a step to the neighbouring item and
 * notifies listeners, and releasing snaps the offset back to zero. Row height is measured once
 * from item 0 and cached in itemHeight until setViewAdapter clears it. One recycled itemView is
 * handed back to the adapter for every row measured or drawn.
 */
package com.ixvetor.rookie.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择控件: 上下拖动选择, 中间一项为当前项
 */
public class WheelView extends View {

	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;
	/** 每项上下留白(dp) */
	private static final int ITEM_PADDING = 8;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private int itemHeight = 0;
	// 拖动中相对当前项的偏移
	private int scrollingOffset = 0;
	private float lastTouchY;
	/**
	 * The last view the adapter returned in onDraw. It is passed back as convertView so measuring
	 * and drawing reuse one TextView.
	 */
	private View itemView;
	private final Paint linePaint = new Paint();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		initData();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData();
	}

	private void initData() {
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Clearing the cached height makes getItemHeight measure the new adapter's first item on
		// next use.
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Listeners run in the order added. Adding one from inside onChanged would make the
		// ArrayList iterator throw ConcurrentModificationException.
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项, 超出范围时不变
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
	}

	/**
	 * 每项高度: 由第一项文字的高度加上下留白得出
	 */
	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		float density = getResources().getDisplayMetrics().density;
		// Padding is truncated to whole pixels. At density 2, 8 dp gives 16 px, so a 40 px text
		// row becomes 72 px.
		int padding = (int) (ITEM_PADDING * density);
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			View view = viewAdapter.getItem(0, itemView, null);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = view.getMeasuredHeight() + padding * 2;
			return itemHeight;
		}
		// With no adapter or no items, the 40 dp fallback is returned without being cached, so
		// real items are measured once they exist.
		return (int) (40 * density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getSuggestedMinimumWidth();
		}
		// resolveSize keeps five rows' height under UNSPECIFIED, caps it at the parent's size
		// under AT_MOST, and takes the spec size under EXACTLY.
		int height = getItemHeight() * VISIBLE_ITEMS;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null) {
			return;
		}
		int h = getItemHeight();
		int center = getHeight() / 2;
		// One extra row is drawn on each side of the five visible ones, so rows half-dragged into
		// view are not blank. With currentItem 0 the loop runs from -3 to 3, and the negative
		// indices come back null.
		int first = currentItem - VISIBLE_ITEMS / 2 - 1;
		int last = currentItem + VISIBLE_ITEMS / 2 + 1;
		for (int i = first; i <= last; i++) {
			View view = viewAdapter.getItem(i, itemView, null);
			if (view == null) {
				continue;
			}
			itemView = view;
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), h);
			// Example: a view height of 300 and h of 60 put the current row's top at 120 and the
			// next row's at 180. A drag of +20 moves every row down by 20.
			int top = center - h / 2 + (i - currentItem) * h + scrollingOffset;
			canvas.save();
			canvas.translate(0, top);
			view.draw(canvas);
			canvas.restore();
		}
		// 中间当前项的上下两条线
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are consumed even when the wheel is disabled or empty, so the parent's
		// onTouchEvent never receives them.
		if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset is cumulative. A positive offset means the finger moved down, which
			// doScroll turns into steps toward earlier items.
			scrollingOffset += (int) (event.getY() - lastTouchY);
			lastTouchY = event.getY();
			doScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松开后停在最近的一项上
			scrollingOffset = 0;
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * 偏移超过半项时换到相邻项, 到头后不再滚动
	 */
	private void doScroll() {
		int h = getItemHeight();
		int count = viewAdapter.getItemsCount();
		int index = currentItem;
		// Example with h 60 (half 30): an offset of +70 exceeds 30, so the index drops by one and
		// the offset becomes +10. The row under the finger stays in place.
		while (scrollingOffset > h / 2 && index > 0) {
			index--;
			scrollingOffset -= h;
		}
		while (scrollingOffset < -h / 2 && index < count - 1) {
			index++;
			scrollingOffset += h;
		}
		// At the first or last item the wheel cannot be dragged past the end, so an offset
		// pointing beyond it is dropped.
		if ((index == 0 && scrollingOffset > 0) || (index == count - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		// Listeners get one call per move, with the starting and final index, even when a fast
		// move crosses several rows.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
	}
}
