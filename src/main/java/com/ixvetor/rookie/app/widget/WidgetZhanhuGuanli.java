/*
 * Lays out one row of three text views from a layout resource and fills it from XML attributes
 * when the view is built. Every constructor runs the same setup, so the three text fields are set
 * before any setter can be called. Later, the setters change only the text. Whether the middle
 * text is shown is fixed by the attributes.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StyleableIds;

public class WidgetZhanhuGuanli extends RelativeLayout {

    private TextView leftTitle;
    private TextView rightTxt;
    private TextView middleTxt;

    public WidgetZhanhuGuanli(Context context) {
        super(context);
        intiUi(context, null);
    }

    public WidgetZhanhuGuanli(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context, attrs);
    }

    public WidgetZhanhuGuanli(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context, attrs);
    }

    private void intiUi(Context context, AttributeSet attrs) {
        // Passing this as the parent attaches the inflated children directly to this layout, and
        // it must happen before the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_zhanghuguanli, this);
        leftTitle = (TextView) findViewById(R.id.left_txt);
        middleTxt = (TextView) findViewById(R.id.middle_txt);
        rightTxt = (TextView) findViewById(R.id.right_txt);

        // Read by position: 0 left, 1 middle, 2 right, 3 middle visibility, so the order of
        // rowAttrs must match these indexes.
        TypedArray p = context.obtainStyledAttributes(attrs, StyleableIds.rowAttrs);
        // When an attribute is missing, getString returns null, and setText(null) shows an empty
        // label, so a row built in code starts blank.
        leftTitle.setText(p.getString(0));

        middleTxt.setText(p.getString(1));

        rightTxt.setText(p.getString(2));

        // The default of false hides the middle text unless the XML sets it, including for the
        // one-argument constructor, where attrs is null.
        boolean visible = p.getBoolean(3, false);
        if (visible) {
            middleTxt.setVisibility(VISIBLE);
        } else {
            middleTxt.setVisibility(GONE);
        }
        // The TypedArray is only valid until recycled, so every read must come before this line.
        p.recycle();
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
    }

    /**
     * This does not change visibility, so text set here stays hidden when the attribute left the
     * middle view GONE.
     */
    public void setMiddleTxt(String middle) {
        middleTxt.setText(middle);
    }

    public void setRightTxt(String text) {
        rightTxt.setText(text);
    }
}
