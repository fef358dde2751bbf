/*
 * Validates the game exchange form and submits it. The account from the given EditText is
 * required, and area and server are also checked while selAreaLayout is visible. Each failed check
 * shows a short toast and stops. On success, submitExchange gets the item id, a null phone and the
 * three game values.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;
import android.widget.EditText;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class JifenWuDetailGameSubmitListener implements View.OnClickListener {

    private final JifenDuihuanWuDetailActivity activity;
    private final EditText input;

    JifenWuDetailGameSubmitListener(JifenDuihuanWuDetailActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        String account = input.getText().toString();
        if (StringUtil.isEmpty(account)) {
            MessageUtil.showToast(activity, "请输入游戏账号", 1000);
            // Focus moves back to the empty account field.
            input.requestFocus();
        } else {
            String areaName = "";
            String serverName = "";
            // Area, then server, are required only while selAreaLayout is visible. Otherwise both are
            // sent as empty strings.
            if (activity.selAreaLayout.getVisibility() == View.VISIBLE) {
                areaName = activity.areaValue.getText().toString();
                if (StringUtil.isEmpty(areaName)) {
                    MessageUtil.showToast(activity, "请选择游戏分区", 1000);
                    // Returning here skips the server check, so at most one toast shows per click.
                    return;
                }
                serverName = activity.fuValue.getText().toString();
                if (StringUtil.isEmpty(serverName)) {
                    MessageUtil.showToast(activity, "请选择游戏服务器", 1000);
                    return;
                }
            }
            // For example, with the area row hidden and account "abc", the call sends null, "abc",
            // "" and "".
            com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.submitExchange(activity, activity.entity.getId(), null, account, areaName, serverName);
        }
    }
}
