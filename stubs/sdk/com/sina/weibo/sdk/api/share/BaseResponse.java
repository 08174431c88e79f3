// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api.share;

/** The Weibo app's answer: errCode 0 ok, 1 cancelled, 2 failed. */
public class BaseResponse {
	public String transaction;
	public int errCode;
	public String errMsg;
}
