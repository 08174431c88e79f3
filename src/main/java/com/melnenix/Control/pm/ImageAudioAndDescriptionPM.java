/*
 * Drives the audio play button and description overlay for the current image. Each image from the
 * shared subject sets info and a display mode, then stops any running playback. Player progress
 * values from playerService arrive as playState, from which the icon, spinner and visibility
 * getters are derived. Getters marked with DependsOnStateOf are recomputed when the named property
 * fires, either imageInfo or playState. init and deinit open and close both subscriptions.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;
import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Strings;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class ImageAudioAndDescriptionPM extends AbstractPresentationModel {
    private final rx.subjects.BehaviorSubject<PhotoSource> imageInfoBehaviorSubject;
    private final PlayerService playerService;
    public int PLAY_DES = 0;
    public int PLAY = 1;
    public int DES = 2;
    public int NOTHING = 3;
    /**
     * Display mode chosen by setImageInfo from whether the image has a description and audio;
     * NOTHING until an image arrives.
     */
    public int playDes = NOTHING;
    // player states: 11 while loading, 14 while playing
    int playState;

    Subscription imageSubscription;
    Subscription playerSubscription;

    ImageInfoExt info;

    static final int ICON_PLAY_WHITE = R.drawable.ic_play;
    static final int ICON_STOP_WHITE = R.drawable.ic_stop_white;
    int audioDesDisplayVisibility = View.GONE;

    public ImageAudioAndDescriptionPM(rx.subjects.BehaviorSubject<PhotoSource> imageInfoBehaviorSubject, PlayerService playerService) {
        this.imageInfoBehaviorSubject = imageInfoBehaviorSubject;
        this.playerService = playerService;
    }

    /**
     * Returns an empty string before any image has arrived, so bindings can read it early.
     */
    @DependsOnStateOf("imageInfo")
    public String getDescription() {
        if (info == null) {
            return "";
        } else {
            return info.description;
        }
    }

    /**
     * Depends on imageInfo because playDes changes only inside setImageInfo, which fires that
     * property.
     */
    @DependsOnStateOf("imageInfo")
    public int getDesVisibility() {
        if (playDes == DES) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * True while loading or playing; getCircleSpinPlay and getCircleSpinBoth apply the same test.
     */
    @DependsOnStateOf("playState")
    public boolean getCircleSpin() {
        return playState == 14 || playState == 11;
    }


    @DependsOnStateOf("playState")
    public int getStopVisibility() {
        if (playState == 14 ||
                playState == 11) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @DependsOnStateOf("playState")
    public int getCircleVisibility() {
        if (playState == 14
                || playState == 11) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        presentationModelChangeSupport.firePropertyChange("playState");
    }


    /**
     * Shows the stop icon only while playing; during loading the play icon is returned, but
     * getPlayButtonVisibility hides the button then.
     */
    @DependsOnStateOf("playState")
    public int getPlaySrc() {
        if (playState == 14) {
            return (ICON_STOP_WHITE);
        } else {
            return (ICON_PLAY_WHITE);
        }
    }

    @DependsOnStateOf("playState")
    public boolean getCircleSpinPlay() {
        return playState == 14 || playState == 11;
    }

    @DependsOnStateOf("playState")
    public int getPlayButtonVisibility() {
        if (playState == 14 ||
                playState == 11) {
            return View.GONE;
        }
        return View.VISIBLE;
    }


    @DependsOnStateOf("playState")
    public boolean getCircleSpinBoth() {
        return playState == 14 || playState == 11;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the cover keeps its layout space while it is not
     * pressed.
     */
    @DependsOnStateOf("play1Down")
    public int getPlayCoverVisibility() {
        if (play1Down) {
            return View.VISIBLE;
        } else {
            return View.INVISIBLE;
        }
    }

    boolean play1Down;

    public void setPlay1Down(boolean touchDown) {
        this.play1Down = touchDown;
        presentationModelChangeSupport.firePropertyChange("play1Down");
    }

    /**
     * Tracks press state for the cover: down shows it, up or cancel hides it. Returns false so the
     * touch is not consumed.
     */
    public boolean touchPlay(TouchEvent event) {
        MotionEvent motionEvent = event.getMotionEvent();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setPlay1Down(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setPlay1Down(false);
        }
        return false;
    }

    /**
     * Stops when loading or playing; otherwise plays the image's audio URL appended to the
     * configured base URL. Needs info to be set.
     */
    public void clickPlay() {
        if (playState == 14 || playState == 11) {
            playerService.stop();
        } else {
            playerService.play(AppConfig.ServerAddress.baseUrl + info.getAudioURL(), -1);
        }
    }

    @DependsOnStateOf("imageInfo")
    public int getPlayDesVisibility() {
        if (playDes == PLAY_DES) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @DependsOnStateOf("imageInfo")
    public int getPlayDes() {
        return playDes;
    }

    @DependsOnStateOf("imageInfo")
    public int getPlayVisibility() {
        if (playDes == PLAY) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * The image subject replays its latest value, so setImageInfo runs at once. Each new image
     * also stops any playback of the previous one.
     */
    public void init() {
        imageSubscription = imageInfoBehaviorSubject.subscribe(new rx.functions.Action1<PhotoSource>() {
            @Override
            public void call(PhotoSource imageInfoWrapper) {
                ImageInfoExt imageInfo = ControlProtocol.toImageInfo(imageInfoWrapper);
                setImageInfo(imageInfo);
                stopPlay();
            }
        });
        playerSubscription = playerService.progressSubject.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setPlayState(integer);
            }
        });

    }

    /**
     * Stops playback first, while both subscriptions are still open, then closes them.
     */
    public void deinit() {
        stopPlay();
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(playerSubscription);
    }

    /**
     * Chooses the display mode. For example, description "abc" with audioId 5 gives PLAY_DES. An
     * empty description with audioId 5 gives PLAY. "abc" with audioId 0 gives DES. Neither gives
     * NOTHING. Only audioId above zero counts as audio.
     */
    public void setImageInfo(ImageInfoExt info) {
        this.info = info;
        boolean hasDes = Strings.isEmpty(this.info.description) ? false : true;
        boolean hasPlay = this.info.audioId > 0 ? true : false;
        if (hasDes && hasPlay) {
            playDes = PLAY_DES;
        } else if (hasDes) {
            playDes = DES;
        } else if (hasPlay) {
            playDes = PLAY;
        } else {
            playDes = NOTHING;
        }
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }


    public float getEditLayoutHeight() {
        return 0.4375f;
    }


    public float getDesAlpha() {
        return 0.9f;
    }

    public float getAudioAlpha() {
        return 0.8f;
    }

    public int getAudioDesDisplayVisibility() {
        return audioDesDisplayVisibility;
    }

    public void setAudioDesDisplayVisibility(int audioDesDisplayVisibility) {
        this.audioDesDisplayVisibility = audioDesDisplayVisibility;
        presentationModelChangeSupport.firePropertyChange("audioDesDisplayVisibility");
    }

    public void setVisibility(int setVisibility) {
        this.setAudioDesDisplayVisibility(setVisibility);
        presentationModelChangeSupport.firePropertyChange("visibility");
    }

    public ImageInfoExt getImageInfo() {
        return info;
    }

    /**
     * Calls stop only while loading or playing, so an idle player receives no call.
     */
    void stopPlay() {
            if (playState == 11 ||
            playState == 14) {
                playerService.stop();
            }
    }
    /**
     * Same toggle as clickPlay.
     */
    public void clickPlayOrStop(){
        if (playState == 14 ||
                playState == 11) {
            playerService.stop();
        } else {
            playerService.play(AppConfig.ServerAddress.baseUrl + info.getAudioURL(), -1);
        }
    }

    /**
     * Stops unconditionally, whatever the current playState.
     */
    public void clickStop(){
            playerService.stop();
    }
}
