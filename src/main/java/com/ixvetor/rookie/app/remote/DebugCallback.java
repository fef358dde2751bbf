/*
 * Ignores both outcomes of an error-log upload, so a failed upload stays silent. It keeps the
 * DebugSubmitter it came from.
 */
package com.ixvetor.rookie.app.remote;

/**
 * 错误日志上传的回调: 发出即可, 结果不处理
 */
final class DebugCallback implements HttpResultListener {
	final DebugSubmitter submitter;

	DebugCallback(DebugSubmitter submitter) {
		this.submitter = submitter;
	}

	@Override
	public final void onNetworkError() {
	}

	@Override
	public final void onResult(String result) {
	}
}
