// Stand-in for the WeChat Android SDK (libammsdk), which no registry serves: only the members the app calls.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	/**
	 * A message for a chat (scene WXSceneSession) or the moments (WXSceneTimeline).
	 */
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
