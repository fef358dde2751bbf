/*
 * A header bar with a tappable city area, a title and a right-side image, inflated from
 * widget_main_header. Callers set the texts through setCityName and setTitle, attach click
 * listeners to the city area and the image, and show or hide the city area. attrs is passed to
 * intiUi but not read.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetMainHeader extends RelativeLayout {
    private RelativeLayout city_lay;
    private TextView city_name;
    private ImageView right_pic;
    private TextView title;

    public WidgetMainHeader(Context context) {
        super(context);
        intiUi(context, null);
    }

    public WidgetMainHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context, attrs);
    }

    public WidgetMainHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context, attrs);
    }

    private void intiUi(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_main_header, this);
        city_name = (TextView) findViewById(R.id.city_name);
        right_pic = (ImageView) findViewById(R.id.right_pic);
        city_lay = (RelativeLayout) findViewById(R.id.city_lay);
        title = (TextView) findViewById(R.id.title);
    }

    /**
     * GONE removes the city area from layout, so siblings positioned relative to it may shift.
     * showCityLay reverses this.
     */
    public void hiddenCityLay() {
        this.city_lay.setVisibility(View.GONE);
    }

    public void setCityName(String city) {
        // Every 市 character is removed, not only a trailing one, so "X市" becomes "X". A null city
        // skips the replacement and goes to setText as is.
        if (city != null) {
            city = city.replace("市", "");
        }

        this.city_name.setText(city);
    }

    public void setLeftLayClickListener(android.view.View.OnClickListener listener) {
        city_lay.setOnClickListener(listener);
    }

    public void setRightPicClickListener(android.view.View.OnClickListener listener) {
        right_pic.setOnClickListener(listener);
    }

    public void setTitle(String titleName) {
        title.setText(titleName);
    }

    public void showCityLay() {
        this.city_lay.setVisibility(View.VISIBLE);
    }
}
