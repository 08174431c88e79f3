// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api;

/** A share message made of an optional image and an optional media object. */
public class WeiboMultiMessage {
	public ImageObject imageObject;
	public BaseMediaObject mediaObject;
}
