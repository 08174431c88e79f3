package com.melnenix.ui.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.UploadCloudPopup;

import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Connects the cloud album action bar with the upload choice popup. Subscriptions made in init()
 * are closed in deinit().
 */
public class CloudAlbumActivityPM extends AbstractPresentationModel {
    private final UploadCloudPopup uploadWindow;
    private final CloudAlbumActivityActionBarPM actionBarPM;
    private final UploadCatalogPopupWindowPrensentationModel uploadCatalogPM;
    private final UploadCloudPopup dismissWindow;

    Subscription itemClickedSubscription, dismissSubscription;

    public CloudAlbumActivityPM(UploadCloudPopup uploadWindow, CloudAlbumActivityActionBarPM actionBarPM,
        UploadCatalogPopupWindowPrensentationModel uploadCatalogPM, UploadCloudPopup dismissWindow) {
        this.uploadWindow = uploadWindow;
        this.actionBarPM = actionBarPM;
        this.uploadCatalogPM = uploadCatalogPM;
        this.dismissWindow = dismissWindow;
    }

    public void init() {
        itemClickedSubscription = uploadCatalogPM.itemClickedSubject.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer o) {
                // Choosing camera or folders closes the upload choice popup.
                uploadWindow.dismiss();
            }
        });
        dismissSubscription = dismissWindow.dismissSignal.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer o) {
                // The popup took the touch, so the add button's pressed overlay is cleared here.
                actionBarPM.setRightDown(false);
            }
        });
    }

    public void deinit() {
        ControlProtocol.closeQuietly(itemClickedSubscription);
        ControlProtocol.closeQuietly(dismissSubscription);
    }
}
