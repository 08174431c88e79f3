package com.melnenix.Control.pm;

import c.g_2;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.ui.pm.OperateItemPresentationModel;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.annotation.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

/**
 * Base presentation model for the operation list. Subclasses supply the entries, and this class
 * rebuilds them whenever infoStream delivers an image.
 */
public abstract class MorePM extends AbstractPresentationModel {
    List<OperateItem> items = new ArrayList<>();
    g_2 imageSubscription;
    g_2 pageSubscription;

    ImageInfoWrapper imageInfo;
    int currentPosition;

    public c.h.b_2<Integer> clickEditSubject = c.h.b_2.g();
    public c.h.a_2<ImageInfoWrapper> changeRatingSubject = c.h.a_2.g();

    c.h.a_2<ImageInfoWrapper> infoStream;
    ImageActions uiService;
    ResourceHelper res;
    public c.h.b_2<Integer> itemClickSubject = c.h.b_2.g();
    c.h.b_2<Integer> pageSubject;

    /**
     * This is an inner class, so items can be created only through a MorePM instance, as the
     * subclasses do.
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

    public MorePM(c.h.a_2<ImageInfoWrapper> infoStream, ImageActions uiService, ResourceHelper res, c.h.b_2<Integer> pageSubject) {
        this.infoStream = infoStream;
        this.uiService = uiService;
        this.res = res;
        this.pageSubject=pageSubject;
    }

    public abstract List<OperateItem> createOperateItem();

    @ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = OperateItemPresentationModel.class)
    public List<OperateItem> getOperateItems() {
        return items;
    }

    /**
     * Every item model shares the items list. That is why buildOperateItems refills the list in
     * place instead of replacing it.
     */
    public OperateItemPresentationModel newItemPresentationModel() {
        return new OperateItemPresentationModel(items);
    }

    /**
     * The same list instance is kept. If items is null, the rebuild is skipped.
     */
    void buildOperateItems() {
        List<OperateItem> tmp = createOperateItem();
        if (items != null) {
            items.clear();
            items.addAll(tmp);
            firePropertyChange("operateItems");
        }
    }

    /**
     * imageInfo is set before the items are rebuilt, so createOperateItem sees the new image.
     */
    public void init() {
        imageSubscription = infoStream.a(c.a.a.a_2.a()).a(new c.c.b_2<ImageInfoWrapper>() {
            @Override
            public void call(ImageInfoWrapper info) {
                setImageInfo(info);
                buildOperateItems();
            }
        });
        pageSubscription = pageSubject.a(c.a.a.a_2.a()).a(new c.c.b_2<Integer>() {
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
     * The click position indexes items in the order createOperateItem added them.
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
        firePropertyChange("currentPosition");
    }

    public void setImageInfo(ImageInfoWrapper imageInfo) {
        this.imageInfo = imageInfo;
        firePropertyChange("imageInfo");
    }

    public ImageInfoWrapper getImageInfo() {
        return imageInfo;
    }

}
