/*
 * Runs the edit-and-upload flow for one image's description and exposes its progress as bound view
 * properties. init subscribes to the shared image subject and keeps the current image in info;
 * changeDescription marks a differing text as pending; clickEditDescriptionOk sends
 * editDescriptionText to the "image/changeProperty" endpoint. Results come back through
 * MainThreadExecutor and end in the completed or failed state. On success the image is saved and
 * re-published on the same subject. Every state change goes through setDesModifyState, which calls
 * refresh to derive the icon, spinner and visibility properties from desModifyState.
 */
package com.melnenix.Control.pm;

import android.view.View;

import rx.Subscription;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class DescriptionEditPM extends AbstractPresentationModel {

    private final rx.subjects.BehaviorSubject<PhotoSource> imageInfoExtObservable;
    private final WebService webService;
    private final ResourceHelper res;
    private final DataProvider dataProvider;
    private final ImageActions uiService;

    /**
     * The image subject is shared: this class both reads it in init and publishes the updated
     * image to it after a successful upload.
     */
    public DescriptionEditPM(rx.subjects.BehaviorSubject<PhotoSource> imageInfoExtObservable, WebService webService, ResourceHelper res, DataProvider dataProvider, ImageActions uiService) {
        this.imageInfoExtObservable = imageInfoExtObservable;
        this.webService = webService;
        this.res = res;
        this.dataProvider = dataProvider;
        this.uiService = uiService;
    }

    /**
     * States of the description upload; desModifyState holds exactly one of them, and refresh
     * ignores any other value.
     */
    static final int DES_MODIFYING = 0;
    static final int DES_MODIFY_FAILED = 1;
    static final int DES_MODIFY_COMPLETED = 2;
    static final int DES_NEW_PEND_TO_UPLOAD = 11;
    static final int DES_INIT_STATE = 22;
    /**
     * Starts in the initial state, so the first refresh after an image arrives copies that image's
     * description into the edit text.
     */
    int desModifyState = DES_INIT_STATE;

    int descriptionEditVisibility = View.VISIBLE;
    String editDescriptionText;
    int editDescriptionVisibility = View.GONE;
    int editDescriptionSrc;
    boolean spinEditDes;
    int innereditDesVisibility = View.GONE;
    int editDesOkButtonVisibility = View.GONE;

    /**
     * Both subjects emit a constant 0 as a plain signal: one when the editor is dismissed, one
     * after a successful upload has been applied.
     */
    public rx.subjects.PublishSubject<Integer> dismissSubject = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<Integer> uploadSuccessSubject = rx.subjects.PublishSubject.create();
    ImageInfoExt info;

    Subscription imageSubscription;

    public ImageInfoExt getImageInfo() {
        return info;
    }

    public boolean getActionBarTouchable() {
        return true;
    }

    public boolean getLowerActionBarTouchable() {
        return false;
    }

    /**
     * A null text, or one that differs from the stored description, moves to the pending state;
     * text equal to the stored value leaves the state unchanged. Reads info, so an image must have
     * arrived through init first.
     */
    public void changeDescription(String describe) {
        if (describe == null || (!describe.equals(info.getDescription()))) {
            setDesModifyState(DES_NEW_PEND_TO_UPLOAD);
        }
    }

    /**
     * Sends the current edit text for the current image id; the describle parameter is omitted
     * when the text is null. The state is set to modifying before the request is queued, so the
     * spinner shows at once.
     */
    public void clickEditDescriptionOk() {
        setDesModifyState(DES_MODIFYING);
        // Captured now so that on success the stored description is the text that was sent, even
        // if the edit text changes while the request is in flight.
        final String sentDescription = editDescriptionText;
        Map<String, String> params = new HashMap<String, String>();
        params.put("imageId", String.valueOf(info.getId()));
        if (editDescriptionText != null) {
            params.put("describle", editDescriptionText);
        }
        ApiRequest request = new ApiRequest("image/changeProperty", params, new JsonResponseListener<Void>(null) {
            // Parses the raw response string itself. Any outcome, whether success, server error or
            // unparsable body, is applied on the main thread.
            @Override
            public void onSuccess(String stringResult, Object request) {
                boolean isSuccess;
                int errorState;
                long updateTime;
                long audioId;

                try {
                    // A missing result object or a missing updateTime or audioId key throws
                    // JSONException and ends in the failed state, even when errorState reports
                    // success.
                    JSONObject jsonObject = new JSONObject(stringResult);
                    errorState = jsonObject.getInt("errorState");
                    JSONObject result = jsonObject.getJSONObject("result");
                    updateTime = result.getLong("updateTime");
                    audioId = result.getLong("audioId");
                    // Only errorState 220000 counts as success; any other value leads to the
                    // failed state.
                    isSuccess = (errorState == 220000) ? true : false;
                    if (isSuccess) {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // info is updated and saved before imageInfoExtObservable is
                                // called with the wrapped copy. The id is unchanged, so if this
                                // info reaches the init() callback, the current state is kept.
                                if (desModifyState == DES_MODIFYING) {
                                    // Reached only while this request is still the latest action.
                                    // A state set meanwhile, such as pending after a new edit or
                                    // initial after a different image arrived, is left in place.
                                    setDesModifyState(DES_MODIFY_COMPLETED);
                                }
                                info.setDescription(sentDescription);
                                info.setUpdateTime(updateTime);
                                info.setAudioId(audioId);
                                dataProvider.saveImageInfo(info);
                                imageInfoExtObservable.onNext(ControlProtocol.wrapImageInfo(info));
                                uploadSuccessSubject.onNext(0);
                            }
                        });

                    } else {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                setDesModifyState(DES_MODIFY_FAILED);
                            }
                        });
                    }


                } catch (JSONException e) {
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            setDesModifyState(DES_MODIFY_FAILED);
                        }
                    });
                }
                super.onSuccess(stringResult, request);
            }

            // Left empty; the response is handled from the raw string in onSuccess.
            @Override
            public void onResult(Void result, Object request) {
            }

            // Network or API errors also end in the failed state, posted to the main thread like
            // the other outcomes.
            @Override
            public void onError(ApiError error, final Object request) {
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        setDesModifyState(DES_MODIFY_FAILED);
                    }
                });
            }
        }, null);
        // The call returns right after queuing; the state stays modifying until one of the
        // callbacks posts a result.
        HttpClient2.getInstance().enqueue(request);
    }

    /**
     * Retries only from the failed state, and sends the current edit text rather than the text of
     * the failed attempt.
     */
    public void editDescriptionRetry() {
        if (desModifyState == DES_MODIFY_FAILED) {
            clickEditDescriptionOk();
        }
    }

    public void onDismiss() {
        dismissSubject.onNext(0);
    }


    public boolean getEditDescriptionFocus() {
        return false;
    }

    /**
     * BehaviorSubject replays its latest image on subscribe, so the model gets the current image
     * immediately. A first image, or one with a different id, resets to the initial state, which
     * reloads the edit text. The same id keeps the current state.
     */
    public void init() {
        imageSubscription = imageInfoExtObservable.subscribe(new rx.functions.Action1<PhotoSource>() {
            @Override
            public void call(PhotoSource imageInfoWrapper) {
                ImageInfoExt imageInfo = ControlProtocol.toImageInfo(imageInfoWrapper);
                ImageInfoExt imageInfoOld = info;
                setImageInfo(imageInfo);
                if (imageInfoOld == null || imageInfo.getId() != imageInfoOld.getId()) {
                    setDesModifyState(DES_INIT_STATE);
                }
            }
        });
    }

    /**
     * Must pair with init; after this, later images on the subject no longer reach info.
     */
    public void deinit() {
        ControlProtocol.closeQuietly(imageSubscription);
    }

    /**
     * Translates desModifyState into view properties. For example, the failed state shows the
     * error icon, hides the inner view, stops the spinner and hides the OK button. Only the
     * initial state overwrites the edit text, so pending text survives a refresh.
     */
    public void refresh() {
        if (desModifyState == DES_INIT_STATE) {
            setEditDescriptionText(info.getDescription());
            setEditDescriptionVisibility(View.GONE);
            setEditDesOkButtonVisibility(View.VISIBLE);
        } else if (desModifyState == DES_NEW_PEND_TO_UPLOAD) {
            setEditDescriptionVisibility(View.GONE);
            setEditDesOkButtonVisibility(View.VISIBLE);
        } else if (desModifyState == DES_MODIFYING) {
            setEditDescriptionVisibility(View.VISIBLE);
            setEditDescriptionSrc(R.drawable.ic_audio_upload_circle);
            setInnereditDesVisibility(View.VISIBLE);
            setSpinEditDes(true);
            setEditDesOkButtonVisibility(View.GONE);
        } else if (desModifyState == DES_MODIFY_FAILED) {
            setEditDescriptionVisibility(View.VISIBLE);
            setEditDescriptionSrc(R.drawable.ic_upload_error);
            setInnereditDesVisibility(View.GONE);
            setSpinEditDes(false);
            setEditDesOkButtonVisibility(View.GONE);
        } else if (desModifyState == DES_MODIFY_COMPLETED) {
            setEditDescriptionVisibility(View.VISIBLE);
            setEditDescriptionSrc(R.drawable.ic_audio_upload_circle);
            setInnereditDesVisibility(View.VISIBLE);
            setSpinEditDes(false);
            setEditDesOkButtonVisibility(View.GONE);
        }
    }




    public void setImageInfo(ImageInfoExt info) {
        this.info = info;
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }


    /**
     * refresh runs before the change event, so the derived view properties already match the new
     * state when listeners react.
     */
    public void setDesModifyState(int desModifyState) {
        this.desModifyState = desModifyState;
        refresh();
        presentationModelChangeSupport.firePropertyChange("desModifyState");
    }

    public int getDesModifyState() {
        return desModifyState;
    }

    public int getDescriptionEditVisibility() {
        return descriptionEditVisibility;
    }

    public void setDescriptionEditVisibility(int descriptionEditVisibility) {
        this.descriptionEditVisibility = descriptionEditVisibility;
        presentationModelChangeSupport.firePropertyChange("descriptionEditVisibility");
    }

    public String getEditDescriptionText() {
        return editDescriptionText;
    }

    public void setEditDescriptionText(String editDescriptionText) {
        this.editDescriptionText = editDescriptionText;
        presentationModelChangeSupport.firePropertyChange("editDescriptionText");
    }



    public int getEditDescriptionVisibility() {
        return editDescriptionVisibility;
    }

    public void setEditDescriptionVisibility(int editDescriptionVisibility) {
        this.editDescriptionVisibility = editDescriptionVisibility;
        presentationModelChangeSupport.firePropertyChange("editDescriptionVisibility");
    }

    public int getEditDescriptionSrc() {
        return editDescriptionSrc;
    }

    void setEditDescriptionSrc(int editDescriptionSrc) {
        this.editDescriptionSrc = editDescriptionSrc;
        presentationModelChangeSupport.firePropertyChange("editDescriptionSrc");
    }


    public boolean getSpinEditDes() {
        return spinEditDes;
    }

    public void setSpinEditDes(boolean spinEditDes) {
        this.spinEditDes = spinEditDes;
        presentationModelChangeSupport.firePropertyChange("spinEditDes");
    }

    public int getInnereditDesVisibility() {
        return innereditDesVisibility;
    }

    public void setInnereditDesVisibility(int innereditDesVisibility) {
        this.innereditDesVisibility = innereditDesVisibility;
        presentationModelChangeSupport.firePropertyChange("innereditDesVisibility");
    }

    public int getEditDesOkButtonVisibility() {
        return editDesOkButtonVisibility;
    }

    public void setEditDesOkButtonVisibility(int editDesOkButtonVisibility) {
        this.editDesOkButtonVisibility = editDesOkButtonVisibility;
        presentationModelChangeSupport.firePropertyChange("editDesOkButtonVisibility");
    }

    /**
     * Fires both the specific property and a separate "visibility" change for bindings that
     * observe either name.
     */
    public void setVisibility(int setVisibility){
        this.setDescriptionEditVisibility(setVisibility);
        presentationModelChangeSupport.firePropertyChange("visibility");
    }


}
