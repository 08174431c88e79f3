/*
 * Drives a photo's operation bar. It takes ImageInfoHolder values from a subject, keeps the latest
 * one that has content, and turns that holder's rating code into drawable and colour resources
 * through the bound getters. Rating clicks write the new code into the holder's ImageInfoExt or
 * PhotoUpload. An upload is also pushed to changeRatingSubject, which saves it to the BitmapCache.
 * uiLevel shows or hides the title and edit-rating rows. Each change fires "imageInfo" or
 * "uiLevel" so that getters marked @DependsOnStateOf refresh, and deinit drops both subscriptions.
 */
package uk.co.senab.photup.pm;

import android.content.Context;
import android.view.View;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

import uk.co.senab.cache.BitmapCache;
import uk.co.senab.photup.model.PhotoUpload;

public class SetRatingOperationBarPM extends AbstractPresentationModel {

	/**
	 * Each *_INDEX gives the position of its rating in sRatingRes, sRatingDisableRes and
	 * sRatingMine, so the order of those arrays must match.
	 */
	static final int PUBLIC_INDEX = 0;
	static final int PUBLIC = R.drawable.see_public_1;
	static final int PUBLIC_OP = R.drawable.see_public;
	static final int PUBLIC_OP_DISABLE = R.drawable.see_public_op_disable;
	static final int PUBLIC_DISABLE = R.drawable.see_public_disable;
	static final int PUBLIC_MINE = R.drawable.see_public_other;
	
	static final int PRIVATE_INDEX = 1;
	static final int PRIVATE = R.drawable.see_nothing_1;
	static final int PRIVATE_OP = R.drawable.see_nothing;
	static final int PRIVATE_OP_DISABLE = R.drawable.see_nothing_op_disable;
	static final int PRIVATE_DISABLE = R.drawable.see_nothing_disable;
	static final int PRIVATE_MINE = R.drawable.see_nothing_other;

	static final int PART_INDEX = 2;
	static final int PART = R.drawable.see_local_1;
	static final int PART_OP = R.drawable.see_local;
	static final int PART_OP_DISABLE = R.drawable.see_local_op_disable;
	static final int PART_DISABLE = R.drawable.see_local_disable;
	static final int PART_MINE = R.drawable.see_local_other;

	static final int ALL_INDEX = 3;
	static final int ALL = R.drawable.see_all_1;
	static final int ALL_MINE = R.drawable.see_all_other;
	static final int ALL_OP = R.drawable.see_all;
	static final int ALL_OP_DISABLE = R.drawable.see_all_op_disable;
	static final int ALL_DISABLE = R.drawable.see_all_disable;
	
	static final int PART_ALL_INDEX = 4;
	static final int PART_ALL = R.drawable.see_local_all_1;
	static final int PART_ALL_MINE = R.drawable.see_local_all_other;
	static final int PART_ALL_OP = R.drawable.see_local_all;
	static final int PART_ALL_OP_DISABLE = R.drawable.see_local_all_op_disable;
	static final int PART_ALL_DISABLE = R.drawable.see_local_all_disable;
	
	static final int MORE_DISABLE_RES = R.drawable.ic_more_disable;
	static final int MORE_NORMAL_RES = R.drawable.more;
	static final int SETTING_DISABLED_SRC = R.drawable.set02;
	static final int SETTING_ENABLED_SRC = R.drawable.set01;
	
	/**
	 * uiBack moves these levels down one step, and from NULL it goes back to TITLE;
	 * clickPrivateProperty switches between TITLE and TITLE_MORE.
	 */
	static final int UI_LEVEL_NULL = 0;
	static final int UI_LEVEL_TITLE = 1;
	static final int UI_LEVEL_TITLE_MORE = 2;
	/**
	 * These values for `in` are set once in the constructor and decide the disable rules and the
	 * "more" button.
	 */
	public static final int IN_GROUP = 0;
	public static final int IN_CLOUD_ALBUM = 1;
	public static final int IN_LOCAL_ALBUM = 2;
	
	static int[] sRatingRes = new int[] {PUBLIC, PRIVATE, PART, ALL, PART_ALL};
	static int[] sRatingDisableRes = new int[] {PUBLIC_DISABLE, PRIVATE_DISABLE,
		PART_DISABLE, ALL_DISABLE, PART_ALL_DISABLE};
	static int[] sRatingMine = new int[] {PUBLIC_MINE, PRIVATE_MINE,
		PART_MINE, ALL_MINE, PART_ALL_MINE};

	Subscription ratingSubscription;
	Subscription imageSubscription;
	
	/**
	 * Only modifyRating pushes to this subject, and only for kind-31 holders; its single
	 * subscriber saves each upload to the cache.
	 */
	BehaviorSubject<PhotoUpload> changeRatingSubject = BehaviorSubject.create();
	int titleVisibility = View.GONE;
	public int uiLevel = UI_LEVEL_TITLE;
	public int in = IN_LOCAL_ALBUM;
	/**
	 * modifyRating emits 0 after every rating change. The value means nothing; subscribers use it
	 * only as a signal.
	 */
	public BehaviorSubject<Integer> ratingChangeSubject = BehaviorSubject.create();
	BehaviorSubject<ImageInfoHolder> infoBehaviorSubject;
	/**
	 * Resolved once from the context and used as the selected (BLACKTRANSPARENT) or unselected
	 * background of the rating options.
	 */
	final int TRANSPARENT;
	final int BLACKTRANSPARENT;
	OperationBarView view;
	BitmapCache dataStore;
	private ImageInfoHolder imageInfo;
	
	public interface OperationBarView {
		void onBack();
		void onSetting();
		void onMore();
	}
	
	public SetRatingOperationBarPM(Context context, BehaviorSubject<ImageInfoHolder> imageSubject,
			BitmapCache cache, int in, OperationBarView view) {
		infoBehaviorSubject = imageSubject;
		// Null holders and holders without content are dropped, so this path never clears
		// imageInfo. Because this is a BehaviorSubject, any current value is delivered here,
		// inside the constructor.
		imageSubscription = infoBehaviorSubject.filter(new Func1<ImageInfoHolder, Boolean>() {
			@Override
			public Boolean call(ImageInfoHolder holder) {
				return holder == null ? false : holder.hasContent();
			}
		}).subscribe(new Action1<ImageInfoHolder>() {
					public void handle(ImageInfoHolder photoInfo) {
						setImageInfo(photoInfo);
					}

					@Override
					public void call(ImageInfoHolder o) {
						handle((ImageInfoHolder) o);
					}
				});
		this.TRANSPARENT = context.getResources().getColor(R.color.transparent);
		this.BLACKTRANSPARENT = context.getResources().getColor(R.color.black_transparant);
		this.in = in;
		this.view = view;
		dataStore = cache;
		// Subscribed without a scheduler, so cache.save runs on the thread that calls
		// modifyRating.
		ratingSubscription = changeRatingSubject.subscribe(new Action1<PhotoUpload>() {
			public void handle(PhotoUpload upload) {
				cache.save(upload);
			}

			@Override
			public void call(PhotoUpload o) {
				handle((PhotoUpload) o);
			}
		});
	}

	/**
	 * Rating codes: public 0, private 100, part 80, all 20, part-all 10; getRatingIndex and the
	 * is* checks rely on these same numbers.
	 */
	public void clickRatingPublic() {
		modifyRating(0);
	}
	
	public void clickRatingPrivate() {
		modifyRating(100);
	}
	
	public void clickRatingPart() {
		modifyRating(80);
	}
	
	public void clickRatingAll() {
		modifyRating(20);
	}
	
	public void clickRatingPartAll() {
		modifyRating(10);
	}
	
	@DependsOnStateOf("imageInfo")
	public int getSettingSrc() {
		return isPublic() ? SETTING_DISABLED_SRC : SETTING_ENABLED_SRC;
	}
	
	public int getMoreSrc() {
		return in == IN_LOCAL_ALBUM ? MORE_DISABLE_RES : MORE_NORMAL_RES;
	}
	
	public int getControlSettingVisibility() {
		return View.VISIBLE;
	}
	
	public int getControlSecretVisibility() {
		return View.VISIBLE;
	}
	
	@DependsOnStateOf("uiLevel")
	public int getTitleVisibility() {
		return uiLevel == UI_LEVEL_NULL ? View.GONE : View.VISIBLE;
	}
	
	@DependsOnStateOf("imageInfo")
	public float getPrivateAlpha() {
		return 1.0f;
	}
	
	/**
	 * Example: rating 80 gives index 2. In a group, an own photo shows see_local_other, another
	 * user's part photo shows see_local_1, and any public photo there shows the disabled public
	 * icon.
	 */
	@DependsOnStateOf("imageInfo")
	public int getPrivateSrc() {
		int index = getRatingIndex();
		boolean isDisable = getRatingDisable();
		// The "mine" check in a group comes before the disabled check, so an own photo never shows
		// the disabled icon.
		return isMine() && in == IN_GROUP ? sRatingMine[index] : 
			isDisable ? sRatingDisableRes[index] : sRatingRes[index];
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingAllBg() {
		return isAll()	? BLACKTRANSPARENT : TRANSPARENT;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPartAllBg() {
		return isPartAll()	? BLACKTRANSPARENT : TRANSPARENT;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPartBg() {
		return isPart()	? BLACKTRANSPARENT : TRANSPARENT;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPrivateBg() {
		return isPrivate() ? BLACKTRANSPARENT : TRANSPARENT;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPublicBg() {
		return isPublic() ? BLACKTRANSPARENT : TRANSPARENT;
	}
	
	/**
	 * The option that is already selected gets its *_OP_DISABLE icon; for example, a rating of 20
	 * makes this return ALL_OP_DISABLE.
	 */
	@DependsOnStateOf("imageInfo")
	public int getRatingAllSrc() {
		return isAll() ? ALL_OP_DISABLE : ALL_OP;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPartAllSrc() {
		return isPartAll() ? PART_ALL_OP_DISABLE : PART_ALL_OP;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPartSrc() {
		return isPart() ? PART_OP_DISABLE : PART_OP;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPrivateSrc() {
		return isPrivate() ? PRIVATE_OP_DISABLE : PRIVATE_OP;
	}
	
	@DependsOnStateOf("imageInfo")
	public int getRatingPublicSrc() {
		return isPublic() ? PUBLIC_OP_DISABLE: PUBLIC_OP;
	}
	
	@DependsOnStateOf("uiLevel")
	public int getEditRatingVisibility() {
		return uiLevel == UI_LEVEL_TITLE_MORE ? View.VISIBLE : View.GONE;
	}
	
	/**
	 * True only for the local album, the same case in which getMoreSrc shows the disabled icon.
	 */
	public boolean getMoreTouchable() {
		return in == IN_LOCAL_ALBUM;
	}
	
	@DependsOnStateOf("imageInfo")
	public boolean getPrivateEnable() {
		return !getRatingDisable();
	}
	
	public boolean getSettingEnabled() {
		return !getRatingDisable();
	}
	
	@DependsOnStateOf("uiLevel")
	public int getPrivateBg() {
		return this.uiLevel == UI_LEVEL_TITLE_MORE ?
				R.color.black_transparant : R.drawable.select_btn_login_register;
	}
	
	/**
	 * Only group photos are ever disabled, and only when they are public or the user's own.
	 * Example: in == IN_GROUP with rating 80 on another user's photo gives false.
	 */
	public boolean getRatingDisable() {
		return in == IN_GROUP && (isPublic() || isMine());
	}
	
	/**
	 * With no holder, or with a kind other than 30 or 31, this returns 0, so such images read as
	 * public.
	 */
	int getRating() {
		int rating = 0;
		if (imageInfo == null) {
			return 0;
		}
		switch (imageInfo.kind) {
		case 30:
			rating = imageInfo.imageInfo.getRating();
			break;
		case 31:
			rating = imageInfo.upload.getRating();
			break;
		}
		return rating;
	}
	
	/**
	 * Any rating not listed, such as 50, falls to index 0, the public slot.
	 */
	public int getRatingIndex() {
		int rating = getRating();
		int index = 0;
		if (rating != 0) {
			switch (rating) {
			case 100:
				index = PRIVATE_INDEX;
				break;
			case 20:
				index = ALL_INDEX;
				break;
			case 80:
				index = PART_INDEX;
				break;
			case 10:
				index = PART_ALL_INDEX;
				break;
			}
		}
		return index;
	}
	
	public int getUiLevel() {
		return this.uiLevel;
	}
	
	public boolean isAll() {
		return getRating() == 20;
	}
	
	/**
	 * A kind-31 holder always counts as the user's own. A kind-30 holder compares the image's
	 * getId with the current user id.
	 */
	public boolean isMine() {
		if (null == imageInfo) return false;
		switch (imageInfo.kind) {
		case 30:
			return imageInfo.imageInfo.getId() == UILApplication.getCurrentUserId();
		case 31:
			return true;
		}
		return false;
	}
	
	public boolean isPart() {
		return getRating() == 80;
	}
	
	public boolean isPartAll() {
		return getRating() == 10;
	}
	
	public boolean isPrivate() {
		return getRating() == 100;
	}
	
	public boolean isPublic() {
		return getRating() == 0;
	}
	
	/**
	 * With no holder, nothing changes and no event fires. The rating is written before the
	 * notifications, so the refreshed getters read the new value. A holder of another kind still
	 * emits and fires the change.
	 */
	public void modifyRating(int rate) {
		if ( null == imageInfo) return;
		switch(imageInfo.kind) {
		case 30:
			imageInfo.imageInfo.setRating(rate);
			break;
		case 31:
			imageInfo.upload.setRating(rate);
			changeRatingSubject.onNext(imageInfo.upload);
			break;
		}
		ratingChangeSubject.onNext(0);
		presentationModelChangeSupport.firePropertyChange("imageInfo");
	}
	
	/**
	 * Called directly, this takes any holder, including null, which sends every getter back to the
	 * public defaults.
	 */
	public void setImageInfo(ImageInfoHolder imageInfo) {
		this.imageInfo = imageInfo;
		presentationModelChangeSupport.firePropertyChange("imageInfo");
	}
	
	public void deinit() {
		unsubscribe();
	}
	
	public void setUiLevel (int levl) {
		this.uiLevel = levl;
		presentationModelChangeSupport.firePropertyChange("uiLevel");
	}
	
	/**
	 * Example: level 2 goes to 1, 1 goes to 0, and 0 goes back to 1.
	 */
	public void uiBack() {
		if (uiLevel != UI_LEVEL_NULL) {
			setUiLevel(--this.uiLevel);
		} else {
			setUiLevel(UI_LEVEL_TITLE);
		}
	}
	
	/**
	 * In a group, this only calls askForGrant. In an album, it switches between TITLE and
	 * TITLE_MORE and leaves a NULL level unchanged.
	 */
	public void clickPrivateProperty() {
		if (in != IN_CLOUD_ALBUM
				&& in != IN_LOCAL_ALBUM) {
			askForGrant();
		}  else {
			if (uiLevel == UI_LEVEL_TITLE_MORE) {
				setUiLevel(UI_LEVEL_TITLE);
			} else if(uiLevel == UI_LEVEL_TITLE) {
				setUiLevel(UI_LEVEL_TITLE_MORE);
			}
		}
	}

	public void askForGrant() {
		
	}
	
	public void clickSetting() {
		if (this.view != null) {
			view.onSetting();
		}
	}
	
	/**
	 * This does nothing in the local album or when no view was given.
	 */
	public void clickMore() {
		if (in != IN_LOCAL_ALBUM && this.view != null) {
			view.onMore();
		}
	}

	public void clickBack() {
		if (this.view != null) {
			view.onBack();
		}
	}
	
	public ImageInfoHolder getImageInfo() {
		return imageInfo;
	}
	
	/**
	 * Called by deinit; both subscriptions are closed through ControlProtocol.closeQuietly.
	 */
	void unsubscribe() {
		ControlProtocol.closeQuietly(ratingSubscription);
		ControlProtocol.closeQuietly(imageSubscription);
	}

}
