/*
 * Wraps the recorder instance obtained from AudioRecorder.getInstance and turns its callbacks into
 * integer codes. Once registerListeners has run, recording events become states 1 to 4 through
 * setState, and playback events become progress codes 11 to 14 through setProgress. Each setter
 * stores the code in a public field and emits it on a BehaviorSubject, so late subscribers get the
 * latest code. play(), with no arguments, and getRecordFile both use the path saved when a
 * recording completes.
 */
package com.melnenix.Control.pm;

import android.content.Context;

public class PlayerService {
    /**
     * Carries the playback codes set by setProgress: 11 started, 12 stopped or complete, 13 error,
     * 14 preparing. A subscriber receives the latest code only after one has been set, because the
     * subject is created without an initial value.
     */
    public rx.subjects.BehaviorSubject<Integer> progressSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Carries the recording states set by setState: 1 started, 2 complete, 3 error, 4 too short.
     */
    public rx.subjects.BehaviorSubject<Integer> stateSubject = rx.subjects.BehaviorSubject.create();
    /**
     * These fields mirror the last emitted values. progress starts at 10, but progressSubject
     * holds nothing until the first setProgress call.
     */
    public int state = 0;
    public int progress = 10;

    /**
     * Path of the last completed recording. It stays null until onRecordingComplete fires, and
     * while it is null getRecordFile throws NullPointerException from the File constructor.
     */
    String currentUrl;
    final uk.co.senab.photup.audio.AudioRecorder player;

    public PlayerService(Context c) {
        player = uk.co.senab.photup.audio.AudioRecorder.getInstance(c);
    }


    /**
     * Must be called before recorder events can reach the subjects. Callbacks with empty bodies
     * emit nothing.
     */
    public void registerListeners() {
        player.setPlaybackListener(new uk.co.senab.photup.audio.AudioRecorder.PlaybackListener() {
            @Override
            public void onRecordingStarted(int which, long byteCount) {
                setState(1);
            }

            @Override
            public void onRecordingProgress(int which, long currentTimeInMill, long totalTimeInMill) {
            }

            @Override
            public void onRecordingDeleted(String error) {
            }

            @Override
            public void onAmplitude(int which, int percentageProgress) {
            }

            @Override
            public void onRecordingComplete(int which, String audioPath) {
                setState(2);
                // State 2 is emitted before currentUrl changes, so a subscriber that reacts
                // synchronously still reads the previous path.
                currentUrl = audioPath;
            }

            @Override
            public void onRecordingError(int which, String audioPath) {
                setState(3);
            }

            @Override
            public void onRecordingTooShort(int which, long byteCount) {
                setState(4);
            }
        });
        player.setRecordingListener(new uk.co.senab.photup.audio.AudioRecorder.RecordingListener() {

            @Override
            public void onPlaybackProgress(int currentTimeInMill) {

            }

            @Override
            public void onPlaybackError(int which, String message) {
                setProgress(13);
            }

            @Override
            public void onPlaybackStarted(int which, long totalBytesWritten) {
                setProgress(11);
            }

            @Override
            public void onPlaybackPreparing(int which) {
                setProgress(14);
            }

            @Override
            public void onPlaybackTick(int currentTimeInMill, long totalTimeInMill, long percentageProgress) {
            }

            @Override
            public void onPlaybackStopped(int currentTimeInMill) {
                setProgress(12);
            }

            @Override
            public void onPlaybackComplete(int which, String message) {
                setProgress(12);
            }
        });
    }


    public void setState(int state) {
        this.state = state;
        // The field is assigned before emitting, so a subscriber that reads state sees the new
        // value.
        stateSubject.onNext(state);
    }

    public void play(String path, int stateForPlayProgressPlaying) {
        // The second argument is passed through unchanged; the no-argument play() and the audio
        // presentation model both pass -1.
        player.play(path, stateForPlayProgressPlaying);

    }

    public void stop() {
        player.stopPlayback();
    }

    public void setProgress(int pro) {
        this.progress = pro;
        // The same order as setState: the field is assigned first, then the code is emitted.
        progressSubject.onNext(pro);
    }

    public void pause() {
        player.togglePlayback();
    }

    public void resume() {
        player.stopRecording();
    }

    public void prepare() {
        player.startDefaultRecording();
    }

    public void reset() {
        player.deleteRecording();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Plays the last recording.
     */
    public void play() {
        // Plays currentUrl, so nothing sensible is played until a recording has completed.
        play(currentUrl, -1);
    }

    public java.io.File getRecordFile() {
        return new java.io.File(currentUrl);
    }

}
