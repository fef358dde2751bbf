/*
 * Declares the single callback that receives parsed share information.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.AppShareEntity;

//分享信息监听器
public interface ShareInfoListener {
    public void onShareInfo(AppShareEntity appShareEntity);
}
