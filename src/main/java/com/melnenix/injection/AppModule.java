/*
 * Binds the app's shared objects for Dagger. Each @Provides method builds or looks up one value,
 * and its parameters are filled from other bindings in this module or the component: the UserInfo
 * binding, for example, feeds the myId and myNickname values that WatchManager receives.
 * @Singleton methods run once per component and their result is reused. Unscoped methods run on
 * every injection, so the current user, lock flag and guest flag are read fresh each time. The
 * module's Context is where the resource, service and application lookups start, and the
 * controlSubject field is state shared with the settings streams.
 */
package com.melnenix.injection;

import android.app.NotificationManager;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.pm.WebService;
import com.melnenix.common.AppPrefs;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.DefaultTaggable;
import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SquareWebApi;
import com.melnenix.data2.Taggable;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.UserInfo;
import com.melnenix.ui.ControlSettings;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.update.async.BackgroundExecutor;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.util.Pools;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import org.robobinding.binder.BinderFactory;

@Module
public class AppModule {
    /**
     * Held as a field so the singleton provider hands out this one subject. As a BehaviorSubject
     * it replays its latest attribute to each new subscriber.
     */
    rx.subjects.BehaviorSubject<ControlAttribute> controlSubject = rx.subjects.BehaviorSubject.create();
    Context context;

    /**
     * Every Context-based lookup below, such as resources, system services and the application,
     * goes through this context.
     */
    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Named("myId")
    public long provideMyId(UserInfo userInfo) {
        // Returns -1 as the id when no user is available, so consumers get a number rather than a
        // null.
        return ((userInfo != null) ?  userInfo.getId() : -1);
    }


    @Provides
    public Context provideContext() {
        return context;
    }

    // Combines the three setting streams into one attribute and forwards it to the subject
    @Provides
    @Singleton
    public rx.subjects.BehaviorSubject<ControlAttribute> provideControlSubject(ControlSettings controlSettings){
        // combineLatest emits only after all three settings have emitted once, then again on any
        // change. Each Integer is an index into the matching ControlSettings values array, so
        // indices must stay within those arrays.
        rx.Observable.combineLatest( controlSettings.shape.asObservable(),
                controlSettings.shapeSize.asObservable(), controlSettings.windowStyle.asObservable(), new rx.functions.Func3<Integer, Integer, Integer, ControlAttribute>() {
            @Override
            public ControlAttribute call(Integer shapeIndex, Integer shapeSizeIndex, Integer windowStyleIndex) {
                return new ControlAttribute(ControlSettings.shapeSizeValues[shapeSizeIndex],
                        ControlSettings.shapeValues[shapeIndex],
                        ControlSettings.windowStyleValues[windowStyleIndex]);
            }
        })
        .subscribe(new rx.functions.Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute controlAttribute) {
                // Each combined attribute goes into the shared subject rather than being returned
                // directly, so injected consumers see changes without knowing about the settings
                // streams.
                controlSubject.onNext(controlAttribute);
            }
        });
        return controlSubject;
    }
    @Provides
    @Singleton
    public  WatchManager provideControlManager (ControlStreams controlContext, @Named("myId") long myId, @Named("myNickname") String myNickname, NotificationHelper controlGesture, ToastHelper toastHelper, UILApplication application) {
        return new WatchManager(controlContext,  myId,  myNickname, controlGesture, toastHelper, application);
    }

    @Provides
    @Singleton
    public NotificationHelper provideNotifier(NotificationManager notificationManager, Context context, MainThreadExecutor mainThreadExecutor) {
        return new NotificationHelper(notificationManager, context, mainThreadExecutor);
    }

    @Provides
    @Singleton
    public  DataStoreHolder provideDataCache(DataProvider dataProvider) {
        return new DataStoreHolder(dataProvider);
    }

    @Provides
    @Singleton
    ToastHelper provideToastHelper(Context context, MainThreadExecutor mainThreadExecutor) {
        return new ToastHelper(context, mainThreadExecutor);
    }

    @Provides
    @Singleton
    public SquareApi provideSquareService(WebService webService) {
        return new SquareWebApi(webService);
    }

    @Provides
    @Singleton
    public SquareImageController provideSquareImageController(@Named("updated_square_image") rx.subjects.PublishSubject<SquareImage> updatedSquareImage
            , @Named("updated_image") rx.subjects.PublishSubject<ImageInfoExt> updatedImage, rx.subjects.BehaviorSubject<SquareImage> curSquareImage,
                                                              @Named("square_cur_pos") rx.subjects.BehaviorSubject<Integer> curPos, SortedSquareImageDataSet dataSet,
                                                              SquareApi api, Taggable taggable, AppConfig config, ToastHelper toastHelper, ResourceHelper resourceHelper) {
        // reset runs before the controller is handed out, so the singleton starts from a reset
        // state.
        SquareImageController controller = new SquareImageController(updatedSquareImage, updatedImage, curSquareImage, curPos, dataSet, api, taggable, config, toastHelper, resourceHelper);
        controller.reset();
        return controller ;
    }

    @Provides
    public UserInfo provideUserInfo(UILApplication application) {
       // The current user comes from the static UILApplication accessor on every injection, since
       // this method has no scope.
       return UILApplication.getCurrentUser();
    }

    @Provides
    public UILApplication provideApplication() {
      // The application is looked up from the module's context on each request.
      return UILApplication.from(context);
    }

    @Provides
    @Named("lock")
    public Boolean provideLockState(UILApplication application) {
        // Unscoped, so the lock state is read at each injection rather than fixed at first use.
        return application.isLocked();
    }

    @Provides
    @Named("myNickname")
    public String provideNickName(UserInfo userInfo) {
        // Requires a non-null UserInfo; provideMyId maps a null user to -1 instead.
        return userInfo.getNickName();
    }

    @Provides
    @Named("control_display_attribute")
    public ControlAttribute provideControlDisplayAttribute(UILApplication application) {
        return application.getControlInfo();
    }



    @Provides
    @Singleton
    public ControlSettings provideUiState() {
        return new ControlSettings();
    }

    @Provides
    @Named("lock_subject")
    @Singleton
    public rx.subjects.BehaviorSubject<Boolean> provideLockSubject() {
        // The lock subject is the lockStateSubject field of the LockManagerImpl singleton, the
        // same instance provideUiController returns.
        return LockManagerImpl.getInstance().lockStateSubject;
    }



    @Provides
    public BinderFactory provideBinderFactory(UILApplication application) {
        return application.getBinderFactory();
    }

    @Provides
    @Named("screen_height")
    public int provideScreenHeight() {
        return PhoneInfo.getPhoneHeight();
    }

    @Provides
    @Named("screen_width")
    public int provideScreenWidth() {
        return PhoneInfo.getPhoneWidth();
    }

    @Provides
    @Named("actionbar_height")
    public int provideActionBarHeight() {
        // This and the change_attribute_bar_height binding resolve the same dimension resource.
        return context.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    }

    @Provides
    @Named("change_attribute_bar_height")
    public int provideChangeAttributeBarHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    }

    @Provides
    @Named("rating_setting_action_bar_height")
    public int provideRatingSettingActionBarHeight() {
        // The value is the sum of two dimensions. If they resolve to 48 and 120 pixels, the result
        // is 168.
        return context.getResources().getDimensionPixelSize(R.dimen.actionbar_height)
                 + context.getResources().getDimensionPixelSize(R.dimen.popwindow_height) ;
    }
    @Provides
    public DataProvider provideDataSource() {
        return DataProvider.getInstance();
    }
    @Provides
    @Singleton
    public MainThreadExecutor provideUpdateConfig() {
        return MainThreadExecutor.getInstance();
    }
    @Provides
    @Singleton
    public BackgroundExecutor provideUpdateState() {
        return BackgroundExecutor.getInstance();
    }

    @Provides
    @Singleton
    public NotificationManager provideNotificationManager() {
        // getSystemService returns an Object, so it is cast to the notification manager type.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Named("is_guest")
    public boolean provideIsGuest() {
        // Read from preferences on each injection, since there is no scope.
        return AppPrefs.isGuestUser();
    }

    // Pool of capacity 4096, pre-filled with 2048 message objects
    @Provides
    @Singleton
    Pools.SimplePool<Messages.Dispatch> provideControlPool() {
        final Pools.SimplePool<Messages.Dispatch> pool = new Pools.SimplePool<>(2048 * 2);
        for (int i = 0; i < 2048; i++) {
            // Messages().new Dispatch() creates each Dispatch as an inner instance of its own new
            // Messages object.
            pool.release(new Messages().new Dispatch());
        }
        return pool;
    }

    @Provides
    @Named("fixed_executor_service")
    @Singleton
    ExecutorService provideFixedExecutor() {
        // One pool of five threads is shared by everything that injects this name.
        return Executors.newFixedThreadPool(5);
    }

    @Provides
    @Singleton
    public LockManager provideUiController() {
        return LockManagerImpl.getInstance();
    }

    @Provides
    @Singleton
    @Named("control_message_parse")
    public ExecutorService provideControlMessageExecutor() {
        // A single-thread executor runs its tasks one at a time in submission order. It is
        // separate from the post_control_move executor, so the two queues do not block each other.
        return Executors.newSingleThreadScheduledExecutor();
    }


    @Provides
    @Singleton
    @Named("post_control_move")
    public ExecutorService providePostControlExecutor() {
        // Has its own single worker thread, apart from control_message_parse.
        return Executors.newSingleThreadScheduledExecutor();
    }

    @Provides
    @Singleton
    public Taggable provideSquareStrategy() {
        // One DefaultTaggable is shared, and SquareImageController receives it through its
        // Taggable parameter.
        return new DefaultTaggable();
    }

    @Provides
    ImageLoader provideImageLoader() {
        return ImageLoader.getInstance();
    }

    @Provides
    @Singleton
    ImageCounter provideSquareCache() {
        return ImageCounter.getInstance();
    }



}
