/*
 * Runs a Looper on its own thread with a DecodeHandler. getHandler() blocks on a one-shot latch
 * until run() has created the handler, so it must follow start(). An interrupted wait is ignored.
 */
package com.melnenix.qr.decode;

import android.os.Handler;
import android.os.Looper;

import com.melnenix.qr.CaptureActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

    private final CountDownLatch handlerReady;
    private Handler handler;
    CaptureActivity activity;

    DecodeThread(CaptureActivity activity) {
        this.activity = activity;        
        handlerReady = new CountDownLatch(1);
    }

    Handler getHandler() {
        try {
        	handlerReady.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerReady.countDown();
        Looper.loop();
    }
}
