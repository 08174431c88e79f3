/*
 * Presentation model for the action menu of a group image, bound through RoboBinding. init
 * subscribes to the current-image subject and to a stream of updated images. Each accepted image
 * schedules a rebuild of items on the main-thread executor, and firePropertyChange then tells the
 * binding to reload. On click, each entry runs a do* action, and most entries then emit 0 on
 * itemClickedSubject. Praise and cancel-praise go to squareApi, and a tap is ignored while the
 * praising flag is set. Call init before use and deinit when done.
 */
package com.melnenix.Control.pm;

import rx.Subscription;

import com.app.net.ApiError;
import com.google.gson.JsonParser;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SquareImageDetail;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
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

public class MorePMForGroup extends AbstractPresentationModel {
    /**
     * Menu entries in display order. clickItem uses the clicked position as an index into this
     * list, so the list must match what the view shows.
     */
    List<ActionItem> items = new ArrayList<>();
    /**
     * Position that doPictureShow passes to openGroupSelection.
     */
    int pos;
    /**
     * Emits 0 after a menu action has run, except for praise and cancel-praise.
     */
    public rx.subjects.PublishSubject<Integer> itemClickedSubject = rx.subjects.PublishSubject.create();

    /**
     * Current image. It is only assigned in init from ImageInfoExt values, which is why the do*
     * methods can cast it back to ImageInfoExt.
     */
    SquareImageDetail image;
    Subscription imageSubscription;
    Subscription updateImageSubscription;
    /**
     * True while a praise or cancel-praise request is pending; doPraise and undoPraise do nothing
     * while it is set.
     */
    boolean praising = false;

    public MorePMForGroup(SquareImageController squareManager, rx.subjects.PublishSubject<ImageInfoExt> updatedImageInfo, rx.subjects.BehaviorSubject<ImageInfoExt> imageInfoExtBehaviorSubject, GroupInfo groupInfo, ResourceHelper androidRes, ToastHelper toastHelper, ImageActions uiService, SquareApi squareApi, MainThreadExecutor uiThread, AppNavigator commonUI, DataProvider dataProvider) {
        this.androidRes = androidRes;
        this.toastHelper = toastHelper;
        this.uiService = uiService;
        this.squareApi = squareApi;
        this.uiThread = uiThread;
        this.imageInfoExtBehaviorSubject = imageInfoExtBehaviorSubject;
        this.groupInfo = groupInfo;
        this.commonUI = commonUI;
        this.dataProvider = dataProvider;
        this.updatedImageInfo = updatedImageInfo;
        this.squareManager = squareManager;
    }

    private final ResourceHelper androidRes;
    private final ToastHelper toastHelper;
    ImageActions uiService;
    SquareApi squareApi;
    MainThreadExecutor uiThread;
    rx.subjects.BehaviorSubject<ImageInfoExt> imageInfoExtBehaviorSubject;
    rx.subjects.PublishSubject<ImageInfoExt> updatedImageInfo;
    SquareImageController squareManager;

    GroupInfo groupInfo;
    AppNavigator commonUI;
    DataProvider dataProvider;

    /**
     * Rebuilds items from the current image in a fixed order: praise or praised, comments, picture
     * show, ask-for-look, purchase or sale record, and detail. Ask-for-look appears only for a
     * rated image the user did not supply, and the purchase entry appears only when isOnSale is 1.
     * For example, a rating-0 image that is not on sale gives four items (praise, comments, show,
     * detail), while a rated, on-sale image from another user gives six. It is reached through
     * refreshItemsByImage, which runs it on uiThread.
     */
    void _refreshItemsByImage() {
        items.clear();

        // The praise flag picks the entry: an unpraised image offers praise and a praised one
        // offers to cancel it. Both labels append the count, so 12 praises give a label ending in
        // (12).
        boolean praise = image.getPraise();
        long praiseNum = image.getPraiseNum();
        if (!praise) {
            ActionItem praiseItem = new ActionItem(R.drawable.ico_pic_like0, androidRes.getStringById(R.string.vote) + "(" + praiseNum + ")", new Runnable() {
                @Override
                public void run() {
                    // Praise entries do not emit on itemClickedSubject, so the menu is not told
                    // that a click occurred.
                    doPraise((ImageInfoExt) image);
                }
            });
            items.add(praiseItem);
        } else {
            ActionItem praiseItem = new ActionItem(R.drawable.ico_pic_like1, androidRes.getStringById(R.string.praised) + "(" + praiseNum + ")", new Runnable() {
                @Override
                public void run() {
                    undoPraise((ImageInfoExt) image);
                }
            });
            items.add(praiseItem);
        }

        ActionItem commentItem = new ActionItem(R.drawable.ico_pic_comment, androidRes.getStringById(R.string.comments) + "(" + image.getComentsNum() + ")", new Runnable() {
            @Override
            public void run() {
                doShowComment();
                itemClickedSubject.onNext(0);
            }
        });
        items.add(commentItem);

        int showPicNum = image.getShowPicNum();
        ActionItem showItem = new ActionItem(R.drawable.ico_pic_show, androidRes.getStringById(R.string.picture_show) + "(" + showPicNum + ")", new Runnable() {
            @Override
            public void run() {
                doPictureShow();
                itemClickedSubject.onNext(0);
            }
        });
        items.add(showItem);

        if (!isPublic(image) && !isMine(image)) {
            int requestPicNum = image.getRequestPicNum();
            ActionItem begItem = new ActionItem(R.drawable.ico_pic_beg, androidRes.getStringById(R.string.ask_for_look) + "(" + requestPicNum + ")", new Runnable() {
                @Override
                public void run() {
                    doAskForGrant();
                    itemClickedSubject.onNext(0);
                }
            });
            items.add(begItem);
        }

        if (image.getIsOnSale() == 1) {
            if (isMine(image)) {
                // 购买记录
                ActionItem saleRecordItem= new ActionItem(R.drawable.ico_pic_sale_record, androidRes.getStringById(R.string.purchase_record) + "(" + image.getBuyNum() + ")", new Runnable() {
                    @Override
                    public void run() {
                        doSaleRecord();
                        itemClickedSubject.onNext(0);
                    }
                });
                items.add(saleRecordItem);
            } else {
                ActionItem buyItem = new ActionItem(R.drawable.ico_pic_buy, androidRes.getStringById(R.string.purchase) + "(" + image.getBuyNum() + ")", new Runnable() {
                    @Override
                    public void run() {
                        doPurchase();
                        itemClickedSubject.onNext(0);
                    }
                });
                items.add(buyItem);
            }
        }

        ActionItem detailItem = new ActionItem(R.drawable.ico_pic_detail, androidRes.getStringById(R.string.detail), new Runnable() {
            @Override
            public void run() {
                doShowDetail();
                itemClickedSubject.onNext(0);
            }
        });
        items.add(detailItem);

        // The property name matches the getoperateItems getter, so the binding reloads the list
        // after each rebuild.
        presentationModelChangeSupport.firePropertyChange("operateItems");
    }

    /**
     * Compares the image's supplier id with the signed-in user's id from UILApplication.
     */
    private boolean isMine(SquareImageDetail image1) {
        return image1.getSupplierId() == UILApplication.getCurrentUserId();
    }

    /**
     * A rating of 0 counts as public; any other rating makes the image restricted.
     */
    private boolean isPublic(SquareImageDetail image) {
        return image.getRating() == 0;
    }

    /**
     * Runs the action of the entry at the clicked position. A position outside items throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public void clickItem(ItemClickEvent itemClickEvent) {
        int pos = itemClickEvent.getPosition();
        items.get(pos).action.run();
    }

    /**
     * Closes the two subscriptions taken in init; call it when the model is no longer shown.
     */
    public void deinit() {
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(updateImageSubscription);
    }

    void doAskForGrant() {
        // Whatever permission choice is made, the image info is refreshed for this group.
        uiService.applyGroupPermission(groupInfo, (ImageInfoExt) image, new ImageActions.PermissionCallback() {
            @Override
            public void onPermissionChoice(int choice) {
                squareManager.refreshImageInfo(groupInfo, (ImageInfoExt) image);
            }
        });
    }

    void doPictureShow() {
        uiService.openGroupSelection(pos, groupInfo);
    }

    /**
     * Sends a praise for the image in this group unless a praise request is already pending. The
     * praising flag is set before the request goes out.
     */
    void doPraise(final ImageInfoExt image) {
        if (! praising) {
            setPaising(true);
            squareApi.praiseImage(groupInfo.getId(), image.getId(), new JsonResponseListener<Void>(null) {
                @Override
                public void onRawResponse(String s, Object context) {
                    super.onRawResponse(s, context);

                    // Only errorState 220000 refreshes the image and clears praising here. Any other
                    // value reaches onError2 through super.onRawResponse, which clears it.
                    long errorState = new JsonParser().parse(s).getAsJsonObject().get("errorState").getAsLong();
                    if (errorState == 220000) {
                        squareManager.refreshImageInfo(groupInfo, image);
                        setPaising(false);
                    }
                }

                @Override
                public void onSuccess(Void data, Object context) {
                }

                @Override
                public void onError2(ApiError error, Object context) {
                    String msg = error.toString();
                    if (error.networkResponse != null) {
                        msg = AppUtils.bytesToUtf8String(error.networkResponse.data);
                    }
                    // Shows the decoded response body when error.networkResponse is present, otherwise
                    // error.toString().
                    toastHelper.showToast("(MorePMForGroup 记住这个)\n" + msg);
                    // Clears the flag so a later tap can try again.
                    setPaising(false);
                }
            });
        }
    }

    void setPaising(boolean b) {
        praising = b;
    }

    /**
     * Opens the bought dialog when the user supplied the image or isBuy is 1 or 2; otherwise
     * starts a purchase in this group. For example, another user's image with isBuy 0 goes to
     * purchaseImage.
     */
    void doPurchase() {
        ImageInfoExt image1 = (ImageInfoExt) image;

        // 图片已购买
        boolean bought = image.getIsBuy() == 1 || image.getIsBuy() == 2;
        boolean ok = image.getSupplierId() == UILApplication.getCurrentUserId();
        if (ok) {
            uiService.showBoughtDialog(image);
        } else {
            if (bought) {
                uiService.showBoughtDialog(image);
            } else {
                uiService.purchaseImage(groupInfo.getId(), image1.getId());
            }
        }
    }

    void doSaleRecord() {
        commonUI.navigateToImageSaleRecord(image);
    }

    void doShowComment() {
        uiService.openImageComments((ImageInfoExt) image);
    }

    void doShowDetail() {
        ImageInfoExt image = (ImageInfoExt) this.image;
        // Opens the group image detail, passing the group's creator.
        uiService.openGroupImageDetail(image, groupInfo.getCreater());
    }

    /**
     * Factory named in the ItemPresentationModel annotation below; RoboBinding calls it to build
     * item models backed by items.
     */
    public MoreIPMForGroup getMoreIPMForGroup() {
        return new MoreIPMForGroup(items);
    }

    @ItemPresentationModel(value = MoreIPMForGroup.class, factoryMethod = "getMoreIPMForGroup")
    public List<ActionItem> getoperateItems() {
        return items;
    }

    public void init() {
        // A BehaviorSubject hands its latest value to a new subscriber, so an image that is
        // already set is shown at once. A null value is stored but does not rebuild the menu.
        imageSubscription = imageInfoExtBehaviorSubject.subscribe(new rx.functions.Action1<ImageInfoExt>() {
            @Override
            public void call(ImageInfoExt image) {
                MorePMForGroup.this.image = image;
                if (MorePMForGroup.this.image != null) {
                    updateImage();
                }
            }
        });

        // Updates are observed on the Android main thread and applied only when their id matches
        // the shown image, so updates for other images are ignored.
        updateImageSubscription = updatedImageInfo.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ImageInfoExt>() {
            @Override
            public void call(ImageInfoExt image) {
                if (MorePMForGroup.this.image == null || image == null) {
                    return;
                }
                if (MorePMForGroup.this.image.getId() == image.getId()) {
                    MorePMForGroup.this.image = image;
                    if (MorePMForGroup.this.image != null) {
                        updateImage();
                    }
                }
            }
        });
    }

    /**
     * Defers the rebuild to uiThread, so items and the change event are touched there.
     */
    void refreshItemsByImage() {
        uiThread.execute(new Runnable() {
            @Override
            public void run() {
                _refreshItemsByImage();
            }
        });
    }

    /**
     * Mirrors doPraise but cancels the praise through cancelPraise, with the same flag handling
     * and errorState check.
     */
    public void undoPraise(final ImageInfoExt image) {
        if (! praising) {
            setPaising(true);
            squareApi.cancelPraise(groupInfo.getId(), image.getId(), new JsonResponseListener<Void>(null) {
                @Override
                public void onRawResponse(String s, Object context) {
                    super.onRawResponse(s, context);
                    UILApplication.getCurrentUserId();
                    long errorState = new JsonParser().parse(s).getAsJsonObject().get("errorState").getAsLong();
                    if (errorState == 220000) {
                        squareManager.refreshImageInfo(groupInfo, image);
                        setPaising(false);
                    }
                }

                @Override
                public void onSuccess(Void data, Object context) {

                }

                @Override
                public void onError2(ApiError error, Object context) {
                    String msg = error.toString();
                    if (error.networkResponse != null) {
                        msg = AppUtils.bytesToUtf8String(error.networkResponse.data);
                    }
                    toastHelper.showToast("(MorePMForGroup 记住这个)\n" + msg);
                    setPaising(false);
                }
            });
        }
    }

    /**
     * Entry point used by both subscriptions in init; it only schedules the rebuild.
     */
    public void updateImage() {
        refreshItemsByImage();
    }
}
