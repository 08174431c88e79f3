/*
 * Holds the shared state of the quick control bar and leaves owner- and requester-specific
 * behaviour to subclasses. init subscribes to the session's showing, participant and state
 * subjects and to a cached image stream, all observed on the main thread. The showing participant
 * drives the head image and background. The participant list sets theOther. Non-null images set
 * imageInfoExt and the settings and request visibility. combineLatest merges image, state and
 * showing participant into a BarState for the abstract onStateChanged. Each setter stores a value
 * and fires a RoboBinding property change, so the bound views refresh.
 */
package com.melnenix.Control.pm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlStreams;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.List;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public abstract class QuickControlBarPM extends AbstractPresentationModel {

	/**
	 * A snapshot of the latest image, control state and showing participant. init builds a fresh
	 * instance for each combined emission, and imageInfo may be null.
	 */
	public class BarState {
		public ImageInfoExt imageInfo;
		public Participant owner;
		public int state;

		public BarState(ImageInfoExt imageInfo, Participant owner, int state) {
			super();
			this.imageInfo = imageInfo;
			this.owner = owner;
			this.state = state;
		}

	}

	Subscription quickControlSubscription;
	final ControlSession control;
	final ControlStreams controlStream;
	/**
	 * The last participant in the most recent list whose peerId is not the current user. It stays
	 * null until a list arrives, and a later list with no such participant leaves the old value in
	 * place.
	 */
	Participant theOther;
	String content = "";
	int level = 10;
	Bitmap headBitmap;
	/**
	 * Because this is a BehaviorSubject, the subscriptions made in init receive its latest cached
	 * image immediately if it holds one.
	 */
	private final rx.subjects.BehaviorSubject<ImageInfoExt> currentImageStream;
	/**
	 * The latest non-null image, assigned on the main thread by imageSubscription. It is null
	 * before the first image arrives.
	 */
	ImageInfoExt imageInfoExt;
	Subscription infoSubscription;
	Subscription imageSubscription;
	Subscription whoSubscription;
	Subscription otherSubscription;
	int headBg;
	public final ControlDialogs controlUIService;
	/**
	 * Each clickBack emits 0 here. Being a PublishSubject, it reaches only observers that are
	 * subscribed at that moment.
	 */
	public rx.subjects.PublishSubject<Integer> clickBackSubject = rx.subjects.PublishSubject.create();
	Subscription controlStateSubscription;
	/**
	 * The request, change-right and request-right controls all start as View.GONE until a setter
	 * changes them.
	 */
	int requestChangRightVisibility = View.GONE;
	boolean requestRightEnabled = false;
	int changeRightVisibility = View.GONE;
	int requestRightVisibility = View.GONE;
	private int headVisibility;
	private int headBgVisibility;
	private boolean settingEnabled;
	private int settingVisibility;
	int setIcon;
	int secretIcon;

	public QuickControlBarPM(ControlSession control, ControlStreams stream,
			rx.subjects.BehaviorSubject<ImageInfoExt> cachedImageStream, ControlDialogs uiService) {
		this.control = control;
		this.controlStream = stream;
		this.controlUIService = uiService;
		this.currentImageStream = cachedImageStream;
	}

	public abstract void askForChangeRight();

	/**
	 * Chooses the blue background when the speaker is the current user and white otherwise. A
	 * non-null headUrl that differs from the server's default head URL is loaded asynchronously.
	 * In every other case the bundled user_48 drawable is decoded and set at once. For example, a
	 * null headUrl gives user_48 immediately.
	 */
	public void changeHeadSrc(Participant speaker) {
		// The stub drawable shows while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of the 4 that
		// ARGB_8888 uses.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// speaker must be non-null because peerId is read without a check.
		final long id = speaker.peerId;
		if (id == UILApplication.getCurrentUserId()) {
			setHeadBg(R.drawable.blue);
		} else {
			setHeadBg(R.drawable.white);
		}
		if (speaker.headUrl != null) {
			// The default head URL is baseUrl + "image/download/" + 0. A speaker whose headUrl
			// equals it gets the bundled icon instead of a download.
			String defaultHeadUrl = AppConfig.ServerAddress.baseUrl
					+ "image/download/" + 0l;
			if (!defaultHeadUrl.equals(speaker.headUrl)) {
				// Only onLoadingComplete updates the head. On failure or cancellation the previous
				// bitmap stays.
				ImageLoader.getInstance().loadImage(speaker.headUrl,
						defaultOptions, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, final Bitmap loadedImage) {
								// Posts the bitmap through MainThreadExecutor instead of setting
								// it inside the listener, so the property change fires on the main
								// thread.
								MainThreadExecutor.getInstance().execute(
										new Runnable() {
											@Override
											public void run() {
												setHeadSrc(loadedImage);
											}
										});

							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}

						});
				// Returning here keeps the fallback decode below from overwriting the head while
				// the download is pending.
				return;
			}

		}
		setHeadSrc(BitmapFactory.decodeResource(
				controlUIService.activity.getResources(), R.drawable.user_48));
	}

	public void clickBack() {
		clickBackSubject.onNext(0);
	}

	public abstract void clickChangeRight();

	public void clickSetting() {
		controlUIService.openSettings();
	}

	/**
	 * Releases the six subscriptions created in init through ControlProtocol.closeQuietly.
	 */
	public void deinit() {
		ControlProtocol.closeQuietly(quickControlSubscription);
		ControlProtocol.closeQuietly(imageSubscription);
		ControlProtocol.closeQuietly(whoSubscription);
		ControlProtocol.closeQuietly(otherSubscription);
		ControlProtocol.closeQuietly(controlStateSubscription);
		ControlProtocol.closeQuietly(infoSubscription);
	}

	public abstract boolean getBlinkExchange();

	public int getChangeRightVisibility() {
		return changeRightVisibility;
	}

	public int getHeadBgVisibility() {
		return headBgVisibility;
	}

	public Bitmap getHeadSrc() {
		return headBitmap;
	}

	public int getHeadVisibility() {
		return headVisibility;
	}

	public int getRequestChangRightVisibility() {
		return requestChangRightVisibility;
	}

	public boolean getRequestRightEnabled() {
		return requestRightEnabled;
	}

	public int getRequestRightVisibility() {
		return requestRightVisibility;
	}

	/**
	 * RoboBinding re-reads this colour whenever requestRightEnabled fires a change. The colour is
	 * white while the request is enabled and tab_text_color otherwise.
	 */
	@DependsOnStateOf("requestRightEnabled")
	public int getRequestTextColor() {
		if (requestRightEnabled)
			return controlUIService.activity.getResources().getColor(
					R.color.white);
		else
			return controlUIService.activity.getResources().getColor(
					R.color.tab_text_color);
	}

	public int getSecretIcon() {
		return secretIcon;
	}

	public int getSetIcon() {
		return setIcon;
	}

	public boolean getSettingEnabled() {
		return settingEnabled;
	}

	public int getSettingVisibility() {
		return settingVisibility;
	}

	public int getheadBg() {
		return headBg;
	}

	public void init() {
		// Every participant the session shows redraws the head through changeHeadSrc on the main
		// thread.
		whoSubscription = control.showingSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
				new rx.functions.Action1<Participant>() {
					@Override
					public void call(Participant t) {
						changeHeadSrc(t);
					}
				});
		otherSubscription = control.participantsSubject
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<List<Participant>>() {
					@Override
					public void call(List<Participant> t1) {
						// The loop keeps overwriting theOther, so with several other participants
						// the last one in the list wins. In a two-person list it is the
						// participant who is not the current user.
						for (Participant p : t1) {
							if (p.peerId != UILApplication.getCurrentUserId()) {
								theOther = p;
							}
						}
					}
				});

		imageSubscription = currentImageStream
				.filter(new Func1<ImageInfoExt, Boolean>() {

					@Override
					public Boolean call(ImageInfoExt t1) {
						// Null images are filtered out, so getRating below is never called on
						// null.
						return t1 != null;
					}
				}).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<ImageInfoExt>() {
					@Override
					public void call(ImageInfoExt t1) {
						imageInfoExt = t1;
						// A rating of 0 hides both settings and the change-right request. Any
						// other rating, for example 10, shows them.
						if (imageInfoExt.getRating() == 0) {
							setSettingVisibility(View.GONE);
							setRequestChangRightVisibility(View.GONE);
						} else {
							setSettingVisibility(View.VISIBLE);
							setRequestChangRightVisibility(View.VISIBLE);
						}
					}
				});

		// Combine image, control state and current speaker into one bar state
		infoSubscription = rx.Observable.combineLatest(currentImageStream.asObservable(),
				control.stateSubject.asObservable(), control.showingSubject.asObservable(),
				new Func3<ImageInfoExt, Integer, Participant, BarState>() {

					@Override
					public BarState call(ImageInfoExt info, Integer state,
							Participant owner) {

						// combineLatest emits only after all three sources have produced a value.
						// After that, any new value from any source yields a fresh BarState with
						// the other two latest values.
						return new BarState(info, owner, state);
					}

				}).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<BarState>() {

					@Override
					public void call(BarState t1) {
						// observeOn delivers onStateChanged on the main thread, even though
						// subscribeOn places the subscription on an io scheduler.
						onStateChanged(t1);
					}
				});
	}

	/**
	 * Called on the main thread with each combined BarState. Subclasses set visibility, icons and
	 * enabled flags from it.
	 */
	public abstract void onStateChanged(BarState t);

	/**
	 * Each setter fires the property name that RoboBinding pairs with its getter. For example,
	 * "changeRightVisibility" pairs with getChangeRightVisibility.
	 */
	public void setChangeRightVisibility(int changeRightVisibility) {
		this.changeRightVisibility = changeRightVisibility;
		presentationModelChangeSupport.firePropertyChange("changeRightVisibility");
	}

	public void setContent(String content) {
		this.content = content;
		presentationModelChangeSupport.firePropertyChange("content");
	}

	public void setHeadBg(int headBg) {
		this.headBg = headBg;
		presentationModelChangeSupport.firePropertyChange("headBg");
	}

	public void setHeadBgVisibility(int visibility) {
		this.headBgVisibility = visibility;
		presentationModelChangeSupport.firePropertyChange("headBgVisibility");
	}

	public void setHeadSrc(Bitmap headBitmap) {
		this.headBitmap = headBitmap;
		// The fired name is "headSrc", which matches getHeadSrc rather than the field name
		// headBitmap.
		presentationModelChangeSupport.firePropertyChange("headSrc");
	}

	public void setHeadVisibility(int headVisibility) {
		this.headVisibility = headVisibility;
		presentationModelChangeSupport.firePropertyChange("headVisibility");
	}

	public void setRequestChangRightVisibility(int requestChangRightVisibility) {
		this.requestChangRightVisibility = requestChangRightVisibility;
		presentationModelChangeSupport.firePropertyChange("requestChangRightVisibility");
	}

	public void setRequestRightEnabled(boolean requestRightEnabled) {
		this.requestRightEnabled = requestRightEnabled;
		presentationModelChangeSupport.firePropertyChange("requestRightEnabled");
	}

	public void setRequestRightVisibility(int requestRightVisibility) {
		this.requestRightVisibility = requestRightVisibility;
		presentationModelChangeSupport.firePropertyChange("requestRightVisibility");
	}

	public void setSecretIcon(int secretIcon) {
		this.secretIcon = secretIcon;
		presentationModelChangeSupport.firePropertyChange("secretIcon");
	}

	public void setSetIcon(int setIcon) {
		this.setIcon = setIcon;
		presentationModelChangeSupport.firePropertyChange("setIcon");
	}

	public void setSettingEnabled(boolean b) {
		this.settingEnabled = b;
		presentationModelChangeSupport.firePropertyChange("settingEnabled");
	}

	public void setSettingVisibility(int visibility) {
		this.settingVisibility = visibility;
		presentationModelChangeSupport.firePropertyChange("settingVisibility");
	}

	/**
	 * Picks one icon per known rating: 20, 10, 80 or 100. The "_other" variant is used when the
	 * current user owns the image and the "_disable" variant otherwise. Any other rating, such as
	 * 0, and null info leave secretIcon unchanged. For example, rating 80 on another user's image
	 * gives see_local_disable.
	 */
	public void showSecretLevelImage(ImageInfoExt info, boolean selectable) {
		if (info != null) {
			// Reads the public rating field, whereas init uses getRating(). This local variable
			// shadows the field named level.
			int level = info.rating;
			boolean owner = info.getOwner() == UILApplication
					.getCurrentUserId();

			switch (level) {
			case 20:
				if (owner)
					setSecretIcon(R.drawable.see_all_other);
				else
					setSecretIcon(R.drawable.see_all_disable);
				break;
			case 10:
				if (owner)
					setSecretIcon(R.drawable.see_local_all_other);
				else
					setSecretIcon(R.drawable.see_local_all_disable);
				break;
			case 80:
				if (owner)
					setSecretIcon(R.drawable.see_local_other);
				else
					setSecretIcon(R.drawable.see_local_disable);
				break;
			case 100:
				if (owner)
					setSecretIcon(R.drawable.see_nothing_other);
				else
					setSecretIcon(R.drawable.see_nothing_disable);
				break;
			}

		}
	}

}
