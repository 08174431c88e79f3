// Stand-in for the Alipay Android SDK (alipaySdk), which no registry serves: only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order through Alipay. This build has no Alipay: every order stays unpaid, answered as
 * the SDK answers a payment that did not go through (resultStatus 4000).
 */
public class PayTask {
	final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public synchronized String pay(String orderInfo) {
		return "resultStatus={4000};memo={Alipay is not available, the order is not paid};result={}";
	}
}
