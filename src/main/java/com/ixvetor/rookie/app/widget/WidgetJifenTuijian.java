/*
 * Shows one JiFenTuijianEntity as an image, a title and a score line, with a button that opens
 * JifenDuihuanWuDetailActivity for it. intiUi sizes the image from a dimension resource, inflates
 * the layout, finds the views and sets this view's own layout params. setUiInfo then binds an
 * entity and installs the button listener.
 */
package com.ixvetor.rookie.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;
import com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity;

public class WidgetJifenTuijian extends RelativeLayout {
    private NetworkImageView pic;
    private TextView title;
    private TextView jifencount;
    Context context;
    /**
     * width and height are the image's size in pixels, fixed at construction, with width always
     * twice height.
     */
    private int width;
    private int height;
    private ImageLoader mImageLoader;

    public WidgetJifenTuijian(Context context) {
        super(context);
        intiUi(context, null);
    }

    public WidgetJifenTuijian(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context, attrs);
    }

    public WidgetJifenTuijian(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context, attrs);
    }

    private void intiUi(Context context, AttributeSet attrs) {
        this.context = context;
        // getDimensionPixelOffset truncates the dimension to whole pixels. If it yields 80, the
        // image becomes 160 wide and 80 high.
        height = context.getResources().getDimensionPixelOffset(
                R.dimen.yulan_pic_size);
        width = height * 2;
        // Images load through the application's imageLoader and its one request queue.
        mImageLoader = ((AppContext) context.getApplicationContext()).imageLoader;

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_jifen_tuijian, this);
        pic = (NetworkImageView) findViewById(R.id.jifen_pic);

        title = (TextView) findViewById(R.id.title);
        jifencount = (TextView) findViewById(R.id.jifencount);
        right_btn = (Button) findViewById(R.id.right_btn);
        // LayoutParams here resolves to RelativeLayout.LayoutParams, inherited from the
        // superclass. These params replace any size the layout file gave the image.
        LayoutParams lParams = new LayoutParams(width, height);
        pic.setLayoutParams(lParams);

        // These params tell a LinearLayout parent how to place this whole view: its wrapped size,
        // plus a bottom margin of size_small_space that spaces it from the next sibling.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0,
                context.getResources().getDimensionPixelOffset(
                        R.dimen.size_small_space));
        setLayoutParams(params);
    }

    /**
     * The field is declared here but assigned in intiUi. Field declarations do not affect that
     * order, because the constructor body always runs after them.
     */
    private Button right_btn;

    public void setUiInfo(final JiFenTuijianEntity bean) {
        pic.setImageUrl(bean.getImages(), mImageLoader);
        title.setText(bean.getTitle());
        jifencount.setText(bean.getScore() + "积分");
        right_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        JifenDuihuanWuDetailActivity.class);
                // The detail screen gets the entity's type under "flag" and the whole entity under
                // "duihuaninfo". putExtra with an object requires the entity to be Serializable or
                // Parcelable.
                intent.putExtra("flag", bean.getType());
                intent.putExtra("duihuaninfo", bean);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }
}
