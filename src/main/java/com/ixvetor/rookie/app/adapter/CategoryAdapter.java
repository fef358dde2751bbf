/*
 * Shows product categories as a selectable list. The entry flagged loaded is highlighted with
 * orange text, a visible orange line and a white background. The other entries get gray text, a
 * hidden line and the view_bg background. A tap goes through CategoryClickListener, which moves
 * the loaded flag to the tapped entry and reports its position to the optional listener.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ProductList;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
	/**
	 * May be null. The click handler checks for null before calling it.
	 */
	public OnCategorySelectedListener listener;
	/**
	 * Package-visible so that CategoryClickListener can clear the flag on every entry. Every
	 * element must be a ProductList.
	 */
	List categories;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The highlight color is resolved once in the constructor; the gray and background colors are
	 * resolved on each bind.
	 */
	private int selectedColor;

	public CategoryAdapter(Context context) {
		super();
		this.context = context;
		categories = null;
		selectedColor = context.getResources().getColor(R.color.orange);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public final void setListener(OnCategorySelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * @param categories
	 *            the categories to set
	 */
	public final void setCategories(List categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		// A row is inflated only when no recycled view is passed in, and its views are cached in a
		// CategoryHolder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_yulan_fenlei, null);
			holder = new CategoryHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.orangeLine = (ImageView) convertView.findViewById(R.id.orange_line);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootlay);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		final ProductList category = (ProductList) categories.get(position);
		holder.titleText.setText(category.getCategoryName());

		// The loaded flag doubles as the selection marker.
		if (category.isLoaded()) {
			holder.titleText.setTextColor(selectedColor);
			holder.orangeLine.setVisibility(View.VISIBLE);
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.titleText.setTextColor(context.getResources().getColor(R.color.text_gray));
			// INVISIBLE rather than GONE keeps the line's space, so titles don't shift when the
			// selection moves.
			holder.orangeLine.setVisibility(View.INVISIBLE);
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.view_bg));
		}
		// The position is captured here so the listener can report it without looking the category
		// up again.
		convertView.setOnClickListener(new CategoryClickListener(this, category, position));
		return convertView;
	}

}
