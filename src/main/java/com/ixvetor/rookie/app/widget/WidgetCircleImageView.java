/*
 * Shows an ImageView that draws its own bitmap, mSrc, clipped to a circle, instead of the
 * ImageView drawable. onMeasure sizes the view from the measure spec, or from the bitmap plus
 * padding, and stores the result in mWidth and mHeight. onDraw then uses those to scale and mask
 * mSrc on every pass. setMap swaps the bitmap.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvetor.rookie.app.R;

public class WidgetCircleImageView extends ImageView {
	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;
	// 原图
	private Bitmap mSrc = BitmapFactory.decodeResource(getResources(),
			R.drawable.user);
	// 图片类型
	private int type;
	// 圆角大小
	private int mRadius;
	// 图片的大小
	private int mWidth;
	private int mHeight;

	public WidgetCircleImageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WidgetCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public WidgetCircleImageView(Context context) {
		super(context);
	}

	// 将原图设置成圆形图
	private Bitmap createCircleImage(Bitmap source, int min) {
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
		/**
		 * 产生一个同样大小的画布
		 */
		Canvas canvas = new Canvas(target);
		/**
		 * 首先绘制圆形
		 */
		canvas.drawCircle(min / 2, min / 2, min / 2, paint);
		/**
		 * 使用SRC_IN
		 */
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		/**
		 * 绘制图片
		 */
		canvas.drawBitmap(source, 0, 0, paint);
		return target;
	}

	// 圆角图片的方法
	private Bitmap createRoundConerImage(Bitmap source) {
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap target = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
		canvas.drawRoundRect(rect, 50, 50, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		return target;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Does not call super.onDraw, so a drawable set through the usual ImageView setters is not
		// drawn.
		switch (type) {
		case TYPE_CIRCLE:
			int min = Math.min(mWidth, mHeight);
			/**
			 * 得到初步处理过的图片
			 */
			mSrc = Bitmap.createScaledBitmap(mSrc, min, min, false);
			Bitmap b = createCircleImage(mSrc, min);
			// Drawn at the top-left corner, so padding does not offset the image.
			canvas.drawBitmap(b, 0, 0, null);
			break;
		case TYPE_ROUND:
			Bitmap roundConerBitmap = createRoundConerImage(mSrc);
			canvas.drawBitmap(roundConerBitmap, 0, 0, null);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		// Example: a bitmap 120 px wide with no padding and an AT_MOST spec of 100 gives a width
		// of 100. With an UNSPECIFIED spec it gives 120.
		if (widthSpecMode == MeasureSpec.EXACTLY) {
			mWidth = widthSpecSize;
		} else {
			int desireByImg = getPaddingLeft() + getPaddingRight()
					+ mSrc.getWidth();

			if (widthSpecMode == MeasureSpec.AT_MOST) {
				mWidth = Math.min(desireByImg, widthSpecSize);
			} else {
				mWidth = desireByImg;
			}
		}

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		if (heightSpecMode == MeasureSpec.EXACTLY) {
			mHeight = heightSpecSize;
		} else {
			int desire = getPaddingTop() + getPaddingBottom()
					+ mSrc.getHeight();
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				mHeight = Math.min(desire, heightSpecSize);
			} else {
				mHeight = desire;
			}
		}
		setMeasuredDimension(mWidth, mHeight);
	}

	public void setMap(int id) {
		// Only replaces the bitmap; nothing here requests a new layout or redraw.
		mSrc = BitmapFactory.decodeResource(getResources(), id);
	}

	public void setMap(Bitmap bit) {
		mSrc = bit;
	}
}
