/*
 * Handles a contact row tap in one of two ways, chosen by the adapter's selectMode. The adapter's
 * context must be an Activity, since both branches cast it.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.ui.SonHuoDizhiEditActivity;

final class ContactClickListener implements View.OnClickListener {
    private final ContactEntity entity;
    final ContactAdapter adapter;

    ContactClickListener(final ContactAdapter adapter, final ContactEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

	@Override
	public final void onClick(final View v) {
		if(adapter.selectMode){
			adapter.notifyDataSetChanged();
			// Stores the chosen contact on the application object before the screen is closed.
			adapter.appContext.setContact(entity);
			((Activity)adapter.context).finish();
		}else{
			final Intent intent = new Intent(adapter.context, SonHuoDizhiEditActivity.class);
			// putExtra takes the entity, so ContactEntity must be Serializable or Parcelable. The
			// edit screen's result comes back under request code 300.
			intent.putExtra("address", entity);
			((Activity)adapter.context).startActivityForResult(intent,300);
			// 页面切换动画效果
			((Activity) adapter.context).overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}
