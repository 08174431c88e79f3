/*
 * About screen whose update button hands off to com.melnenix.update.UpdateManager.startUpdate with
 * the menu source. A separate service.UpdateManager is built in onCreateView around
 * messageHandler, and that handler drives the progress dialog by message code. Codes 0 and 1 close
 * the dialog and then show the latest-version or the update dialog. Code 3 only closes it. Code 2
 * drops pending 3s, shows a checking progress and starts a download thread.
 */
package com.melnenix.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.service.UpdateManager;
import com.garretor.melnenix.R;

/**
 * 关于界面
 * 
 * 
 * 
 */

public class SettingAboutTS extends SettingFrameBase implements View.OnClickListener {
	public SettingAboutTS() {
	}

	public SettingAboutTS(Context context) {
		super(context);
	}

	public SettingAboutTS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private UpdateManager updateService = null;
	private Handler messageHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:
				progressDialog.dismiss();
				updateService.showLatestVersionDialog();
				break;

			case 1:
				progressDialog.dismiss();
				// 对话框通知用户升级程序
				updateService.showUpdateDialog();
				break;

			case 3:
				progressDialog.dismiss();
				break;

			case 2:
				// Clearing queued 3s keeps a stale dismiss from closing the progress dialog shown
				// on the next line.
				messageHandler.removeMessages(3);
				showProgress(getResources().getString(R.string.new_apk_ver_checking));
				new DownloadThread("downloadApk").start();
				break;

			default:
				break;
			}
			super.handleMessage(msg);

		}

	};

	/**
	 * Runs checkUpdate or downloadApk off the main thread, chosen by exact task name; any other
	 * name does nothing.
	 */
	class DownloadThread extends Thread {
		String taskName;

		DownloadThread(String taskName) {
			this.taskName = taskName;
		}

		public void run() {

			if (taskName.equals("checkApk")) {
				updateService.checkUpdate();
			} else if (taskName.equals("downloadApk")) {
				updateService.downloadApk();
			}
			super.run();
		}
	}

	@Override
	public void onClick(View v) {
		com.melnenix.update.UpdateManager updateManager = com.melnenix.update.UpdateManager.getInstance();

		// The button goes through update.UpdateManager. updateService only serves messageHandler.
		updateManager.startUpdate(getActivity(), com.melnenix.update.UpdateSession.UPDATE_SOURCE_MENU);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_about_ts, container, false);
		View versionUpdate = view.findViewById(R.id.btn_set_about_ts_version_update);
		versionUpdate.setOnClickListener(this);
		// updateService is rebuilt on each view creation and must exist before messageHandler
		// receives codes 0, 1 or 2, which dereference it.
		updateService = new UpdateManager(context, messageHandler);
		
		return view;
	}

	
	@Override
	public void setup() {

	}
}
