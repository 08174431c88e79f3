// Stand-in for the Tencent QQ open SDK (open_sdk), which no registry serves: only the members the app calls.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ share.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
