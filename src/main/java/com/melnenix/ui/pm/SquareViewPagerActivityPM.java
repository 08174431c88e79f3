package com.melnenix.ui.pm;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.injection.SquareImageSource;

import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Presentation model for the square image pager screen: each tap toggles the rating bar and the
 * bottom description bar, and picking a more-menu item closes the window. init subscribes to the
 * more-menu clicks and to taps, and deinit releases both. A tap flips hideRatingBarAndBottomBar,
 * and refresh pushes the new state to the rating and description models.
 */
public class SquareViewPagerActivityPM extends AbstractPresentationModel {

	private final SquareImageAudioAndDescriptionPM audioDesDisplayPM;

	private final SetRatingOperationBarPMSquare ratingPM;

	private final rx.subjects.PublishSubject<Integer> tapSubject;

	private final MorePMSquare morePM;

	private final SquareImageSource windowSquareService;

	/**
	 * Starts false, so the bars show at first and the first tap hides them.
	 */
	boolean hideRatingBarAndBottomBar = false;
	Subscription showSubscription;
	Subscription moreItemCliekedSubscription;
	Subscription tapSubscription;

	public SquareViewPagerActivityPM(MorePMSquare morePM, SquareImageSource windowSquareService, rx.subjects.PublishSubject<Integer> tapSubject, SetRatingOperationBarPMSquare ratingPM, SquareImageAudioAndDescriptionPM audioDesDisplayPM) {
		this.morePM = morePM;
		this.windowSquareService = windowSquareService;
		this.tapSubject = tapSubject;
		this.ratingPM = ratingPM;
		this.audioDesDisplayPM = audioDesDisplayPM;

	}

	public void deinit() {

		ControlProtocol.closeQuietly(showSubscription);
		ControlProtocol.closeQuietly(moreItemCliekedSubscription);
		ControlProtocol.closeQuietly(tapSubscription);
	}

	/**
	 * Builds a new transition on each call: added views fade in and removed views fade out over
	 * 250 ms on the alpha property. LayoutTransition sets each animator's null target to the
	 * changing child.
	 */
	public LayoutTransition getLayoutAnim() {
		LayoutTransition trans = new LayoutTransition();
		ObjectAnimator hideAnim = ObjectAnimator.ofFloat(null, "alpha", 1f, 0f);
		hideAnim.setDuration(250);

		ObjectAnimator showAnim = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
		showAnim.setDuration(250);
		trans.setAnimator(LayoutTransition.APPEARING, showAnim);
		trans.setAnimator(LayoutTransition.DISAPPEARING, hideAnim);
		return trans;
	}

	public void init() {
		moreItemCliekedSubscription = morePM.itemClickedSubject.subscribe(new rx.functions.Action1<Integer>() {

			public void onItemClicked(Integer itemId) {

				// Any item id closes the window; the id is not checked.
				windowSquareService.close();
			}

			@Override
			public void call(Integer value) {
				onItemClicked(value);
			}

		});

		tapSubscription = tapSubject.subscribe(new rx.functions.Action1<Integer>() {

			public void onTap(Integer pos) {

				toggleHide();
			}

			@Override
			public void call(Integer value) {
				onTap(value);
			}

		});

	}


	void refresh() {

		if (hideRatingBarAndBottomBar) {
			// The hidden state sets rating UI level 0 and hides the description; the shown state
			// uses level 1 and VISIBLE.
			ratingPM.setUiLevel(0);
			audioDesDisplayPM.setVisibility(View.GONE);
		}
		else {
			ratingPM.setUiLevel(1);
			audioDesDisplayPM.setVisibility(View.VISIBLE);

		}
	}

	void toggleHide() {
		hideRatingBarAndBottomBar = !hideRatingBarAndBottomBar;
		refresh();

	}

}
