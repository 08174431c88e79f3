/*
 * Backs the grid of square images: it shows the shared SortedSquareImageDataSet, runs
 * pull-to-refresh and load-more on whichever repository is active, and toggles a no-images
 * indicator. init subscribes to the data set's change notifier and to the controller's pageRelay.
 * Each page value goes through setType to select a repository, and that repository's loadState
 * stream clears the loading and refreshing flags. deinit closes the subscriptions and drops the
 * current repository, so onLoad and onRefresh do nothing until a new page value arrives.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.awesomecollage.binding.swiperefresh.ColorScheme;
import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SquareImageRepo;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class SquareGridViewPM extends AbstractPresentationModel {
    /**
     * Null until the first page value arrives and again after deinit; onLoad and onRefresh check
     * it for that reason.
     */
    SquareImageRepo curRepo;

    /**
     * Returns the data set's current list; each element is bound through SquareGridViewIPM.
     */
    @ItemPresentationModel(SquareGridViewIPM.class)
    public List<SquareImage> getSource() {
        return dataSet.getImages();
    }



    public void onItemClick(ItemClickEvent event) {
        int position = event.getPosition();

        List<SquareImage> images = dataSet.getImages();
        // The images are copied into a new list, so the next screen gets its own list that later
        // changes to the data set's list do not alter; position indexes that copy.
        commonUI.navigateToSquareImages(new ArrayList<SquareImage>(images), position);
    }

    /**
     * Requests the next batch from the active repository; completion arrives as load state 2 in
     * setRepo's subscriber.
     */
    public void onLoad() {
        if (curRepo != null) {
            curRepo.loadMore(null);
        }
    }

    /**
     * Reloads the active repository from the start; completion arrives as load state 4.
     */
    public void onRefresh() {
        if (curRepo != null) {
            curRepo.load(null);
        }
    }


    /**
     * Starts true, so the refresh indicator shows on first bind until load state 4 arrives or a
     * repository switch clears it.
     */
    boolean                      refreshing          = true;
    boolean                      loading             = false;
    SquareApi                    squareAPI;
    private final SquareImageController   squareManager;
    ToastHelper                  toastHelper;
    private final AppNavigator           commonUI;
    private final rx.subjects.BehaviorSubject<List<SquareImage>> showImagesSubject;
    private final SortedSquareImageDataSet   dataSet;
    private final AppConfig                  config;

    Subscription dataSetUpdatedSubscription;

    AllImageRepo    repoSquare;
    MineImageRepo   repoMine;
    FriendImageRepo repoFriends;

    public SquareGridViewPM(AllImageRepo repoSquare,
                            MineImageRepo repoMine,
                            FriendImageRepo repoFriends,
                            SquareImageController squareManager,
                            AppNavigator commonUI,
                            rx.subjects.BehaviorSubject<List<SquareImage>> showImagesSubject,
                            SortedSquareImageDataSet dataSet,
                            AppConfig config,
                            ToastHelper toastHelper) {
        this.squareManager = squareManager;
        this.commonUI = commonUI;
        this.showImagesSubject = showImagesSubject;
        this.dataSet = dataSet;
        this.config = config;
        this.toastHelper = toastHelper;

        this.repoSquare = repoSquare;
        this.repoMine = repoMine;
        this.repoFriends = repoFriends;
    }

    Subscription typeSubscription;
    int type;

    /**
     * startWith(0) makes the no-image indicator re-evaluate once right away, before the data set
     * reports any change; observeOn moves each notification to the main thread before the property
     * change fires.
     */
    public void init() {
        dataSetUpdatedSubscription = dataSet.changeNotifier.startWith(0)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer state) {
                        presentationModelChangeSupport.firePropertyChange("noImageVisibility");
                    }
                });

        typeSubscription =  squareManager.pageRelay.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer state) {
                setType(state);
            }
        });
    }

    /**
     * Types 1, 2 and 3 select repoSquare, repoMine and repoFriends; any other value is ignored and
     * the current repository stays active.
     */
    public void setType(int type) {
        if (type == 1) {
            setRepo(repoSquare);
        } else if (type == 2) {
            setRepo(repoMine);
        } else if (type == 3) {
            setRepo(repoFriends);
        }
    }

    Subscription fetchingScription;
    Subscription stateSubsription;
    Subscription typeSubsription;

    /**
     * Both indicators are cleared before the switch so a pending load on the old repository does
     * not leave a spinner showing. The grid then gets the new repository's cached images at once.
     * In the new subscription, state 2 ends load-more and state 4 ends refresh.
     */
    public void setRepo(SquareImageRepo repo) {
        if (repo != curRepo) {
            ControlProtocol.closeQuietly(fetchingScription);
            setLoading(false);
            setRefreshing(false);

            curRepo = repo;
            dataSet.setImages(curRepo.getImages());
            fetchingScription = curRepo.loadState.subscribe(new rx.functions.Action1<Integer>() {
                @Override
                public void call(Integer state) {
                    if (state.intValue() == 2) {
                        setLoading(false);
                    } else if (state.intValue() == 4) {
                        setRefreshing(false);
                    }
                }
            });
        }
    }


    /**
     * Clearing curRepo means that, after a new init, setRepo sees any repository as different and
     * subscribes again, even when it is the same one as before.
     */
    public void deinit() {
        ControlProtocol.closeQuietly(typeSubsription);
        ControlProtocol.closeQuietly(stateSubsription);
        ControlProtocol.closeQuietly(fetchingScription);
        curRepo = null;

        ControlProtocol.closeQuietly(dataSetUpdatedSubscription);
        ControlProtocol.closeQuietly(typeSubscription);
    }

    /**
     * VISIBLE only when the data set's list is empty, otherwise GONE; the subscriber in init
     * re-fires this property on each data set change.
     */
    public int getNoImageVisibility() {
        return (dataSet.getImages().size() == 0) ? View.VISIBLE : View.GONE;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    /**
     * Both the field write and the notification run on the main thread, so getRefreshing can still
     * return the old value until the posted task runs.
     */
    public void setRefreshing(final boolean refreshing) {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SquareGridViewPM.this.refreshing = refreshing;
                presentationModelChangeSupport.firePropertyChange("refreshing");
            }
        });
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * Unlike setRefreshing, the field changes at once on the caller's thread; only the change
     * notification is posted to the main thread.
     */
    public void setLoading(final boolean loading) {
        this.loading = loading;
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SquareGridViewPM.this.presentationModelChangeSupport.firePropertyChange("loading");
            }
        });
    }

    /**
     * Four Android color resources that are passed together as one ColorScheme for the
     * swipe-refresh indicator.
     */
    public ColorScheme getColorScheme() {
        return new ColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }
}
