/*
 * Opens PingjiaTijiaoActivity for one entity when a row's button is tapped, passing it under the
 * extra key "pinjiainfo".
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.WeiPingjiaOrderEntity;
import com.ixvetor.rookie.app.ui.PingjiaTijiaoActivity;

/**
 * @Description：评价按钮点击监听类
 * 
 */
final class WeiPingjiaClickListener implements View.OnClickListener {

    private final WeiPingjiaOrderEntity entity;

    final WeiPingjiaAdapter adapter;

    WeiPingjiaClickListener(final WeiPingjiaAdapter adapter,
            final WeiPingjiaOrderEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(final View v) {
        // 点击，跳转到评价页面进行评价
        Intent intent = new Intent(adapter.context,
                PingjiaTijiaoActivity.class);
        // The entity goes in as an extra, so WeiPingjiaOrderEntity must be Serializable or
        // Parcelable.
        intent.putExtra("pinjiainfo", entity);
        // overridePendingTransition must follow startActivity to apply to this switch; the cast
        // below requires the adapter's context to be an Activity.
        adapter.context.startActivity(intent);
        // 页面切换动画效果
        ((Activity) adapter.context).overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out);
    }
}
