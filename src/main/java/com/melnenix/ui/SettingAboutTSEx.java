/*
 * Builds the about screen in onCreate, creating shareHelper before initViews. One onClick handles
 * taps from both the page rows and the share dialog buttons. weiboShareApi is created on the first
 * Weibo tap, and shareToWeibo and onNewIntent both use it. QQ shares pass this activity as the
 * listener, and QQ errors reach the handler as message 5. onActivityResult forwards results to the
 * Tencent object held by shareHelper.
 */
package com.melnenix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.login.LauncherActivity;
import com.melnenix.share.ShareHelper;
import com.melnenix.update.UpdateManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.garretor.melnenix.R;

/**
 * About screen with version, agreement link, feedback, update check, welcome replay and a share
 * dialog. onResponse(...) receives Weibo share results; onComplete, onError and onCancel receive QQ
 * results.
 */
public class SettingAboutTSEx extends BaseActivity implements OnClickListener,
		com.sina.weibo.sdk.api.share.IWeiboHandler.Response, com.tencent.tauth.IUiListener {
	private TextView titleText;
	private TextView versionText;
	private TextView agreementText;
	/**
	 * context is set in onCreate and used for the Weibo thumbnail, the Weibo API and the intents
	 * in onClick.
	 */
	private Context context;
	private ShareHelper shareHelper;
	/**
	 * Holds the latest dialog only; each showShareDialog call replaces it with a new one.
	 */
	AlertDialog shareDialog;

	public com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboShareApi;

	/**
	 * Only message 5 is handled, as an error toast; other codes are dropped.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				Toast.makeText(SettingAboutTSEx.this, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_set_head_title);
		titleText.setText(getString(R.string.setting_about_ts_title));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		versionText = (TextView) findViewById(R.id.tv_set_about_ts_versioncode);
		agreementText = (TextView) findViewById(R.id.tv_setting_about_ts_agreement);
		// The version name is appended to the label text already in the layout, so that text acts
		// as the prefix.
		String known_string = versionText.getText().toString();
		versionText.setText(known_string + PhoneInfo.getVersionName());

		String linkStr = getString(R.string.setting_about_ts_use_agreement);
		// Both spans cover the whole agreement string, from 0 to its length.
		int startIndex = 0;
		int endIndex = getString(R.string.setting_about_ts_use_agreement)
				.length();
		SpannableString ss = new SpannableString(linkStr);
		// The URLSpan responds to taps only because LinkMovementMethod is set on the view below.
		ss.setSpan(new URLSpan("http://www.vendor.example/agreement.html"),
				startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.theme_blue)), startIndex, endIndex,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		agreementText.setText(ss);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());

		findViewById(R.id.setting_help_and_feedback_layout).setOnClickListener(
				this);
		findViewById(R.id.setting_check_update_layout).setOnClickListener(this);
		findViewById(R.id.setting_welcome_layout).setOnClickListener(this);
		findViewById(R.id.setting_check_share_layout).setOnClickListener(this);
		// Its id has no case in onClick and falls to default, so only the link span acts on a tap.
		findViewById(R.id.tv_setting_about_ts_agreement).setOnClickListener(
				this);
	}

	/**
	 * weiboShareApi must already exist; the Weibo case in onClick creates it before calling this
	 * method.
	 */
	private void shareToWeibo() {
		com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage(); // 初始化微博的分享消息

		// The image and the web page go out together in one multi-message.
		ImageObject imageObject = new ImageObject();
		imageObject.actionUrl = "http://www.vendor.example";
		imageObject.setImageObject(BitmapFactory.decodeResource(getResources(),
				R.drawable.guide_page1));
		weiboMessage.imageObject = imageObject;

		WebpageObject mediaObject = new WebpageObject();
		// generateGUID gives each shared page its own identify value.
		mediaObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
		mediaObject.title = getResources().getString(R.string.share_app_title)
				+ "\n" + getResources().getString(R.string.share_app_summary);
		mediaObject.description = getResources().getString(R.string.share_app_summary);

		Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.logo);
		mediaObject.setThumbImage(thumbBmp);
		mediaObject.actionUrl = "https://www.app.example/";
		// defaultText reuses the title, which is the app title and the summary joined by a
		// newline.
		mediaObject.defaultText = mediaObject.title;
		weiboMessage.mediaObject = mediaObject;

		// 用transaction唯一标识一个请求
		com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		weiboShareApi.sendRequest(request);
	}

	/**
	 * The dialog buttons use this activity as their listener, so their taps reach onClick next to
	 * the page rows.
	 */
	private void showShareDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Translucent_Title);
		View view = LayoutInflater.from(this).inflate(
				R.layout.share_dialog_layout, null);
		view.findViewById(R.id.share_wechat_btn).setOnClickListener(this);
		view.findViewById(R.id.share_circle_btn).setOnClickListener(this);
		view.findViewById(R.id.share_qq_btn).setOnClickListener(this);
		view.findViewById(R.id.share_zone_btn).setOnClickListener(this);
		view.findViewById(R.id.share_weibo_btn).setOnClickListener(this);
		builder.setView(view);
		shareDialog = builder.create();
		shareDialog.show();
		// The width is set after show(). If dpToPx(60) gives 180 on a 1080-pixel-wide screen, the
		// dialog becomes 900 pixels wide.
		android.view.WindowManager.LayoutParams layoutParams = shareDialog
				.getWindow().getAttributes();
		shareDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		int screenWidth = PhoneInfo.getPhoneWidth();
		PhoneInfo.getPhoneHeight();
		layoutParams.width = screenWidth - AppUtils.dpToPx(60);
		shareDialog.getWindow().setAttributes(layoutParams);
	}

	@Override
	public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse response) {
		// Weibo share result: 0 success, 1 cancelled, 2 failed
		switch (response.errCode) {
		case 0:
			Toast.makeText(this, R.string.share_ok, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(this, R.string.share_cancel, Toast.LENGTH_SHORT)
					.show();
			break;
		case 2:
			Toast.makeText(this, R.string.share_err, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the Tencent object only when shareHelper has one.
		if (shareHelper.getTencent() != null) {
			shareHelper.getTencent().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCancel() {
		// A QQ cancel is only logged and shows no toast.
		Logger.error("QQ：取消");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_wechat_btn:
			shareHelper.shareToWeChatSession();
			// After each share the dialog is cancelled. The cancel is null-guarded in
			// cancelShareDialog.
			cancelShareDialog();
			break;
		case R.id.share_circle_btn:
			shareHelper.shareToWeChatTimeline();
			cancelShareDialog();
			cancelShareDialog();
			break;
		case R.id.share_qq_btn:
			// this is both the activity and the IUiListener, so results come back to onComplete,
			// onError and onCancel.
			shareHelper.shareToQzone(this, this);
			cancelShareDialog();
			break;
		case R.id.share_zone_btn:
			shareHelper.shareToQQ(this, this);
			cancelShareDialog();
			break;
		case R.id.share_weibo_btn:
			// The Weibo API is created on the first Weibo share only, and registerApp() is called once at
			// that time.
			if (weiboShareApi == null) {
				weiboShareApi = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
				weiboShareApi.registerApp();
			}
			shareToWeibo();
			cancelShareDialog();
			break;
		case R.id.setting_welcome_layout:
			// Starts LauncherActivity with the extra FROM set to SettingAboutTs.
			Intent i = new Intent();
			i.setClass(context, LauncherActivity.class);
			Bundle b = new Bundle();
			b.putString("FROM", "SettingAboutTs");
			i.putExtras(b);
			startActivity(i);
			break;
		case R.id.setting_help_and_feedback_layout:
			startActivity(new Intent(context, SetAboutFeedBack.class));
			break;
		case R.id.setting_check_update_layout:
			UpdateManager.getInstance().startUpdate(this, 1);
			break;
		case R.id.setting_check_share_layout:
			showShareDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * The null check lets this run before any dialog has been shown.
	 */
	private void cancelShareDialog() {
		if (shareDialog != null) {
			shareDialog.cancel();
		}
	}

	@Override
	public void onComplete(Object response) {
		// A QQ completion is only logged; the user sees no message.
		Logger.error("QQ：完成");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_ts_ex);
		context = this;
		// shareHelper must exist before any click or onActivityResult calls into it.
		shareHelper = new ShareHelper(this);
		initViews();
	}

	@Override
	public void onError(com.tencent.tauth.UiError error) {
		// The error text is sent as message 5, so the toast runs on the handler's thread and not
		// in the callback.
		Message msg = new Message();
		msg.what = 5;
		msg.obj = error.errorMessage;
		handler.sendMessage(msg);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The incoming intent goes to the Weibo API with this activity as callback, so results
		// reach onResponse(...).
		weiboShareApi.handleWeiboResponse(intent, this);
	}

}
