/*
 * Presentation model for the audio and description overlay on a square image. init subscribes to
 * the image subject on the main thread and to PlayerService's progressSubject. Each new image
 * recomputes the layout mode in playDes and stops any active playback. Player codes are copied
 * into playState, which drives the spinner, the play button and the stop button. deinit stops
 * playback and closes both subscriptions.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.SquareImage;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Strings;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class SquareImageAudioAndDescriptionPM extends AbstractPresentationModel {
    /**
     * Layout modes stored in playDes; setImageInfo picks one from whether the image has a
     * description and whether it has audio.
     */
    public int PLAY_DES = 0;
    public int PLAY = 1;
    public int DES = 2;
    public int NOTHING = 3;
    public int playDes = NOTHING;
    /**
     * True while a finger is down on the play button; it drives the pressed cover.
     */
    boolean play1Down;
    int audioDesDisplayVisibility = View.VISIBLE;
    /**
     * Null until the first image arrives; clickPlay and clickPlayOrStop read it without a check.
     */
    SquareImage info;

    static final int ICON_PLAY_WHITE = R.drawable.ic_play;
    static final int ICON_STOP_WHITE = R.drawable.ic_stop_white;
    // 11 and 14 are the player states in which audio is active
    int playState;
    private final rx.subjects.BehaviorSubject<SquareImage> imageInfoBehaviorSubject;
    Subscription imageSubscription;
    Subscription playerSubscription;
    private final PlayerService playerService;

    public SquareImageAudioAndDescriptionPM(rx.subjects.BehaviorSubject<SquareImage> imageInfoBehaviorSubject, PlayerService playerService) {
        this.imageInfoBehaviorSubject = imageInfoBehaviorSubject;
        this.playerService = playerService;
    }

    public float getAudioAlpha() {
        return .8f;
    }

    public float getDesAlpha() {
        return .9f;
    }

    public float getEditLayoutHeight() {
        return .4375f;
    }

    public int getAudioDesDisplayVisibility() {
        return audioDesDisplayVisibility;
    }

    /**
     * Active means the player reported started (11) or preparing (14), which are the codes
     * PlayerService emits for those events.
     */
    @DependsOnStateOf("playState")
    public boolean getCircleSpinBoth() {
        return playState == 14 || playState == 11;
    }

    @DependsOnStateOf("playState")
    public boolean getCircleSpinPlay() {
        return playState == 14 || playState == 11;
    }

    @DependsOnStateOf("playState")
    public int getStopVisibility() {
        return playState == 14 || playState == 11 ? View.VISIBLE : View.GONE;
    }

    public int getCircleVisibility() {
        return View.VISIBLE;
    }

    @DependsOnStateOf("playState")
    public int getPlayButtonVisibility() {
        return playState == 14 || playState == 11 ? View.GONE : View.VISIBLE;
    }

    @DependsOnStateOf("play1Down")
    public int getPlayCoverVisibility() {
        return play1Down ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Returns the stop icon only for state 14; every other state, 11 included, gets the play icon.
     */
    @DependsOnStateOf("playState")
    public int getPlaySrc() {
        return playState == 14 ? ICON_STOP_WHITE : ICON_PLAY_WHITE;
    }

    public void init() {
        // Stopping on each new image keeps the previous image's audio from continuing.
        // progressSubject is not moved to the main thread, so setPlayState runs on whichever
        // thread emits.
        imageSubscription = imageInfoBehaviorSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<SquareImage>() {
            @Override
            public void call(SquareImage imageInfo) {
                setImageInfo(imageInfo);
                stopPlay();
            }
        });
        playerSubscription = playerService.progressSubject.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer progress) {
                setPlayState(progress);
            }

        });
    }

    public void deinit() {
        // Stops any active audio first, then closes both subscriptions.
        stopPlay();
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(playerSubscription);
    }

    public void clickPlay() {
        // Starts the image's audio, addressed from the server base URL, when the player is idle;
        // otherwise it stops playback. This needs an image to have arrived after init.
        if (!(playState == 11 || playState == 14))
            playerService.play(AppConfig.ServerAddress.baseUrl + info.getAudioURL(), -1);
        else
            playerService.stop();
    }

    public void clickStop() {
        playerService.stop();
    }

    public boolean touchPlay(TouchEvent event) {
        MotionEvent motionEvent = event.getMotionEvent();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setPlay1Down(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setPlay1Down(false);
        }
        // Returns false so the touch is not consumed and the click can still be handled.
        return false;
    }

    /**
     * The mode visibility getters depend on imageInfo because playDes changes only in
     * setImageInfo.
     */
    @DependsOnStateOf("imageInfo")
    public int getPlayVisibility() {
        return playDes == PLAY ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getDesVisibility() {
        return playDes == DES ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getPlayDesVisibility() {
        return playDes == PLAY_DES ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getPlayDes() {
        return playDes;
    }

    public void setAudioDesDisplayVisibility(int audioDesDisplayVisibility) {
        this.audioDesDisplayVisibility = audioDesDisplayVisibility;
        presentationModelChangeSupport.firePropertyChange("audioDesDisplayVisibility");
    }

    public void setVisibility(int v) {
        setAudioDesDisplayVisibility(v);
        // Fires both the backing property and "visibility", so bindings on either name refresh.
        presentationModelChangeSupport.firePropertyChange("visibility");
    }

    public void setPlay1Down(boolean play1Down) {
        this.play1Down = play1Down;
        presentationModelChangeSupport.firePropertyChange("play1Down");
    }

    public void setImageInfo(SquareImage imageInfo) {
        this.info = imageInfo;
        // Reads info immediately, so a null image throws. Example: a non-empty description with
        // audioid 5 gives PLAY_DES, and an empty description with audioid 0 gives NOTHING.
        boolean des = !Strings.isEmpty(info.description);
        boolean audio = info.audioid > 0;
        if (des && audio)
            playDes = PLAY_DES;
        else if (des)
            playDes = DES;
        else if (audio)
            playDes = PLAY;
        else
            playDes = NOTHING;
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    @DependsOnStateOf("imageInfo")
    public String getDescription() {
        // Returns an empty string before any image has arrived.
        return info == null ? "" : info.description;
    }

    public SquareImage getImageInfo() {
        return info;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        presentationModelChangeSupport.firePropertyChange("playState");
    }

    public void clickPlayOrStop() {
        if (!(playState == 11 || playState == 14))
            playerService.play(AppConfig.ServerAddress.baseUrl + info.getAudioURL(), -1);
        else
            playerService.stop();
    }


    void stopPlay() {
        // Calls stop only when the last reported state is active.
        if (playState == 11 || playState == 14)
            playerService.stop();
    }

}
