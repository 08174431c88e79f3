/*
 * Process-wide singleton that records microphone audio to a file and plays files back, reporting
 * through two listener interfaces. Recorder wraps a MediaRecorder with a countdown that stops it
 * after maxSeconds, plus a thread that polls amplitude every 500 ms. Stopping a Recorder creates a
 * Player for the recorded path, so togglePlayback, stopPlayback and deleteRecording then act on
 * that recording. Player prepares asynchronously and, once prepared, starts playback, a capped
 * countdown and a progress thread. Recorder events go to playbackListener and Player events go to
 * recordingListener.
 */
package uk.co.senab.photup.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;

import com.melnenix.common.Logger;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    /**
     * Receives Player events; ids come from nextPlayerId.
     */
    public interface RecordingListener {

        void onPlaybackStarted(int id, long totalTimeMillis);

        void onPlaybackProgress(int id);

        void onPlaybackComplete(int id, String path);

        void onPlaybackStopped(int id);

        void onPlaybackError(int id, String message);

        void onPlaybackPreparing(int id);

        void onPlaybackTick(int id, long totalTime, long millisUntilFinished);
    }

    /**
     * Receives Recorder events and file deletions; ids come from nextRecorderId.
     */
    public interface PlaybackListener {

        void onRecordingStarted(int id, long totalTimeMillis);

        void onRecordingTooShort(int id, long recordingTimeMillis);

        void onRecordingProgress(int id, long totalTimeMillis, long millisUntilFinished);

        void onRecordingComplete(int id, String path);

        void onRecordingError(int id, String message);

        void onRecordingDeleted(String path);

        void onAmplitude(int id, int max_room);
    }

    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    static AudioRecorder instance;

    public long recordingSeconds = 5;
    public long playbackSeconds = 5;

    public RecordingListener recordingListener;
    public PlaybackListener playbackListener;

    /**
     * Holds the Player from the latest play() call or the latest stopped recording. stopPlayback
     * and deleteRecording require it to be non-null.
     */
    Player player;

    Recorder recorder;

    /**
     * Static counters, so ids start at 0 and rise across every Player and Recorder.
     */
    static int nextPlayerId = 0;

    static int nextRecorderId = 0;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the singleton, and the
     * posted callbacks run there.
     */
    Handler handler = new Handler();

    Context context;

    AudioRecorder(Context context) {
        this.context = context;
    }

    public static AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder(context);
        }
        return instance;
    }

    public class Recorder {
        MediaRecorder mediaRecorder;

        String path;

        int id;

        long maxSeconds;

        long durationMillis;

        private CountDownTimer timer;

        Thread amplitudeThread;

        boolean recording;

        long startTime, stopTime;

        boolean stopped;

        Runnable amplitudeRunnable;

        public Recorder(String path, long seconds) {
            init(path, seconds);
        }

        public void start() {
            // MediaRecorder needs the source, then the format, then the encoder and output file,
            // all set before prepare().
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            mediaRecorder.setOutputFile(this.path);
            // started stays false if prepare or start throws anything, since the final catch takes
            // every Throwable.
            boolean started = false;
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
                started = true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Throwable e) {

            }

            // On failure the recorder is marked stopped so a later stop() does nothing. The
            // MediaRecorder is released and an empty error message is reported, and no timer or
            // amplitude thread is started.
            if (!started) {
                stopped = true;
                mediaRecorder.release();
                if (playbackListener != null) {
                    playbackListener.onRecordingError(id, "");
                }
                return;
            }

            this.durationMillis = this.maxSeconds * 1000;
            // Ticks every 100 ms and calls stop() on finish, so recording ends by itself. With the
            // 20-second default, durationMillis is 20000 and about 200 ticks fire.
            timer = new CountDownTimer(durationMillis, 100) {
                public void onFinish() {
                    Recorder.this.stop();
                }

                @Override
                public void onTick(final long millisUntilFinished) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playbackListener != null) {
                                playbackListener.onRecordingProgress(id, maxSeconds * 1000, millisUntilFinished);
                            }
                        }
                    });
                }
            };

            if (playbackListener != null) {
                playbackListener.onRecordingStarted(id, durationMillis);
            }

            timer.start();
            // recording must be true before the amplitude thread starts, or its loop would exit at
            // once.
            recording = true;
            // stop() measures the recording length from this time.
            startTime = System.currentTimeMillis();

            amplitudeThread = new Thread(amplitudeRunnable);
            amplitudeThread.start();
            // Only reports the error, with an empty message; recorder state is left as it is.
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (playbackListener != null) {
                        playbackListener.onRecordingError(id, "");
                    }
                }
            });
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

                }
            });
        }

        public void init(String path, long seconds) {
            this.mediaRecorder = new MediaRecorder();
            this.id = nextRecorderId++;
            this.path = path;
            this.maxSeconds = seconds;

            // Runs on its own thread, reading the peak amplitude every 500 ms while recording is
            // true. Each reading is posted to the handler.
            amplitudeRunnable = new Runnable() {
                @Override
                public void run() {
                    while (recording) {
                        final int amplitude = mediaRecorder.getMaxAmplitude();

                        if (playbackListener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    playbackListener.onAmplitude(id, amplitude);
                                }
                            });
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }

        /**
         * The stopped flag makes repeated calls, such as the timer finishing and an explicit
         * stopRecording, act only once.
         */
        public void stop() {
            if (!stopped) {
                stopped = true;
                recording = false;
                timer.cancel();

                mediaRecorder.stop();
                stopTime = System.currentTimeMillis();

                // Recordings under 1000 ms are reported as too short, for example 700 ms elapsed
                // gives onRecordingTooShort(id, 700). At 1000 ms or more, onRecordingComplete gets
                // the path. The file is kept either way.
                if ((stopTime - startTime) < 1000) {
                    if (playbackListener != null) {
                        playbackListener.onRecordingTooShort(id, stopTime - startTime);
                    }
                }
                else {
                    if (playbackListener != null) {
                        playbackListener.onRecordingComplete(id, path);
                    }
                }
                release();
                // Built with a maxSeconds of -1, so playback is uncapped. It is not prepared here;
                // togglePlayback prepares it.
                player = new Player(path);
            }
        }

        public void release() {

        }
    }

    /**
     * Used once: init wires the listeners, prepare starts async loading, onPrepared starts
     * playback, and release ends it. A released Player is replaced by a copy rather than reused.
     */
    public class Player {
        int id;

        String path;

        com.a.a.client.AudioPlayerWrapper mediaPlayer;

        boolean released;

        long durationMillis;

        /**
         * -1 means playback length is not capped.
         */
        long maxSeconds;

        /**
         * Cleared by release, which ends the progress loop.
         */
        boolean playing = true;

        Thread progressThread;
        private CountDownTimer timer;

        public Player(String path) {
            init(path, -1);
        }

        public Player(String path, long seconds) {
            init(path, seconds);
        }

        public void prepare() {
            try {
                if (!isValidPath(path)) {
                    if (recordingListener != null) {
                        recordingListener.onPlaybackError(id, "path illegal: " + path);
                    }
                }
                else {
                    Logger.error("path:" + path);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setSource(context, path);
                    // Returns at once; playback begins in the prepared listener. Exceptions from
                    // setSource or prepareAsync are only printed and reach no listener.
                    mediaPlayer.prepareAsync();

                    if (recordingListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                recordingListener.onPlaybackPreparing(id);
                            }
                        });
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void init(final String path, long seconds) {
            this.mediaPlayer = new com.a.a.client.AudioPlayerWrapper();
            this.id = nextPlayerId++;
            this.path = path;
            this.maxSeconds = seconds;

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Logger.error("path:" + path);
                    mediaPlayer.start();
                    int duration = mediaPlayer.getDuration();
                    // Caps the countdown at maxSeconds. With maxSeconds 5 and an 8000 ms file,
                    // duration becomes 5000. With maxSeconds 10 or -1, it stays 8000.
                    if (maxSeconds != -1 && maxSeconds * 1000 < duration) {
                        duration = (int) (maxSeconds * 1000);
                    }
                    durationMillis = duration;
                    final int totalDuration = duration;
                    // On finish, release stops the player, so a capped file is cut off when the
                    // countdown runs out even if audio remains.
                    timer = new CountDownTimer(duration, 100) {
                        public void onFinish() {
                            release();

                            if (recordingListener != null) {
                                recordingListener.onPlaybackComplete(Player.this.id, path);
                            }
                        }

                        @Override
                        public void onTick(final long millisUntilFinished) {
                            if (recordingListener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recordingListener.onPlaybackTick(id, totalDuration, millisUntilFinished);
                                    }
                                });
                            }
                        }
                    };
                    timer.start();

                    if (recordingListener != null) {
                        recordingListener.onPlaybackStarted(Player.this.id, durationMillis);
                    }

                    playing = true;
                    progressThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // While playing is true and a listener is set, posts a progress event
                            // and sleeps 80 ms.
                            while (playing) {
                                if (recordingListener != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            recordingListener.onPlaybackProgress(Player.this.id);
                                        }
                                    });
                                    try {
                                        Thread.sleep(80);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    progressThread.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Releasing before notifying means a listener that calls togglePlayback from
                    // this callback gets a fresh copy.
                    release();

                    if (recordingListener != null) {
                        recordingListener.onPlaybackComplete(Player.this.id, path);
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Resets the player and reports an empty message; the error is returned as
                    // unhandled.
                    Player.this.mediaPlayer.reset();

                    if (recordingListener != null) {
                        recordingListener.onPlaybackError(Player.this.id, "");
                    }
                    return false;
                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    return false;
                }
            });
        }

        public void stop() {
            release();

            if (recordingListener != null) {
                recordingListener.onPlaybackStopped(Player.this.id);
            }
        }

        public String getPath() {
            return path;
        }

        /**
         * A stop is attempted on every call, and an IllegalStateException is swallowed. The rest
         * runs only once because of the released flag.
         */
        public void release() {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            if (!released) {
                released = true;
                // playing is cleared before the interrupt, so the woken progress loop sees false
                // and exits.
                playing = false;
                if (timer != null) {
                    timer.cancel();
                }
                mediaPlayer.release();

                if (progressThread != null) {
                    progressThread.interrupt();
                }
            }
        }

        public boolean isReleased() {
            return released;
        }
    }

    public void setRecordingListener(RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    boolean isValidPath(String path) {
        return true;
    }

    /**
     * Keeps the path and cap but gets a new id and a new player, because a released player cannot
     * be prepared again.
     */
    Player copyPlayer(Player player) {
        return new Player(player.path, player.maxSeconds);
    }

    /**
     * A released player is copied and prepared, and a playing one is stopped, which releases it.
     * Any other player is prepared, including one never prepared, such as the one made after
     * recording. Does nothing when there is no player.
     */
    public void togglePlayback() {
        if (player != null) {
            if (player.isReleased()) {
                player = copyPlayer(player);
                player.prepare();
            }
            else if (player.mediaPlayer.isPlaying()) {
                player.stop();
            }
            else {
                player.prepare();
            }
        }
    }

    /**
     * Releases the previous player first, so only one Player is active.
     */
    public void play(String path, long maxSeconds) {
        if (player != null) {
            player.release();
        }
        player = new Player(path, maxSeconds);

        player.prepare();
    }

    /**
     * Files live under a user_audio folder in the app's internal files directory and are named by
     * the current millisecond time plus .3gpp. Two calls in the same millisecond get the same
     * name.
     */
    public File createRecordingFile() {
        File parentFolder = new File(this.context.getFilesDir().getAbsolutePath(), "user_audio");
        if (!parentFolder.exists()) {
            parentFolder.mkdirs();
        }
        return new File(parentFolder, System.currentTimeMillis() + ".3gpp");
    }

    /**
     * The Recorder is created and started at once; start reports its own failures to
     * playbackListener.
     */
    public void startRecording(String path, long seconds) {

        if (recorder != null) {
            recorder.release();
        }

        recorder = new Recorder(path, seconds);
        recorder.start();
    }

    String getRecordingPath() {
        return createRecordingFile().getAbsolutePath();
    }

    /**
     * Records for up to 20 seconds into a new file.
     */
    public void startDefaultRecording() {
        startRecording(getRecordingPath(), 20);
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
        }
    }

    /**
     * Deletes whatever file the current player points at: the last recording, or the file passed
     * to the latest play(). onRecordingDeleted fires only when that file existed.
     */
    public void deleteRecording() {
        // Stop playing no matter what
        player.stop();

        String path = player.getPath();
        File f = new File(path);
        if (f != null && f.exists()) {
            f.delete();

            if (playbackListener != null) {
                playbackListener.onRecordingDeleted(path);
            }
        }
    }

    public void stopPlayback() {
        player.stop();
    }
}
