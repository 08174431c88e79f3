/*
 * Checks a server for a newer build of the app, shows the matching dialog, then downloads,
 * verifies and installs the package. Each stage is reported to the caller's Handler by message
 * code: 0 when the version fields are filled in, 1 when the request fails, 2 when the user
 * confirms the update, and 3 after the downloaded file has been written and verified, just before
 * the installer is launched. The version fields are state shared between the request callback and
 * the dialogs, so showUpdateDialog only shows server values after message 0 has arrived; before
 * that it shows the defaults.
 */
package com.melnenix.service;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.DialogUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.VersionInfo;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 *  检查版本更新的类
 */
public class UpdateManager {
	/**
	 * Read from the installed package in the constructor; stays 0 if that lookup fails.
	 */
	private int currentVersionCode = 0;
	/**
	 * Set only by a successful version request, and shown as the new version in showUpdateDialog.
	 */
	private int newVersionCode = 0;
	private String newVersionName = "";	
	private String newVersionDesc = "";
	/**
	 * The file sits at the root of external storage, so each download overwrites the previous one.
	 */
	private String apkFileName = "VBox.apk";
	/**
	 * Both paths are relative to the server: ApiRequest resolves versionUrl itself, while
	 * downloadApk prefixes downloadUrl with AppConfig.ServerAddress.baseUrl.
	 */
	String versionUrl = "client/getVersion.do";
    String downloadUrl = "client/download.do";
	private Context context;
	private Handler handler;
	
	public UpdateManager(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		try {
			currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	// Http网络请求，获取服务器端的版本信息
	private void requestVersionInfo(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "MOBILE_APK");
		// The request is queued and answered later, so callers must wait for message 0 or 1 rather
		// than read the version fields right after checkUpdate returns.
		HttpClient2.getInstance().enqueue(new ApiRequest(versionUrl, params, new JsonResponseListener<VersionInfo>(VersionInfo.class) {
			@Override
			public void onSuccess(VersionInfo data, Object tag) {
				newVersionCode = data.versionCode;
				newVersionName = data.versionName;
				newVersionDesc = data.versionDesc;
				// An empty description is replaced by a localized placeholder, so the dialog never
				// shows a bare feature heading.
				if(newVersionDesc.isEmpty()){
					newVersionDesc = context.getResources().getString(R.string.no_description);
				}
				// Message.obtain takes a message from the shared pool; what 0 tells the handler
				// that the version fields now hold the server's answer.
				Message msg = Message.obtain();
				msg.what = 0;
				handler.sendMessage(msg);
			}
			@Override
			public void onError2(ApiError error, Object tag) {
				// what 1 reports a failed request, and the version fields keep whatever values
				// they had before.
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		},null));		
	}
	
	// 检查版本更新
	public void checkUpdate() {
		requestVersionInfo();
	}
	
	// 安装新的应用  
	public void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// Required because the context need not be an Activity, and starting an activity from a
		// non-Activity context without a new task fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	// 显示最近版本对话框
	public void showLatestVersionDialog() {
		DialogUtils.createMessageDialog(context, 
				context.getResources().getString(R.string.current_ver) + Integer.toString(currentVersionCode),
				context.getResources().getString(R.string.is_latest_ver),				
				context.getResources().getString(R.string.know))
				.show();
	}
	
	// 显示软件更新对话框
	public void showUpdateDialog() {
		
		android.content.DialogInterface.OnClickListener updateListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog only reports the choice; starting the download is left to whatever
				// handles what 2.
				Message message = Message.obtain();
				message.what = 2;
				handler.sendMessage(message);
			}
		};
		
		// Cancel runs no code of its own.
		android.content.DialogInterface.OnClickListener cancelListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		
		// The title joins both codes with a comma, e.g. installed 12 and server 15 gives the
		// current-version label with 12, then a comma, then the new-version label with 15.
		DialogUtils.createDialog(context, 0,
				context.getResources().getString(R.string.current_ver) + Integer.toString(currentVersionCode) + "," 
				+ context.getResources().getString(R.string.new_ver)+ Integer.toString(newVersionCode), 
				context.getResources().getString(R.string.new_ver_feature) +"\n"
				+ newVersionDesc, 
				context.getResources().getString(R.string.update),
				context.getResources().getString(R.string.cancel),
				updateListener, cancelListener).show();
	}
	
	// 下载apk
	public void downloadApk() {
		try {
			// 判断是否挂载了SD卡
			String storageState = Environment.getExternalStorageState();
			// Without mounted external storage nothing is downloaded and no message is sent.
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				// Opening and then copying the stream happen on the calling thread, which stays
				// blocked until the whole file is written.
				InputStream isStream = new com.a.a.client.StreamFetcher().openStream(AppConfig.ServerAddress.baseUrl+downloadUrl+"?type=MOBILE_APK");
				if(isStream == null){
					throw new RuntimeException("isStream is null");
				}
				File file = new File(Environment.getExternalStorageDirectory(), apkFileName);
				try {
					FileOutputStream fos = new FileOutputStream(file);
					try {
						// Copies in 1 KB chunks, and the loop stops at the first read that returns
						// 0 or -1.
						byte[] buffer = new byte[1024];
						int len;
						// 读取数据
						while ((len = isStream.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
					} finally {
						fos.close();
					}
				} finally {
					isStream.close();
				}

				// The check runs after both streams are closed, so the package manager parses the
				// complete archive; a mismatching file is deleted before anything is installed.
				if (!isSignedLikeThisApp(file)) {
					file.delete();
					throw new RuntimeException("downloaded apk does not match this application");
				}

				// Reached only on the success path: any exception above is printed and swallowed,
				// so the handler gets no message for a failed download.
				Message message = Message.obtain();
				message.what = 3;
				handler.sendMessage(message);
				installApk(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 校验下载的apk与当前应用的包名和签名一致
	private boolean isSignedLikeThisApp(File file) {
		// Accepts the archive only if it parses, its package name equals this app's, it has at
		// least one signature, and its signature array equals the installed one element by element
		// and in the same order; a lookup failure also gives false.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
