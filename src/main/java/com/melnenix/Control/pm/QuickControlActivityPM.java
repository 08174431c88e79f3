/*
 * Connects a control session to the send and receive panel models and to a cell model through
 * three RxJava subscriptions that init creates and deinit releases. Each emission of the session's
 * state subject shows the send panel on the main thread. Each emission from the send panel's hide
 * stream toggles the receive panel. Alerts from the image message input that carry imageId -1 and
 * come from a current participant make the session show its speaker. The subscription fields are
 * assigned only by init.
 */
package com.melnenix.Control.pm;

import android.content.res.Resources;

import rx.functions.Func1;
import rx.Subscription;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class QuickControlActivityPM extends AbstractPresentationModel {

	ControlSession control;
	ControlTextVoiceSendPM sendPM;
	ControlTextVoiceReceivePM receivePM;
	ControlStreams controlStream;
	private final ControllCellPMBi cellPM;
	Subscription visibilitySubscription;
	Subscription changeRightSubscription;
	Subscription hideSubscription;
	protected static final String TAG = QuickControlActivityPM.class.getSimpleName();

	public QuickControlActivityPM(ControlSession control,
			ControlStreams stream, ControlTextVoiceSendPM send,
			ControlTextVoiceReceivePM receive, ControllCellPMBi cellPM) {
		this.control = control;
		this.sendPM = send;
		this.receivePM = receive;
		this.controlStream = stream;
		this.cellPM = cellPM;
	}

	/**
	 * Hands each subscription that init stored to ControlProtocol.closeQuietly. It does not undo
	 * the cell offset set in init.
	 */
	public void deinit() {
		ControlProtocol.closeQuietly(hideSubscription);
		ControlProtocol.closeQuietly(changeRightSubscription);
		ControlProtocol.closeQuietly(visibilitySubscription);
	}

	public void init() {
		// Resources.getDimension returns the title height already scaled to pixels for the
		// display, and this becomes the cell model's vertical offset.
		Resources r = UILApplication.getAppContext().getResources();
		float titleHeight = r.getDimension(R.dimen.title_height);
		cellPM.setOffsetY(titleHeight);

		// The emitted state is ignored. Every emission shows the send panel, including a repeat of
		// the same state. The call is delivered on the Android main thread.
		visibilitySubscription = control.stateSubject.asObservable()
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<Integer>() {
					@Override
					public void call(Integer t1) {
						sendPM.show();

					}
				});

		// There is no observeOn here, so toggleVisibility runs on whichever thread hideStream
		// emits on.
		hideSubscription = sendPM.hideStream.subscribe(new rx.functions.Action1<Integer>() {

			@Override
			public void call(Integer t1) {
				receivePM.toggleVisibility();
			}
		});

		changeRightSubscription = controlStream.getImageMessageInput()
				.filter(new Func1<Messages.Alert, Boolean>() {

					@Override
					public Boolean call(Messages.Alert alert) {
						// Only alerts whose imageId is -1 pass this predicate. The sender id is
						// carried in fromId.
						return alert.imageId == -1;
					}
				}).map(new Func1<Messages.Alert, Participant>() {

					@Override
					public Participant call(Messages.Alert alert) {
						// This is a linear search by peerId where the first match wins. If the
						// alert's sender is not in the session, the result is null.
						for (Participant p : control.getParticipants()) {
							if (p.peerId == alert.fromId) {
								return p;
							}
						}
						return null;
					}
				}).filter(new Func1<Participant, Boolean>() {
					@Override
					public Boolean call(Participant t) {
						// Drops alerts whose sender was not found, so the subscriber below never
						// receives null.
						return t != null;
					}
				}).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Participant>() {
					@Override
					public void call(Participant t) {
						// The matched participant t serves only as a gate. What gets shown is
						// whatever getSpeaker returns at that moment.
						Participant speaker = control.getSpeaker();
						control.show(speaker);
					}
				});

	}
}
