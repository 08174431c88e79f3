/*
 * Thread that captures 8 kHz mono 16-bit microphone audio in 160-sample blocks and feeds each
 * block to a speex AudioRecorder running on its own thread. Each block may be scaled by gain
 * first, and the listener gets its mean absolute level. stopRecording clears running, which ends
 * the loop. The recording is then released, the duration stored, and the encoder told to stop. The
 * encoder's callback later fills in the output path and calls onComplete, or calls onError when
 * the path is null. Any throwable sets failed and reports onError instead.
 */
package com.garretor.vnetlib.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecorder extends Thread {

    private AudioTools audioTools = new AudioTools();
    private RecorderListener listener;
    /**
     * Volatile because stopRecording runs on another thread and the capture loop must see the
     * change.
     */
    volatile boolean running = false;
    /**
     * Checked by the encoder callback so a failed run never also reports onComplete.
     */
    private volatile boolean failed = false;
    private final Object lock = new Object();

    private int bufferSize;
    /**
     * Created at the start of run. The encoder callback writes outputPath into it before passing
     * it on.
     */
    private RecordResult result = null;

    private com.garretor.vnetlib.speex.AudioRecorder.EncoderListener encoderListener = new com.garretor.vnetlib.speex.AudioRecorder.EncoderListener() {
        @Override
        public void onEncoded(String outputPath) {
            if (listener != null && !failed) {
                if (outputPath != null ) {
                    result.outputPath = outputPath;
                    listener.onComplete(result);
                } else {
                    listener.onError("Audio Encofer Error!");
                }
            }
        }
    };

    protected boolean applyGain = false;
    /**
     * Only used when applyGain is true. Each sample is multiplied by it and clamped to the short
     * range.
     */
    protected float gain = 100;


    public class RecordResult {
        public long durationMillis;
        public String outputPath;
    }
    public interface RecorderListener {
        void onLevel(int level);
        void onComplete(RecordResult result);
        void onError(String error);
    }

    public AudioRecorder() {
        audioTools.init();
        this.bufferSize = AudioRecord.getMinBufferSize(8000,AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT);
    }

    public void stopRecording() {
        running = false;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        running = true;
        long startTime = System.currentTimeMillis();
        // Must exist before the encoder thread starts, since its callback dereferences result.
        result = new RecordResult();

        com.garretor.vnetlib.speex.AudioRecorder rawRecorder = new com.garretor.vnetlib.speex.AudioRecorder(encoderListener);
        Thread encodeThread = new Thread(rawRecorder);
        rawRecorder.setRecording(true);
        encodeThread.start();

        synchronized (lock) {
            while (!running) {
                try {
                    lock.wait();
                } catch (InterruptedException err) {
                    throw new IllegalStateException("Wait() interrupted!", err);
                }
            }
        }
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            // 160 samples at 8000 Hz is 20 ms of audio per read.
            short[] buffer = new short[160];
            int audioBytesRead = 0;
            while (running) {
                int reading = audioRecord.read(buffer, 0, buffer.length);
                // Sum of absolute amplitudes for the level meter, e.g. samples 100 and -300 give
                // 400 and a level of 200.
                int sum = 0;
                if (listener != null) {
                    for (int i = 0; i < reading; i++) {
                        sum += Math.abs(buffer[i]);
                    }
                }
                if (applyGain) {
                    VolumeUtils.scale(buffer, gain);
                }
                // A negative read is an AudioRecord error code, so capture ends without passing
                // anything to the encoder.
                if (reading < 0) {
                    audioRecord.stop();
                    break;
                }
                // Only the first reading samples are valid, so that count is passed rather than
                // the buffer length.
                rawRecorder.addSamples(buffer, reading);
                if (listener != null && reading > 0) {
                    listener.onLevel(sum / reading);
                }
                audioBytesRead += reading;
            }
            audioRecord.stop();
            audioRecord.release();
            audioTools.close();
            // Measured from the start of run, so it includes the time spent setting up the
            // recorder.
            result.durationMillis = System.currentTimeMillis() - startTime;
            // Tells the encoder there are no more samples, which leads to its onEncoded callback.
            rawRecorder.setRecording(false);
        } catch (Throwable err) {
            // The stopped encoder still reports its stream; failed keeps that from reaching onComplete.
            failed = true;
            // Null when the AudioRecord constructor itself threw.
            if (audioRecord != null) {
                audioRecord.release();
            }
            audioTools.close();
            rawRecorder.setRecording(false);
            if (listener != null) {
                listener.onError("Recording Failed");
            }
        }
    }
}
