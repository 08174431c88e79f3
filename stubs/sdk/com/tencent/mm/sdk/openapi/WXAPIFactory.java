// Stand-in for the WeChat Android SDK (libammsdk), which no registry serves: only the members the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Creates the WeChat API. A request goes to the WeChat app as text (ACTION_SEND: title,
 * description and the page link; the scene as an extra); without the app nothing is sent and
 * sendReq answers false.
 */
public class WXAPIFactory {
	static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId;

			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled() || !(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				WXMediaMessage message = send.message;
				StringBuilder text = new StringBuilder();
				if (message != null) {
					if (message.title != null)
						text.append(message.title);
					if (message.description != null)
						text.append('\n').append(message.description);
					if (message.mediaObject instanceof WXWebpageObject)
						text.append('\n').append(((WXWebpageObject) message.mediaObject).webpageUrl);
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.setPackage(WECHAT_PACKAGE);
				intent.putExtra(Intent.EXTRA_TEXT, text.toString());
				intent.putExtra("_wxapi_appid", registeredAppId != null ? registeredAppId : appId);
				intent.putExtra("_wxapi_transaction", send.transaction);
				intent.putExtra("_wxapi_scene", send.scene);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
