/*
 * List adapter that shows the area name of each game area entity in one row. Recycled rows reuse a
 * holder stored as the view tag, so only new rows are inflated and looked up.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.GameAreaEntity;

import java.util.List;

public final class GameAreaAdapter extends BaseAdapter {
	private List areas;
	private LayoutInflater inflater;
	private Context context;

	public GameAreaAdapter(Context context, List list) {
		this.context = context;
		this.areas = list;
		inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are requested.
		return (this.areas == null) ? 0 : this.areas.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the entity; callers read the list to get the area.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		GameAreaHolder holder;
		// A new row gets its holder attached as a tag, and recycled rows read that holder back
		// instead of calling findViewById again.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_game_area, null);
			holder = new GameAreaHolder(this);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.game_area_name));
			convertView.setTag(holder);
		} else {
			holder = (GameAreaHolder) convertView
					.getTag();
		}
		// Elements must be GameAreaEntity instances, or this cast fails.
		GameAreaEntity entity = (GameAreaEntity) this.areas
				.get(position);
		holder.nameView.setText(entity.getArea());
		return convertView;
	}
}
