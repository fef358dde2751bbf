/*
 * Fills picture cells, one per MidTypeInfo in the list set through setItems. Each cell is sized
 * for two per screen width, less spacing, and scaled to the info's own width-to-height ratio. A
 * cell shows the image loaded from its URL or a default picture, and a tap opens the info's page
 * in LoadUrlActivity when the network is up. The context must be an Activity, because getView
 * casts it to one to read the display width.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;

import com.lidroid.xutils.BitmapUtils;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.MidTypeInfo;
import com.ixvetor.rookie.app.ui.LoadUrlActivity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.NetworkUtil;
import com.ixvetor.rookie.app.util.StringUtil;

import java.util.List;

public final class MidTypeAdapter extends BaseAdapter {

    private List items;

    Context context;

    private BitmapUtils bitmapUtils;

    public MidTypeAdapter(Context mContext) {
        this.context = mContext;
        bitmapUtils = new BitmapUtils(context);
    }

    /**
     * Stores the list without notifying the view. A null list gives zero cells.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Because the count is zero for a null list, getView is reached only when items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = null;
        MidTypeHolder holder = null;
        // Each view is recycled with its holder in the tag, so the image view is looked up only
        // once.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            currentView = inflater.inflate(R.layout.item_type_mode, null);
            holder = new MidTypeHolder();
            holder.typeImage = (ImageView) currentView.findViewById(R.id.type_img);
            currentView.setTag(holder);
        } else {
            currentView = convertView;
            holder = (MidTypeHolder) currentView.getTag();
        }

        final MidTypeInfo info = (MidTypeInfo) items.get(position);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 图片宽高度
        int width = (dm.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.size_small_space) * 3) / 2;
        // The width is half the screen width after three spacings, e.g. (1080 - 3 * 10) / 2 = 525.
        // The height keeps the info's ratio, so 300 by 400 gives 400 * 525 / 300 = 700. The info's
        // width must be a non-zero integer.
        int height = Integer.valueOf(info.getHeight()).intValue() * width / Integer.valueOf(info.getWidth()).intValue();
        holder.typeImage.setLayoutParams(new LayoutParams(width, height));
        if (StringUtil.isEmpty(info.getImageurl())) {
            // Without an image URL, the first cell gets its own default picture and the rest share
            // another; a recycled cell drops the picture it showed before.
            holder.typeImage.setImageDrawable(null);
            if (position == 0) {
                holder.typeImage.setBackgroundResource(R.drawable.main_typemode_default1);
            } else {
                holder.typeImage.setBackgroundResource(R.drawable.main_typemode_default2);
            }
        } else {
            // Loads the image from its URL into the cell.
            bitmapUtils.display(holder.typeImage, info.getImageurl());
        }

        // A new listener is set on each bind, so a recycled cell opens the page of the info it now
        // shows.
        holder.typeImage.setOnClickListener(new MidTypeClickListener(info));
        return currentView;
    }

    private class MidTypeHolder {

        public ImageView typeImage;
    }

    private final class MidTypeClickListener implements OnClickListener {

        private final MidTypeInfo info;

        public MidTypeClickListener(MidTypeInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // An empty URL shows the same no-network message as a missing connection. Otherwise
            // the title and URL go to the page screen under the keys title and url.
            if (!NetworkUtil.isNetworkAvailable(context) || StringUtil.isEmpty(info.getUrl())) {
                MessageUtil.showToast(context, context.getResources().getString(R.string.no_net_connect),
                        2000);
            } else {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("title", info.getTitle());
                intent.putExtra("url", info.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
