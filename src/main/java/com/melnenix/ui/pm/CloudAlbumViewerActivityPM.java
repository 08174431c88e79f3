/*
 * Runs the cloud-album image viewer as a small state machine over the int constants below.
 * setState stores the state, has refreshState push visibility or UI levels into the child
 * presentation models, opens the audio or description edit popup when one of those states is
 * entered, and fires the bound "state" property. init must run before events arrive: it sets
 * NORMAL and subscribes to click, tap, back, dismiss and upload-success subjects from the child
 * models and the constructor, and each handler moves the state or opens or closes a popup. deinit
 * closes the twelve stored subscriptions through ControlProtocol.closeQuietly.
 */
package com.melnenix.ui.pm;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.CancelPM;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CloudAlbumViewerActivityPM extends AbstractPresentationModel {
    private final AudioDescriptionEditEnterPM audioDescriptionEditEnterPM;
    private final AudioEditPM audioEditPM;
    private final DescriptionEditPM descriptionEditPM;
    private final CancelPM cancelPM;
    private final WebService webService;
    private final ImageAudioAndDescriptionPM audioDesDisplayPM;

    /**
     * Handles returned by the subscribe calls in init; deinit closes each one, so a subscription
     * added in init needs a matching closeQuietly line there.
     */
    Subscription moreSubscription, cancelSubscription,
            recordClickSubscription, desClickSubscription, tapSubscription, backSubscription,
            pagerSubscription, moreItemClickSubscription, desDismissSubscription, audioDismissSubscription,
            desUploadSuccessSubscription, audioUploadSuccessSubscription;

    /**
     * Plain holder for binding; setImageInfo stores it and fires the "imageInfo" property change
     * so bound views re-read it.
     */
    private ImageInfoExt imageInfo;
    private final rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject;

    private final ImageActions uiService;

    private final uk.co.senab.cache.BitmapCache store;
    private final AppNavigator commonUI;
    private final PopupWindowManager uiWindowService;

    int[] stateStack = {
            FINISH,
            FINISH,
            NORMAL,
            AUDIO_DES_ENTER,
            AUDIO_DES_ENTER};

    /**
     * Screen states are distinct ints; in CONTENT, which only a single tap from NORMAL reaches,
     * the rating level is 0 and every visibility getter below returns GONE.
     */
    public static final int CONTENT = 0;
    public static final int NORMAL = 1;
    public static final int AUDIO_DES_ENTER = 3;
    public static final int AUDIO_EDIT = 4;
    public static final int DES_EDIT = 5;
    public static final int MORE_ENTER = 6;
    public static final int FINISH = 7;

    /**
     * Change this only through setState so that the child models and the bound views stay in step
     * with it.
     */
    int state = NORMAL;

    public void setState(int state) {
        this.state = state;
        refreshState();
        presentationModelChangeSupport.firePropertyChange("state");
    }

    /**
     * Keeps a single value, so a second saveState overwrites the first.
     */
    public void saveState() {
        savedState = state;
    }

    /**
     * Field initializers run in declaration order and state is already NORMAL here, so
     * restoreState before any saveState returns to NORMAL.
     */
    int savedState = state;

    public void restoreState() {
        setState(savedState);
    }

    /**
     * Calls the getters for their side effects, since each one pushes a visibility or UI level
     * into a child model; getAudioEditVisibility and getDesEditVisibility are not called here.
     * Entering AUDIO_EDIT or DES_EDIT also opens the matching popup window, but only when a
     * PopupWindowManager was supplied.
     */
    public void refreshState() {
        getRatingBarVisibiblity();
        getAudioDesDisplayVisibility();
        getAudioDesEnterVisibility();
        getCancelVisibility();

        if (state == AUDIO_EDIT) {
            if (uiWindowService != null) {
                uiWindowService.showAudioEditWindow();
            }
        } else if (state == DES_EDIT) {
            if (uiWindowService != null) {
                uiWindowService.showDesEditWindow();
            }
        }
    }

    /**
     * Both popup-dismiss callbacks return to AUDIO_DES_ENTER, so the entry panel with its cancel
     * button is shown again.
     */
    public void desEditDismissed() {
        setState(AUDIO_DES_ENTER);
    }

    public void audioEditDismissed() {
        setState(AUDIO_DES_ENTER);
    }

    private final rx.subjects.PublishSubject<Integer> backClickSubject = rx.subjects.PublishSubject.create();

    private final rx.subjects.PublishSubject<Integer> tapSubject;
    private final rx.subjects.PublishSubject<Integer> backSubject;
    private final rx.subjects.PublishSubject<Integer> pagerSubject;

    private final MorePM morePM;
    private final SetRatingOperationBarPM ratingPM;

    /**
     * Only stores the collaborators; nothing is subscribed and no property change fires until init
     * runs.
     */
    public CloudAlbumViewerActivityPM(rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject,
                                      ImageAudioAndDescriptionPM audioDesDisplayPM,
                                      AudioEditPM audioEditPM,
                                      DescriptionEditPM descriptionEditPM,
                                      AudioDescriptionEditEnterPM audioDescriptionEditEnterPM,
                                      CancelPM cancelPM,
                                      MorePM morePM,
                                      SetRatingOperationBarPM ratingPM,
                                      WebService webService,
                                      uk.co.senab.cache.BitmapCache store,
                                      ImageActions uiService,
                                      rx.subjects.PublishSubject<Integer> tapSubject,
                                      rx.subjects.PublishSubject<Integer> backSubject,
                                      rx.subjects.PublishSubject<Integer> pagerSubject,
                                      AppNavigator commonUI,
                                      PopupWindowManager uiWindowService

    ) {
        this.audioDesDisplayPM = audioDesDisplayPM;
        this.audioDescriptionEditEnterPM = audioDescriptionEditEnterPM;
        this.audioEditPM = audioEditPM;
        this.descriptionEditPM = descriptionEditPM;
        this.cancelPM = cancelPM;
        this.ratingPM = ratingPM;
        this.morePM = morePM;
        this.webService = webService;
        this.store = store;
        this.commonUI = commonUI;
        this.imageInfoSubject = imageInfoSubject;
        this.uiService = uiService;
        this.tapSubject = tapSubject;
        this.backSubject = backSubject;
        this.pagerSubject = pagerSubject;
        this.uiWindowService = uiWindowService;
    }

    /**
     * Rating bar level is 1 in NORMAL and 0 in every other state; the tap handler in init can also
     * move NORMAL between levels 0, 1 and 2.
     */
    @DependsOnStateOf("state")
    public void getRatingBarVisibiblity() {
        if (state != NORMAL) {
            ratingPM.setUiLevel(0);
        } else {
            ratingPM.setUiLevel(1);
        }
    }

    /**
     * Each visibility getter returns View.VISIBLE or View.GONE for the binding and also pushes
     * that same value into its child model, so calling it changes the child.
     */
    @DependsOnStateOf("state")
    public int getAudioDesDisplayVisibility() {
        int visible = state == NORMAL ? View.VISIBLE : View.GONE;

        audioDesDisplayPM.setVisibility(visible);

        return visible;
    }

    @DependsOnStateOf("state")
    public int getAudioDesEnterVisibility() {
        // The entry panel and the cancel button share one condition, so they are shown and hidden
        // together in AUDIO_DES_ENTER.
        int visible = state == AUDIO_DES_ENTER ? View.VISIBLE : View.GONE;

        audioDescriptionEditEnterPM.setVisibility(visible);

        return visible;
    }

    @DependsOnStateOf("state")
    public int getCancelVisibility() {
        int visible = state == AUDIO_DES_ENTER ? View.VISIBLE : View.GONE;

        cancelPM.setVisibility(visible);

        return visible;
    }

    @DependsOnStateOf("state")
    public int getAudioEditVisibility() {
        int visible = state == AUDIO_EDIT ? View.VISIBLE : View.GONE;

        audioEditPM.setVisibility(visible);

        return visible;
    }

    @DependsOnStateOf("state")
    public int getDesEditVisibility() {
        int visible = state == DES_EDIT ? View.VISIBLE : View.GONE;

        descriptionEditPM.setVisibility(visible);

        return visible;
    }

    /**
     * Returns true when the back press is consumed: DES_EDIT or AUDIO_EDIT step back to
     * AUDIO_DES_ENTER, and AUDIO_DES_ENTER steps to NORMAL. NORMAL, CONTENT and the other states
     * return false so that the caller can handle the press itself.
     */
    public boolean back() {
        boolean handle = false;
        if (state == DES_EDIT || state == AUDIO_EDIT) {
            setState(AUDIO_DES_ENTER);

            handle = true;
        } else if (state == AUDIO_DES_ENTER) {
            setState(NORMAL);

            handle = true;
        }

        return handle;
    }

    /**
     * Builds a new LayoutTransition on each call that fades children in and out over 250 ms. The
     * animators have no target because LayoutTransition applies them to each child it animates.
     */
    public LayoutTransition getLayoutAnim() {
        LayoutTransition transition = new LayoutTransition();
        ValueAnimator disappearAnim = ObjectAnimator.ofFloat(null, "alpha", 1f, 0f);
        disappearAnim.setDuration(250);

        ValueAnimator showAnim = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        showAnim.setDuration(250);

        transition.setAnimator(LayoutTransition.APPEARING, showAnim);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearAnim);

        return transition;
    }

    /**
     * Toggles between NORMAL and CONTENT; a tap in any other state does nothing.
     */
    public void singleTapImage() {
        if (state == NORMAL) {
            setState(CONTENT);

        } else if (state == CONTENT) {
            setState(NORMAL);
        }
    }

    public void deinit() {
        ControlProtocol.closeQuietly(moreSubscription);
        ControlProtocol.closeQuietly(cancelSubscription);
        ControlProtocol.closeQuietly(recordClickSubscription);
        ControlProtocol.closeQuietly(desClickSubscription);
        ControlProtocol.closeQuietly(tapSubscription);
        ControlProtocol.closeQuietly(backSubscription);
        ControlProtocol.closeQuietly(pagerSubscription);
        ControlProtocol.closeQuietly(moreItemClickSubscription);
        ControlProtocol.closeQuietly(desDismissSubscription);
        ControlProtocol.closeQuietly(audioDismissSubscription);
        ControlProtocol.closeQuietly(desUploadSuccessSubscription);
        ControlProtocol.closeQuietly(audioUploadSuccessSubscription);
    }

    /**
     * setState(NORMAL) comes before the subscriptions so that the child models already hold their
     * visibility when the first event arrives.
     */
    public void init() {
        setState(NORMAL);

        // each callback forwards the call to its handler
        moreSubscription = morePM.clickEditSubject.subscribe(new rx.functions.Action1<Integer>() {
            // An edit click in the More menu opens the audio/description entry state; the click
            // value is ignored.
            public void handle(Integer clickValue) {
                setState(AUDIO_DES_ENTER);
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        // Cancel always returns to NORMAL, whatever the current state.
        cancelSubscription = cancelPM.cancelClickSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer clickValue) {
                setState(NORMAL);
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        // Going to AUDIO_EDIT makes refreshState open the audio edit popup.
        recordClickSubscription = audioDescriptionEditEnterPM.recordClickSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer clickValue) {
                setState(AUDIO_EDIT);
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        // Going to DES_EDIT makes refreshState open the description edit popup.
        desClickSubscription = audioDescriptionEditEnterPM.descriptionClickSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer clickValue) {
                setState(DES_EDIT);
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        tapSubscription = tapSubject.subscribe(new rx.functions.Action1<Integer>() {
            // In AUDIO_DES_ENTER a tap closes the panel. In NORMAL it cycles the rating level: 0
            // goes to 1 and shows the audio/description display, 1 goes to 0 and hides it, and 2
            // goes to 1 and leaves the display as it is. Taps in any other state are ignored.
            public void handle(Integer tag) {
                if (state == AUDIO_DES_ENTER) {
                    setState(NORMAL);
                } else if (state == NORMAL) {
                    if (ratingPM.getUiLevel() == 0) {
                        ratingPM.setUiLevel(1);

                        audioDesDisplayPM.setVisibility(View.VISIBLE);
                    } else if (ratingPM.getUiLevel() == 1) {
                        ratingPM.setUiLevel(0);

                        audioDesDisplayPM.setVisibility(View.GONE);
                    } else if (ratingPM.getUiLevel() == 2) {
                        ratingPM.setUiLevel(1);
                    }
                }
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        backSubscription = backSubject.subscribe(new rx.functions.Action1<Integer>() {
            // Only AUDIO_DES_ENTER steps back to NORMAL; every other state, AUDIO_EDIT and
            // DES_EDIT included, calls uiService.close() instead of stepping back the way back()
            // does.
            public void handle(Integer clickValue) {
                if (state == AUDIO_DES_ENTER) {
                    setState(NORMAL);
                } else {
                    uiService.close();
                }
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        pagerSubscription = pagerSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer pagerPosition) {
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        moreItemClickSubscription = morePM.itemClickSubject.subscribe(new rx.functions.Action1<Integer>() {
            // Only closes the More popup; the state is not changed.
            public void handle(Integer clickValue) {
                uiWindowService.dismissMoreWindow();
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        desDismissSubscription = descriptionEditPM.dismissSubject.subscribe(new rx.functions.Action1<Integer>() {
            // Dismissing this description popup goes to NORMAL, while desEditDismissed goes to
            // AUDIO_DES_ENTER.
            public void handle(Integer clickValue) {
                setState(NORMAL);
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        audioDismissSubscription = audioEditPM.dismissSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void handle(Integer clickValue) {
                setState(NORMAL);
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        desUploadSuccessSubscription = descriptionEditPM.uploadSuccessSubject.subscribe(new rx.functions.Action1<Integer>() {
            // A successful upload only closes the popup window; the state is not changed here.
            public void handle(Integer integer) {
                uiWindowService.dismissDesEditWindow();
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });

        audioUploadSuccessSubscription = audioEditPM.uploadSuccessSubject.subscribe(new rx.functions.Action1<Integer>() {
            // Same as the description upload handler, but for the audio popup window.
            public void handle(Integer integer) {
                uiWindowService.dismissAudioEditWindow();
            }

            @Override
            public void call(Integer o) {
                handle(o);
            }
        });
    }

    public int getState() {
        return state;
    }

    public ImageInfoExt getImageInfo() {
        return imageInfo;
    }

    /**
     * Fires "imageInfo" so that views bound to getImageInfo refresh.
     */
    public void setImageInfo(ImageInfoExt imageInfo) {
        this.imageInfo = imageInfo;
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }
}
