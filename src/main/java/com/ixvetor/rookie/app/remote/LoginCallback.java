/*
 * Receives the xUtils result of the login POST from LoginSubmitter. onStart shows a loading dialog
 * if the submitter enabled it, and both end paths dismiss it. A "200" reply becomes a UserEntity,
 * which is stored in AppContext together with the password captured at request time before the
 * listener's onSuccess runs. Any other code shows the server's info text, and malformed JSON shows
 * a parse-error toast.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.UserEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback extends RequestCallBack {
    final LoginSubmitter owner;
    /**
     * Held until the reply arrives and written to AppContext.loginPwd only on success, so a
     * rejected login leaves the stored password unchanged.
     */
    private final String password;

    LoginCallback(LoginSubmitter loginSubmitter, String password) {
        this.owner = loginSubmitter;
        this.password = password;
    }

    @Override
    public final void onFailure(String msg) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(this.owner.context, this.owner.context.getResources().getString(R.string.net_connect_err), 2000);
        if (this.owner.callback != null) {
        }
    }

    @Override
    public final void onStart() {
        if (this.owner.loading) {
            MessageUtil.showLoadingDialog(this.owner.context, "登录中...", true);
        }
    }

    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onSuccess(ResponseInfo data) {
        String result = (String) data.result;
        MessageUtil.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (!"200".equals(code)) {
                MessageUtil.showToast(this.owner.context, jsonObject.getString("info"), 2000);
                return;
            }
            // Every field except kid is read with getString. A reply missing any of them throws
            // JSONException, so nothing is stored and the parse toast appears.
            UserEntity user = new UserEntity();
            user.setAgentname(jsonObject.getString("agentname"));
            user.setUsername(jsonObject.getString("username"));
            user.setLevel(jsonObject.getString("level"));
            user.setBalance(jsonObject.getString("balance"));
            user.setTotalspending(jsonObject.getString("totalspending"));
            user.setScore(jsonObject.getString("score"));
            user.setMobile(jsonObject.getString("mobile"));
            user.setCouponnum(jsonObject.getString("coupon_num"));
            user.setContactInfo(jsonObject.getString("common"));
            user.setOpen_recharge_paytype(jsonObject.getString("open_recharge_paytype"));
            user.setOpen_order_paytype(jsonObject.getString("open_order_paytype"));
            user.setHeaderimages(jsonObject.getString("headerimages"));
            if (jsonObject.has("kid")) {
                user.setKid(jsonObject.getString("kid"));
            }
            // User and password are set before the logged-in flag and before onSuccess, so the
            // listener sees a complete login state.
            this.owner.appContext.setUser(user);
            this.owner.appContext.loginPwd = this.password;
            this.owner.appContext.setLoggedIn(true);
            if (this.owner.callback != null) {
                this.owner.callback.onSuccess();
            }
        } catch (JSONException ex) {
            MessageUtil.showToast(this.owner.context, "用户登录,服务器数据解析失败", 2000);
            if (this.owner.callback != null) {
            }
            ex.printStackTrace();
        }
    }
}
