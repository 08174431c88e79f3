package com.melnenix.HotsSpots.animation;

import com.melnenix.HotsSpots.animation.easing.Interpolator;
import com.melnenix.HotsSpots.animation.easing.LinearEasing;

import java.util.ArrayList;

/**
 * @ClassName: Tween
 * @Description: 运动类
 */
public class Tween {

    private double startTime;
    private double elapsed;
    /**
     * Duration is in milliseconds. It must be positive, since getProgress divides by it.
     */
    private double duration = 500;
    private Interpolator interpolator = LinearEasing.LINEAR;
    private ArrayList<TweenListener> listeners = new ArrayList<TweenListener>();

    /**
     * @param elapsed the elapsed time
     */
    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * @return the progress of the tween, between 0 and 1
     */
    public double getProgress() {
        // With elapsed 250 and duration 500 this gives 0.5. A duration of 0 gives NaN.
        return elapsed / duration;
    }

    /**
     * @param interpolator
     * @Title: setInterpolator
     * @Description: setInterpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Passing null restores linear easing.
        this.interpolator = (interpolator == null) ? LinearEasing.LINEAR : interpolator;
    }

    /**
     * @param listener
     * @Title: addListener
     * @Description: addListener
     */
    public void addListener(TweenListener listener) {
        listeners.add(listener);
    }

    /**
     * @return the eased value of the tween, based on initial, final value, and the chosen easing
     */
    public double getEasedValue() {
        // The range is fixed at 0 to 1 (b=0, c=1), so listeners scale the eased value themselves.
        return interpolator.interpolate(elapsed, 0, 1, duration);
    }

    /**
     * @param duration
     * @Title: setDuration
     * @Description: setDuration
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * @return ArrayList<TweenListener>
     * @Title: getListeners
     * @Description: getListeners
     */
    public ArrayList<TweenListener> getListeners() {
        return listeners;
    }

    /**
     * @return double
     * @Title: getStartTime
     * @Description: getStartTime
     */
    public double getStartTime() {
        return startTime;
    }

    /**
     * @return double
     * @Title: getDuration
     * @Description: getDuration
     */
    public double getDuration() {
        return duration;
    }

    /**
     * @Title: start
     * @Description: start
     */
    public void start() {
        // Stopping first keeps a restarted tween from appearing twice in the handler's list.
        stop();
        elapsed = 0;
        // Progress is measured from this timestamp, so setDuration takes effect on the next frame.
        startTime = System.currentTimeMillis();
        for (TweenListener listener : listeners) {
            listener.onStart();
        }
        TweenHandler.getInstance().addTween(this);
    }

    /**
     * @Title: stop
     * @Description: stop
     */
    public void stop() {
        TweenHandler.getInstance().removeTween(this);
    }

}
