/*
 * Models the bar for the side that asks for the right. The request button is visible, the
 * change-right button is forced to GONE, and clickChangeRight does nothing. askForChangeRight
 * starts a 20-second lockout that disables the request, then sends the request either as info and
 * text within the session or as an Alert on the message output. onStateChanged records inControl
 * and iAmShowing, which askForChangeRight reads, and an active session ends a running lockout
 * early.
 */
package com.melnenix.Control.pm;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import rx.Subscription;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public class QuickControlBarPMRequster extends QuickControlBarPM {
	Subscription blinkSubscription;
	boolean blink = false;
	ControlDialogs uiService;
	private final WatchManager controlManager;
	CountDownTimer timer;
	/**
	 * True from the start of a lockout timer until its onFinish runs or deinit clears it.
	 */
	boolean rightRequesting = false;
	/**
	 * iAmShowing and inControl stay false until the first BarState reaches onStateChanged.
	 */
	boolean iAmShowing;

	boolean inControl;

	public QuickControlBarPMRequster(ControlSession control,
			ControlStreams stream, rx.subjects.BehaviorSubject<ImageInfoExt> cachedImageStream,
			ControlDialogs uiService, WatchManager controlManager) {
		super(control, stream, cachedImageStream, uiService);
		this.controlManager = controlManager;
		this.uiService = uiService;
		setRequestRightVisibility(View.VISIBLE);
	}

	@Override
	public void askForChangeRight() {
		// The lockout starts before either branch sends, so the request is disabled in both cases.
		scheduleAskRight();
		if (inControl) {
			// Sends iAmShowing as the text "true" or "false" to theOther, so theOther must be set.
			// For example, when the current user is the one shown, "true" is sent.
			controlManager.sendInfoUpdate(theOther.peerId, iAmShowing + "");
			String text = uiService
					.getString(R.string.request_change_right);
			controlManager.sendText(control, text);
		} else {
			// Outside a session the request goes out as an Alert. Its imageId field carries the
			// image id, and its message is "true,3," followed by content (just "true,3," when
			// content is empty). imageInfoExt and theOther must both be set.
			Messages.Alert alert = new Messages().new Alert();
			alert.imageId = imageInfoExt.getId();
			alert.fromId = UILApplication.getCurrentUserId();
			alert.toId = theOther.peerId;
			alert.message = "true,3," + content;
			controlStream.getMessageOutput().onNext(alert);
			Toast.makeText(uiService.activity,
					R.string.has_send_request_quick_control, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void clickChangeRight() {
		
	}

	public void deinit() {
		super.deinit();
		ControlProtocol.closeQuietly(blinkSubscription);
		// rightRequesting is cleared only when a timer has been created.
		if (timer != null) {
			timer.cancel();
			rightRequesting = false;
		}
	}

	/**
	 * Disabling the request also switches the request text colour through requestTextColor, and
	 * the secret icon is redrawn for the current image.
	 */
	void disableChange() {
		setRequestRightEnabled(false);
		showSecretLevelImage(imageInfoExt, false);
	}

	void enableChange() {
		setRequestRightEnabled(true);
		showSecretLevelImage(imageInfoExt, true);
	}

	@Override
	public boolean getBlinkExchange() {
		return blink;
	}

	@Override
	public int getChangeRightVisibility() {
		// Returns GONE whatever value setChangeRightVisibility stored.
		return View.GONE;
	}

	public void init() {
		super.init();
		// Enables the request after the base class subscriptions are in place.
		setRequestRightEnabled(true);
	}

	@Override
	public void onStateChanged(BarState t) {
		// state 2 means a control session is active
		inControl = t.state == 2;
		iAmShowing = t.owner.peerId == UILApplication.getCurrentUserId();
		showSecretLevelImage(t.imageInfo, true);
		// Outside a session the request is re-enabled right away, even during a lockout. In that
		// case rightRequesting stays true until the timer's onFinish.
		if (!inControl) {
			enableChange();
			setSettingEnabled(true);
			setSetIcon(R.drawable.ic_setting);
			setHeadVisibility(View.GONE);
			setHeadBgVisibility(View.GONE);
		} else {
			setHeadVisibility(View.VISIBLE);
			setHeadBgVisibility(View.VISIBLE);
			if (iAmShowing) {
				setSettingEnabled(true);
				setSetIcon(R.drawable.ic_setting);
			} else {
				setSettingEnabled(false);
				setSetIcon(R.drawable.set02);
			}
			// A session becoming active ends a pending lockout early. rightRequesting is reset
			// only in onFinish and deinit.
			if (rightRequesting) {
				// rightRequesting becomes true only after scheduleAskRight assigns timer, so timer
				// is non-null here.
				timer.cancel();
				enableChange();
			}
		}
	}

	void scheduleAskRight() {
		// The timer runs for 20000 ms with 1000 ms ticks that do nothing. onFinish clears
		// rightRequesting and re-enables the request.
		timer = new CountDownTimer(20 * 1000, 1000) {
			@Override
			public void onFinish() {
				rightRequesting = false;
				enableChange();
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
		};
		timer.start();
		// The flag is set after start, and disableChange then greys out the request and redraws
		// the secret icon.
		rightRequesting = true;

		disableChange();
	}

	public void setBlinkExchange(boolean b) {
		this.blink = b;
		presentationModelChangeSupport.firePropertyChange("blinkExchange");
	}
}
