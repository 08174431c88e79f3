/*
 * Models the bar for the side that exchanges the right rather than requesting it: the request
 * button is hidden, and getRequestRightEnabled returns false. An incoming alert with imageId -4
 * sets blinkExchange for 20 seconds, and a newer one restarts the period. clickChangeRight
 * terminates theOther, shows the speaker, posts a notice and stops any blink. onStateChanged shows
 * the head and change-right button only while the state is 2.
 */
package com.melnenix.Control.pm;

import android.os.CountDownTimer;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlStreams;
import com.melnenix.injection.NotificationHelper;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public class QuickControlBarPMOwner extends QuickControlBarPM {
	Subscription blinkSubscription;
	/**
	 * Exposed to the view as "blinkExchange" through getBlinkExchange and setBlinkExchange.
	 */
	boolean blink = false;
	private final NotificationHelper notificationService;
	private final ControlDialogs uiService;
	private final WatchManager controlManager;
	CountDownTimer timer;

	private boolean settingEnabled;

	public QuickControlBarPMOwner(ControlSession control, ControlStreams stream,
			rx.subjects.BehaviorSubject<ImageInfoExt> cachedImageStream,
			ControlDialogs uiService, NotificationHelper notificationService,
			WatchManager controlManager) {
		super(control, stream, cachedImageStream, uiService);
		this.notificationService = notificationService;
		this.uiService = uiService;
		this.controlManager = controlManager;
		// This runs at construction, so the request button starts hidden.
		setRequestRightVisibility(View.GONE);
	}

	/**
	 * The order is: terminate theOther, show the current speaker, post the right_changed text to
	 * the session, then stop any blink. theOther must already be set by the participant stream,
	 * because its peerId is read without a check.
	 */
	private void exchangeRight() {
		controlManager.sendTerminate(theOther.peerId);
		Participant speaker = control.getSpeaker();
		control.show(speaker);
		String text = uiService.getString(R.string.right_changed);
		controlManager.sendText(control, text);
		// blink becomes true only in scheduleBlink, which assigns timer first, so timer is
		// non-null here.
		if (blink) {
			timer.cancel();
			setBlinkExchange(false);
		}

	}

	@Override
	public void askForChangeRight() {
	}

	@Override
	public void clickChangeRight() {
		exchangeRight();
	}

	public void deinit() {
		super.deinit();
		ControlProtocol.closeQuietly(blinkSubscription);
		// timer stays null if no -4 alert has arrived.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public boolean getBlinkExchange() {
		return blink;
	}

	@Override
	public boolean getRequestRightEnabled() {
		return false;
	}

	public void init() {
		super.init();
		blinkSubscription = controlStream.getImageMessageInput()
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Messages.Alert>() {

					@Override
					public void call(Messages.Alert t) {
						// Alerts with other imageId values are ignored by this subscriber.
						if (t.imageId == -4) {
							scheduleBlink();
						}
					}
				});
	}

	@Override
	public void onStateChanged(BarState t) {
		// state 2 means a control session is active
		boolean inControl = t.state == 2;
		// t.owner comes from the session's showing subject and must be non-null.
		boolean iAmShowing = t.owner.peerId == UILApplication
				.getCurrentUserId();
		showSecretLevelImage(t.imageInfo, true);

		// Outside a session the head and exchange button are hidden, and settings stay enabled
		// with the normal icon.
		if (!inControl) {
			setHeadVisibility(View.GONE);
			setHeadBgVisibility(View.GONE);
			setChangeRightVisibility(View.GONE);
			setSettingEnabled(true);
			setSetIcon(R.drawable.ic_setting);
		} else {
			setChangeRightVisibility(View.VISIBLE);
			// Inside a session, settings are enabled only while the current user is the one being
			// shown. Otherwise they are disabled and show set02.
			if (iAmShowing) {
				setSettingEnabled(true);
				setSetIcon(R.drawable.ic_setting);
			} else {
				setSettingEnabled(false);
				setSetIcon(R.drawable.set02);
			}
			setHeadVisibility(View.VISIBLE);
			setHeadBgVisibility(View.VISIBLE);
		}

	}

	/**
	 * Any running timer is cancelled first, so a repeated -4 alert restarts the full 20 seconds
	 * from that alert. The timer runs for 20000 ms with 1000 ms ticks that do nothing, and
	 * onFinish clears the blink.
	 */
	void scheduleBlink() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new CountDownTimer(20 * 1000, 1000) {
			@Override
			public void onFinish() {
				setBlinkExchange(false);
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
		};
		timer.start();
		setBlinkExchange(true);
	}

	public void setBlinkExchange(boolean b) {
		this.blink = b;
		presentationModelChangeSupport.firePropertyChange("blinkExchange");
	}

	/**
	 * Sets see_local_all_other whatever the image's rating is.
	 */
	public void showSecretIcon() {

		setSecretIcon(R.drawable.see_local_all_other);

	}
}
