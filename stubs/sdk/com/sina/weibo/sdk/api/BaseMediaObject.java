// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Common fields of a Weibo media object. */
public abstract class BaseMediaObject {
	public String actionUrl;
	public String schema;
	public String identify;
	public String title;
	public String description;
	public byte[] thumbData;

	/** Keeps the bitmap as JPEG bytes for the thumbnail. */
	public void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
