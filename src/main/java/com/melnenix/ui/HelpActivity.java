/*
 * Help screen with two agreement links and a feedback entry. onCreate makes each note text a link
 * to a page under AppConfig.ServerAddress.baseUrl, coloured by LinkColorSpan. The feedback action
 * opens the feedback screen, or for a guest shows a prompt through AppNavigator.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.AppPrefs;
import com.melnenix.fregment.AppConfig;
import com.melnenix.injection.AppNavigator;
import com.garretor.melnenix.R;

public class HelpActivity extends AbstractActivity {
	AppNavigator promptHelper;

	// Only recolors the link text; clicks are handled by the URLSpan
	private class LinkColorSpan extends ClickableSpan {
		String text;

		public LinkColorSpan(String url) {
			super();
			this.text = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Theme blue without an underline, overriding the URLSpan's default link look.
			ds.setColor(getResources().getColor(R.color.theme_blue));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View view) {
		}
	}

	/**
	 * Both spans cover the whole text; LinkMovementMethod must be set or the URLSpan never
	 * receives taps.
	 */
	private void linkifyText(TextView view, String text, String link) {
		SpannableString string = new SpannableString(text);
		LinkColorSpan colorOnly = new LinkColorSpan(text);
		URLSpan span = new URLSpan(link);

		string.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		string.setSpan(colorOnly, 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(string);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	TextView tradeNoteView;
	TextView userNoteView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_center);
		tradeNoteView = (TextView) findViewById(R.id.help_note1);
		userNoteView = (TextView) findViewById(R.id.help_note2);

		// The page name is appended directly, so baseUrl must end with a slash to form a valid
		// path.
		linkifyText(tradeNoteView, getString(R.string.help_trade_agreement), AppConfig.ServerAddress.baseUrl
				+ "tradingAgreement.html");
		linkifyText(userNoteView, getString(R.string.setting_about_ts_use_agreement), AppConfig.ServerAddress.baseUrl
				+ "agreement.html");

		// helpFeedBack relies on this helper for the guest prompt.
		promptHelper = new AppNavigator(this);
	}

	public void helpBack(View v) {
		finish();
	}

	public void helpFeedBack(View v) {
		// Signed-in users open feedback; the guest user sees the guest prompt instead.
		if (!AppPrefs.isGuestUser()) {
			startActivity(new Intent(this, SetAboutFeedBack.class));
		} else {
			promptHelper.showGuestPromptRes(R.string.guest_prompt_feedback_content);
		}
	}
}
