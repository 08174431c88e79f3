/*
 * Keeps the current user's cloud image list in step with a shared BehaviorSubject and exposes it
 * to a RoboBinding grid. The constructor subscribes to the subject and pushes the DataProvider's
 * current images into it. It also registers a listener so later data changes push again, and each
 * emission reaches the view through setCloudImages. A second subscription asks the socket handler
 * to load info for each uploaded image id. deinit undoes both subscriptions and the listener.
 */
package com.melnenix.fregment.pm;

import android.content.Context;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.service.SocketCommandHandler;
import uk.co.senab.photup.UploadSelectionManager;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class CloudAlbumFragmentPM extends AbstractPresentationModel {

    private static final String TAG = "AlbumFragmentPresentationModel";

    List<ImageInfoExt> cloudImages = new ArrayList<ImageInfoExt>();

    BehaviorSubject<List<ImageInfoExt>> images;

    Subscription imageSubscription,uploadSubscription;

    ImageSelectListener view;

    DataProvider.ImageInfoListener imageInfoListener;

    public CloudAlbumFragmentPM(Context context, BehaviorSubject<List<ImageInfoExt>> images, ImageSelectListener view) {
        this.view = view;
        this.images = images;
        // Each emitted list replaces cloudImages through the setter, which fires a property change.
        imageSubscription = images.subscribe(new Action1<List<ImageInfoExt>>(){
            @Override
            public void call(List<ImageInfoExt> cloudImages) {
                CloudAlbumFragmentPM.this.setCloudImages(cloudImages);
            }
        });
        // This runs after subscribing so that the pushed list reaches this model's setter.
        updateData();
        imageInfoListener = new DataProvider.ImageInfoListener() {
            @Override
            public void ImageInfoChange() {
                updateData();
            }
        };
        DataProvider.getInstance().addImageInfoListener(imageInfoListener);

        // Each upload id emitted triggers SocketCommandHandler.loadImageInfo for that id.
        uploadSubscription = UploadSelectionManager.fromContext(context).uploadIdSubject.subscribe(new Action1<Long>(){
            @Override
            public void call(Long t) {
                SocketCommandHandler.loadImageInfo(0, t);
            }
        });
    }

    public void clickImageItem(ItemClickEvent itemClickEvent) {

        int index = itemClickEvent.getPosition();
        ImageInfoExt itemTag = cloudImages.get(index);
        if (view != null) {
            // The cast requires the current list to be an ArrayList. The listener receives the
            // whole list together with the clicked position.
            view.onImagesSelected((ArrayList<ImageInfoExt>)cloudImages, index);
        }
    }

    @ItemPresentationModel(CloudImageIPM.class)
    public List<ImageInfoExt> getCloudImages() {
        return cloudImages;
    }

    public void setCloudImages(List<ImageInfoExt> cloudImages) {
        // A null emission is ignored and the previous list stays bound.
        if (cloudImages != null) {
            this.cloudImages = cloudImages;
            presentationModelChangeSupport.firePropertyChange("cloudImages");
        }
    }

    void unsubscribe() {
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(uploadSubscription);
    }

    void loadData() {
    }

    void updateData() {
        // Nothing is pushed when no view was given, so such a model shows only what the subject
        // already holds.
        if (view != null) {
            List<ImageInfoExt> images = DataProvider.getInstance().getCurrentUserImages();

            this.images.onNext(images);
        }
    }

    /**
     * This closes both subscriptions and removes the image listener. It must be called when the
     * owner goes away.
     */
    public void deinit() {
        unsubscribe();
        DataProvider.getInstance().removeImageInfoListener(imageInfoListener);
    }
}
