package com.melnenix.Control.pm;

import android.content.Context;

/**
 * Republishes player callbacks as numbers: 1 to 4 on stateSubject and 11 to 14 on progressSubject.
 */
public class PlayerService {
    public rx.subjects.BehaviorSubject<Integer> progressSubject = rx.subjects.BehaviorSubject.create();
    public rx.subjects.BehaviorSubject<Integer> stateSubject = rx.subjects.BehaviorSubject.create();
    /**
     * These initial values are never emitted on the subjects.
     */
    public int state = 0;
    public int progress = 10;

    String currentUrl;
    final uk.co.senab.photup.d.a_2 player;

    public PlayerService(Context c) {
        player = uk.co.senab.photup.d.a_2.a(c);
    }


    /**
     * Nothing is published on stateSubject or progressSubject until this has been called.
     */
    public void registerListeners() {
        player.a(new uk.co.senab.photup.d.a_2.d() {
            @Override
            public void a(int which, long byteCount) {
                setState(1);
            }

            @Override
            public void a(int which, long currentTimeInMill, long totalTimeInMill) {
            }

            @Override
            public void a(String error) {
            }

            @Override
            public void a(int which, int percentageProgress) {
            }

            @Override
            public void a(int which, String audioPath) {
                setState(2);
                // currentUrl is recorded only on the callback that sets state 2.
                currentUrl = audioPath;
            }

            @Override
            public void b(int which, String audioPath) {
                setState(3);
            }

            @Override
            public void b(int which, long byteCount) {
                setState(4);
            }
        });
        player.a(new uk.co.senab.photup.d.a_2.b_2() {

            @Override
            public void b(int currentTimeInMill) {

            }

            @Override
            public void b(int which, String message) {
                // SquareImageAudioAndDescriptionPM treats 12 and 13 as inactive, and 11 and 14 as
                // playing.
                setProgress(13);
            }

            @Override
            public void a(int which, long totalBytesWritten) {
                setProgress(11);
            }

            @Override
            public void c(int which) {
                setProgress(14);
            }

            @Override
            public void a(int currentTimeInMill, long totalTimeInMill, long percentageProgress) {
            }

            @Override
            public void a(int currentTimeInMill) {
                // Two different callbacks both publish 12.
                setProgress(12);
            }

            @Override
            public void a(int which, String message) {
                setProgress(12);
            }
        });
    }


    public void setState(int state) {
        this.state = state;
        // The field is set before emitting, so subscribers reading state see the new value.
        stateSubject.onNext(state);
    }

    public void play(String path, int stateForPlayProgressPlaying) {
        // The second argument is passed through unchanged. Callers in this package pass -1.
        player.a(path, stateForPlayProgressPlaying);

    }

    public void stop() {
        player.g();
    }

    public void setProgress(int pro) {
        this.progress = pro;
        progressSubject.onNext(pro);
    }

    public void pause() {
        player.a();
    }

    public void resume() {
        player.e();
    }

    public void prepare() {
        player.d();
    }

    public void reset() {
        player.f();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

}
