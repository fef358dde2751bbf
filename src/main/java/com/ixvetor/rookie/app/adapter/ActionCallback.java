/*
 * Callback interface whose one method takes no input and returns nothing.
 */
package com.ixvetor.rookie.app.adapter;

/**
 * 通用的回调接口
 */
public interface ActionCallback {
	public void execute();
}
