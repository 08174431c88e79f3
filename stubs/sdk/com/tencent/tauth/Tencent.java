// Stand-in for the Tencent QQ open SDK (open_sdk), which no registry serves: only the members the app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Shares to QQ and Qzone by handing the share's title, summary and link to the QQ app as text
 * (ACTION_SEND). Without the QQ app the listener gets onError and nothing is sent; with it,
 * onComplete once the app was started. onActivityResult has nothing to deliver.
 */
public class Tencent {
	static final String QQ_PACKAGE = "com.tencent.mobileqq";

	final String appId;
	final Context context;

	Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	void share(Activity activity, Bundle params, IUiListener listener) {
		try {
			activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(new UiError(-1, "QQ is not installed", QQ_PACKAGE));
			return;
		}
		StringBuilder text = new StringBuilder();
		append(text, params.getString("title"));
		append(text, params.getString("summary"));
		append(text, params.getString("targetUrl"));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(QQ_PACKAGE);
		intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		intent.putExtra("appid", appId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
			listener.onComplete(params);
		} catch (ActivityNotFoundException e) {
			listener.onError(new UiError(-2, "QQ cannot share", e.getMessage()));
		}
	}

	static void append(StringBuilder text, String part) {
		if (part != null && part.length() > 0) {
			if (text.length() > 0)
				text.append('\n');
			text.append(part);
		}
	}
}
