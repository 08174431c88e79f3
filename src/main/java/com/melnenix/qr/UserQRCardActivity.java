/*
 * Shows the current user's QR card. On each resume it builds baseUrl + "Q/" + the
 * IdEncoder-encoded current user id, the same prefix CaptureActivity.handleDecodeResult parses,
 * and renders it at half the phone width into the image view; the back button finishes the
 * activity.
 */
package com.melnenix.qr;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.qr.encoding.QrCodeEncoder;
import com.melnenix.ui.BaseActivity;
import com.melnenix.view.UILApplication;
import com.garretor.codec.IdEncoder;
import com.garretor.melnenix.R;

/**
 * UserCard QRActivity
 * 
 */

public class UserQRCardActivity extends BaseActivity{

	ImageView qrImageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_user);
		
		qrImageView = (ImageView) findViewById(R.id.userinfo_qr);
		
		findViewById(R.id.qr_btn_back).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}} );
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Rebuilt in onResume rather than onCreate, so a change of current user shows on return.
		String qr = AppConfig.ServerAddress.baseUrl + "Q/"
				+ IdEncoder.encodeId(UILApplication.getCurrentUserId());

		try {
			// On WriterException the stack trace is printed and the view keeps whatever image it
			// already had.
			Bitmap encode = QrCodeEncoder.encode(qr, PhoneInfo.getPhoneWidth()/2);
			qrImageView.setImageBitmap(encode);
		} catch (WriterException e){
			e.printStackTrace();
		}
	}
	

	
}
