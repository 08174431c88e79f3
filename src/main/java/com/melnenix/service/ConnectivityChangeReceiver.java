/*
 * Tracks network changes from connectivity broadcasts and tunes ImageLoader to them. onReceive
 * caches the active NetworkInfo in a static field and turns it into a network state code. It then
 * applies the download policy, tells ConnectivityNotifier whether a network is available, and
 * marks the loader slow or not. isNetworkAvailable and isMobileNetwork read the cached info, so
 * they return false until a broadcast has set it.
 */
package com.melnenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.AppPrefs;
import com.melnenix.util.ConnectivityNotifier;
import com.melnenix.util.NetworkTypeUtil;
import com.melnenix.view.UILApplication;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
	private ConnectivityManager connectivityManager;
	private static NetworkInfo networkInfo;


	
	public static NetworkInfo getNetworkInfo() {
		// With nothing cached yet, the active network is queried from the system on each call, and
		// the result is not stored.
		if (networkInfo == null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) UILApplication
					.getAppContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			return connectivityManager.getActiveNetworkInfo();
		}
		return networkInfo;
	}
	
	private void updateNetworkState(int networkType)
	{
		// Codes 2, 3 and 5 mark the network as slow and 1, 4 and 6 as not slow; 0 and other values
		// leave that setting alone.
		switch (networkType) {
		case 1:
			ImageLoader.getInstance().handleSlowNetwork(false);
			
			break;
		case 2:
			ImageLoader.getInstance().handleSlowNetwork(true);
			
			break;
		case 3:
			ImageLoader.getInstance().handleSlowNetwork(true);
			
			break;
		case 4:
			ImageLoader.getInstance().handleSlowNetwork(false);

			break;
		case 5:
			ImageLoader.getInstance().handleSlowNetwork(true);

			break;
		case 6:
			ImageLoader.getInstance().handleSlowNetwork(false);

			break;

		default:
			break;
		}
		if (networkType > 0) {
			updateDownloadPolicy();
			// Any usable network reapplies the download policy and posts message 7 to CoreService
			// after 5000 ms.
			CoreService.instance.handler.sendEmptyMessageDelayed(7, 5000); 
		} else {
			// State 0 blocks network downloads until a later updateDownloadPolicy call lifts the
			// block.
			ImageLoader.getInstance().denyNetworkDownloads(true);
		}
	}
	
	public static boolean isNetworkAvailable()
	{
		return networkInfo != null && getNetworkInfo().isAvailable();
	}
	
	public static boolean isMobileNetwork()
	{
		return networkInfo != null
				&& networkInfo.getTypeName().equalsIgnoreCase("MOBILE");
	}

	public static void updateDownloadPolicy() {
		NetworkInfo networkInfo = getNetworkInfo();
		if (null != networkInfo) {
			// Downloads are refused on a mobile connection unless the preference allows loading
			// pictures; with no network info, the current setting is left as is.
			if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")
					&& !AppPrefs.isLoadingPicPermitted()) {
				ImageLoader.getInstance().denyNetworkDownloads(true);
			} else {
				ImageLoader.getInstance().denyNetworkDownloads(false);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		boolean available =false;
		// Broadcasts without extras or with another action are ignored, leaving the cached info
		// unchanged.
		if (null != intent.getExtras()
				&& action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
			int networkState = 0; // 0=not available, 1=WIFI, 6=other non-mobile network
		
			// A null or unavailable network gives state 0, WIFI gives 1, MOBILE maps its subtype
			// through NetworkTypeUtil, and any other type gives 6.
			if (networkInfo == null || !networkInfo.isAvailable()) {
				networkState = 0;
				
			} else if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
				networkState = 1;
				
			} else if (networkInfo != null
					&& networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
				networkState = NetworkTypeUtil.fromMobileType(networkInfo.getSubtype());
			} else {
				networkState = 6;
			
			}
			// The policy is applied here and again inside updateNetworkState for positive states;
			// both calls see the networkInfo just stored.
			updateDownloadPolicy();
			available = isNetworkAvailable();
			ConnectivityNotifier.getInstance().notifyConnectivity(available);
			updateNetworkState(networkState);
			
		
			
		}
	}
	
}
