package com.melnenix.HotsSpots.animation;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * @ClassName: TweenHandler
 * @Description: 运动帮助类
 */
public class TweenHandler extends Handler {
    private static final int AN_MESS_ID = 1;
    /**
     * Lazily created and not synchronized. The no-argument Handler binds to the looper of
     * whichever thread first calls getInstance.
     */
    private static TweenHandler instance = null;
    private ArrayList<Tween> tweens;

    /**
     * TweenHandler
     */
    public TweenHandler() {
        tweens = new ArrayList<Tween>();
    }

    /**
     * @return TweenHandler
     * @Title: getInstance
     * @Description: 获取实例
     */
    public static TweenHandler getInstance() {
        if (instance == null) {
            instance = new TweenHandler();
        }
        return instance;
    }

    /**
     * @param t
     * @return boolean
     * @Title: advance
     * @Description: advance
     */
    private boolean advance(Tween t) {
        // Set the new elapsed time
        double elapsed = Math.min(System.currentTimeMillis() - t.getStartTime(), t.getDuration());
        // Elapsed is capped at the duration, so progress never passes 1. With a duration of 500, a
        // frame at 620 ms stores 500.
        t.setElapsed(elapsed);
        // Dispatch onUpdate to all listeners
        double tweenProgress = t.getProgress();
        double tweenEasedProgress = t.getEasedValue();
        for (TweenListener listener : t.getListeners()) {
            listener.onUpdate(tweenProgress, tweenEasedProgress);
        }

        // If tween is over, return true
        boolean isOver = elapsed >= t.getDuration();
        // onEnd runs after the final onUpdate of the same frame.
        if (isOver) {
            for (TweenListener listener : t.getListeners()) {
                listener.onEnd();
            }
        }
        return isOver;
    }

    /**
     * @param t
     * @Title: addTween
     * @Description: addTween
     */
    public void addTween(Tween t) {
        tweens.add(t);
        // Each add posts a frame. handleMessage then keeps reposting while any tween is
        // unfinished.
        this.sendEmptyMessage(AN_MESS_ID);
    }

    /**
     * @param t
     * @Title: removeTween
     * @Description: removeTween
     */
    public void removeTween(Tween t) {
        tweens.remove(t);
        // With nothing left to run, any pending frame is dropped.
        if (tweens.size() == 0 && this.hasMessages(AN_MESS_ID)) {
            this.removeMessages(AN_MESS_ID);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Loop through all tweens
        ArrayList<Tween> tweensOver = new ArrayList<Tween>();
        boolean hasTweensToProcess = false;
        // Finished tweens are collected and removed after the loop, because removing from the list
        // during a for-each would throw ConcurrentModificationException.
        for (Tween t : tweens) {
            boolean complete = advance(t);
            if (!hasTweensToProcess && !complete) {
                hasTweensToProcess = true;
            }
            if (complete) {
                tweensOver.add(t);
            }
        }
        // If there are tweens left to process, continue
        if (hasTweensToProcess) {
            // Reposted with no delay, so frames run as often as the looper allows rather than at a
            // fixed rate.
            this.sendEmptyMessage(AN_MESS_ID);
        } else {
            if (this.hasMessages(AN_MESS_ID)) {
                this.removeMessages(AN_MESS_ID);
            }
        }
        tweens.removeAll(tweensOver);
    }
}
