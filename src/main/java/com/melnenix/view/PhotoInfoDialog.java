/*
 * Shows one hot-spot mark in a popup near the top of the screen, with the nickname of the group
 * member found by the mark's group id and sort key. onCreate picks an image or text layout from
 * the mark's mode once per dialog. Both builders look up the member, label the button as edit or
 * delete, then size and place the window. Tapping the button hands the dialog's mode and the mark
 * to the action listener, and any tap reaching onClick closes the dialog.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.HotsSpots.collage.HotSpotMark;
import com.melnenix.HotsSpots.imaging.BitmapUtils;
import com.melnenix.common.AppUtils;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

public class PhotoInfoDialog extends Dialog implements View.OnClickListener {

	private TextView textView;
	private ImageView headView;
	private Button saveButton;
	// 0: edit, 1: delete
	private int mode = 1;
	private Context context;
	private HotSpotMark item;
	/**
	 * Screen size captured at construction and used to size and center the window.
	 */
	int screenWidth;
	int screenHeight;

	private TextView nameView;

	private OnActionListener actionListener;

	public interface OnActionListener {
		public void onAction(int mode, HotSpotMark item);
	}

	public PhotoInfoDialog(Context context, HotSpotMark item, int mode) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.screenWidth = PhoneInfo.getPhoneWidth();
		this.screenHeight = PhoneInfo.getPhoneHeight();
	}

	private void buildTextView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.imap_text_show_layout, null);
		saveButton = (Button) v.findViewById(R.id.imap_text_save_item);
		saveButton.setOnClickListener(this);
		textView = (TextView) v.findViewById(R.id.imap_text_);
		nameView = (TextView) v.findViewById(R.id.imap_text_name);

		// A sort key of zero or less skips the lookup and keeps the name text from the layout; a
		// member that isn't found does the same.
		if (item.getSortKey() > 0) {

			GroupPepoleInfo info = DataProvider.getInstance().getGroupPeople(item.getGroupId(), item.getSortKey());
			if (info != null) {
				nameView.setText(info.getNickName());
				if (info.getHeadPic() > 0) {
				}
			}
		}

		// Any mode other than 0 or 1 keeps the button text from the layout.
		if (mode == 0) {
			saveButton.setText(context.getString(R.string.activity_view_edit));
		} else if (mode == 1) {
			saveButton.setText(context.getString(R.string.delete));
		}

		setContentView(v);
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// With top-left gravity, x and y are pixel offsets from the screen's top-left corner. On a
		// 1080 px screen the width is 810 and x is 540 - 405 = 135, which centers the window 100
		// px from the top.
		getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
		lp.width = (int) (screenWidth * 0.75);
		lp.y = 100;
		lp.x = screenWidth / 2 - lp.width / 2;
		getWindow().setAttributes(lp);

		// The mark text is parsed as HTML, so tags in it are rendered rather than shown.
		textView.setText(Html.fromHtml(item.getText()));

	}

	private void buildImageView() {
		// The stub drawable covers loading, empty URLs and failures; RGB_565 uses 2 bytes per
		// pixel and has no alpha.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		View v = LayoutInflater.from(getContext()).inflate(R.layout.imap_image_show_layout, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.imap_show_image);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		saveButton = (Button) v.findViewById(R.id.imap_image_save_item);
		saveButton.setOnClickListener(this);
		headView = (ImageView) v.findViewById(R.id.imap_headpic);
		nameView = (TextView) v.findViewById(R.id.imap_nickName);

		if (item.getSortKey() > 0) {

			GroupPepoleInfo info = DataProvider.getInstance().getGroupPeople(item.getGroupId(), item.getSortKey());
			if (info != null) {
				nameView.setText(info.getNickName());
				if (info.getHeadPic() > 0) {
					ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(info.getHeadPic()), headView, options);
				}
			}
		}

		if (mode == 0) {
			saveButton.setText(context.getString(R.string.activity_view_edit));
		} else if (mode == 1) {
			saveButton.setText(context.getString(R.string.delete));
		}

		setContentView(v, params);
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
		lp.width = (int) (screenWidth * 0.75);
		lp.y = 100;
		lp.x = screenWidth / 2 - lp.width / 2;
		getWindow().setAttributes(lp);

		// The path must be non-null. A path containing an http or https scheme is loaded
		// asynchronously by the image loader; any other path goes to BitmapUtils.loadBitmap, and
		// its result is set at once.
		String path = item.path;
		if (path.indexOf("http://") != -1 || path.indexOf("https://") != -1) {
			ImageLoader.getInstance().displayImage(path, imageView, options);
		} else {
			imageView.setImageBitmap(BitmapUtils.loadBitmap(path));
		}

	}

	public void setActionListener(OnActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// saveButton is null when the mark's mode built no view, so the listener is only called
		// for a button made by a builder.
		if (saveButton != null && saveButton.getId() == id && actionListener != null) {
			actionListener.onAction(mode, item);
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is chosen once per dialog instance, when the dialog is first created.
		super.onCreate(savedInstanceState);
		// 10: image mark, 20: text mark, 30: no view
		switch (item.getMode()) {
		case 10:
			buildImageView();
			break;
		case 20:
			buildTextView();
			break;
		// Mode 30 leaves the dialog with no content view.
		case 30:
			break;
		// Any other mode closes the dialog as soon as it is created.
		default:
			dismiss();
			break;
		}

	}
}
