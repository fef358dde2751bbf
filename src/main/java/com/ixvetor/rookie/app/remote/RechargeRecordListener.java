/*
 * Declares the three outcomes of a recharge-history request: a parsed list, a rejected or
 * unparsable result, or a network error.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.RechargeRecordEntity;

import java.util.List;

public interface RechargeRecordListener {

    /**
     *网络交互失败
     */
    public void onHttpError();

    /**
     *充值记录的结果错误
     */
    public void onResultError();

    /**
     *充值记录的正常结果
     * @param rechargeRecords 充值的记录
     */
    public void onRecords(List<RechargeRecordEntity> rechargeRecords);
}
