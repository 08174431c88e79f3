package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.UILApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garretor.melnenix.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import org.apache.http.client.methods.HttpPost;

import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.service.PhotoUploadService;
import uk.co.senab.photup.upload.PhotoUploader;

/**
 * Posts an image to the square with a description and, when it is offered for sale, a price.
 * Extras: "source" (0 cloud image, 1 local upload, 2 bought image), "imageInfo" for sources 0 and 2,
 * "photoUpload" for source 1; both already carry the visibility level chosen before.
 * A cloud image is shared at once through square/shareImgToSquare. A local upload has no image id
 * yet: it is uploaded with the description and level, and shared once the server has it.
 */
public class ShareToSqureActivity extends BaseActivity implements OnClickListener {

	private Context context;
	private int source;
	private ImageInfoExt imageInfo;
	private PhotoUpload photoUpload;

	private EditText describeEdit;
	private CheckBox saleCheck;
	private EditText priceEdit;
	private Button shareButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_to_squre);
		context = this;
		source = getIntent().getIntExtra("source", 0);
		imageInfo = getIntent().getParcelableExtra("imageInfo");
		photoUpload = getIntent().getParcelableExtra("photoUpload");

		TextView titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(R.string.share_to_square_title);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);

		ImageView imageView = (ImageView) findViewById(R.id.share_square_image);
		describeEdit = (EditText) findViewById(R.id.share_square_describe);
		saleCheck = (CheckBox) findViewById(R.id.share_square_on_sale);
		priceEdit = (EditText) findViewById(R.id.share_square_price);
		shareButton = (Button) findViewById(R.id.share_square_ok);
		shareButton.setOnClickListener(this);

		if (imageInfo != null) {
			describeEdit.setText(imageInfo.getDescription());
			ImageLoader.getInstance().displayImage(imageInfo.getImageURL(), imageView);
		} else if (photoUpload != null) {
			describeEdit.setText(photoUpload.getDescription());
			ImageLoader.getInstance().displayImage(photoUpload.getUri().toString(), imageView);
		}
		// The price only counts while the image is offered for sale.
		priceEdit.setEnabled(false);
		saleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				priceEdit.setEnabled(isChecked);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_menu_back:
			finish();
			break;
		case R.id.share_square_ok:
			share();
			break;
		default:
			break;
		}
	}

	private void share() {
		String describe = describeEdit.getText().toString();
		boolean onSale = saleCheck.isChecked();
		float price = 0;
		if (onSale) {
			try {
				price = Float.parseFloat(priceEdit.getText().toString());
			} catch (NumberFormatException e) {
				price = 0;
			}
			if (price <= 0) {
				ToastUtil.showToast(context, getString(R.string.share_to_square_price_missing), 0);
				return;
			}
		}
		if (imageInfo != null) {
			shareButton.setEnabled(false);
			UILApplication.from(this).getAppComponent().getWebService()
					.shareToSquare(imageInfo.getId(), describe, imageInfo.getRating(), onSale ? 1 : 0, price)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<JsonObject>() {
						@Override
						public void call(JsonObject result) {
							// 220000 is the server's success state; any other state carries its text.
							if (result.has("errorState") && result.get("errorState").getAsInt() == 220000) {
								ToastUtil.showToast(context, getString(R.string.share_ok), 0);
								finish();
							} else {
								shareButton.setEnabled(true);
								String description = result.has("description")
										? result.get("description").getAsString() : getString(R.string.share_err);
								ToastUtil.showToast(context, description, 0);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							shareButton.setEnabled(true);
							ToastUtil.showToast(context, getString(R.string.server_connect_error), 0);
						}
					});
		} else if (photoUpload != null) {
			// The local image goes to the cloud album first, with the level and description set;
			// once there it is shared by its new image id.
			photoUpload.setDescription(describe);
			final Context app = getApplicationContext();
			final String text = describe;
			final int sale = onSale ? 1 : 0;
			final float cost = price;
			PhotoUploader.getInstance(app).uploadIfMissing(photoUpload, new PhotoUploadService.UploadCallback() {
				@Override
				public void onUploaded(long imageId, int uploaded) {
					UILApplication.from(app).getAppComponent().getWebService()
							.shareToSquare(imageId, text, photoUpload.getRating(), sale, cost)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Action1<JsonObject>() {
								@Override
								public void call(JsonObject result) {
									boolean ok = result.has("errorState") && result.get("errorState").getAsInt() == 220000;
									ToastUtil.showToast(app, ok ? app.getString(R.string.share_ok)
											: result.has("description") ? result.get("description").getAsString() : app.getString(R.string.share_err), 0);
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									ToastUtil.showToast(app, app.getString(R.string.server_connect_error), 0);
								}
							});
				}

				@Override
				public void onFailure(String reason) {
					ToastUtil.showToast(app, app.getString(R.string.share_err), 0);
				}

				@Override
				public void onProgress(int progress) {
				}

				@Override
				public void onRequestCreated(HttpPost request) {
				}
			});
			ToastUtil.showToast(context, getString(R.string.share_to_square_uploading), 0);
			finish();
		}
	}
}
