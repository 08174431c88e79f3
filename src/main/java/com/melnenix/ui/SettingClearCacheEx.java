/*
 * Asks the user to confirm clearing the image cache, then clears it on a background thread while a
 * progress dialog is shown, and closes the screen. onCreate sets the context field before
 * initViews, and the confirm button leads to showClearCacheDialog. Choosing option 0 there
 * dismisses the confirmation, opens the progress dialog through showProgress and starts
 * ClearCacheThread. That thread clears the cache through DataProvider, waits two seconds,
 * dismisses the progress dialog and finishes the activity.
 */
package com.melnenix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melnenix.data.DataProvider;
import com.melnenix.view.ConfirmDialog;
import com.garretor.melnenix.R;

public class SettingClearCacheEx extends BaseActivity implements OnClickListener {

	/**
	 * Each showProgress call creates a new dialog here, and dismissProgress acts only on the
	 * latest one, and only while it is still showing.
	 */
	public ProgressDialog progressDialog;
	private TextView titleView;
	private Context context;
	/**
	 * Rebuilt on every showClearCacheDialog call; the result listener reads this field to dismiss
	 * the dialog.
	 */
	ConfirmDialog confirmDialog2;
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.setting_clear_cache_title));

		findViewById(R.id.actionbar_menu_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_set_clear_cache_confrim).setOnClickListener(this);
	}

	private void showClearCacheDialog() {
		confirmDialog2 = new ConfirmDialog(context, getString(R.string.activity_setting_is_clear_cache), getString(R.string.activity_setting_is_clear_cache_desc));
		confirmDialog2.setResultListener(new ConfirmDialog.OnResultListener() {
			@Override
			public void onResult(int option) {
				// Option 0 starts the clear and option 1 only closes the dialog; any other value
				// leaves the dialog open.
				if (option == 0) {
					if (confirmDialog2 != null) {
						confirmDialog2.dismiss();
					}
					showProgress(getString(R.string.set_clear_cache_are));
					new ClearCacheThread().start();
					
				} else if (option == 1) {
					confirmDialog2.dismiss();
				}

			}
		});
		confirmDialog2.show();
		confirmDialog2.setCanceledOnTouchOutside(true);
	}
	
	  public void dismissProgress() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			

		}
		
		public void showProgress(final String msg) {
			// Built from the context field, so onCreate must have run first; touching outside does
			// not close it, which keeps it up until the thread dismisses it.
			progressDialog = new ProgressDialog(context, R.style.PopupTheme);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(msg);
			progressDialog.show();

		}
		
		class ClearCacheThread extends Thread {
			@Override
			public void run() {
				DataProvider.getInstance().clearImageCache();
				try {
					// Keeps the progress dialog on screen for two seconds after clearImageCache
					// returns; an interrupt only prints the trace and cuts the wait short.
					Thread.sleep(2 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dismissProgress();
				finish();
				super.run();
			}
		}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_clear_cache_confrim:
			showClearCacheDialog();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_clear_cache);
		// Set before initViews because the dialogs created later are built from this field.
		context = this;
		initViews();
	}

}
