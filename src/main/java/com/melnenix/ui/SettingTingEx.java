/*
 * Shows the current user's QR code. The user id goes through IdEncoder, is added after Q/ to the
 * server base URL, and QrCodeEncoder turns the result into a bitmap with size argument 200 for the
 * image view.
 */
package com.melnenix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.melnenix.fregment.AppConfig;
import com.melnenix.qr.encoding.QrCodeEncoder;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.codec.IdEncoder;

public class SettingTingEx extends BaseActivity {
	private TextView titleView;
	private ImageView qrImageView;
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.setting_ting_title));
	
		findViewById(R.id.actionbar_menu_back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		qrImageView = (ImageView) findViewById(R.id.iv_set_ting_pic);
		
		String absoluteUrl = AppConfig.ServerAddress.baseUrl + "Q/" + IdEncoder.encode(UILApplication.getCurrentUserId());
		
		// If encoding fails the error is logged and the image view keeps whatever the layout gave
		// it.
		try {
			Bitmap bitmapQr = QrCodeEncoder.encode(absoluteUrl, 200);
			qrImageView.setImageBitmap(bitmapQr);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ting);
		context = this;
		initViews();
	}
}
