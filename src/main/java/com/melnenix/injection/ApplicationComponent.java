/*
 * Declares the application-wide Dagger graph, built from five modules, and exposes its bindings to
 * dependent components and to code that calls the getters directly. A getter with an @Named
 * qualifier must match a provider with the same name in one of the listed modules, or the graph
 * fails to compile. The inject methods fill the @Inject members of two activities, the application
 * object and one view. Dependent components such as SquareFragmentComponent and
 * SquareViewPagerComponent see only the app-scope objects that are exported here through a getter.
 */
package com.melnenix.injection;

import android.app.NotificationManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.model.Messages.Dispatch;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.DisplayImageInChatActivity;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.ui.ControlSettings;
import com.melnenix.ui.LockManager;
import com.melnenix.update.async.BackgroundExecutor;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.util.Pools;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.view.UILApplication;

import dagger.Component;

import java.util.concurrent.ExecutorService;

import javax.inject.Named;
import javax.inject.Singleton;

import org.robobinding.binder.BinderFactory;

/**
 * Scoped bindings in these modules are cached per component instance, so a singleton is shared
 * app-wide only when one component instance is built and reused.
 */
@Component(
        modules = {
                AppModule.class,
                ServiceModule.class,
                SquareImageDataModule.class,
                ConfigModule.class,
                UpdatedImageModule.class
        }
)
@Singleton
public interface ApplicationComponent {
    void inject(MultiSelectionActivity multiSelectionActivity);

    void inject(UILApplication uilApplication);

    @Named("is_guest")
    boolean isGuest();

    @Named("myId")
    long getMyId();

    @Named("screen_height")
    int getScreenHeight();

    @Named("screen_width")
    int getScreenWidth();

    @Named("actionbar_height")
    int getActionbarHeight();

    @Named("change_attribute_bar_height")
    int getChangeAttributeBarHeight();

    @Named("rating_setting_action_bar_height")
    int getRatingSettingActionBarHeight();

    @Named("myNickname")
    String getMyNickname();

    // A BehaviorSubject replays its latest value to each new subscriber, so a screen that
    // subscribes late still gets the current square position.
    @Named("square_cur_pos")
    rx.subjects.BehaviorSubject<Integer> getSquareCurrentPosSubject();

    ControlSettings getViewModel();

    ImageLoader getImageLoader();

    SquareImageController getSquareImageController();

    MainThreadExecutor getMainThreadExecutor();

    BackgroundExecutor getBackgroundExecutor();

    AppConfig getAppConfig();

    SquareApi getSquareApi();

    com.melnenix.data.DataProvider getDataProvider();

    // PublishSubjects deliver only the events emitted after a subscriber joins, unlike the
    // BehaviorSubjects in this component, so a late subscriber misses earlier updates.
    @Named("updated_image")
    rx.subjects.PublishSubject<ImageInfoExt> getUpdatedImageSubject();

    @Named("updated_square_image")
    rx.subjects.PublishSubject<SquareImage> getUpdatedSquareImageSubject();

    // This subject has no qualifier, while the PublishSubject above is named updated_square_image.
    // They are separate bindings that differ only by subject type and qualifier.
    rx.subjects.BehaviorSubject<SquareImage> getSquareImageSubject();

    ControlStreams getControlStreams();

    SocketMessageHandler getSocketMessageHandler();

    DataStoreHolder getDataStoreHolder();

    @Named("control_display_attribute")
    ControlAttribute getControlDisplayAttribute();

    WebService getWebService();

    NotificationManager getNotificationManager();

    BinderFactory getBinderFactory();

    ImageCounter getImageCounter();

    AllImageRepo getAllImageRepo();

    MineImageRepo getMineImageRepo();

    FriendImageRepo getFriendImageRepo();

    SortedSquareImageDataSet getSortedSquareImageDataSet();

    @Named("lock")
    Boolean getLock();

    WatchManager getWatchManager();

    Pools.SimplePool<Dispatch> getDispatchPool();

    void inject(GroupPeopleAndFriendDetailsView view);

    void inject(DisplayImageInChatActivity displayImageInChatActivity);

    rx.subjects.BehaviorSubject<ControlAttribute> getControlSubject();

    @Named("lock_subject")
    rx.subjects.BehaviorSubject<Boolean> getLockSubject();

    ToastHelper getToastHelper();

    LockManager getLockManager();

    // Each of these three names selects its own ExecutorService binding. A request for
    // ExecutorService without a qualifier matches none of them.
    @Named("fixed_executor_service")
    ExecutorService getFixedExecutorService();

    @Named("control_message_parse")
    ExecutorService getControlMessageParseExecutor();

    @Named("post_control_move")
    ExecutorService getPostControlMoveExecutor();
}
