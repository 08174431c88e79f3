// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	/** A fresh unique id for a media object. */
	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
