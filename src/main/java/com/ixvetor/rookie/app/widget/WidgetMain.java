/*
 * Inflates the widget_main layout into this LinearLayout and does nothing more. It keeps no
 * references to the children and adds no methods, so callers must look up any child view
 * themselves.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixvetor.rookie.app.R;

public class WidgetMain extends LinearLayout {
    public WidgetMain(Context context) {
        super(context);
        intiUi(context);
    }

    public WidgetMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context);
    }

    private void intiUi(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_main, this);
    }
}
