package com.melnenix.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.melnenix.common.AppUtils;
import com.melnenix.view.UILApplication;
import com.garretor.vnetlib.codec.ByteUtils;

/**
 * What the app reports about the device: the m* fields of getPhoneInfo(Context), sent with the
 * login, plus static readers of the screen, the system and the installed package. A value the
 * device does not give is "", never null.
 */
public class PhoneInfo {

	public String mMacAddress;
	public String mIMEI;
	public String mSysVersion;
	public String mNetWorkCountryIso;
	public String mConnectTypeName;
	public String mProductName;

	public static PhoneInfo getPhoneInfo(Context context) {
		PhoneInfo info = new PhoneInfo();
		info.mMacAddress = getPhoneMacAddress(context);
		info.mIMEI = getIMEI(context);
		info.mSysVersion = getSysVersion();
		info.mNetWorkCountryIso = getNetWorkCountryIso(context);
		info.mConnectTypeName = getConnectTypeName(context);
		info.mProductName = getProductName();
		return info;
	}

	/**
	 * The device id needs READ_PHONE_STATE; without it, or without telephony, this is "".
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm == null ? null : tm.getDeviceId();
			return id == null ? "" : id;
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getNetWorkCountryIso(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String iso = tm == null ? null : tm.getNetworkCountryIso();
		return iso == null ? "" : iso;
	}

	public static String getConnectTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
		return networkInfo == null ? "" : networkInfo.getTypeName();
	}

	/**
	 * The Wi-Fi MAC address; needs ACCESS_WIFI_STATE, else "".
	 */
	public static String getPhoneMacAddress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
			String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
			return mac == null ? "" : mac;
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getModelName() {
		return Build.MODEL;
	}

	public static String getProductName() {
		return Build.PRODUCT;
	}

	public static String getSysVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getVersionCode() {
		return AppUtils.getVersionCode(UILApplication.getAppContext());
	}

	/**
	 * "" when the package lookup fails.
	 */
	public static String getVersionName() {
		Context context = UILApplication.getAppContext();
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Screen values come from the system display metrics, so they can be read before the
	 * application exists (static fields of some views do).
	 */
	public static float getDensity() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static int getPhoneWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getPhoneHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/**
	 * Whether the APK is signed with one of the app's own certificates (the same check as
	 * ByteUtils.isKnownSignature). A re-signed copy gives false.
	 */
	public static boolean isCertificateFingerprintCorrect(Context context) {
		return ByteUtils.isKnownSignature(context);
	}
}
