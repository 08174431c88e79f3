/*
 * Builds the request data for the update flow. This covers the check endpoint path and its
 * parameter map, the download URL with its query string, and the fixed local file that a download
 * writes to.
 */
package com.melnenix.update;

import android.os.Environment;

import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.UILApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateRequests {
    public static String getDownloadUrl(String versionCode, String versionName){
        String urlStr = AppConfig.ServerAddress.baseUrl + "downloadClient.do";
        // Example: versionCode "42" and versionName "1.2" on a non-debuggable build give baseUrl +
        // "downloadClient.do?type=MOBILE_APK&versionCode=42&versionName=1.2&versionType=0&MacAddress="
        // followed by the value from PhoneInfo.
        urlStr += "?type=MOBILE_APK";
        urlStr += "&versionCode=" + versionCode;
        urlStr += "&versionName=" + versionName;
        boolean isDebug = AppUtils.isDebuggableApp();
        // versionType is 2 for debuggable builds and 0 otherwise; getCheckParams computes it the
        // same way, so the check and download describe the same build variant.
        int versionType = isDebug ? 2 : 0;
        urlStr += "&versionType=" + versionType;
        String mac = PhoneInfo.getPhoneMacAddress(UILApplication.getAppContext());
        urlStr += "&MacAddress=" + mac;
        return urlStr;
    }

    public static Map<String, String> getCheckParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "MOBILE_APK");
        params.put("versionCode", "" + PhoneInfo.getVersionCode());
        // The version name is sent empty; the installed build is given by versionCode from
        // PhoneInfo.
        params.put("versionName", "");
        boolean isDebug = AppUtils.isDebuggableApp();
        int versionType = isDebug ? 2 : 0;
        params.put("versionType", versionType + "");
        params.put("CHANNEL", AppUtils.getChannel());
        return params;
    }

    public static String getVersionCheckPath() {
        return "getClientVersion.do";
    }

    public static String getCurrentVersionName() {
        return PhoneInfo.getVersionName();
    }

    public static File getApkFile() {
        // Always the same path at the root of external storage, so each download overwrites the
        // previous file that UpdatePrefs points at.
        File sdcardFile = Environment.getExternalStorageDirectory();
        File file = new File(sdcardFile, "VBox.apk");
        return file;
    }

}
