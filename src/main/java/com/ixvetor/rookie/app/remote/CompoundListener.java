package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.CompoundEntity;

import java.util.List;

//优惠套餐监听器
public interface CompoundListener {
    /**
     * 优惠套餐的正常结果的监听器
     * @param compounds 套餐列表
     */
    public void onCompounds(List<CompoundEntity> compounds);
}
