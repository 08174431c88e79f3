// Stand-in for the Sina Weibo Android SDK (weibosdkcore), which no registry serves: only the members the app calls.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Creates the share API. Requests go to the Weibo app through an intent; without the app
 * installed nothing is sent and sendRequest answers false.
 */
public class WeiboShareSDK {
	static final String WEIBO_PACKAGE = "com.sina.weibo";
	static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			private boolean registered;

			private boolean installed() {
				try {
					context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean registerApp() {
				registered = installed();
				return registered;
			}

			@Override
			public boolean sendRequest(BaseRequest request) {
				if (!registered || !installed()) {
					return false;
				}
				Intent intent = new Intent(ACTION_SHARE);
				intent.setPackage(WEIBO_PACKAGE);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("_weibo_appKey", appKey);
				intent.putExtra("_weibo_appPackage", context.getPackageName());
				intent.putExtra("_weibo_transaction", request.transaction);
				if (request instanceof SendMultiMessageToWeiboRequest) {
					WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
					if (message != null && message.imageObject != null) {
						intent.putExtra("_weibo_message_image", message.imageObject.imageData);
					}
					if (message != null && message.mediaObject != null) {
						intent.putExtra("_weibo_message_media_url", message.mediaObject.actionUrl);
						intent.putExtra("_weibo_message_media_title", message.mediaObject.title);
						intent.putExtra("_weibo_message_media_description", message.mediaObject.description);
					}
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || handler == null || !intent.hasExtra("_weibo_resp_errcode")) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra("_weibo_resp_errcode", 2);
				response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
				response.transaction = intent.getStringExtra("_weibo_transaction");
				handler.onResponse(response);
				return true;
			}
		};
	}
}
