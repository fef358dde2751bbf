/*
 * Runnable posted when the exchange list response fails to parse. It toasts a fixed error text.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ExchangeParseErrorTask implements Runnable {
	 final ExchangeListHandler handler;

     ExchangeParseErrorTask(ExchangeListHandler handler)
     {
       this.handler = handler;
     }

     public final void run()
     {
       MessageUtil.showToast(this.handler.loader.context, "获取兑换物品,服务器数据解析错误", 1000);
     }

}
