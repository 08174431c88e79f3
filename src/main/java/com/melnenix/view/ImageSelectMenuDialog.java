/*
 * Shows a menu of image and content sources plus a save button, and forwards the tapped entry as a
 * numeric code. setupMenuView runs on every start. It reads ViewCache.size() at that moment, then
 * either labels the save button with the count or makes the button unclickable when the cache is
 * empty. The window is sized to 72% of the screen width. onClick maps the six source rows to 0–5
 * and the save button to 10, then dismisses.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.melnenix.HotsSpots.collage.ViewCache;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

public class ImageSelectMenuDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	
	public ImageSelectMenuDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
	}

	private void setupMenuView() {
		View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.seclet_operat_layout, null);
		layoutView.findViewById(R.id.imap_image_camera).setOnClickListener(this);
		layoutView.findViewById(R.id.imap_image_local).setOnClickListener(this);
		layoutView.findViewById(R.id.imap_image_lib).setOnClickListener(this);
		layoutView.findViewById(R.id.imap_image_group).setOnClickListener(this);
		layoutView.findViewById(R.id.imap_text).setOnClickListener(this);
		layoutView.findViewById(R.id.imap_voice).setOnClickListener(this);
		
		Button saveBtn = (Button) layoutView.findViewById(R.id.imap_save_btn);
		saveBtn.setOnClickListener(this);
		// The count is read each time the dialog starts, so the label matches the cache at show
		// time; with 3 items, the text is the collage_preservation string followed by "(3)".
		int imageCount = ViewCache.size();
		if(imageCount > 0){
			saveBtn.setText(context.getString(R.string.collage_preservation) + "(" + imageCount + ")");
		}else{
			// setClickable(false) comes after setOnClickListener, so the button stops reacting to
			// touch; with an empty cache, code 10 cannot come from a tap.
			saveBtn.setClickable(false);
		}
		setContentView(layoutView);
		
    	int windowWidth = PhoneInfo.getPhoneWidth();
    	int windowHeight = PhoneInfo.getPhoneHeight();
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	// 72% of the screen width, truncated; for example, 1080 × 0.72 = 777.6, which gives 777.
    	params.width = (int) (windowWidth * 0.72);
    	getWindow().setAttributes(params);
	}
	
	private ImageSelectMenuListener listener;

	public void setListener(ImageSelectMenuListener listener) {
		this.listener = listener;
	}

	
	@Override
	public void onClick(View v) {
		// There is no null check on the listener here, so setListener must be called before the
		// dialog is shown. The codes do not follow layout order: group is 1, local is 2 and save
		// is 10, so listeners must match these values.
		switch (v.getId()) {
		case R.id.imap_image_camera:// 拍照
			listener.onSelect(0);
			break;
		case R.id.imap_image_group:
			listener.onSelect(1);
			break;
		case R.id.imap_image_local:// 本地
			listener.onSelect(2);
			break;
		case R.id.imap_image_lib:// 图库
			listener.onSelect(3);
			break;
		case R.id.imap_text:// 文字
			listener.onSelect(4);
			break;
		case R.id.imap_voice:// 语音
			listener.onSelect(5);
			break;
		case R.id.imap_save_btn:// 存档
			 listener.onSelect(10);
			break;
		default:
			break;
		}
		dismiss();
		dismiss();
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    protected void onStart() {
    	setupMenuView();
    	super.onStart();
    }
    
    public interface ImageSelectMenuListener {
		public void onSelect(int checkPosition);
	}
}
