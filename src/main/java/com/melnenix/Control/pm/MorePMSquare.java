/*
 * Presentation model for the action menu of a square image. It listens to the current image, to
 * the image's list position and to a stream of updated images, and rebuilds a list of ActionItems
 * whenever the shown image changes: like or unlike, comments, picture show, request access, sale
 * record or purchase, and details. init starts the subscriptions and deinit closes them.
 * Rebuilding is handed to the main-thread executor and ends by firing the operateItems property
 * change so the bound list redraws. A tap on a row runs that item's Runnable, and most rows also
 * emit 0 on itemClickedSubject.
 */
package com.melnenix.Control.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

@SuppressWarnings("ALL")
public class MorePMSquare extends AbstractPresentationModel {
    /**
     * Rows bound to the list view. _refreshItemsBySquareImage clears and refills them, and
     * clickItem indexes them directly, so row positions follow the order items are added.
     */
    List<ActionItem> items = new ArrayList<>();
    SquareImage squareImage;
    /**
     * Latest list position from positionBehaviorSubject. It is passed to the praise calls and used
     * as the start index of the picture show.
     */
    int pos;
    /**
     * Set while a like or unlike request and its follow-up info load are in flight, so repeated
     * taps send no second request. It is reset on success and on failure.
     */
    boolean praising = false;
    private ImageActions uiService;
    private SquareApi squareApi;
    private long myId;
    private final SquareImageController squareManager;
    private final rx.subjects.PublishSubject<SquareImage> updatedSquareImageStream;
    private final ResourceHelper androidRes;
    private final MainThreadExecutor uiThread;
    private final SortedSquareImageDataSet dataSet;
    private final WatchManager controlManager;
    Subscription updateImageSubscription;
    Subscription imageSubscription;
    Subscription updateSubscription;
    Subscription posSubscription;

    private rx.subjects.BehaviorSubject<SquareImage> imageBehaviorSubject;
    private final rx.subjects.BehaviorSubject<Integer> positionBehaviorSubject;
    private final ToastHelper toastHelper;
    /**
     * Emits 0 when most menu actions are chosen. It is public so the owning view can subscribe to
     * it.
     */
    public rx.subjects.PublishSubject<Integer> itemClickedSubject = rx.subjects.PublishSubject.create();
    final AppNavigator commonUI;

    public MorePMSquare(rx.subjects.PublishSubject<SquareImage> updatedSquareImageStream, SquareImageController squareManager, rx.subjects.BehaviorSubject<SquareImage> imageBehaviorSubject, rx.subjects.BehaviorSubject<Integer> positionBehaviorSubject, ResourceHelper androidRes, ToastHelper toastHelper, ImageActions uiService, SquareApi squareApi, long myId, MainThreadExecutor uiThread
            , SortedSquareImageDataSet dataSet, WatchManager controlManager, AppNavigator commonUI) {
        this.updatedSquareImageStream = updatedSquareImageStream;
        this.squareManager = squareManager;
        this.androidRes = androidRes;
        this.toastHelper = toastHelper;
        this.uiService = uiService;
        this.squareApi = squareApi;
        this.myId = myId;
        this.uiThread = uiThread;
        this.imageBehaviorSubject = imageBehaviorSubject;
        this.positionBehaviorSubject = positionBehaviorSubject;
        this.dataSet = dataSet;
        this.controlManager = controlManager;
        this.commonUI = commonUI;
    }

    /**
     * Ownership compares the supplier with the logged-in user id from UILApplication, while
     * doPurchase compares against myId instead.
     */
    private boolean isMine(SquareImage image) {
        return image.supplier == UILApplication.getCurrentUserId();
    }

    /**
     * Only a rating of 0 counts as public. Any other rating makes the request-access row eligible.
     */
    private boolean isPublic(SquareImage image) {
        return image.rating == 0;
    }

    /**
     * Row order: like or unlike, comments, picture show, then request access, then sale record or
     * purchase, and details last. Example: a non-public, on-sale image from another user gives six
     * rows. A public image of the user's own that is not on sale gives four.
     */
    void _refreshItemsBySquareImage() {
        // The list is cleared first so each refresh replaces rows instead of appending. This
        // method is reached through refreshItemsBySquareImage, so it runs on the UI thread that
        // also reads this list.
        items.clear();
        boolean praise = squareImage.isPraise();
        long praiseNum = squareImage.getPraiseNum();
        // The label carries the count in parentheses; for example, praiseNum 12 gives the vote
        // text followed by "(12)". Once isPraise is true, the icon, text and action flip to
        // unlike.
        if (!praise) {
            ActionItem item = new ActionItem(R.drawable.ico_pic_like0, androidRes.getStringById(R.string.vote) + "(" + praiseNum + ")",
                    new Runnable() {
                        @Override
                        public void run() {
                            doPraise(squareImage);
                        }
                    });
            items.add(item);
        } else {
            ActionItem item = new ActionItem(R.drawable.ico_pic_like1, androidRes.getStringById(R.string.praised) + "(" + praiseNum + ")",
                    new Runnable() {
                        @Override
                        public void run() {
                            undoPraise(squareImage);
                        }
                    });
            items.add(item);
        }
        ActionItem item = new ActionItem(R.drawable.ico_pic_comment, androidRes.getStringById(R.string.comments) + "(" + squareImage.getComentsNum() + ")",
                new Runnable() {
                    @Override
                    public void run() {
                        showComment(squareImage);
                        itemClickedSubject.onNext(0);
                    }
                });
        items.add(item);

        long showpic = squareImage.getShowPicNum();
        item = new ActionItem(R.drawable.ico_pic_show, androidRes.getStringById(R.string.picture_show) + "(" + showpic + ")",
                new Runnable() {
                    @Override
                    public void run() {
                        doPictureShow();
                        itemClickedSubject.onNext(0);
                    }
                });
        items.add(item);

        // Request access is shown only for a non-public image that belongs to another user.
        if (!isPublic(squareImage) && !isMine(squareImage)) {

            long requestpic = squareImage.getRequestPicNum();
            item = new ActionItem(R.drawable.ico_pic_beg, androidRes.getStringById(R.string.ask_for_look) + "(" + requestpic + ")",
                    new Runnable() {
                        @Override
                        public void run() {
                            askForGrant(squareImage);
                            itemClickedSubject.onNext(0);
                        }
                    });
            items.add(item);
        }

        // Only on-sale images (isOnsale 1) get a sale row. The owner sees the sale record and
        // anyone else sees purchase, both labelled with the buy count.
        if (squareImage.isOnsale == 1) {
            if (isMine(squareImage)) {
                item = new ActionItem(R.drawable.ico_pic_sale_record, androidRes.getStringById(R.string.sold_record) + "(" + squareImage.getBuyNum() + ")",
                        new Runnable() {
                            @Override
                            public void run() {
                                doSaleRecord();
                                itemClickedSubject.onNext(0);
                            }
                        });
                items.add(item);
            } else {
                item = new ActionItem(R.drawable.ico_pic_buy, androidRes.getStringById(R.string.purchase) + "(" + squareImage.getBuyNum() + ")",
                        new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the other rows, purchase emits the click before starting
                                // its action.
                                itemClickedSubject.onNext(0);
                                doPurchase();
                            }
                        });
                items.add(item);
            }
        }

        item = new ActionItem(R.drawable.ico_pic_detail, androidRes.getStringById(R.string.detail),
                new Runnable() {
                    @Override
                    public void run() {
                        doShowDetail();
                        itemClickedSubject.onNext(0);
                    }
                });
        items.add(item);

        // getoperateItems returns this same list instance, so the property change makes the view
        // re-read the rebuilt rows.
        presentationModelChangeSupport.firePropertyChange("operateItems");
    }

    /**
     * Fetches fresh info for the shown image and copies it into squareImage. It republishes the
     * image through notifyImageInfo, which triggers a menu rebuild, then opens the permission
     * dialog. Whatever choice the dialog reports, squareManager refreshes the image.
     */
    void askForGrant(final SquareImage image) {
        squareManager.fetchImageInfo(0, squareImage.id, new SquareImageController.ImageInfoCallback() {
            @Override
            public void onSuccess(SquareImageInfo info) {
                squareImage.updateFromSquareImageInfo(info);
                notifyImageInfo(squareImage);
                uiService.applySquarePermission(squareImage, new ImageActions.PermissionCallback() {
                    @Override
                    public void onPermissionChoice(int choice) {
                        squareManager.refreshImage(squareImage);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                // A null message becomes "server error" so the toast always has text.
                if (error == null) {
                    error = "server error";
                }
                toastHelper.showToast(error);
            }
        });
    }

    /**
     * The clicked position indexes items directly, so it relies on the bound list showing rows in
     * the same order as items.
     */
    public void clickItem(ItemClickEvent clickEvent) {
        int position = clickEvent.getPosition();
        ActionItem item = items.get(position);
        item.action.run();
    }

    /**
     * Closes the subscriptions opened by init, which stops image and position updates reaching
     * this model.
     */
    public void deinit() {
        ControlProtocol.closeQuietly(updateImageSubscription);
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(updateSubscription);
        ControlProtocol.closeQuietly(posSubscription);
    }

    void doPictureShow() {
        // Passes a copy of the data set's images, so later changes to the data set do not alter
        // the list handed to the picture show. The show starts at pos and at the current image id.
        uiService.openSquareSelection(pos, new ArrayList<>(dataSet.getImages()), squareImage.getId());
    }

    /**
     * Ignored while praising is true. After a successful like, the image info is reloaded before
     * the guard is released, so another tap must wait until both requests finish. A failure at
     * either step also releases the guard. The rows change only when a new image arrives on a
     * subscribed stream.
     */
    void doPraise(final SquareImage image) {
        if (!praising) {
            setPaising(true);
            squareManager.praise(image, pos, new SquareImageController.PraiseCallback() {
                @Override
                public void onSuccess() {
                    squareManager.loadImageInfo(image, new SquareImageController.ImageInfoCallback() {
                        @Override
                        public void onSuccess(SquareImageInfo info) {
                            setPaising(false);
                        }

                        @Override
                        public void onFailure(String msg) {
                            setPaising(false);
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    setPaising(false);
                }
            });
        }
    }

    /**
     * Fetches fresh info before deciding what to open. An own image (supplier equals myId) or an
     * already bought one (isBuy 1 or 2) opens the detail view; otherwise the buy flow starts.
     * Example: isBuy 0 on another user's image goes to buySquareImage.
     */
    void doPurchase() {
        squareManager.fetchImageInfo(0, squareImage.id, new SquareImageController.ImageInfoCallback() {
            @Override
            public void onSuccess(SquareImageInfo info) {
                squareImage.updateFromSquareImageInfo(info);
                boolean bought = info.getIsBuy() == 1 || info.getIsBuy() == 2;
                boolean myImage = info.getSupplier().longValue() == myId;
                if (myImage) {
                    uiService.openSquareImageDetail(squareImage);
                } else if (bought) {
                    uiService.openSquareImageDetail(squareImage);
                } else {
                    uiService.buySquareImage(squareImage);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A null message becomes "server error" so the toast always has text.
                if (msg == null) {
                    msg = "server error";
                }
                toastHelper.showToast(msg);
            }
        });
    }

    void doSaleRecord() {
        commonUI.navigateToImageSaleRecord(squareImage);
    }

    void doShowDetail() {
        uiService.openSquareImageDetail(squareImage);
    }

    public MoreIPMForGroup getMoreIPMForGroup() {
        // Factory named in the annotation on getoperateItems; each row model is given the whole
        // items list.
        return new MoreIPMForGroup(items);
    }

    /**
     * The getter name makes the bound property "operateItems", which matches the name fired after
     * each rebuild.
     */
    @ItemPresentationModel(factoryMethod = "getMoreIPMForGroup", value = MoreIPMForGroup.class)
    public List<ActionItem> getoperateItems() {
        return items;
    }

    /**
     * Must run before the menu can show anything. Because imageBehaviorSubject and
     * positionBehaviorSubject are BehaviorSubjects, subscribing replays their latest values at
     * once if they have any.
     */
    public void init() {
        updateImageSubscription = updatedSquareImageStream.subscribe(new rx.functions.Action1<SquareImage>() {
            @Override
            public void call(SquareImage squareImage) {
                // Updates are ignored until a first image has come from imageBehaviorSubject.
                if (squareImage == null || MorePMSquare.this.squareImage == null) {
                    return;
                }
                // An update replaces the shown image only when its id matches; updates for other
                // images are dropped.
                if (squareImage.getId() == MorePMSquare.this.squareImage.getId()) {
                    MorePMSquare.this.squareImage = squareImage;
                    refreshItemsBySquareImage();
                }
            }
        });
        imageSubscription = imageBehaviorSubject.subscribe(new rx.functions.Action1<SquareImage>() {
            @Override
            public void call(SquareImage squareImage) {
                MorePMSquare.this.squareImage = squareImage;
                onGetImage(MorePMSquare.this.squareImage);
            }
        });

        // Position changes are stored on the Android main thread.
        posSubscription = positionBehaviorSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer pos) {
                MorePMSquare.this.pos = pos;
            }
        });
    }

    public void notifyImageInfo(SquareImage image) {
        // Republishing through imageBehaviorSubject makes this model, and any other subscriber,
        // rebuild from the updated image.
        imageBehaviorSubject.onNext(image);
    }

    void onGetImage(SquareImage squareImage) {
        this.squareImage = squareImage;
        refreshItemsBySquareImage();
    }

    void refreshItemsBySquareImage() {
        // Posting to uiThread keeps the items changes and the property-change event on the UI
        // thread, whichever thread delivered the image.
        uiThread.execute(new Runnable() {
            @Override
            public void run() {
                _refreshItemsBySquareImage();
            }
        });
    }

    void setPaising(boolean b) {
        praising = b;
    }

    void showComment(SquareImage image) {
        uiService.openSquareComments(squareImage);
    }

    /**
     * Mirror of doPraise that uses cancelPraise. Both share the praising guard, so a like and an
     * unlike cannot overlap.
     */
    public void undoPraise(final SquareImage image) {
        if (!praising) {
            setPaising(true);
            squareManager.cancelPraise(image, pos, new SquareImageController.PraiseCallback() {
                @Override
                public void onSuccess() {
                    squareManager.loadImageInfo(image, new SquareImageController.ImageInfoCallback() {
                        @Override
                        public void onSuccess(SquareImageInfo info) {
                            setPaising(false);
                        }

                        @Override
                        public void onFailure(String msg) {
                            setPaising(false);
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    setPaising(false);
                }
            });
        }
    }
}
