/*
 * Shows one product as a remote image, a name and a price line, and opens HotFoodBuyActivity for
 * that product when tapped. Every constructor runs intiUi, which inflates the layout, stores the
 * context and the application's image loader, and finds the child views. setData then fills the
 * views and installs the click handler. Each later call to setData replaces the listener with one
 * bound to the new entity.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.ui.HotFoodBuyActivity;

public class WidgetHotfood extends RelativeLayout {
    private NetworkImageView pic;
    private TextView title;
    private TextView price;
    private AppContext appContext;
    private OrderEntity info;
    Context context;

    public WidgetHotfood(Context context) {
        super(context);
        intiUi(context);
    }

    public WidgetHotfood(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context);
    }

    public WidgetHotfood(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context);
    }

    private void intiUi(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_hot_food, this);
        this.context = context;
        // The cast requires the application object to be AppContext, whose imageLoader setData
        // passes to the image view.
        appContext = (AppContext) context.getApplicationContext();
        pic = (NetworkImageView) findViewById(R.id.pic);
        // The same drawable shows while the URL loads and stays if loading fails.
        pic.setDefaultImageResId(R.drawable.adv_bg);
        pic.setErrorImageResId(R.drawable.adv_bg);
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
    }

    public void setData(final OrderEntity entity) {
        title.setText(entity.getName());
        // For example, a sale price of 12 and a unit of "kg" give "12元/kg".
        price.setText(entity.getSaleprice() + "元/" + entity.getUnit());
        pic.setImageUrl(entity.getImages(), appContext.imageLoader);
        this.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent jintent = new Intent(context,
                        HotFoodBuyActivity.class);
                jintent.putExtra("info", entity);
                context.startActivity(jintent);
            }
        });
    }
}
