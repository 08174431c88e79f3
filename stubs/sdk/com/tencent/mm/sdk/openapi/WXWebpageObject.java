// Stand-in for the WeChat Android SDK (libammsdk), which no registry serves: only the members the app calls.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
