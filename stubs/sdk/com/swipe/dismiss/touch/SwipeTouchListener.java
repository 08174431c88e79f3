package com.swipe.dismiss.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * Stand-in for the swipe-to-dismiss touch helper the app uses (no registry serves it): a small
 * working listener for an AbsListView. A cell dragged sideways past half its width, or flung
 * sideways, slides out and is reported to the callbacks; a shorter drag slides back.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    public interface Callbacks {
        /** The cells at these positions were swiped away. */
        void onItemsSwiped(AbsListView listView, int[] positions);

        boolean canSwipe(AbsListView listView, int position);
    }

    private final AbsListView listView;
    private final Callbacks callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final long animationTime;

    private boolean paused;
    private float downX;
    private int downPosition = AbsListView.INVALID_POSITION;
    private View downView;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    public SwipeTouchListener(AbsListView listView, Callbacks callbacks) {
        this.listView = listView;
        this.callbacks = callbacks;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        slop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Swiping is off while the list scrolls, so a scroll is never taken for a swipe.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                int position = listView.pointToPosition((int) event.getX(), (int) event.getY());
                if (position != AbsListView.INVALID_POSITION && callbacks.canSwipe(listView, position)) {
                    downPosition = position;
                    downView = listView.getChildAt(position - listView.getFirstVisiblePosition());
                    downX = event.getRawX();
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                if (Math.abs(deltaX) > slop) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    downView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / downView.getWidth()));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                boolean dismiss = swiping && (Math.abs(deltaX) > downView.getWidth() / 2
                        || (Math.abs(velocityX) >= minFlingVelocity && (velocityX > 0) == (deltaX > 0)));
                if (dismiss) {
                    dismiss(downView, downPosition, deltaX > 0);
                } else if (swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                reset();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                reset();
                break;
            }
        }
        return false;
    }

    private void dismiss(final View view, final int position, boolean toRight) {
        view.animate().translationX(toRight ? view.getWidth() : -view.getWidth()).alpha(0).setDuration(animationTime)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onItemsSwiped(listView, new int[]{position});
                        view.setTranslationX(0);
                        view.setAlpha(1);
                    }
                });
    }

    private void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downView = null;
        downPosition = AbsListView.INVALID_POSITION;
        swiping = false;
    }
}
