/*
 * Runs a speex OutputFile's encode on a background EncodeThread, then posts a message so the
 * listener's onFinished runs on the thread that created this object's Handler. The constructor
 * opens the writer for the given output path. startEncoding launches the thread. stop forwards to
 * the writer. The static running flag is shared by every instance.
 */
package com.garretor.vnetlib.audio;

import android.os.Handler;
import android.os.Message;

public class AudioEncoder {
    /**
     * Static, so while any instance is encoding, startEncoding on every other instance does
     * nothing.
     */
    static public boolean running = false;
    boolean ready = true;

    private com.garretor.vnetlib.speex.OutputFile writer = null;

    public interface EncodeListener {
        public void onFinished();
    }

    private EncodeListener listener;

    class EncodeThread extends Thread {

        @Override
        public void run() {
            running = true;

            try {
                if (writer != null) {
                    writer.encode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent even when encode threw, so the listener hears of the end either way.
            handler.sendEmptyMessage(MSG_ENCODE_FINISHED);
            running = false;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which is where
     * handleMessage and onFinished run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onFinished();
            }
        }
    };
    private final int MSG_ENCODE_FINISHED = 1;

    public AudioEncoder(String output) {
        try {
            writer = new com.garretor.vnetlib.speex.OutputFile(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AudioEncoder setListener(EncodeListener listener) {
        this.listener = listener;
        return this;
    }

    public void startEncoding() {
        if (!running) {
            // Set here as well as in run, so a second call before the thread starts cannot launch
            // another encode.
            running = true;
            new EncodeThread().start();
        }
    }

    public void stop() {
        if (writer != null) {
            writer.stop();
        }
    }

}
