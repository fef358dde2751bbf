/*
 * A row with a left label, a middle text and a right image, built the same way as WidgetListItem
 * but from widget_gouwuche_selcompand and without a hint text. intiUi inflates the layout, finds
 * the three children and reads the label and background from StyleableIds.listAttrs. The setters
 * change each part later.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StyleableIds;

public class WidgetSelCompound extends RelativeLayout {
    private TextView leftText;
    private TextView middleText;
    private ImageView rightImage;

    public WidgetSelCompound(Context context) {
        super(context);
        intiUi(context, null);
    }

    public WidgetSelCompound(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context, attrs);
    }

    public WidgetSelCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context, attrs);
    }

    private void intiUi(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_gouwuche_selcompand, this);

        leftText = (TextView) findViewById(R.id.left_txt);
        middleText = (TextView) findViewById(R.id.middle_txt);
        rightImage = (ImageView) findViewById(R.id.right_pic);
        // Indexes 0 and 1 are positions in StyleableIds.listAttrs: 0 is the left label and 1 is
        // the background. When built in code, attrs is null, so the label is empty and no
        // background is set.
        final TypedArray arr = context
                .obtainStyledAttributes(attrs, StyleableIds.listAttrs);

        leftText.setText(arr.getString(0));
        setBackgroundDrawable(arr.getDrawable(1));
        // Clearing the padding after the background is set drops any padding the drawable applied,
        // which keeps the children flush with the row edges.
        setPadding(0, 0, 0, 0);
        // recycle returns the TypedArray to its pool, so no read may follow it.
        arr.recycle();
    }

    public String getMiddleText() {
        return middleText.getText().toString();
    }

    public void setLeftText(String txt) {
        leftText.setText(txt);
    }

    public void setMiddleText(String txt) {
        // Making the view visible here means a middle text that the layout hides stays hidden
        // until some value is set.
        middleText.setText(txt);
        middleText.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int picId) {
        rightImage.setBackgroundResource(picId);
    }
}
