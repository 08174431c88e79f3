/*
 * Shows a fixed menu of catalog entries; choosing one either points the shared
 * SortedSquareImageDataSet at one of three image repositories and reloads it, or opens the groups
 * screen. init builds the entries and then restores the page stored in the SquareImageController.
 * getLatest writes the chosen type back to that controller before onRefresh maps the type to a
 * repository. setRepo keeps one subscription to the active repository's load-state stream, so the
 * data set is refilled whenever a load finishes, and deinit closes it. clickItem indexes the entry
 * list, so init must run before any click is handled.
 */
package com.melnenix.fregment.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SquareImageRepo;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.ToastHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class SquareCatalogPM extends AbstractPresentationModel {
    /**
     * One menu entry: a type code, the title shown, and the action run when it is tapped. Types 1,
     * 3 and 2 load a repository; type 5 navigates instead.
     */
    public class CatalogItem {
        public CatalogItem(int type, String title, Runnable action) {
            super();
            this.type = type;
            this.title = title;
            this.action = action;
        }

        public int     type;
        public String  title;
        public Runnable action;
    }

    /**
     * Filled by buildBlob in a fixed order, so list positions 0 to 3 are mall, friends, mine and
     * groups.
     */
    List<CatalogItem> catalogs = new ArrayList();

    /**
     * Each entry is shown through a SquareCatalogIPM created by the named factory method.
     */
    @ItemPresentationModel(value = SquareCatalogIPM.class, factoryMethod = "getSquareCatalogIPM")
    public List<CatalogItem> getCatalogs() {
        return catalogs;
    }

    /**
     * True for the three repository-backed types 1, 2 and 3, false for the navigation entry of
     * type 5.
     */
    private boolean typeCanSend(int curType) {
        return curType == 1 || curType == 3 ||
                curType == 2;
    }

    /**
     * Subscription to curRepo.loadState; setRepo replaces it on each repository switch and deinit
     * closes it.
     */
    Subscription             fetchingScription;
    SquareImageRepo curRepo;

    /**
     * Each action first emits 0 on catalogItemClickedSubject, so listeners are told of the click
     * before the reload or navigation starts.
     */
    void buildBlob() {
        catalogs.add(new CatalogItem(1, res.getStringById(R.string.mall),
                                     new Runnable() {
                                         @Override
                                         public void run() {
                                             catalogItemClickedSubject.onNext(0);
                                             getLatest(1);
                                         }
                                     }));
        catalogs.add(new CatalogItem(3,
                                     res.getStringById(R.string.belong_to_friend),
                                     new Runnable() {
                                         @Override
                                         public void run() {
                                             catalogItemClickedSubject.onNext(0);
                                             getLatest(3);
                                         }
                                     }));

        catalogs.add(new CatalogItem(2,
                                     res.getStringById(R.string.belong_to_me),
                                     new Runnable() {
                                         @Override
                                         public void run() {
                                             catalogItemClickedSubject.onNext(0);
                                             getLatest(2);
                                         }
                                     }));
        catalogs.add(new CatalogItem(5,
                                     res.getStringById(R.string.circle_ex),
                                     new Runnable() {
                                         @Override
                                         public void run() {
                                             catalogItemClickedSubject.onNext(0);
                                             commonUI.navigateToGroups();
                                         }
                                     }));
    }

    /**
     * The type is stored before onRefresh because onRefresh chooses the repository from this
     * field; setPage shares the choice through the controller so it can be restored by the next
     * init.
     */
    void getLatest(final int newType) {
        type = newType;
        manager.setPage(type);

        onRefresh();
    }

    /**
     * The adapter position indexes catalogs directly; for example, position 1 runs the friends
     * action, which calls getLatest(3).
     */
    public void clickItem(ItemClickEvent e) {
        int p = e.getPosition();
        catalogs.get(p).action.run();
    }

    /**
     * Entries must exist before the stored page is reloaded, so buildBlob runs first.
     */
    public void init() {
        buildBlob();
        getLatest(manager.getPage());
    }

    public void deinit() {
        if (fetchingScription != null) {
            ControlProtocol.closeQuietly(fetchingScription);
        }
    }

    int type;
    AllImageRepo    repoSquare;
    MineImageRepo   repoMine;
    FriendImageRepo repoFriends;
    /**
     * Emits 0 on every entry click, so subscribers learn only that a click happened.
     */
    rx.subjects.PublishSubject<Integer> catalogItemClickedSubject = rx.subjects.PublishSubject.create();


    public SquareCatalogIPM getSquareCatalogIPM() {
        return new SquareCatalogIPM(catalogs);
    }

    /**
     * Maps type 1 to repoSquare, 2 to repoMine and 3 to repoFriends; any other value leaves
     * curRepo unchanged, so the previously chosen repository is reloaded.
     */
    public void onRefresh() {
        if (type == 1) {
            setRepo(repoSquare);
        } else if (type == 2) {
            setRepo(repoMine);
        } else if (type == 3) {
            setRepo(repoFriends);
        }

        curRepo.load(null);
    }

    /**
     * Passing the repository that is already current does nothing, so no second subscription is
     * created. Otherwise the data set switches at once to the new repository's cached images, and
     * the new subscription refills it later from the same repository.
     */
    public void setRepo(SquareImageRepo repo) {
        if (repo != curRepo) {
            if (curRepo != null) {
                ControlProtocol.closeQuietly(fetchingScription);
            }

            curRepo = repo;
            dataSet.setImages(curRepo.getImages());
            fetchingScription = curRepo.loadState.subscribe(new rx.functions.Action1<Integer>() {
                @Override
                public void call(Integer state) {
                    // reload the images once fetching or refreshing has finished
                    if (state.intValue() == 2 ||
                        state.intValue() == 4) {
                        dataSet.setImages(curRepo.getImages());
                    }
                }
            });
        }
    }

    SortedSquareImageDataSet dataSet;
    SquareImageController    manager;
    SquareApi                squareAPI;
    private final AppConfig              config;
    AppNavigator             commonUI;
    ResourceHelper           res;
    ToastHelper              toastHelper;

    /**
     * Only stores the collaborators; nothing is built or loaded until init is called.
     */
    public SquareCatalogPM(AllImageRepo repoSquare,
                                              MineImageRepo repoMine,
                                              FriendImageRepo repoFriends,
                                              SquareApi squareAPI,
                                              SquareImageController manager,
                                              SortedSquareImageDataSet dataSet,
                                              AppConfig config,
                                              ResourceHelper res,
                                              ToastHelper toastHelper,
                                              AppNavigator commonUI) {
        this.res = res;
        this.toastHelper = toastHelper;
        this.commonUI = commonUI;
        this.manager = manager;
        this.config = config;
        this.squareAPI = squareAPI;
        this.dataSet = dataSet;

        this.repoSquare = repoSquare;
        this.repoMine = repoMine;
        this.repoFriends = repoFriends;
    }
}
