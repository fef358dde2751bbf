/*
 * Hosts a GridView whose cells come from a MidTypeAdapter that initData fills; the grid has no
 * adapter, and so no cells, until the first call.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.MidTypeAdapter;

import java.util.List;

public class WidgetMainPageMid extends RelativeLayout {

    private MidTypeAdapter adapter;
    private GridView gridview;
    private Context context;

    public WidgetMainPageMid(Context context) {
        super(context);
        intiUi(context);
    }

    public WidgetMainPageMid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context);
    }

    public WidgetMainPageMid(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context);
    }

    private void intiUi(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_gridview, this);
        this.context = context;
        gridview = (GridView) findViewById(R.id.gridview);
    }

    /**
     * The first call creates the adapter, fills it and attaches it, and attaching alone draws the
     * grid, so no notify is needed. Later calls reuse the same adapter, swap in the new list and
     * call notifyDataSetChanged so the grid redraws.
     */
    @SuppressWarnings("rawtypes")
    public void initData(List list) {
        if (adapter == null) {
            adapter = new MidTypeAdapter(context);
            adapter.setItems(list);
            gridview.setAdapter(adapter);
        } else {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }
}
