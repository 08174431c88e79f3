/*
 * Drives the chat input bar, which switches between typing and hold-to-record voice. inputState
 * holds one of four states, and the bound button image, text visibility and record visibility are
 * recomputed from it whenever it changes. Typing moves between the two text states. The action
 * button either toggles between text and voice or sends pending text. Press and release start and
 * stop an AudioRecorder, whose finished file is sent only if the hold lasted at least MIN_TIME.
 * Hide clicks go out on hideStream.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.injection.ControlStreams;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.audio.AudioRecorder;
import com.garretor.vnetlib.codec.Strings;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class ControlTextVoiceSendPM extends AbstractPresentationModel {
    /**
     * Minimum hold time, in milliseconds, for a recording to be sent.
     */
    static final long MIN_TIME = 1000L;
    final private ControlSession control;
    private final ControlStreams controlStream;
    private final WatchManager controlManager;

    /**
     * These values also serve as indices into sSendBtnSrc.
     */
    static final int TEXT_INPUT_STATE = 0x00;      // 默认状态
    static final int TEXT_PEND_SEND_STATE = 0x01;  // 文字输入状态
    static final int VOICE_INPUT_STATE = 0x02;     // 语音输入状态
    static final int VOICE_RECORDING_STATE = 0x03; // 录音过程

    int visibility = View.GONE;
    int inputState = TEXT_INPUT_STATE;
    String chatTextContent = "";
    int softInputVisibilityFollow = View.GONE;
    /**
     * Wall-clock times of press and release; their difference decides whether a recording is sent.
     */
    long startTime;
    long endTime;

    /**
     * Indexed by inputState, so its four entries must follow the order of the state constants. For
     * example, state 1 (TEXT_PEND_SEND_STATE) gives chat_send_nor_btn.
     */
    @SuppressWarnings("deprecation")
    static final int[] sSendBtnSrc = new int[]{
            R.drawable.voice_rcding_btn, R.drawable.chat_send_nor_btn,
            R.drawable.chat_input_nor_btn, R.drawable.chat_input_nor_btn};



    // record
    AudioRecorder mAudioRecordFunc;
    private AudioRecorder.RecorderListener mRecordingListener = new AudioRecorder.RecorderListener() {
        @Override
        public void onLevel(int level) {
        }

        @Override
        public void onComplete(AudioRecorder.RecordResult result) {
            // Compares the stored press and release times, and discards shorter holds without
            // sending.
            if (holdTimeEnough()) {
                controlManager.sendMessage(control, result.outputPath);
            }
        }

        @Override
        public void onError(String message) {
        }
    };

    /**
     * Package-visible so ChatControlActivityPM can subscribe; it emits 0 for each hide click.
     */
    rx.subjects.PublishSubject<Integer> hideStream = rx.subjects.PublishSubject.create();

    public ControlTextVoiceSendPM(ControlSession control,
                                  ControlStreams controlStream,
                                  WatchManager controlManager) {
        this.control = control;
        this.controlStream = controlStream;
        this.controlManager = controlManager;
    }


    // callbacks
    public void chatTextContentChanged() {
        // Non-empty text means something is ready to send, and empty text returns to the plain
        // text state.
        if (chatTextContentNotNull())
            setInputState(TEXT_PEND_SEND_STATE);
        else
            setInputState(TEXT_INPUT_STATE);
    }

    boolean chatTextContentNotNull() {
        return !Strings.isEmpty(chatTextContent);
    }

    public void clickHideTextMsg() {
        hideStream.onNext(0);
    }

    public void deinit() {

    }

    public int getInputState() {
        return inputState;
    }

    @DependsOnStateOf("inputState")
    public int getSendTextSrc() {
        // inputState is used as an array index, so it must stay between 0 and 3.
        return sSendBtnSrc[inputState];
    }

    public int getSoftInputVisibilityFollow() {
        return softInputVisibilityFollow;
    }

    @DependsOnStateOf("inputState")
    public int getTextVisibility() {
        // This getter has a side effect: it also sets softInputVisibilityFollow to match and fires
        // that property's change.
        boolean isText = textInputState();
        int isShowText = isText ? View.VISIBLE : View.GONE;
        setSoftInputVisibilityFollow(isShowText);
        return isShowText;
    }

    public int getVisibility() {
        return visibility;
    }

    @DependsOnStateOf("inputState")
    public int getVoiceRecordVisibility() {
        // Inverse of the text visibility, so the record control shows in both voice states.
        return textInputState() ? View.GONE : View.VISIBLE;
    }

    public String getchatTextContent() {
        return chatTextContent;
    }

    public void hide() {
        setVisibility(View.GONE);
    }


    boolean holdTimeEnough() {
        return (endTime - startTime) >= MIN_TIME;
    }

    public void holdToRecord(TouchEvent touchEvent) {
        final MotionEvent motionEvent = touchEvent.getMotionEvent();
        // Emits the single captured event to each subscriber, once per subscription, without
        // completing. The two chains below each receive it, and at most one of their filters
        // passes.
        rx.Observable<MotionEvent> etouch = rx.Observable.create(new rx.Observable.OnSubscribe<MotionEvent>() {
            @Override
            public void call(rx.Subscriber<? super MotionEvent> subscriber) {
                subscriber.onNext(motionEvent);
            }
        });

        // A press starts recording.
        etouch.filter(new rx.functions.Func1<MotionEvent, Boolean>() {
            @Override
            public Boolean call(MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_DOWN;
            }
        }).subscribe(new rx.functions.Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                tryStartRecord();
            }
        });

        // A release stops recording.
        etouch.filter(new rx.functions.Func1<MotionEvent, Boolean>() {
            @Override
            public Boolean call(MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_UP;
            }
        }).subscribe(new rx.functions.Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                tryStopRecord();
            }
        });

    }

    public void init() {

    }

    public void record() {

    }

    public void setChatTextContent(String value) {
        chatTextContent = value;
        chatTextContentChanged();
        presentationModelChangeSupport.firePropertyChange("chatTextContent");
    }

    public void setInputState(int v) {
        this.inputState = v;
        presentationModelChangeSupport.firePropertyChange("inputState");
    }

    public void setSoftInputVisibilityFollow(int v) {
        this.softInputVisibilityFollow = v;
        presentationModelChangeSupport.firePropertyChange("softInputVisibilityFollow");
    }


    public void setVisibility(int v) {
        visibility = v;
        presentationModelChangeSupport.firePropertyChange("visibility");
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    boolean textInputState() {
        return (inputState == TEXT_INPUT_STATE) || (inputState == TEXT_PEND_SEND_STATE);
    }


    public void toggleTextAndVoice() {
        // In the pending-send state the button sends the text instead of switching modes; clearing
        // the text then drops back to TEXT_INPUT_STATE through chatTextContentChanged.
        // VOICE_RECORDING_STATE has no case and leaves the state unchanged.
        switch (inputState) {
            case TEXT_INPUT_STATE:
                setInputState(VOICE_INPUT_STATE);
                break;
            case VOICE_INPUT_STATE:
                setInputState(TEXT_INPUT_STATE);
                break;
            case TEXT_PEND_SEND_STATE:
                controlManager.sendText(control, chatTextContent);
                setChatTextContent("");
                break;
        }
    }

    public void tryStartRecord() {
        // Each press creates a new recorder and replaces the previous reference.
        mAudioRecordFunc = new AudioRecorder();
        mAudioRecordFunc.setListener(mRecordingListener);
        mAudioRecordFunc.start();
        setInputState(VOICE_RECORDING_STATE);
        startTime = System.currentTimeMillis();
    }

    public void tryStopRecord() {
        mAudioRecordFunc.stopRecording();
        // Returns to VOICE_INPUT_STATE, so the voice controls stay shown after release.
        setInputState(VOICE_INPUT_STATE);
        endTime = System.currentTimeMillis();
    }
}
