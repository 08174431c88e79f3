// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	/** Receives the Weibo app's answer to a share request. */
	interface Response {
		void onResponse(BaseResponse response);
	}
}
