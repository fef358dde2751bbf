/*
 * xUtils callback for the getcontent request of ProductDetailLoader. onStart shows the loading
 * dialog if the loader allows it, and the success, failure and parse paths all dismiss it. On
 * success the data object is unpacked into an ExtraInfoEntity for onDetailLoaded. Errors and
 * non-200 codes only toast and never reach the callback, so the caller gets no failure signal.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ExtraInfoEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductDetailHandler extends RequestCallBack {
					

					ProductDetailHandler(ProductDetailLoader loader) {
						this.loader = loader;
					}
					/**
					 * Read for context, showLoading and callback. showLoading is checked at
					 * onStart, so disableLoading must come before the request.
					 */
					final ProductDetailLoader loader;
					
					// 加载进度
					@Override
					public final void onLoading(long total, long current) {
					}

					// 请求成功
					@Override
					public final void onSuccess(ResponseInfo responseInfo) {
						
						String resultString = (String) responseInfo.result;
						MessageUtil.dismissLoading();
						try
						{
							JSONObject allResultJsonObject = new JSONObject(resultString);
							
							String returnCode = allResultJsonObject.getString("code");
							
							if("200".equals(returnCode))
							{
								ExtraInfoEntity infoEntity = new ExtraInfoEntity();
								// Each JSON key goes into the setter on its line, whatever that
								// setter is named; for example, content goes through setLon and
								// saleprice through setAddress. Code that reads the entity must
								// use this same mapping.
								JSONObject dataJsonObject = new JSONObject(allResultJsonObject.getString("data")); 
								infoEntity.setLon(dataJsonObject.getString("content"));
								infoEntity.setSendtime(dataJsonObject.getString("id"));
								infoEntity.setUsername(dataJsonObject.getString("name"));
								infoEntity.setMobile(dataJsonObject.getString("defaultprice"));
								infoEntity.setAddress(dataJsonObject.getString("saleprice"));
								JSONArray imageJsonArray = dataJsonObject.getJSONArray("images");
								// Only the first image is kept. An empty images array throws
								// JSONException and ends in the parse-error toast.
								infoEntity.setLat(imageJsonArray.getString(0));
								infoEntity.setAlltotal(dataJsonObject.getString("score"));
								infoEntity.setPaytype(dataJsonObject.getString("stock"));
								infoEntity.setPayTime(dataJsonObject.getString("praise"));
								infoEntity.setState(dataJsonObject.getString("scorenum"));
								// showurl is the only optional key. A missing value for any other
								// key fails the whole parse.
								if(dataJsonObject.has("showurl"))
								infoEntity.setRemark(dataJsonObject.getString("showurl"));
								if(loader.callback != null)
									loader.callback.onDetailLoaded(infoEntity);
								}
							else
							{
								String info = allResultJsonObject.getString("info");
								MessageUtil.showToast(loader.context, info, 1000);
							}
							
							
						}catch(JSONException e)
						{
							MessageUtil.showToast(loader.context, "获取产品详情,服务器数据解析失败", 2000);
							e.printStackTrace();
						}
						
					}
					// 请求开始
					@Override
					public final void onStart() {
						if(loader.showLoading)
							MessageUtil.showLoadingDialog(loader.context, "加载中...", true);
					}

					// 请求失败
					@Override
					public final void onFailure(String errMessage) {
						MessageUtil.dismissLoading();
						MessageUtil.showToast(loader.context, loader.context.getResources().getString(R.string.net_connect_err), 2000);
					}
				}
