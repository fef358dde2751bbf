/*
 * Draws one horizontal dashed line along the view's top edge in the xuxian_gray colour, which each
 * constructor reads once. Each constructor also calls setWillNotDraw(false) so that onDraw runs.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixvetor.rookie.app.R;

public class DashedLine extends View
{
	public DashedLine(Context context)
	{
		super(context);
		this.greyColor = context.getResources().getColor(R.color.xuxian_gray);
		this.setWillNotDraw(false);
	}

	public DashedLine(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.greyColor = context.getResources().getColor(R.color.xuxian_gray);
		this.setWillNotDraw(false);
	}

	public DashedLine(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.greyColor = context.getResources().getColor(R.color.xuxian_gray);
		this.setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// A new Paint and Path are built on every draw.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(this.greyColor);
		Path path = new Path();
		path.moveTo(0.0F, 0.0F);
		path.lineTo((float)this.getWidth(), 0.0F);
		// Dashes run 5 on and 5 off with a phase of 1, along a path at y = 0 that spans the full
		// view width.
		paint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F, 5.0F, 5.0F}, 1.0F));
		canvas.drawPath(path, paint);
	}

	private int greyColor;
}
