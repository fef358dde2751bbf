/*
 * List adapter for points redemption recommendations; each row shows a network image, a title, a
 * points text and a button. Rows reuse a RecommendHolder kept in the view tag. Each bind resizes
 * the image and loads its URL through the application's image loader. It also attaches a
 * RecommendClickListener that carries the entity and the adapter's flag to the detail screen.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;

import java.util.List;

public final class PointsRecommendAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	Context context;
	private AppContext app;
	private int picSize, picWidth;
	/**
	 * Read by each RecommendClickListener at click time, so a later setFlag also affects rows
	 * already shown.
	 */
	String flag;

	public PointsRecommendAdapter(Context context, List items) {
		this.context = context;
		this.app = (AppContext) context.getApplicationContext();
		// 获取数据
		this.items = items;
		// 获取服务
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The dimension comes back in pixels as a float and is truncated. For example, 80.6
		// becomes 80, which gives a 160 by 80 image.
		picSize = (int) context.getResources().getDimension(R.dimen.yulan_pic_size);
		picWidth = picSize * 2;
	}

	public void setFlag(String flag){
		this.flag = flag;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RecommendHolder holder = null;
		// 绑定View
		if (view == null) {
			view = inflater.inflate(R.layout.item_jifen_tuijian, null);
			holder = new RecommendHolder(this);
			holder.picture = (NetworkImageView) view
					.findViewById(R.id.jifen_pic);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.count = (TextView) view.findViewById(R.id.jifencount);
			holder.button = (Button) view.findViewById(R.id.right_btn);
			view.setTag(holder);
		} else {
			holder = (RecommendHolder) view.getTag();
		}
		// 绑定数据
		final JiFenTuijianEntity entity = (JiFenTuijianEntity) items
				.get(position);
		// 图片按2：1 缩放
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				picWidth, picSize);
		holder.picture.setLayoutParams(params);
		holder.picture.setImageUrl(entity.getImages(), app.imageLoader);
		holder.title.setText(entity.getTitle());
		holder.count.setText(entity.getScore() + "积分");

		holder.button.setOnClickListener(new RecommendClickListener(this, entity));

		return view;
	}
}
