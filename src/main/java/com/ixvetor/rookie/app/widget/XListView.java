/*
 * ListView with a pull-down header and a load-more footer. onTouchEvent grows the header as the
 * finger drags down and starts a refresh when the finger is released past the header's content
 * height. XListViewScrollListener and XListViewFooterClickListener call startLoadMore from the
 * footer side. The refreshing and loadingMore flags block a second request until the owner calls
 * stopRefresh or stopLoadMore, and both kinds of request reach the owner through
 * IXListViewListener.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的列表
 */
public class XListView extends ListView {

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	// 下拉距离与头部增加高度的比例
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no finger position is recorded; it is set back to -1 after every gesture.
	 */
	private float lastY = -1;
	IXListViewListener listViewListener;
	// 外部设置的滚动监听, 由XListViewScrollListener转发
	OnScrollListener scrollListener;

	XListViewHeader header;
	XListViewFooter footer;

	private boolean enablePullRefresh = true;
	/**
	 * Package-private so the scroll and footer listeners can read it. It also keeps load-more from
	 * starting during a refresh.
	 */
	boolean refreshing = false;
	boolean enablePullLoad = false;
	boolean loadingMore = false;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// The inner listener goes through super, because this class's setOnScrollListener only
		// stores the outside listener. That keeps end-of-list detection working whatever listener
		// the owner installs.
		super.setOnScrollListener(new XListViewScrollListener(this));
		header = new XListViewHeader(context);
		addHeaderView(header, null, false);
		footer = new XListViewFooter(context);
		addFooterView(footer, null, false);
		footer.setOnClickListener(new XListViewFooterClickListener(this));
		footer.hide();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	/**
	 * 开启或关闭下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		header.setContentVisible(enable);
	}

	/**
	 * 开启或关闭加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			loadingMore = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
		} else {
			footer.hide();
		}
	}

	public boolean isEnablePullLoad() {
		return enablePullLoad;
	}

	/**
	 * 停止刷新, 收起头部
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * 设置最后更新时间
	 */
	public void setRefreshTime(String time) {
		header.setRefreshTime(time);
	}

	void startLoadMore() {
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		header.setVisibleHeight((int) delta + header.getVisibleHeight());
		if (!refreshing) {
			if (header.getVisibleHeight() > header.getContentHeight()) {
				header.setState(XListViewHeader.STATE_READY);
			} else {
				header.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list pinned to its first row while the header changes height.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		// 刷新中保留头部内容的高度, 否则完全收起
		header.setVisibleHeight(refreshing ? header.getContentHeight() : 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a move that arrives without a recorded down, so the first delta is zero instead
		// of being measured from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Dragging up while the header shows gives a negative deltaY and shrinks it. For
			// example, a 90 px drag down adds 50 px, since the drag is divided by 1.8.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// 拉过头部高度后松开即刷新
				if (enablePullRefresh && !refreshing && header.getVisibleHeight() > header.getContentHeight()) {
					// Example at density 2: content height is 120 px. A release at 130 px visible
					// starts the refresh, and resetHeaderHeight then snaps the header to 120 px.
					refreshing = true;
					header.setState(XListViewHeader.STATE_REFRESHING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
