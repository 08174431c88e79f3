/*
 * Sets up process-wide state when the app starts and offers static helpers for the current user,
 * groups and restart. onCreate records the application context, installs the crash handler, loads
 * preferences and the image loader, builds the view-binding factory, starts the request queue and
 * disk image cache, then builds the injection component and subscribes to its subjects. The
 * injected subjects are null until initComponent runs, so bindSubjects has to follow it. Memory
 * callbacks clear the Universal Image Loader memory cache.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.HotsSpots.widgets.RecordingImage;
import com.melnenix.awesomecollage.container.ContainerGestureBinding;
import com.melnenix.awesomecollage.cellbinding.ControlCellBindings;
import com.melnenix.awesomecollage.deletelist.DeleteListViewBinding;
import com.melnenix.awesomecollage.editbinding.ExtendedEditTextBinding;
import com.melnenix.awesomecollage.binding.grid.GridItemLayoutBinding;
import com.melnenix.awesomecollage.model.ImageViewBindings;
import com.melnenix.awesomecollage.binding.item.ItemViewBinding;
import com.melnenix.awesomecollage.listview.ListViewBottomBinding;
import com.melnenix.awesomecollage.pulltorefresh.PullToRefreshBinding;
import com.melnenix.awesomecollage.binding.recordingimage.RecordingImageBinding;
import com.melnenix.awesomecollage.binding.refreshlayout.RefreshLayoutBinding;
import com.melnenix.awesomecollage.binding.slideholder.SlideHolderBinding;
import com.melnenix.awesomecollage.binding.slidinguppanel.SlidingUpPanelBinding;
import com.melnenix.awesomecollage.binding.swiperefresh.SwipeRefreshBinding;
import com.melnenix.awesomecollage.binding.textview.TextViewResBinding;
import com.melnenix.awesomecollage.progress.ProgressInfoBinding;
import com.melnenix.awesomecollage.animation.AnimViewBinding;
import com.melnenix.awesomecollage.layout.LayoutAnimBinding;
import com.melnenix.awesomecollage.cache.CacheManager;
import com.melnenix.awesomecollage.cache.QueueHolder;
import com.melnenix.awesomecollage.view.ItemView;
import com.melnenix.awesomecollage.view.MyContainer;
import com.melnenix.awesomecollage.view.MyDeleteListView;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.data.dao.DatabaseManager;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.injection.AppModule;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ComponentBuilder;
import com.melnenix.injection.ServiceModule;
import com.melnenix.injection.SquareImageDataModule;
import com.melnenix.login.StartApp;
import com.melnenix.login.UserSession;
import com.melnenix.widget.PullToRefreshView;
import com.melnenix.widget.RefreshLayout;
import com.melnenix.widget.SlidingUpPanelLayout;
import com.garretor.analytics.tracking.CrashHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.robobinding.binder.BinderFactory;
import org.robobinding.binder.BinderFactoryBuilder;
import org.robobinding.dynamicbinding.DynamicViewBinding;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.views.UploadsActionBarView;

public class UILApplication extends PhotupApplication {

	
	public static boolean initialized = false;
	/**
	 * Set in onCreate; static helpers such as quitAndRestart read it and get null if called
	 * earlier.
	 */
	private static Context appContext;
	private final String tag = "UILApplication";
	ControlAttribute controlInfo;
	/**
	 * controlInfo and locked hold the latest values pushed by the injected subjects in
	 * bindSubjects.
	 */
	boolean locked;


	/**
	 * Filled by appComponent.inject(this) in initComponent, like lockSubject below.
	 */
	@Inject
	rx.subjects.BehaviorSubject<ControlAttribute> controlSubject;

	@Inject
	@Named("lock_subject")
	rx.subjects.BehaviorSubject<Boolean> lockSubject;

	/**
	 * PublishSubjects deliver only to observers subscribed when a value is emitted; nothing is
	 * replayed to later subscribers.
	 */
	public rx.subjects.PublishSubject<Long> userIdSubject = rx.subjects.PublishSubject.create();
	public rx.subjects.PublishSubject<String> stringSubject = rx.subjects.PublishSubject.create();
	com.android.volley.toolbox.ImageLoader imageCache;


	private BinderFactory binderFactory;

	/**
	 * Casts the application context, so it throws ClassCastException if the process runs a
	 * different Application class.
	 */
	public static UILApplication from(Context context) {
		return (UILApplication) context.getApplicationContext();
	}

	/**
	 * A null user is ignored, leaving any session user in place.
	 */
	public static void saveUser(UserInfo user) {
		if (user != null) {
			UserSession.getInstance().setUserInfo(user);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void quitAndRestart() {
		// Only acts when AppUtils.isMelnenixTopActivity reports true; the quit broadcast goes out
		// before the launch activity is started.
		if (AppUtils.isMelnenixTopActivity(appContext)) {
			Intent i = new Intent("ACTION_APP_QUIT");
			UILApplication.getAppContext().sendBroadcast(i);

			Intent intent = new Intent(appContext, StartApp.class);
			// Start the launch activity in a new task, clearing the activities above it
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK is required because the intent is started from the application context
			// rather than an activity.
			UILApplication.getAppContext().startActivity(intent);
		}
	}

	/**
	 * Ids come back in the order the provider lists the current user's groups.
	 */
	public static java.util.List<Long> getGroupIds() {
		List<GroupInfo> groups = DataProvider.getInstance().getGroupsOfUser(getCurrentUserId());
		List<Long> groupIds = new ArrayList<>();
		for (GroupInfo group : groups) {
			groupIds.add(group.getId());
		}
		return groupIds;
	}

	/**
	 * Returns a list holding only the id 0.
	 */
	public static List<Long> getDefaultGroupIds() {
		List<GroupInfo> groups = DataProvider.getInstance().getGroupsOfUser(getCurrentUserId());
		List<Long> groupIds = new ArrayList<>();
		groupIds.add(0L);
		return groupIds;
	}

	public static UserInfo getCurrentUser() {
		UserSession session = UserSession.getInstance();
		UserInfo userInfo = session.getUserInfo();
		// Assertions are off unless enabled for the runtime, so this normally returns null when
		// the session has no user.
		assert userInfo != null;
		return userInfo;
	}

	public static long getCurrentUserId() {
		UserSession session = UserSession.getInstance();
		UserInfo userInfo = session.getUserInfo();
		if (userInfo != null) {
			return userInfo.getId();
		}
		// Without a session user the id 3 is returned instead of failing.
		return 3;
	}



	/**
	 * Sets up a disk cache capped at maxCacheBytes that stores PNG at quality 100; the static
	 * fields below are set at class load, before onCreate calls this.
	 */
	private void initCollage() {
		CacheManager.getInstance().initCache(
                this,
				getPackageCodePath(),
				maxCacheBytes,
                imageFormat,
				imageQuality,
				CacheManager.CacheType.DISK);
	}

	private static int maxCacheBytes = 1024 * 1024 * 100; // 100 MB
    private static Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.PNG;
    private static int imageQuality = 100;

	/**
	 * Builds the injection component and injects this application
	 */
	private void initComponent() {
		AppModule appModule = new AppModule(this);
		appComponent = ComponentBuilder.builder().appModule(appModule)
				.serviceModule(new ServiceModule())
				.squareImageDataModule(new SquareImageDataModule())
				.build();
		// Fills controlSubject and lockSubject; bindSubjects dereferences them, so it must run
		// after this.
		appComponent.inject(this);
	}

	void bindSubjects() {
		// BehaviorSubject hands a new subscriber its latest value at once, so controlInfo and
		// locked are set right away if a value was already emitted, and then follow every later
		// one.
		controlSubject.subscribe(new rx.functions.Action1<ControlAttribute>() {
			@Override
			public void call(ControlAttribute controlAttribute) {
				controlInfo = controlAttribute;
				Logger.infoWithTag(tag, controlInfo.scale + "|" + controlInfo.shape + "|" + controlInfo.orientation);
			}
		});

		lockSubject.subscribe(new rx.functions.Action1<Boolean>() {
			@Override
			public void call(Boolean lockState) {
				locked = lockState;
			}
		});
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex has to be installed here, before onCreate, so classes in secondary dex files
		// can load.
		MultiDex.install(this);
	}

    public boolean isLocked() {
		return locked;
	}

	public ControlAttribute getControlInfo() {
		return controlInfo;
	}

	public void initBinders() {
		// Maps each view class to the RoboBinding binding that supplies its custom attributes; the
		// dynamic binding adds a one-way alpha property to every View. getBinderFactory returns
		// null until this runs.
		binderFactory = new BinderFactoryBuilder().mapView(View.class, new AnimViewBinding())
				.mapView(ViewGroup.class, new LayoutAnimBinding())
				.mapView(ItemView.class, new ItemViewBinding())
				.mapView(MyContainer.class, new ContainerGestureBinding())
				.mapView(ListView.class, new ListViewBottomBinding())
				.mapView(MyDeleteListView.class, new DeleteListViewBinding())
				.mapView(SlidingUpPanelLayout.class, new SlidingUpPanelBinding())
				.mapView(SlideHolder.class, new SlideHolderBinding())
				.mapView(RecordingImage.class, new RecordingImageBinding())
				.mapView(TextView.class, new TextViewResBinding())
				.mapView(UploadsActionBarView.class, new ProgressInfoBinding())
				.mapView(ImageView.class, new ImageViewBindings())
				.mapView(EditText.class, new ExtendedEditTextBinding())
				.mapView(ControlCell.class, new ControlCellBindings())
				.mapView(SwipeRefreshLayout.class, new SwipeRefreshBinding())
				.mapView(GridItemLayout.class, new GridItemLayoutBinding())
				.mapView(RefreshLayout.class, new RefreshLayoutBinding())
				.mapView(PullToRefreshView.class, new PullToRefreshBinding())
				.add(new DynamicViewBinding().extend(View.class, new AnimViewBinding()).oneWayProperties("alpha"))
				.build();
	}

	public BinderFactory getBinderFactory() {
		return binderFactory;
	}

	public void initEngines() {
		QueueHolder.initQueue(this);
		initCollage();
	}

	public com.android.volley.toolbox.ImageLoader getImageCache() {
		// Fetched from CacheManager on each call, so it needs initEngines to have run.
		imageCache = CacheManager.getInstance().getImageLoader();
		return imageCache;
	}

	//业务用Component,通过Application来获取Component
	private ApplicationComponent appComponent;

	public ApplicationComponent getAppComponent() {
		return appComponent;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		initialized = false;
		HttpClient2.getInstance(this);
		// Installed before the other init steps, so uncaught failures in them reach this handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));

		AppPrefs.initDefaults();
		AppPrefs.initImageLoader(getApplicationContext());

		initBinders();
        initEngines();

		initComponent();

		bindSubjects();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// Clears only the in-memory bitmap cache of the image loader.
		if (com.nostra13.universalimageloader.core.ImageLoader.getInstance() != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		}
	}

	@Override
	public void onTerminate() {
		DatabaseManager.close();
		super.onTerminate();
	}

	@Override
	public void onTrimMemory(int level) {
		// Only the RUNNING_LOW and COMPLETE levels clear the cache; other levels go straight to
		// super.
		switch (level) {
		case TRIM_MEMORY_RUNNING_LOW:
		case TRIM_MEMORY_COMPLETE:
			try {
				if (com.nostra13.universalimageloader.core.ImageLoader.getInstance() != null) {
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
				}
			} catch (Exception e) {
				// A failure while clearing is printed and swallowed so super.onTrimMemory still
				// runs.
				e.printStackTrace();
			}
			break;
		}

		super.onTrimMemory(level);
	}
}
