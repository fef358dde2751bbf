/*
 * Inflates a fixed layout holding an image and a text label into this RelativeLayout, and offers
 * setters and a getter for the two. Each of the three constructors inflates first and then calls
 * findViews, so both child fields are set before any public method can run.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetHorizontalPictxt extends RelativeLayout {
    private ImageView pic;
    private TextView title;

    public WidgetHorizontalPictxt(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_horizontal_pictxt, this);
        // findViews must follow inflate, since findViewById searches only children already
        // attached to this view.
        findViews();
    }

    public WidgetHorizontalPictxt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_pictxt,
                this);
        findViews();
    }

    public WidgetHorizontalPictxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_pictxt,
                this);
        findViews();
    }

    private void findViews() {
        pic = (ImageView) findViewById(R.id.pic);
        title = (TextView) findViewById(R.id.title);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    /**
     * The resource becomes the image view's background, not its image source.
     */
    public void setPic(int picId) {
        pic.setBackgroundResource(picId);
    }

    public void setTitle(String txt) {
        title.setText(txt);
    }
}
