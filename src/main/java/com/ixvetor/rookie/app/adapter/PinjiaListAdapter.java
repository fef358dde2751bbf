/*
 * Lists the reviews held in one PinjiaNeirongEntity, each row showing reviewer, time, text and a
 * star score. setNeirong replaces the whole entity and redraws; until it is called the list is
 * empty. Rows read ReviewHolder fields directly and turn the score string into a whole number of
 * stars.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.PinjiaNeirongEntity;
import com.ixvetor.rookie.app.bean.ReviewHolder;
import com.ixvetor.rookie.app.widget.WidgetWuXing;

/**
 * 评价列表适配器
 * 
 */
public final class PinjiaListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Source of every row; both the count and the row data come from its getPinjiaList().
     */
    private PinjiaNeirongEntity neirong;

    public PinjiaListAdapter(final Context context) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void setNeirong(final PinjiaNeirongEntity n) {
        this.neirong = n;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Once an entity is set, getPinjiaList() must not return null, and its elements must be
        // ReviewHolder, because getView casts them.
        return neirong == null ? 0 : neirong.getPinjiaList().size();
    }

    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        View view = convertView;
        final PinjiaViewHolder viewHolder;
        // A new row is inflated and its four views are looked up once; recycled rows take the
        // holder from their tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_pingjia_look, null);
            viewHolder = new PinjiaViewHolder(this);
            viewHolder.nameView = (TextView) view
                    .findViewById(R.id.pingjia_ren);
            viewHolder.timeView = (TextView) view
                    .findViewById(R.id.pingjia_time);
            viewHolder.contentView = (TextView) view
                    .findViewById(R.id.pingjia_content);
            viewHolder.scoreView = (WidgetWuXing) view
                    .findViewById(R.id.pingjia_score);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PinjiaViewHolder) view.getTag();
        }

        // The position indexes straight into the entity's list, matching the size that getCount
        // reported.
        final ReviewHolder entity = (ReviewHolder) this.neirong
                .getPinjiaList().get(position);
        // The text fields are set on every bind, so a recycled row shows only the current review.
        viewHolder.nameView.setText(entity.userName);
        viewHolder.timeView.setText(entity.createTime);
        viewHolder.contentView.setText(entity.content);
        // 截取评分
        String score = entity.score.contains(".") ? entity.score.substring(0,
                entity.score.indexOf(".")) : entity.score;
        // Keeps only the integer part, so "4.5" becomes 4 and "4" stays 4. A score with nothing
        // before the dot, such as ".5", gives "" and Integer.valueOf throws NumberFormatException.
        viewHolder.scoreView.setStarScore(Integer.valueOf(score));
        return view;
    }
}
