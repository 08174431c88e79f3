/*
 * Builds, for Dagger, the presentation models, popup windows, adapters and Rx subjects used by the
 * album, square, setting and viewer screens. One module instance carries the screen's state: the
 * context, the album type, the group, the image list and the shared subjects. The providers hand
 * that state to the models they build, so those models exchange events through the same streams.
 * Two inputs choose which subclass many providers build: the albumType given to the constructor,
 * and the guest flag read from AppPrefs on each call. Most providers call init() on the new model
 * before returning it, but several action bar models and the setting model are returned without
 * that call.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;
import com.melnenix.Control.pm.AudioDescriptionEditEnterPMForGuest;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.CancelPM;
import com.melnenix.Control.pm.ControllCellPMNormal;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.MorePMCloud;
import com.melnenix.Control.pm.MorePMCloudForGuest;
import com.melnenix.Control.pm.MorePMForGroup;
import com.melnenix.Control.pm.MorePMForGroupGuest;
import com.melnenix.Control.pm.MorePMGroup;
import com.melnenix.Control.pm.MorePMGroupForGuest;
import com.melnenix.Control.pm.MorePMLocal;
import com.melnenix.Control.pm.MorePMMyFavorite;
import com.melnenix.Control.pm.MorePMOtherFavorite;
import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.Control.pm.MorePMSquareGuest;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.PlayerService;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.SetRatingOperationBarPMCloud;
import com.melnenix.Control.pm.SetRatingOperationBarPMCloudForGuest;
import com.melnenix.Control.pm.SetRatingOperationBarPMGroup;
import com.melnenix.Control.pm.SetRatingOperationBarPMGroupForGuest;
import com.melnenix.Control.pm.SetRatingOperationBarPMLocal;
import com.melnenix.Control.pm.SetRatingOperationBarPMMyFavorite;
import com.melnenix.Control.pm.SetRatingOperationBarPMOtherFavorite;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquareGuest;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.adapter.AlbumHost;
import com.melnenix.adapter.ImageGridAdapter4;
import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.adapter.SquareImageAdapter;
import com.melnenix.common.AppPrefs;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;
import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.fregment.pm.SquareActionBarPMGuest;
import com.melnenix.fregment.pm.SquareActivityPM;
import com.melnenix.fregment.pm.SquareCatalogPM;
import com.melnenix.fregment.pm.SquareGridViewPM;
import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPMGuest;
import com.melnenix.fregment.pm.WhatActionBarPM;
import com.melnenix.fregment.pm.WhatActionBarPMGuest;
import com.melnenix.fregment.pm.WhatPM;
import com.melnenix.fregment.pm.WhatPMGuest;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.pm.CloudAlbumActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumActivityPM;
import com.melnenix.ui.pm.CloudAlbumGridActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumSelecActivityPM;
import com.melnenix.ui.pm.CloudAlbumViewerActivityPM;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumActionBarPM;
import com.melnenix.ui.pm.LocalAlbumGridActivityActionBarPM;
import com.melnenix.ui.pm.SettingActivityActionBarPM;
import com.melnenix.ui.pm.SettingActivityPM;
import com.melnenix.ui.pm.SettingActivityPMGuest;
import com.melnenix.ui.pm.SquareCommentActivityPM;
import com.melnenix.ui.pm.SquareImageDetailActivityActionBarPM;
import com.melnenix.ui.pm.SquareImageDetailActivityPM;
import com.melnenix.ui.pm.SquareViewPagerActivityPM;
import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

import org.robobinding.InternalViewBinder;

import uk.co.senab.photup.pm.MyPhotoViewerActivityPM;

// 总的presentationModel

@Module
public class PresentationModule {

	/**
	 * Popup windows held by the module. inflateWindow builds a window only when the one passed in
	 * is null. A window is therefore reused across provider calls only when its provider stores
	 * the result back into the field, as the audio and description edit providers do with
	 * audioEditWindow and descriptionEditWindow.
	 */
	PopupWindow moreWindow, moreWindowForGroup, moreWindowSquare;

	PopupWindow descriptionEditWindow;

	PopupWindow audioEditWindow;

	PopupWindow squareSelectWindow;

	PopupWindow uploadCatalogWindow;

	PopupWindow squareCatalogWindow;

	/**
	 * Set by every constructor. The photo cursor and photo grid adapter providers read this field
	 * instead of taking an injected Context.
	 */
	Context context;

	/**
	 * Set only by the five-argument constructor and otherwise left null, and provideGroupInfo
	 * hands out whatever value is here, null included.
	 */
	GroupInfo groupInfo;

	/**
	 * Chooses the MorePM and SetRatingOperationBarPM variants. The values 0, 1, 6, 7 and 11 each
	 * map to classes, and any other value makes both providers return null. The constructors that
	 * don't take this argument leave it at 0, which is the local-album case.
	 */
	int albumType;

	/**
	 * Stream of PhotoSource events shared with the image models through provideActionSubject. The
	 * field starts as a fresh subject, and the constructors that take pmSubject replace it with
	 * the caller's, so the caller and the models then share one stream.
	 */
	BehaviorSubject<PhotoSource> pmSubject = BehaviorSubject.create();

	/**
	 * Returned by provideImageList and given to the pager and list adapters. It stays null with
	 * the single-argument constructor.
	 */
	List<ImageInfoExt> imageList;
	/**
	 * Replays the latest list to each new subscriber. The constructors that take a list push it
	 * here at once, so a consumer that subscribes later still receives that list as the current
	 * value.
	 */
	BehaviorSubject<List<ImageInfoExt>> imageListSubject = BehaviorSubject.create();

	/**
	 * Written only by the subscription that provideUpdatedImageSubject puts on pmSubject; nothing
	 * else in this module emits on it.
	 */
	BehaviorSubject<ImageInfoExt> updatedImageSubject = BehaviorSubject.create();

	/**
	 * PublishSubjects don't replay, so a subscriber sees only the events sent after it subscribed.
	 * Each of these is a single instance per module, so every model given one of these named
	 * subjects shares it with the others.
	 */
	PublishSubject<Integer> viewPagerTapSubject = PublishSubject.create();
	PublishSubject<Integer> backPressedSubject = PublishSubject.create();
	PublishSubject<Integer> changePageSubject = PublishSubject.create();

	/**
	 * Handed out unchanged by provideRatingChangedSubject; this module itself never emits on it.
	 */
	BehaviorSubject<PhotoSource> ratingChangedSubject = BehaviorSubject.create();

	/**
	 * presentation层的构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public PresentationModule(Context context) {
		// Keeps only the context. pmSubject stays the field's own new subject, imageList stays
		// null, albumType 0 and groupInfo null. With albumType 0, provideMorePM builds MorePMLocal
		// and provideSetRatingOperationBarPM builds SetRatingOperationBarPMLocal.
		super();
		this.context = context;
	}

	public PresentationModule(Context context,
			BehaviorSubject<PhotoSource> pmSubject, List<ImageInfoExt> imageList,
			int albumType) {
		super();
		this.context = context;
		// Replaces the module's own subject with the caller's, so PhotoSource events the caller
		// sends reach the models built here, and their events reach the caller.
		this.pmSubject = pmSubject;
		this.imageList = imageList;
		this.albumType = albumType;
		// Pushes the list into imageListSubject immediately, so the subject handed to
		// ImagePagerAdapter already holds it when the adapter is built.
		imageListSubject.onNext(imageList);
	}

	public PresentationModule(Context context,
			BehaviorSubject<PhotoSource> pmSubject, List<ImageInfoExt> imageList,
			int albumType, GroupInfo groupInfo) {
		super();
		this.context = context;
		this.pmSubject = pmSubject;
		this.albumType = albumType;
		// Same as the four-argument constructor, plus the group that provideGroupInfo passes to
		// the more and rating models for group albums.
		this.groupInfo = groupInfo;
		this.imageList = imageList;
		imageListSubject.onNext(imageList);
	}

	public PresentationModule(Context context, List<ImageInfoExt> imageList) {
		super();
		this.context = context;
		this.imageList = imageList;
		// No pmSubject or albumType is given, so the module's own subject and album type 0 are
		// used.
		imageListSubject.onNext(imageList);
	}

	// Utility method to quickly create single view windows
	private PopupWindow inflateWindow(InternalViewBinder viewBinder,
			PopupWindow window, int layoutId, Object bindingModel, int width) {
		// A non-null window is returned untouched, with its view, listeners and animation. Only a
		// null one is inflated, bound to bindingModel and configured.
		if (null == window) {
			View view = viewBinder.inflateAndBind(layoutId, bindingModel);
			// Height wraps the content and width is the given pixel count. The final true makes
			// the popup focusable, so it can take key input.
			window = new PopupWindow(view, width, LayoutParams.WRAP_CONTENT,
					true);
			// On Android a non-null background lets a PopupWindow close on an outside touch or the
			// back key, and an empty BitmapDrawable gives that behaviour without drawing anything.
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setFocusable(true);
			window.setTouchable(true);
			// Default animation. The audio and description providers override it with BottomUp
			// after this returns.
			window.setAnimationStyle(android.R.style.Animation_Dialog);
		}
		return window;
	}

	/** 构造声音编辑窗口 */
	@Provides
	@Named("audio_edit")
	public PopupWindow provideAudioEditWindow(InternalViewBinder viewBinder,
			final AudioEditPM audioEditPM,
			@Named("screen_width") int screenWidth) {

		// The result is stored back into audioEditWindow, so the layout is inflated and bound to
		// audioEditPM only on the first call, and later calls reuse that view.
		audioEditWindow = inflateWindow(viewBinder, audioEditWindow,
				R.layout.audio_edit_layout, audioEditPM, screenWidth);

		// Set on every call after inflateWindow returns, so it replaces the dialog animation on
		// both a new and a reused window.
		audioEditWindow.setAnimationStyle(R.style.BottomUp);

		// A new listener is set on each call, replacing the earlier one, so a dismissal notifies
		// the audioEditPM passed to the latest call.
		audioEditWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				audioEditPM.onDismiss();

			}

		});
		return audioEditWindow;
	}

	/** 构造文字编辑窗口 */
	@Provides
	@Named("des_edit")
	public PopupWindow provideDescriptionEditWindow(InternalViewBinder viewBinder,
			final DescriptionEditPM descriptionEditPM,
			@Named("screen_width") int screenWidth) {

		// Stored back into descriptionEditWindow like the audio window, so inflation and binding
		// happen once per module and later calls reuse the window.
		descriptionEditWindow = inflateWindow(viewBinder,
				descriptionEditWindow, R.layout.description_edit_layout,
				descriptionEditPM, screenWidth);

		// INPUT_METHOD_NEEDED allows the soft keyboard to show for the popup's text input.
		// ADJUST_RESIZE makes the window resize when the keyboard appears.
		descriptionEditWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
		descriptionEditWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		descriptionEditWindow.setAnimationStyle(R.style.BottomUp);
		
		// Replaced on each call, like the audio window's listener, so the most recent
		// descriptionEditPM gets onDismiss.
		descriptionEditWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				descriptionEditPM.onDismiss();

			}

		});
		return descriptionEditWindow;
	}

	/** 构造底部更多操作的窗口 */
	@Provides
	@Named("more_window")
	public PopupWindow provideMoreWindow(InternalViewBinder viewBinder,
			final MorePM morePM, @Named("screen_width") int screenWidth) {
		// Half the screen width minus 2 pixels: a 1080-pixel screen gives 1080 / 2 - 2 = 538.
		// Integer division drops the half on odd widths, so 1081 also gives 538.
		return inflateWindow(viewBinder, moreWindow,
				R.layout.operations_layout, morePM, screenWidth / 2 - 2);
	}

	/** 群组图片更多操作的窗口 */
	@Provides
	@Named("more_window_for_group")
	public PopupWindow provideMoreWindowForGroup(InternalViewBinder viewBinder,
			final MorePMForGroup morePMForGroup, @Named("screen_width") int screenWidth) {
		// Uses the same width rule as the more window, with the group operations layout bound to
		// morePMForGroup.
		return inflateWindow(viewBinder, moreWindowForGroup,
				R.layout.operations_layout_group, morePMForGroup, screenWidth / 2 - 2);
	}

	/** 广场图片更多操作的窗口 */
	@Provides
	@Named("more_window_square")
	public PopupWindow provideMoreWindowSquare(InternalViewBinder viewBinder,
			final MorePMSquare morePMSquare, @Named("screen_width") int screenWidth) {
		// Reuses the group layout R.layout.operations_layout_group but binds it to morePMSquare,
		// so the square menu shows that layout backed by the square model.
		return inflateWindow(viewBinder, moreWindowSquare,
				R.layout.operations_layout_group, morePMSquare, screenWidth / 2 - 2);
	}

	/** 广场 标签选择菜单 */
	@Provides
	@Named("square_catalog")
	public PopupWindow provideSquareCatalogWindow(InternalViewBinder viewBinder,
			final SquareCatalogPM squareCatalogPM,
			@Named("screen_width") int screenWidth) {

		// Half the screen width with no margin, so a 720-pixel screen gives 360.
		return inflateWindow(viewBinder, squareCatalogWindow,
				R.layout.square_catalog_layout, squareCatalogPM,
				screenWidth / 2);
	}
	
	// 广场
	@Provides
	@Named("square_select")
	public PopupWindow provideSquareSelectWindow(InternalViewBinder viewBinder,
			final SquareUploadSelectPM squareSelectPM, @Named("screen_width") int screenWidth) {
		// Full screen width, bound to the SquareUploadSelectPM supplied for this call.
		return inflateWindow(viewBinder, squareSelectWindow,
				R.layout.square_upload_select_bar, squareSelectPM,
				screenWidth);
	}
	// 云相册
	@Provides
	@Named("upload_to_cloud_select")
	public PopupWindow provideUploadCatalogWindow(InternalViewBinder viewBinder,
			final UploadCatalogPopupWindowPrensentationModel uploadCatalogWindowModel,
			@Named("screen_width") int screenWidth) {

		// Full screen width, bound to the model built by provideUploadCatalogPM.
		return inflateWindow(viewBinder,
				uploadCatalogWindow, R.layout.upload_catalog_layout,
				uploadCatalogWindowModel, screenWidth);
	}

	@Provides
	public AudioDescriptionEditEnterPM provideAudioDescriptionEditEnterPM(
			AppNavigator appNavigator) {
		// A true isGuestUser selects the ...ForGuest model, here and in every such branch of
		// this module. The flag is read on each provide call, so a change affects only models
		// provided afterwards.
		if(!AppPrefs.isGuestUser()){
			// The non-guest model takes no dependencies, and neither variant has init() called
			// here.
			return new AudioDescriptionEditEnterPM();
		}else {
			return new AudioDescriptionEditEnterPMForGuest(appNavigator);
		}
	}
	
	@Provides
	public AudioEditPM provideAudioEditPM(
			BehaviorSubject<PhotoSource> actionSubject, PlayerService playerService,
			WebService webService, ResourceHelper resourceHelper,
			DataProvider dataProvider, ImageActions imageActions) {

		AudioEditPM audioEditPM = new AudioEditPM(actionSubject, playerService, 
				webService, resourceHelper, dataProvider, imageActions);
		// Called before the model is returned, so both the audio edit window and
		// CloudAlbumViewerActivityPM receive a model that has already run init().
		audioEditPM.init();
		return audioEditPM;
	}

	@Provides
	public ControllCellPMNormal provideControllCellPMNormal(
			BehaviorSubject<ControlAttribute> attributes, 
			@Named("lock_subject") BehaviorSubject<Boolean> isLockedSubject) {
		// Combines the control attributes with the named lock subject. No init() is called.
		return new ControllCellPMNormal(attributes, isLockedSubject);
	}

	@Provides
	public DescriptionEditPM provideDescriptionEditPM(
			BehaviorSubject<PhotoSource> actionSubject, WebService webService,
			ResourceHelper resourceHelper, DataProvider dataProvider,
			ImageActions imageActions) {
		DescriptionEditPM descriptionEditPM = new DescriptionEditPM(
				actionSubject, webService, resourceHelper, dataProvider,
				imageActions);
		// init() runs after every dependency is passed in, before the description window or the
		// viewer model gets the model.
		descriptionEditPM.init();
		return descriptionEditPM;
	}

	@Provides
	public ImageAudioAndDescriptionPM provideImageAudioAndDescriptionPM(
			BehaviorSubject<PhotoSource> actionSubject, PlayerService player) {
		// Shares actionSubject, which is pmSubject, with the edit and more models, and gets the
		// PlayerService from provideCellDataSource.
		ImageAudioAndDescriptionPM model = new ImageAudioAndDescriptionPM(
				actionSubject, player);
		model.init();
		return model;
	}

	/** MorePM用于底部弹出菜单 */
	@Provides
	public MorePM provideMorePM(BehaviorSubject<PhotoSource> actionSubject,
			ImageActions imageActions, ResourceHelper resourceHelper,
			@Named("change_page_subject") PublishSubject<Integer> changePageSubject,
			WebService webService, GroupInfo groupInfo, AppNavigator appNavigator, DataProvider dataProvider) {

		// Starts null and stays null when albumType is none of 0, 1, 6, 7 or 11. That null is then
		// also passed to CloudAlbumViewerActivityPM.
		MorePM morePM = null;
		// isGuest takes the value of isGuestUser. It only changes the result for album types 1
		// and 11; 0, 6 and 7 give the same variant for both.
		boolean isGuest = AppPrefs.isGuestUser();

		if (albumType == 6) {
			// 收藏图片
			morePM = new MorePMMyFavorite(actionSubject, imageActions, resourceHelper,
					changePageSubject);
		} else if (albumType == 7) {
			// 收藏了他人图片
			morePM = new MorePMOtherFavorite(actionSubject, imageActions,
					resourceHelper, changePageSubject);
		} else if (albumType == 0) {
			// 本地相册
			morePM = new MorePMLocal(actionSubject, imageActions,
					resourceHelper, changePageSubject);
		} else if (albumType == 1) {
			// For albumType 1 only the guest variant receives appNavigator.
			if(!isGuest) {
				// 云相册
				morePM = new MorePMCloud(actionSubject, imageActions,
						resourceHelper, changePageSubject);
			}else {
				// 访客的云相册界面
				morePM = new MorePMCloudForGuest(actionSubject, imageActions,
						resourceHelper, changePageSubject, appNavigator);
			}
		} else if (albumType == 11) {
			// For albumType 11 with a guest user the result is MorePMGroupForGuest, which takes
			// appNavigator in place of dataProvider. Both group variants take webService and
			// groupInfo.
			if (!isGuest) {
				// 群相册
				morePM = new MorePMGroup(actionSubject, imageActions,
						resourceHelper, changePageSubject, webService, dataProvider, groupInfo);
			}else {
				// 访客的群相册界面
				morePM = new MorePMGroupForGuest(actionSubject, imageActions,
						resourceHelper, changePageSubject, webService, groupInfo, appNavigator);
			}
		}

		// Skips init() for an unmatched album type, where there is no model.
		if (null != morePM) {
			morePM.init();
		}

		return morePM;
	}
	
	/** MorePMForGroup用于群组图片 */
	@Provides
	public MorePMForGroup provideMorePMForGroup(SquareImageController imageController,
			@Named("updated_image") PublishSubject<ImageInfoExt> updatedImageSubject,
			BehaviorSubject<ImageInfoExt> subjectImageInfoExt, GroupInfo groupInfo, 
			ResourceHelper resourceHelper, ToastHelper toastHelper, 
			ImageActions imageActions, SquareApi squareApi, 
			MainThreadExecutor executor, AppNavigator appNavigator, DataProvider dataProvider) {
		MorePMForGroup morePMForGroup = null;
		// Both branches pass the same eleven arguments and differ only in the class built. Each
		// branch calls init() itself.
		if(!AppPrefs.isGuestUser()){
			morePMForGroup = new MorePMForGroup(imageController, 
					updatedImageSubject, subjectImageInfoExt, groupInfo, 
					resourceHelper, toastHelper, imageActions, 
					squareApi, executor, appNavigator, dataProvider);
			 morePMForGroup.init();
		}else{
			morePMForGroup = new MorePMForGroupGuest(imageController, 
					updatedImageSubject, subjectImageInfoExt, groupInfo, 
					resourceHelper, toastHelper, imageActions, 
					squareApi, executor, appNavigator, dataProvider);
			 morePMForGroup.init();
		}
		return morePMForGroup;
	}
	
	/** MorePMSquare用于广场图片 */
	@Provides
	MorePMSquare provideMorePMSquare(
			@Named("updated_square_image") PublishSubject<SquareImage> updatedSquareImageSubject,
			SquareImageController squareImageController, BehaviorSubject<SquareImage> squareImageSubject,
			@Named("square_cur_pos") BehaviorSubject<Integer> squareCurPosSubject,
			ResourceHelper resourceHelper, ToastHelper toastHelper,
			ImageActions imageActions, SquareApi squareApi,
			@Named("myId") long mId, MainThreadExecutor executor,
			SortedSquareImageDataSet dataSet, WatchManager watchManager,
			AppNavigator appNavigator) {
		MorePMSquare morePMForSquare = null;
		// Both classes take the same thirteen arguments, including the @Named("myId") long mId.
		if(!AppPrefs.isGuestUser()) {
			morePMForSquare = new MorePMSquare(updatedSquareImageSubject, 
					squareImageController, squareImageSubject, squareCurPosSubject, 
					resourceHelper, toastHelper, imageActions, 
					squareApi, mId, executor, dataSet, watchManager, appNavigator);
			morePMForSquare.init();
		}else {
			morePMForSquare = new MorePMSquareGuest(updatedSquareImageSubject, 
					squareImageController, squareImageSubject, squareCurPosSubject, 
					resourceHelper, toastHelper, imageActions, 
					squareApi, mId, executor, dataSet, watchManager, appNavigator);
			morePMForSquare.init();
		}
		return morePMForSquare;
	}

	/** SetRatingOperationBarPM用于底部的评分 */
	@Provides
	SetRatingOperationBarPM provideSetRatingOperationBarPM(
			ResourceHelper dependency, BehaviorSubject<PhotoSource> actionSubject,
			uk.co.senab.cache.BitmapCache bitmapCache, WebService webService,
			ImageActions imageActions, GroupInfo groupInfo, DataProvider dataProvider, AppNavigator navigator, PopupWindowManager windowManager) {

		// Uses the same albumType mapping as provideMorePM, but with different constructor
		// arguments. The local variant (0) takes the bitmap cache instead of webService and
		// dataProvider, and both guest variants take the navigator instead of webService.
		SetRatingOperationBarPM setRatingOperationBarPM = null;
		boolean isGuest = AppPrefs.isGuestUser();
		// For example, albumType 6 gives SetRatingOperationBarPMMyFavorite whatever isGuest holds.
		if (albumType == 6) {
			// 收藏图片
			setRatingOperationBarPM = new SetRatingOperationBarPMMyFavorite(
					actionSubject, dependency, imageActions, webService, dataProvider, windowManager);
		} else if (albumType == 7) {
			// 收藏了他人图片
			setRatingOperationBarPM = new SetRatingOperationBarPMOtherFavorite(
					actionSubject, dependency, imageActions, webService, dataProvider, windowManager);
		} else if (albumType == 0) {
			// 本地相册
			setRatingOperationBarPM = new SetRatingOperationBarPMLocal(
					actionSubject, dependency, imageActions, bitmapCache, windowManager);
		} else if (albumType == 1) {
			if(!isGuest) {
				// 云相册
				setRatingOperationBarPM = new SetRatingOperationBarPMCloud(
						actionSubject, dependency, imageActions, webService, dataProvider, windowManager);
			}else {
				// 访客的云相册界面
				setRatingOperationBarPM = new SetRatingOperationBarPMCloudForGuest(
						actionSubject, dependency, imageActions, navigator, windowManager);
			}
		} else if (albumType == 11) {
			// The non-guest group variant is the only class in this method that receives
			// groupInfo.
			if(!isGuest) {
				// 群相册
				setRatingOperationBarPM = new SetRatingOperationBarPMGroup(
						actionSubject, dependency, imageActions, groupInfo, webService, windowManager);
			}else {
				// 访客的群相册界面
				setRatingOperationBarPM = new SetRatingOperationBarPMGroupForGuest(
						actionSubject, dependency, imageActions, navigator, windowManager);
			}
		}

		// Null for album types outside the five handled, and returned as is.
		if (null != setRatingOperationBarPM) {
			setRatingOperationBarPM.init();
		}
		return setRatingOperationBarPM;
	}

	@Provides
	SetRatingOperationBarPMSquare provideSetRatingOperationBarPMSquare(
			SquareImageController squareImageController,
			BehaviorSubject<SquareImage> squareImageSubject,
			ResourceHelper resourceHelper, ImageActions imageActions,
			PopupWindowManager popupWindowManager,
			SquareImageSource squareImageSource,
			SortedSquareImageDataSet sortedSquareImageDataSet,
			@Named("square_cur_pos") BehaviorSubject<Integer> squareCurPosSubject,
			AppNavigator appNavigator) {
		SetRatingOperationBarPMSquare setRatingOperationBarPM = null;
		// Only the guest class takes appNavigator; the other eight arguments are the same for both
		// classes.
		if(!AppPrefs.isGuestUser()) {
			setRatingOperationBarPM = new SetRatingOperationBarPMSquare(squareImageController,
					squareImageSubject, resourceHelper, imageActions, popupWindowManager,
					squareImageSource, sortedSquareImageDataSet, squareCurPosSubject);
			setRatingOperationBarPM.init();
		}else {
			setRatingOperationBarPM = new SetRatingOperationBarPMSquareGuest(squareImageController,
					squareImageSubject, resourceHelper, imageActions, popupWindowManager,
					squareImageSource, sortedSquareImageDataSet, squareCurPosSubject, appNavigator);
			setRatingOperationBarPM.init();
		}
		return setRatingOperationBarPM;
	}
	
	@Provides
	public SquareImageAdapter provideSquareImageAdapter(
			BehaviorSubject<SquareImage> squareImageSubject,
			@Named("square_cur_pos") BehaviorSubject<Integer> squareCurIndexPos,
			Context context, SortedSquareImageDataSet sortedSquareImageDataSet, 
			BehaviorSubject<ControlAttribute> attributes,
			@Named("lock_subject") BehaviorSubject<Boolean> isLockedSubject) {

		// Gets the square_cur_pos subject, the sorted data set and the lock subject. init() is
		// called before the adapter is returned.
		SquareImageAdapter squareImageAdapter = new SquareImageAdapter(squareImageSubject,
				squareCurIndexPos, context, sortedSquareImageDataSet, attributes, isLockedSubject);
		squareImageAdapter.init();
		return squareImageAdapter;
	}

	@Provides
	AlbumHost provideImageInfoListAdapter(Context context,
			List<ImageInfoExt> imageInfoExtList) {
		// Wraps the injected list, which is the module's imageList and may be null. The third
		// argument is null.
		AlbumHost listAdapter = new AlbumHost(context, imageInfoExtList, null);
		return listAdapter;
	}

	@Provides
	public ImagePagerAdapter provideImageInfoAdapter(Context context,
			List<ImageInfoExt> imageInfoExtList,
			BehaviorSubject<List<ImageInfoExt>> imageListSubject,
			BehaviorSubject<ControlAttribute> attributes,
			@Named("lock_subject") BehaviorSubject<Boolean> isLockedSubject) {
		// Receives the list both directly and as imageListSubject, which already holds the list
		// pushed in the constructor. subscribe() is called before the adapter is returned.
		ImagePagerAdapter imageInfoAdapter = new ImagePagerAdapter(context,
				imageInfoExtList, imageListSubject, attributes, isLockedSubject);
		imageInfoAdapter.subscribe();
		return imageInfoAdapter;
	}

	@Provides
	ImageGridAdapter4 provideSquareImageHelper(Activity activity,
			SortedSquareImageDataSet dataSet) {
		// Takes the injected Activity rather than the context field, along with the sorted square
		// data set, and calls init() before return.
		ImageGridAdapter4 imageHelper = new ImageGridAdapter4(activity, dataSet);
		imageHelper.init();
		return imageHelper;
	}

	@Provides
	public GroupInfo provideGroupInfo() {
		// The field set by the five-argument constructor, or null. MorePM, MorePMForGroup and
		// SetRatingOperationBarPM receive this value.
		return this.groupInfo;
	}

	@Provides
	public SquareActionBarPM provideSquareActionBarPM(
			ImageCounter imageCounter,
			SquareImageController imageController, LockManager lockManager,
			@Named("lock_subject") BehaviorSubject<Boolean> isLockedSubject,
			AppNavigator appNavigator,
			@Named("square_catalog") PopupWindow squareCatalogWindow, 
			PopupHelper popupHelper,
			ResourceHelper resourceHelper) {
		// squareCatalogWindow comes from provideSquareCatalogWindow, so providing this model also
		// builds the catalog popup bound to a SquareCatalogPM.
		SquareActionBarPM squareActionBarPM = null;
		if(!AppPrefs.isGuestUser()) {
			squareActionBarPM = new SquareActionBarPM(imageCounter,
					imageController, lockManager, isLockedSubject, appNavigator,
					squareCatalogWindow, popupHelper, resourceHelper);
			squareActionBarPM.init();
		}else {
			squareActionBarPM = new SquareActionBarPMGuest(imageCounter,
					imageController, lockManager, isLockedSubject, appNavigator,
					squareCatalogWindow, popupHelper, resourceHelper);
			squareActionBarPM.init();
		}
		return squareActionBarPM;
	}

	@Provides
	public SquareActivityPM provideSquareActivityPM(
			SquareActionBarPM squareActionBarPM,
			SquareUploadSelectPM squareUploadSelectPM,
			PopupHelper popupHelper,
			SquareCatalogPM squareCatalogPM, SquareGridViewPM squareGridViewPM,
			SquareUploadSelectPM squareUploadSelectPM2) {
		// squareUploadSelectPM arrives twice, as two parameters. provideSquareUploadSelectPM has
		// no scope annotation and builds a new object on each call, so Dagger supplies two
		// separate instances.
		SquareActivityPM pm = new SquareActivityPM(squareActionBarPM,
				squareUploadSelectPM, popupHelper, squareCatalogPM, squareGridViewPM,
				squareUploadSelectPM2);
		pm.init();
		return pm;
	}

	@Provides
	public SquareCatalogPM provideSquareCatalogPM(
			AllImageRepo allImageRepo, MineImageRepo mineImageRepo,
			FriendImageRepo friendImageRepo, SquareApi squareApi,
			SquareImageController squareImageController,
			SortedSquareImageDataSet sortedSquareImageDataSet,
			AppConfig appConfig, ResourceHelper resourceHelper,
			ToastHelper toastHelper, AppNavigator appNavigator) {

		// Draws on all three image repos, the square API and the sorted data set. init() is called
		// before return.
		SquareCatalogPM squareCatalogPM = new SquareCatalogPM(
				allImageRepo, mineImageRepo, friendImageRepo,
				squareApi, squareImageController, sortedSquareImageDataSet, 
				appConfig, resourceHelper, toastHelper, appNavigator);
		squareCatalogPM.init();
		return squareCatalogPM;
	}

	@Provides
	public SquareGridViewPM provideSquareGridViewPM(
			AllImageRepo allImageRepo, MineImageRepo mineImageRepo,
			FriendImageRepo friendImageRepo, SquareImageController squareImageController,
			AppNavigator appNavigator, BehaviorSubject<List<SquareImage>> imageListSubject,
			SortedSquareImageDataSet sortedSquareImageDataSet,
			AppConfig appConfig, ToastHelper toastHelper) {
		// Receives the SquareImage list subject rather than the module's ImageInfoExt list
		// subject, plus the same repos and data set as the catalog model.
		SquareGridViewPM squareGridViewPM = new SquareGridViewPM(
				allImageRepo, mineImageRepo, friendImageRepo,
				squareImageController, appNavigator, imageListSubject,
				sortedSquareImageDataSet, appConfig, toastHelper);
		squareGridViewPM.init();
		return squareGridViewPM;
	}

	@Provides
	public SquareUploadSelectPM provideSquareUploadSelectPM(
			AppNavigator appNavigator, ToastHelper toastHelper,
			ActivityResultStarter activityResultStarter) {
		// Built without init(). The result is used by SquareActivityPM and the square_select
		// window.
		return new SquareUploadSelectPM(appNavigator, toastHelper, activityResultStarter);
	}

	@Provides
	public WeActionBarPM provideWeActionBarPM(ResourceHelper resourceHelper, AppNavigator appNavigator) {

		WeActionBarPM weActionBarPM = new WeActionBarPM(5,
				resourceHelper, appNavigator);
		return weActionBarPM;
	}

	@Provides
	CloudAlbumActivityActionBarPM provideCloudAlbumActivityActionBarPM(
			ResourceHelper resourceHelper,
			@Named("lock_subject") BehaviorSubject<Boolean> isLockedSubject,
			LockManager lockManager, AppNavigator appNavigator, 
			UploadCloudPopup uploadCloudPopup) {
		// Unlike the grid action bar models, this one also gets the lock subject, the lock manager
		// and the upload popup, and it has init() called.
		CloudAlbumActivityActionBarPM cloudAlbumActivityActionBarPM = new CloudAlbumActivityActionBarPM(
				4, resourceHelper, isLockedSubject, lockManager,
				appNavigator, uploadCloudPopup);
		cloudAlbumActivityActionBarPM.init();
		return cloudAlbumActivityActionBarPM;
	}

	@Provides
	CloudAlbumActivityPM provideCloudAlbumActivityPM(
			UploadCloudPopup uploadCloudPopup,
			CloudAlbumActivityActionBarPM cloudAlbumActivityActionBarPM, 
			UploadCatalogPopupWindowPrensentationModel uploadCatalogPopupWindowPrensentationModel,
			UploadCloudPopup uploadCloudPopup2) {
		// The two UploadCloudPopup parameters are passed in the order the constructor lists them,
		// around the action bar model and the upload catalog model.
		CloudAlbumActivityPM cloudAlbumActivityPM = new CloudAlbumActivityPM(uploadCloudPopup, 
				cloudAlbumActivityActionBarPM, uploadCatalogPopupWindowPrensentationModel, 
				uploadCloudPopup2);
		cloudAlbumActivityPM.init();
		return cloudAlbumActivityPM;
	}

	@Provides
	public CloudAlbumViewerActivityPM provideCloudAlbumViewerActivityPM(
			BehaviorSubject<PhotoSource> actionSubject, ImageAudioAndDescriptionPM imageAudioAndDescriptionPM,
			AudioEditPM audioEditPM, DescriptionEditPM descriptionEditPM,
			AudioDescriptionEditEnterPM audioDescriptionEditEnterPM,
			CancelPM cancelPM, MorePM morePM,
			SetRatingOperationBarPM setRatingOperationBarPM,
			WebService webService, uk.co.senab.cache.BitmapCache bitmapCache,
			ImageActions imageActions,
			@Named("viewpager_tap") PublishSubject<Integer> viewPagerTapSubject,
			@Named("back_pressed") PublishSubject<Integer> backPressedSubject,
			@Named("change_page_subject") PublishSubject<Integer> changePageSubject,
			AppNavigator appNavigator, PopupWindowManager windowManager) {
		// Gathers the audio, description, edit-entry, cancel, more and rating models built by the
		// other providers. Those that take a PhotoSource subject share pmSubject, and the three
		// named PublishSubjects are the module's fields. morePM and setRatingOperationBarPM are
		// null when albumType matches none of the handled values.
		CloudAlbumViewerActivityPM cloudAlbumViewerActivityPM = new CloudAlbumViewerActivityPM
				(actionSubject, imageAudioAndDescriptionPM,
				audioEditPM, descriptionEditPM, audioDescriptionEditEnterPM,
				cancelPM, morePM, setRatingOperationBarPM, webService,
				bitmapCache, imageActions, viewPagerTapSubject, backPressedSubject,
				changePageSubject, appNavigator, windowManager);
		cloudAlbumViewerActivityPM.init();
		return cloudAlbumViewerActivityPM;
	}

	@Provides
	LocalAlbumActionBarPM provideLocalAlbumActionBarPM(
			ResourceHelper resourceHelper,
			@Named("lock_subject") BehaviorSubject<Boolean> isLockedSubject,
			LockManager lockManager, AppNavigator appNavigator) {
		LocalAlbumActionBarPM localAlbumActionBarPM = new LocalAlbumActionBarPM(
				4, resourceHelper, isLockedSubject,
				lockManager, appNavigator);
		// Like the cloud album action bar, this model gets the lock subject and manager, and
		// init() runs before return.
		localAlbumActionBarPM.init();
		return localAlbumActionBarPM;
	}

	@Provides
	LocalAlbumGridActivityActionBarPM provideLocalAlbumGridActivityActionBarPM(
			AppNavigator appNavigator, ResourceHelper resourceHelper) {
		LocalAlbumGridActivityActionBarPM localAlbumGridActivityActionBarPM = new 
				LocalAlbumGridActivityActionBarPM(5, appNavigator,
				resourceHelper);
		return localAlbumGridActivityActionBarPM;
	}

	@Provides
	public SquareCommentActivityPM provideSquareCommentActivityPM(
			@Named("updated_square_image") PublishSubject<SquareImage> updatedSquareImageSubject,
			SquareImageController squareImageController, AppNavigator appNavigator,
			SquareImage squareImage, SquareApi squareApi, ToastHelper toastHelper,
			ImageLoader imageLoader, MainThreadExecutor executor,
			DisplayImageOptions displayImageOptions,
			BehaviorSubject<SquareImage> squareImageSubject) {
		// The SquareImage is injected both directly and through squareImageSubject, along with the
		// image loader and its display options. init() is called before return.
		SquareCommentActivityPM squareCommentActivityPM = new SquareCommentActivityPM(
				updatedSquareImageSubject, squareImageController, appNavigator, squareImage, 
				squareApi, toastHelper, imageLoader, executor, displayImageOptions, 
				squareImageSubject);
		squareCommentActivityPM.init();
		return squareCommentActivityPM;
	}

	@Provides
	SquareImageDetailActivityActionBarPM provideSquareImageDetailActivityActionBarPM(
			ResourceHelper resourceHelper, ImageActions imageActions) {
		SquareImageDetailActivityActionBarPM squareImageDetailActivityActionBarPM = 
				new SquareImageDetailActivityActionBarPM(5, 
						resourceHelper, imageActions);
		return squareImageDetailActivityActionBarPM;
	}

	@Provides
	SquareImageDetailActivityPM provideSquareImageDetailActivityPM(
			SquareImageController squareImageController, SquareImage squareImage, 
			MainThreadExecutor mainThreadExecutor, ToastHelper toastHelper,
			ImageLoader imageLoader, DisplayImageOptions displayImageOptions,
			SquareApi squareApi, SortedSquareImageDataSet sortedSquareImageDataSet,
			@Named("square_cur_pos") BehaviorSubject<Integer> squareCurPosSubject, ImageActions imageActions,
			AppNavigator appNavigator) {
		// Shares the square_cur_pos subject and sorted data set with the square more and rating
		// models, so all three see the same current position.
		SquareImageDetailActivityPM squareImageDetailActivityPM = 
				new SquareImageDetailActivityPM(squareImageController, squareImage, 
						mainThreadExecutor, toastHelper, imageLoader, displayImageOptions, squareApi, 
						sortedSquareImageDataSet, squareCurPosSubject, imageActions, 
						appNavigator);
		squareImageDetailActivityPM.init();
		return squareImageDetailActivityPM;
	}

	@Provides
	SquareViewPagerActivityPM provideSquareViewPagerActivityPM(
			MorePMSquare morePMSquare, SquareImageSource squareImageSource, 
			@Named("viewpager_tap") PublishSubject<Integer> viewPagerTapSubject,
			SetRatingOperationBarPMSquare setRatingOperationBarPMSquare,
			SquareImageAudioAndDescriptionPM squareImageAudioAndDescriptionPM) {
		// Combines the square more menu, the square rating bar and the square audio and
		// description model, whose guest or non-guest class their own providers chose.
		// viewpager_tap is the same subject instance the cloud viewer model receives.
		SquareViewPagerActivityPM squareViewPagerActivityPM = new SquareViewPagerActivityPM(
				morePMSquare, squareImageSource, viewPagerTapSubject, 
				setRatingOperationBarPMSquare, squareImageAudioAndDescriptionPM);
		squareViewPagerActivityPM.init();
		return squareViewPagerActivityPM;
	}

	@Provides
	UploadCatalogPopupWindowPrensentationModel provideUploadCatalogPM(Activity context, AppNavigator appNavigator, ToastHelper toastHelper) {
		// Takes the Activity as its context. This model type is bound to the
		// upload_to_cloud_select window and is also passed to CloudAlbumActivityPM.
		UploadCatalogPopupWindowPrensentationModel uploadCatalogPopupWindowPrensentationModel = 
				new UploadCatalogPopupWindowPrensentationModel(context, appNavigator, toastHelper);
		return uploadCatalogPopupWindowPrensentationModel;
	}

	@Provides
	uk.co.senab.cache.BitmapCache provideImageCache(Context context) {
		// Builds a new LocalImageHelper on each call. It is typed as BitmapCache for the local
		// rating bar and the cloud viewer model.
		return new com.melnenix.data.LocalImageHelper(context);
	}

	@Provides
	public MyPhotoViewerActivityPM provideMyPhotoViewerActivityPM(
			SetRatingOperationBarPM setRatingOperationBarPM
			) {
		// Its rating bar is the variant that provideSetRatingOperationBarPM chose from albumType,
		// and may be null.
		MyPhotoViewerActivityPM myPhotoViewerActivityPM = new MyPhotoViewerActivityPM(setRatingOperationBarPM);
		myPhotoViewerActivityPM.init();
		return myPhotoViewerActivityPM;
	}

	@Provides
	BehaviorSubject<PhotoSource> provideActionSubject() {
		// The same pmSubject instance on every call, so all models built from this module read and
		// write one PhotoSource stream.
		return pmSubject;
	}

	@Provides
	public SquareImageAudioAndDescriptionPM provideSquareImageAudioAndDescriptionPM(
			BehaviorSubject<SquareImage> squareImageSubject, PlayerService playerService) {
		// The square counterpart of ImageAudioAndDescriptionPM: it follows squareImageSubject
		// instead of pmSubject.
		SquareImageAudioAndDescriptionPM model = new SquareImageAudioAndDescriptionPM
				(squareImageSubject, playerService);
		model.init();
		return model;
	}

	@Provides
	public PlayerService provideCellDataSource(Context context) {
		// A new PlayerService is built on each call, and registerListeners() runs before it is
		// handed to the audio models.
		PlayerService playerService = new PlayerService(context);
		playerService.registerListeners();
		return playerService;
	}

	@Provides
	public WeActionBarPMGuest provideWeActionBarPMGuest(
			ResourceHelper resourceHelper,
			AppNavigator appNavigator) {
		
		// No init() is called, unlike the guest variants of the square and what models.
		WeActionBarPMGuest weActionBarPM = new WeActionBarPMGuest(resourceHelper, appNavigator);
		return weActionBarPM;
	}

	@Provides
	CloudAlbumGridActivityActionBarPM provideCloudAlbumGridActivityActionBarPM(
			AppNavigator appNavigator, ResourceHelper resourceHelper) {
		// Built without init(), like the other grid action bar.
		CloudAlbumGridActivityActionBarPM cloudAlbumGridActivityActionBarPM = new
				CloudAlbumGridActivityActionBarPM(5, appNavigator,
				resourceHelper);
		return cloudAlbumGridActivityActionBarPM;
	}

	@Provides
	public SettingActivityPM provideSettingActivityPM(AppNavigator appNavigator) {
		SettingActivityPM settingActivityPM = null;
		// The only dependency is the navigator, and neither variant has init() called.
		if(!AppPrefs.isGuestUser()) {
			settingActivityPM = new SettingActivityPM(appNavigator);
		}else {
			settingActivityPM = new SettingActivityPMGuest(appNavigator);
		}
		return settingActivityPM;
	}

	@Provides
	public BehaviorSubject<ImageInfoExt> provideUpdatedImageSubject() {
		// Adds a subscription to pmSubject on every call and converts each PhotoSource with
		// ControlProtocol.toImageInfo. Because pmSubject is a BehaviorSubject, its latest value,
		// if it has one, is converted immediately. Two calls create two subscriptions, and each
		// event then reaches updatedImageSubject twice.
		pmSubject.subscribe(new rx.functions.Action1<PhotoSource> () {

			@Override
			public void call(PhotoSource photoSource) {
				updatedImageSubject.onNext(ControlProtocol.toImageInfo(photoSource));
			}
			
		});
		// The same subject instance is returned each time, so every consumer sees the converted
		// images from all active subscriptions.
		return updatedImageSubject;
	}

	@Provides
	WhatActionBarPM provideWhatActionBarPM(AppNavigator appNavigator,
			ResourceHelper resourceHelper) {
		WhatActionBarPM whatActionBarPM = new WhatActionBarPM(8, 
				appNavigator, resourceHelper);
		return whatActionBarPM;
	}

	@Provides
	WhatPM provideWhatPM(ResourceHelper resourceHelper,AppNavigator appNavigator) {

		WhatPM whatPM = null;

		// Both classes take the same two arguments, and each branch calls init().
		if(!AppPrefs.isGuestUser()) {
			whatPM = new WhatPM(resourceHelper, appNavigator);
			whatPM.init();
		}else {
			whatPM = new WhatPMGuest(resourceHelper, appNavigator);
			whatPM.init();
		}
		return whatPM;
	}
	@Provides
	public rx.Observable<ImageInfoExt> provideUpdatedImageObservable() {
		// Builds a new chain on each call and does not subscribe to anything itself, so the filter
		// and map run per subscriber. Because the source is a BehaviorSubject, a new subscriber
		// first gets the latest PhotoSource, which passes through only if its sourceType is 30.
		return pmSubject
				.asObservable()
				// Keep only events of type 30
				.filter(new rx.functions.Func1<PhotoSource, Boolean>() {
					@Override
					public Boolean call(PhotoSource photoSource) {
						return photoSource.sourceType == 30;
					}
				})
				// And we want the ImageInfoExt value in the PhotoSource
				.map(new rx.functions.Func1<PhotoSource, ImageInfoExt>() {
					@Override
					public ImageInfoExt call(PhotoSource ps) {
						// Emits the PhotoSource's imageInfo field without converting it, unlike
						// provideUpdatedImageSubject, which goes through ControlProtocol.
						return ps.imageInfo;
					}
				});
	}

	@Provides
	WhatActionBarPMGuest provideWhatActionBarPMGuest(AppNavigator appNavigator,
			ResourceHelper resourceHelper) {
		WhatActionBarPMGuest whatActionBarPMGuest = new WhatActionBarPMGuest(resourceHelper, 
				appNavigator);
		return whatActionBarPMGuest;
	}

	@Provides
	public CancelPM provideCancelPM() {

		// Built without dependencies or init(). The result goes to CloudAlbumViewerActivityPM.
		CancelPM cancelPM = new CancelPM();

		return cancelPM;
	}

	@Provides
	SettingActivityActionBarPM provideSettingActivityActionBarPM(AppNavigator appNavigator,
			ResourceHelper resourceHelper) {
		SettingActivityActionBarPM settingActivityActionBarPM = new SettingActivityActionBarPM
				(5, appNavigator, resourceHelper);
		return settingActivityActionBarPM;
	}
	@Provides
	List<ImageInfoExt> provideImageList() {
		// The list given to the constructor, or null with the single-argument constructor.
		return imageList;
	}

	@Provides
	BehaviorSubject<List<ImageInfoExt>> provideImageListSubject() {
		// One instance per module, already holding the constructor's list.
		return imageListSubject;
	}

	@Provides
	CloudAlbumSelecActivityPM provideCloudAlbumSelecActivityPM() {
		CloudAlbumSelecActivityPM cloudAlbumSelecActivityPM = new 
				CloudAlbumSelecActivityPM();
		return cloudAlbumSelecActivityPM;
	}
	
	@Provides
	UniversalActionBarPM provideUniversalActionBarPM() {
		UniversalActionBarPM universalActionBarPM = new UniversalActionBarPM(4);
		return universalActionBarPM;
	}
	
	@Provides
	uk.co.senab.photup.adapter.PhotoCursorAdapter provideImageStore() {
		// Uses the module's context field and passes null as the second argument.
		return new uk.co.senab.photup.adapter.PhotoCursorAdapter(context, null);
	}
	
	@Provides
	uk.co.senab.photup.adapter.PhotoGridAdapter provideImageUploader() {
		// Uses the module's context field, with null, false and null for the remaining arguments.
		return new uk.co.senab.photup.adapter.PhotoGridAdapter(context, null, false, null);
	}
	
	@Provides
	EmptyPM provideEmptyPM() {
		return new EmptyPM();
	}
	
	@Provides
	@Named("viewpager_tap")
	PublishSubject<Integer> provideViewPagerTapSubject() {
		// The same instance on every call, so CloudAlbumViewerActivityPM and
		// SquareViewPagerActivityPM share one tap stream within a module.
		return viewPagerTapSubject;
	}
	
	@Provides
	@Named("back_pressed")
	PublishSubject<Integer> provideBackPressedSubject() {
		// One instance per module. In this module only the cloud viewer model receives it.
		return backPressedSubject;
	}
	
	@Provides
	@Named("change_page_subject")
	PublishSubject<Integer> provideChangePageSubject() {
		// Shared by the MorePM variants and the cloud viewer model, so a page change sent by one
		// reaches subscribers in the other.
		return changePageSubject;
	}
	
	@Provides
	@Named("rating_changed_subject")
	BehaviorSubject<PhotoSource> provideRatingChangedSubject() {
		// The module's single instance. Being a BehaviorSubject, it replays its latest PhotoSource
		// to each new subscriber.
		return ratingChangedSubject;
	}

}
