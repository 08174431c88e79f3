/*
 * Connects the square screen's action bar, popup helper, catalog and upload-select presentation
 * models by subscribing to their subjects in init. A rotate event of type 0 opens the select
 * popup, and closing that popup rotates the action bar back. Closing the catalog resets the more
 * icon to DOWN_SRC. Clicking a catalog item hides the catalog, and clicking an upload-select item
 * hides the select popup. deinit closes these subscriptions.
 */
package com.melnenix.fregment.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.PopupHelper;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SquareActivityPM extends AbstractPresentationModel {
    private final SquareActionBarPM actionBarPM;
    private final SquareUploadSelectPM selectPM;
    private final PopupHelper windowService;
    private final SquareCatalogPM catalogPM;
    private final SquareGridViewPM gridViewPM;

    private final SquareUploadSelectPM squareUploadSelectPM;
    /**
     * Kept as fields so deinit can close each subscription.
     */
    Subscription rotateSubscription,selectDismissSubscription,catalogSubscription,moreDismissSubscription,itemClickedSubscription,catalogItemClickedSubscription;

    public SquareActivityPM(SquareActionBarPM actionBarPM, SquareUploadSelectPM selectPM,PopupHelper windowService,
        SquareCatalogPM catalogPM, SquareGridViewPM gridViewPM, SquareUploadSelectPM squareUploadSelectPM){
        this.actionBarPM = actionBarPM;this.selectPM = selectPM;
        this.windowService = windowService;
        this.catalogPM = catalogPM;
        this.gridViewPM = gridViewPM;
        this.squareUploadSelectPM = squareUploadSelectPM;
    }

    /**
     * Calling init again without deinit overwrites these fields and leaves the earlier
     * subscriptions open.
     */
    public void init(){
        rotateSubscription = actionBarPM.rotateSubject.subscribe(new rx.functions.Action1<Integer>() {
          public void handle(Integer type) {
            // Only type 0 opens the select popup; other rotate types are ignored here.
            if(type==0) windowService.showSelect();
          }

          @Override
          public void call(Integer o) {
            handle(o);
          }
        });
        selectDismissSubscription = windowService.selectDismissSubject.subscribe(new rx.functions.Action1<Integer>() {
          public void handle(Integer type) {
            // Any dismissal value undoes the rotation, keeping the action bar in step with the
            // popup.
            actionBarPM.rotateBack();
          }

          @Override
          public void call(Integer o) {
            handle(o);
          }
        });
        moreDismissSubscription = windowService.catalogDismissSubject.subscribe(new rx.functions.Action1<Integer>() {
          public void handle(Integer integer) {
            // Puts the more icon back to DOWN_SRC when the catalog popup closes.
            actionBarPM.setMoreSrc(SquareActionBarPM.DOWN_SRC);
          }

          @Override
          public void call(Integer o) {
            handle(o);
          }
        });
        catalogItemClickedSubscription =  catalogPM.catalogItemClickedSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer integer) {
                windowService.hideCatalog();
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });
        itemClickedSubscription = squareUploadSelectPM.itemClickedSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer integer) {
                windowService.hideSelect();
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });
    }


    public void deinit(){
        ControlProtocol.closeQuietly(rotateSubscription); ControlProtocol.closeQuietly(selectDismissSubscription);
        ControlProtocol.closeQuietly(catalogSubscription); ControlProtocol.closeQuietly(moreDismissSubscription);
        ControlProtocol.closeQuietly(itemClickedSubscription); ControlProtocol.closeQuietly(catalogItemClickedSubscription);
    }
}
