/*
 * Presentation model for recording, playing, uploading and deleting the audio clip of one image.
 * init subscribes to three streams: the shared imageInfo subject, which loads the current
 * ImageInfoExt and marks whether a clip is already online, and PlayerService's progress and state
 * subjects, observed on the main thread, which drive playState and recordState. Touch handlers and
 * clicks call PlayerService and move state, uploadState and recordAudioState through setters, and
 * each setter fires a change event so RoboBinding recomputes the @DependsOnStateOf getters. On
 * success, clickOk and clickTrash save the changed info through DataProvider and push it back into
 * imageInfo. deinit closes the three subscriptions opened by init.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;
import android.view.View;

import rx.schedulers.Schedulers;
import rx.Subscription;

import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class AudioEditPM extends AbstractPresentationModel {
    /**
     * These three subscriptions are opened by init and closed by deinit.
     */
    Subscription imageSubscription;
    Subscription playerSubscription;
    Subscription recorderSubscription;

    private final WebService webService;
    private final PlayerService playerService;
    private final ResourceHelper res;
    /**
     * Read in init and written after a successful upload or delete. Each write therefore reaches
     * init's own subscriber again.
     */
    private final rx.subjects.BehaviorSubject<PhotoSource> imageInfo;
    private final ImageActions uiService;
    private final DataProvider dataProvider;

    boolean micDown;
    boolean playDown;
    boolean trashDown;

    /**
     * Set only by the imageInfo subscriber. clickOk and clickTrash dereference it, so init must
     * have received a value before either is called.
     */
    ImageInfoExt info;
    public int recordState = 0;
    public int uploadState = UPLOAD_NONE;
    boolean hasNewAudioFile = false;

    /**
     * Holds the last value from progressSubject. clickEditPlay and clickOk treat 11 and 14 as the
     * values for which the player is stopped.
     */
    int playState;
    public int audioEditVisibility = View.VISIBLE; // 录音按钮, 播放按钮, 上传.
    public int editPlayVisibility = View.GONE;  // 录音播放功能区域
    int audioUploadVisibility = View.INVISIBLE; // 录音上传状态区域
    boolean forceAudioUploadVisibility = false;
    public int buttonVisibility = View.GONE;    // 页面下方的两个按钮区域(确定,取消)
    int forceButtonVisibility = View.INVISIBLE;
    boolean forceButtonVisibility_ = false;

    /**
     * Step of the edit flow. getAudioUploadVisibility and getButtonVisibility derive their results
     * from it.
     */
    int state = STATE_LOAD_FROM_IMAGE_INFO_STATE;
    int amplitude = 0;
    /**
     * Records whether the image has a clip on the server, a newly recorded local clip, or none.
     * The trash and play frame are hidden only for RECORD_AUDIO_NONE.
     */
    int recordAudioState = RECORD_AUDIO_NONE;
    long startTime, endTime;

    public rx.subjects.PublishSubject<Integer> uploadSuccessSubject = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<Integer> dismissSubject = rx.subjects.PublishSubject.create();

    static final int UPLOADING = 1;
    static final int UPLOAD_FAILED = 2;
    static final int UPLOAD_SUCCESS = 3;
    static final int UPLOAD_NONE = 4;

    static final int RECORD_AUDIO_ONLINE = 1;
    static final int RECORD_AUDIO_NONE = 2;
    static final int RECORD_AUDIO_SAVED = 3;

    static final int STATE_LOAD_FROM_IMAGE_INFO_STATE = 1;
    static final int STATE_RECORDING = 2;
    static final int STATE_RECORD_FINISHED_PEND_TO_UPLOAD = 3;
    static final int STATE_UPLOADING = 4;
    static final int STATE_UPLOAD_SUCCESS = 5;
    /**
     * The failed step uses its own value, 51, and getAudioUploadVisibility lists it next to the
     * uploading and success steps.
     */
    static final int STATE_UPLOAD_FAILED = 51;
    static final int STATE_DELETE_STATE = 6;

    static final int ICON_PLAY = R.drawable.ic_play_black;
    static final int ICON_STOP = R.drawable.ic_stop;

    public AudioEditPM(rx.subjects.BehaviorSubject<PhotoSource> imageInfo,
                       PlayerService playerService,
                       WebService webService,
                       ResourceHelper res,
                       DataProvider dataProvider,
                       ImageActions uiService) {
        this.imageInfo = imageInfo;
        this.playerService = playerService;
        this.res = res;
        this.webService = webService;
        this.dataProvider = dataProvider;
        this.uiService = uiService;
    }

    /**
     * Also emits 0 on uploadSuccessSubject, the same value a finished upload sends, so subscribers
     * cannot tell a cancel from a success by the value.
     */
    public void clickEditCancel() {
        setUploadState(UPLOAD_NONE);
        uploadSuccessSubject.onNext(0);
    }

    /**
     * Acts as a toggle: it stops when playState is 11 or 14 and calls play for any other value.
     */
    public void clickEditPlay() {
        if ((playState == 11) || (playState == 14)) {
            playerService.stop();
        } else {
            playerService.play();
        }
    }

    /**
     * Stops any playback before uploading. Afterwards the uploaded file is whatever
     * playerService.getRecordFile() returns.
     */
    public void clickOk() {
        if ((playState == 11) || (playState == 14)) {
            playerService.stop();
        }

        // A second tap while UPLOADING is ignored. The flag is set before the request is built, so
        // it takes effect at once.
        if (uploadState == UPLOADING) return;
        setUploadState(UPLOADING);
        setState(STATE_UPLOADING);

        // The description and rating are sent again together with the audio, taken from the info
        // loaded by init.
        Map<String, String> params = new HashMap<String, String>();
        params.put("imageId", String.valueOf(info.getId()));
        params.put("describle", info.getDescription());
        params.put("rating", String.valueOf(info.getRating()));

        Map<String, String> files = new HashMap<String, String>();
        files.put("audio", playerService.getRecordFile().getPath());

        FileUploader request = new FileUploader(AppConfig.ServerAddress.baseUrl + "image/changeProWithAudio",
                params,
                files,
                new FileUploader.UploadListener() {
                    @Override
                    public void onProgress(int i, int j, int k) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failure sets both fields, so the status text and the upload area
                        // change together. Like the success path, it is posted to the main
                        // thread, because the uploader calls back on its own thread.
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                setUploadState(UPLOAD_FAILED);
                                setState(STATE_UPLOAD_FAILED);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Any missing key throws JSONException, which is printed. A missing key or
                        // any errorState other than 220000 is handled as a failed upload, so
                        // clickUploading can retry.
                        try {
                            JSONObject rsp = new JSONObject(response);
                            int errorState = rsp.getInt("errorState");
                            JSONObject result = rsp.getJSONObject("result");
                            final long updateTime = result.getLong("updateTime");
                            final long audioId = result.getLong("audioId");

                            // On success the fields are changed only after the hop to the main
                            // thread, the same thread the binding reads them on.
                            if (errorState == 220000) {
                                MainThreadExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        setRecordAudioState(RECORD_AUDIO_ONLINE);
                                        setUploadState(UPLOAD_SUCCESS);
                                        setHasNewAudioFile(false);
                                        setState(STATE_UPLOAD_SUCCESS);
                                        info.audioId = audioId;
                                        info.updateTime = updateTime;
                                        dataProvider.saveImageInfo(info);
                                        // This onNext reaches init's subscriber right away while
                                        // imageSubscription is open. That subscriber sets state
                                        // back to STATE_LOAD_FROM_IMAGE_INFO_STATE and recomputes
                                        // recordAudioState from the new audioId.
                                        imageInfo.onNext(ControlProtocol.wrapImageInfo(info));
                                        uploadSuccessSubject.onNext(0);
                                    }
                                });
                            } else {
                                // This calls the listener's own onError, so a rejected response
                                // takes the same main-thread failure path as a transport error.
                                onError(errorState, response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(0, response);
                        }
                    }
                });

        HttpClient2.getInstance().onUploadFinished(request);
    }

    /**
     * The player is reset before either branch. For an online clip, the state changes only after
     * the server confirms the delete, so a failed delete leaves state and info as they were. A
     * local-only clip is simply marked as gone, with no request.
     */
    public void clickTrash() {
        playerService.reset();
        if (recordAudioState == RECORD_AUDIO_ONLINE) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("imageId", String.valueOf(info.getId()));
            params.put("audioId", String.valueOf(info.getAudioId()));
            ApiRequest<Void> request = new ApiRequest<Void>("image/deleteAudio",
                    params, new JsonResponseListener<Void>(null) {
                @Override
                public void onSuccess(Void aVoid, Object tag) {
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            setRecordAudioState(RECORD_AUDIO_NONE);
                            setState(STATE_DELETE_STATE);
                            // With audioId -1, the republished info fails init's audioId > 0 test,
                            // so the subscriber also lands on RECORD_AUDIO_NONE.
                            info.setAudioId(-1L);
                            dataProvider.saveImageInfo(info);
                            imageInfo.onNext(ControlProtocol.wrapImageInfo(info));
                        }
                    });
                }

                @Override
                public void onError2(ApiError error, Object tag) {
                }
            }, null);
            HttpClient2.getInstance().enqueue(request);
        } else {
            setState(STATE_DELETE_STATE);
            setRecordAudioState(RECORD_AUDIO_NONE);
        }
    }

    /**
     * A tap on the upload area retries only after a failure. In every other upload state it does
     * nothing.
     */
    public void clickUploading() {
        if (uploadState == UPLOAD_FAILED) {
            clickOk();
        }
    }

    public void deinit() {
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(playerSubscription);
        ControlProtocol.closeQuietly(recorderSubscription);
    }

    public boolean getActionBarTouchable() {
        return true;
    }

    public String getAudioEditClue() {
        return "按住录音";
    }

    @DependsOnStateOf("recordState")
    public int getAudioEditStatus() {
        // recordState holds the raw value from stateSubject. 4 selects record_too_short and any
        // other value selects hold_to_record.
        int result;
        switch (recordState) {
            case 4:
                result = R.string.record_too_short;
                break;
            default:
                result = R.string.hold_to_record;
                break;
        }
        return result;
    }

    public int getAudioEditVisibility() {
        return audioEditVisibility;
    }

    @DependsOnStateOf("uploadState")
    public int getAudioOperationVisibility() {

        return View.VISIBLE;
    }

    @DependsOnStateOf("state")
    public int getAudioUploadVisibility() {
        // The upload area shows during uploading, success and failure. For example, state 51 gives
        // VISIBLE and state 3 gives INVISIBLE.
        return (state == STATE_UPLOADING || state == STATE_UPLOAD_SUCCESS || state == STATE_UPLOAD_FAILED) ?
                View.VISIBLE : View.INVISIBLE;
    }

    @DependsOnStateOf("state")
    public int getButtonVisibility() {
        // The confirm and cancel area shows only in the pending-upload step, which the
        // stateSubject handler in init enters.
        return state == STATE_RECORD_FINISHED_PEND_TO_UPLOAD ? View.VISIBLE : View.INVISIBLE;
    }

    @DependsOnStateOf("playState")
    public int getEditPlayCircleVisibility() {
        // playState 11 shows this circle and the inner stop, sets spin to true and hides the play
        // button. Any other value gives the reverse.
        return playState == 11 ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf({"recordAudioState", "micDown"})
    public int getEditPlayFrameLayoutVisibility() {
        // Hidden while the mic is held, so the trash and play controls cannot be touched during a
        // recording.
        return (recordAudioState != RECORD_AUDIO_NONE && !micDown) ? View.VISIBLE : View.INVISIBLE;
    }

    @DependsOnStateOf("playState")
    public int getEditPlayInnerStopVisibility() {
        return playState == 11 ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("playState")
    public boolean getEditPlaySpin() {
        return playState == 11;
    }

    @DependsOnStateOf("playDown")
    public int getEditPlaySrc() {
        return playDown ? R.drawable.ic_play_pressed : R.drawable.ic_play_normal;
    }

    @DependsOnStateOf("playState")
    public int getEditPlayVisibility() {
        return playState == 11 ? View.INVISIBLE : View.VISIBLE;
    }

    public boolean getHasNewAudioFile() {
        return hasNewAudioFile;
    }

    public ImageInfoExt getImageInfo() {
        return info;
    }

    public boolean getLowerActionBarTouchable() {
        return false;
    }

    @DependsOnStateOf("micDown")
    public int getMicSrc() {
        return micDown ? R.drawable.ic_mic_pressed : R.drawable.ic_mic_normal;
    }

    public int getMicVisibility() {
        return View.VISIBLE;
    }

    public int getPlayState() {
        return playState;
    }

    public int getRecorderAmplitude() {
        return amplitude;
    }

    @DependsOnStateOf("uploadState")
    public boolean getSpinUploadAudio() {
        return uploadState == UPLOADING;
    }

    public int getState() {
        return state;
    }

    /**
     * UPLOAD_NONE matches no case and yields an empty string. The failure text asks for a tap, and
     * clickUploading turns that tap into a retry.
     */
    @DependsOnStateOf("uploadState")
    public String getStatusInfo() {
        String result = "";
        switch (uploadState) {
            case UPLOADING:
                result = "上传中";
                break;
            case UPLOAD_FAILED:
                result = "上传失败, 点击重新上传";
                break;
            case UPLOAD_SUCCESS:
                result = "上传成功";
                break;
        }
        return result;
    }

    @DependsOnStateOf("trashDown")
    public int getTrashSrc() {
        return trashDown ? R.drawable.ic_trash_pressed : R.drawable.ic_trash_normal;
    }

    @DependsOnStateOf({"recordAudioState", "micDown"})
    public int getTrashcanVisibility() {
        return (recordAudioState != RECORD_AUDIO_NONE && !micDown) ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Only success and failure get their own icons. Uploading and UPLOAD_NONE share the circle
     * icon.
     */
    @DependsOnStateOf("uploadState")
    public int getUploadAudioSrc() {
        int result = R.drawable.ic_audio_upload_circle;
        if (uploadState == UPLOAD_SUCCESS) {
            result = R.drawable.ic_audio_upload_success;
        } else if (uploadState == UPLOAD_FAILED) {
            result = R.drawable.ic_upload_error;
        } else if (uploadState == UPLOADING) {
            result = R.drawable.ic_audio_upload_circle;
        } else {
            result = R.drawable.ic_audio_upload_circle;
        }
        return result;
    }

    @DependsOnStateOf("uploadState")
    public int getUploadCancelVisibility() {
        // Cancel and confirm show only before an upload starts and are gone during and after it.
        return uploadState == UPLOAD_NONE ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("uploadState")
    public int getUploadConfirmVisibility() {
        return uploadState == UPLOAD_NONE ? View.VISIBLE : View.GONE;
    }

    /**
     * A BehaviorSubject replays its latest value on subscribe, so info is loaded at once if the
     * subject already holds one.
     */
    public void init() {
        imageSubscription = imageInfo.subscribe(new rx.functions.Action1<PhotoSource>() {
            @Override
            public void call(PhotoSource source) {
                ImageInfoExt temp = ControlProtocol.toImageInfo(source);
                setImageInfo(temp);

                setState(STATE_LOAD_FROM_IMAGE_INFO_STATE);
                // A positive audioId counts as a clip on the server. Zero or a negative value,
                // such as the -1 set by clickTrash, counts as none.
                if (info.audioId > 0L) {
                    setRecordAudioState(RECORD_AUDIO_ONLINE);
                } else {
                    setRecordAudioState(RECORD_AUDIO_NONE);
                }
            }
        });

        // Values are observed on the Android main thread, so the setters and the binding refresh
        // never run on the io thread.
        playerSubscription = playerService.progressSubject.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setPlayState(integer);
            }
        });

        recorderSubscription = playerService.stateSubject.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setRecordState(integer);

                // 只录音, 不上传
                if (integer.intValue() == 2) {
                    setState(STATE_RECORD_FINISHED_PEND_TO_UPLOAD);
                    setRecordAudioState(RECORD_AUDIO_SAVED);
                    setHasNewAudioFile(true);
                }
            }
        });
    }

    public void onDismiss() {
        dismissSubject.onNext(0);
    }

    /**
     * Each setter stores its value and then fires a property name. RoboBinding refreshes views by
     * that name, so it must match the getter, as recorderAmplitude does for getRecorderAmplitude.
     */
    public void setAudioEditVisibility(int visibility) {
        this.audioEditVisibility = visibility;
        presentationModelChangeSupport.firePropertyChange("audioEditVisibility");
    }

    public void setAudioUploadVisibility(int visibility) {
        this.audioUploadVisibility = visibility;
        presentationModelChangeSupport.firePropertyChange("audioUploadVisibility");
    }

    public void setButtonVisibility(int buttonVisibility) {
        this.buttonVisibility = buttonVisibility;
        presentationModelChangeSupport.firePropertyChange("buttonVisibility");
    }

    public void setEditPlayVisibility(int editPlayVisibility) {
        this.editPlayVisibility = editPlayVisibility;
        presentationModelChangeSupport.firePropertyChange("editPlayVisibility");
    }

    public void setForceAudioUploadVisibility(boolean forceAudioUploadVisibility) {
        this.forceAudioUploadVisibility = forceAudioUploadVisibility;
        presentationModelChangeSupport.firePropertyChange("forceAudioUploadVisibility");
    }

    public void setForceButtonVisibility(int forceButtonVisibility) {
        this.forceButtonVisibility = forceButtonVisibility;
        presentationModelChangeSupport.firePropertyChange("forceButtonVisibility");
    }

    public void setForceButtonVisibility_(boolean forceButtonVisibility_) {
        this.forceButtonVisibility_ = forceButtonVisibility_;
        presentationModelChangeSupport.firePropertyChange("forceButtonVisibility_");
    }

    public void setHasNewAudioFile(boolean newAudioFile) {
        this.hasNewAudioFile = newAudioFile;
        presentationModelChangeSupport.firePropertyChange("hasNewAudioFile");
    }

    public void setImageInfo(ImageInfoExt info) {
        this.info = info;
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    public void setMicDown(boolean micDown) {
        this.micDown = micDown;
        presentationModelChangeSupport.firePropertyChange("micDown");
    }

    public void setPlayDown(boolean playDown) {
        this.playDown = playDown;
        presentationModelChangeSupport.firePropertyChange("playDown");
    }

    public void setPlayState(int state) {
        this.playState = state;
        presentationModelChangeSupport.firePropertyChange("playState");
    }

    public void setRecordAudioState(int state) {
        this.recordAudioState = state;
        presentationModelChangeSupport.firePropertyChange("recordAudioState");
    }

    public void setRecordState(int state) {
        this.recordState = state;
        presentationModelChangeSupport.firePropertyChange("recordState");
    }

    public void setRecorderAmplitude(int amplitude) {
        this.amplitude = amplitude;
        presentationModelChangeSupport.firePropertyChange("recorderAmplitude");
    }

    public void setState(int state) {
        this.state = state;
        presentationModelChangeSupport.firePropertyChange("state");
    }

    public void setTrashDown(boolean trashDown) {
        this.trashDown = trashDown;
        presentationModelChangeSupport.firePropertyChange("trashDown");
    }

    public void setUploadState(int state) {
        uploadState = state;
        presentationModelChangeSupport.firePropertyChange("uploadState");
    }

    /**
     * Forwards to audioEditVisibility and then also fires a separate visibility change.
     */
    public void setVisibility(int visibility) {
        setAudioEditVisibility(visibility);
        presentationModelChangeSupport.firePropertyChange("visibility");
    }

    /**
     * Only changes the pressed image. Returning false leaves the event to the view's own click
     * handling.
     */
    public boolean touchEditPlay(TouchEvent event) {
        MotionEvent motionEvent = event.getMotionEvent();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setPlayDown(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setPlayDown(false);
        }

        return false;
    }

    /**
     * A press moves to STATE_RECORDING and calls prepare, and a release or cancel calls resume.
     * Returning true consumes ACTION_DOWN, which Android requires for this handler to receive the
     * matching ACTION_UP.
     */
    public boolean touchMic(TouchEvent event) {
        int action = event.getMotionEvent().getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setMicDown(true);
            setState(STATE_RECORDING);
            startTime = System.currentTimeMillis();
            playerService.prepare();
        } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
            setMicDown(false);
            endTime = System.currentTimeMillis();
            playerService.resume();
        }

        return true;
    }

    /**
     * Returns false like touchEditPlay, so the trash tap still reaches the view's own click
     * handling.
     */
    public boolean touchTrash(TouchEvent event) {
        MotionEvent motionEvent = event.getMotionEvent();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setTrashDown(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setTrashDown(false);
        }
        return false;
    }
}
