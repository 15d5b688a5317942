/*
 * Result hook for requests; the type of obj depends on the request, and flag echoes the caller's
 * value.
 */
package com.valnenex.sdk.net;

/**
 * 请求结果回调，flag 是发起请求时给的标记
 */
public interface DywRequestCallback {

	void onDywRequestFinished(String flag, Object obj);
}
