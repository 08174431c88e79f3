// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api;

/** A web page to share. */
public class WebpageObject extends BaseMediaObject {
	public String defaultText;
}
