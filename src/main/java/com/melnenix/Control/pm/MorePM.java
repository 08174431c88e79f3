/*
 * Base model for a menu of operations on the current image. Subclasses supply the entries through
 * createOperateItem. init rebuilds that list each time a new image arrives on infoStream, and
 * tracks the page position from pageSubject. Both streams are observed on the Android main thread.
 * A click runs the chosen entry's action. The entry list is one shared instance that item models
 * also hold.
 */
package com.melnenix.Control.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.ui.pm.OperateItemPresentationModel;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public abstract class MorePM extends AbstractPresentationModel {
    /**
     * The same list instance is handed to every item model, so it is refilled in place and never
     * replaced.
     */
    List<OperateItem> items = new ArrayList<>();
    Subscription imageSubscription;
    Subscription pageSubscription;

    PhotoSource imageInfo;
    int currentPosition;

    public rx.subjects.PublishSubject<Integer> clickEditSubject = rx.subjects.PublishSubject.create();
    /**
     * Subclasses publish images with a changed rating here; as a BehaviorSubject it replays the
     * latest one to new subscribers.
     */
    public rx.subjects.BehaviorSubject<PhotoSource> changeRatingSubject = rx.subjects.BehaviorSubject.create();

    rx.subjects.BehaviorSubject<PhotoSource> infoStream;
    ImageActions uiService;
    ResourceHelper res;
    public rx.subjects.PublishSubject<Integer> itemClickSubject = rx.subjects.PublishSubject.create();
    rx.subjects.PublishSubject<Integer> pageSubject;

    /**
     * One menu entry: a title and icon resource id plus the action run when the entry is clicked.
     */
    public class OperateItem {
        public int title;
        public int iconRes;
        public Runnable action;

        public OperateItem(int title, int icon, Runnable action) {
            this.title = title;
            this.iconRes = icon;
            this.action = action;
        }
    }

    public MorePM(rx.subjects.BehaviorSubject<PhotoSource> infoStream, ImageActions uiService, ResourceHelper res, rx.subjects.PublishSubject<Integer> pageSubject) {
        this.infoStream = infoStream;
        this.uiService = uiService;
        this.res = res;
        this.pageSubject=pageSubject;
    }

    public abstract List<OperateItem> createOperateItem();

    /**
     * RoboBinding creates each row's item model through newItemPresentationModel.
     */
    @ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = OperateItemPresentationModel.class)
    public List<OperateItem> getOperateItems() {
        return items;
    }

    public OperateItemPresentationModel newItemPresentationModel() {
        return new OperateItemPresentationModel(items);
    }

    /**
     * Clears and refills the shared list rather than assigning a new one, so item models see the
     * new entries; the change event then rebinds the list.
     */
    void buildOperateItems() {
        List<OperateItem> tmp = createOperateItem();
        if (items != null) {
            items.clear();
            items.addAll(tmp);
            presentationModelChangeSupport.firePropertyChange("operateItems");
        }
    }

    /**
     * Both callbacks run on the main thread. An image is stored before the entries are rebuilt, so
     * actions created afterwards can read it.
     */
    public void init() {
        imageSubscription = infoStream.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<PhotoSource>() {
            @Override
            public void call(PhotoSource info) {
                setImageInfo(info);
                buildOperateItems();
            }
        });
        pageSubscription = pageSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setCurrentPosition(integer);
            }
        });
    }

    public void deinit() {
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(pageSubscription);
    }

    /**
     * The position comes from the adapter and indexes the list as last rebuilt.
     */
    public void clickItem(ItemClickEvent event) {
        int position = event.getPosition();
        items.get(position).action.run();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        presentationModelChangeSupport.firePropertyChange("currentPosition");
    }

    public void setImageInfo(PhotoSource imageInfo) {
        this.imageInfo = imageInfo;
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    public PhotoSource getImageInfo() {
        return imageInfo;
    }

}
