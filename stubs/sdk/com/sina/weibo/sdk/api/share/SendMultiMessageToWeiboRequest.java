// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Asks the Weibo app to post a multi message. */
public class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;
}
