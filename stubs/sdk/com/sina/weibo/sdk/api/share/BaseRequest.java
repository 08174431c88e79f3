// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api.share;

/** A request sent to the Weibo app; the transaction names it. */
public abstract class BaseRequest {
	public String transaction;
}
