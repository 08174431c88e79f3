/*
 * Process-wide singleton that tracks the UploadSelectionManager queue and publishes two kinds of
 * updates. An int state goes to StateListeners, and a shared UploadStatus snapshot of counts and
 * first completed, failed and queued uploads goes to UploadListeners. It registers on EventBus
 * when constructed and recomputes status and state as upload events arrive; later notifications
 * are posted through MainThreadExecutor. pause, resume, retryFailed, startUploads and cancelAll
 * drive uploading through the persisted paused flag and the upload service.
 */
package com.melnenix.upload;

import android.content.Context;

import com.melnenix.update.async.MainThreadExecutor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.events.OneTimeUploadFinished;
import uk.co.senab.photup.events.UploadChangedEvent;
import uk.co.senab.photup.events.UploadProgressEvent;
import uk.co.senab.photup.events.UploadStateEvent;
import uk.co.senab.photup.events.UploadingPausedStateChangedEvent;
import uk.co.senab.photup.events.UploadsModifiedEvent;
import uk.co.senab.photup.util.PhotoUtils;
import uk.co.senab.photup.model.PhotoUpload;

public class UploadManager {
    List<StateListener> stateListeners = new ArrayList<StateListener>();
    /**
     * State 0 is the initial value and is never set by updateState. The other values are listed
     * above updateState.
     */
    int state = 0;
    UploadSelectionManager queue;

    /**
     * This is set by destroy and never reset in this class.
     */
    public boolean destroyed = false;
    boolean paused = false;

    public class UploadStatus {
        public int queuedCount;
        public int pendingCount;
        public int failedCount;
        public PhotoUpload completedUpload;
        public PhotoUpload failedUpload;
        public PhotoUpload queuedUpload;
    }

    public interface UploadListener {
        public void onStatusChanged(UploadStatus status);
    }

    List<UploadListener> uploadListeners = new ArrayList<UploadListener>();
    /**
     * One UploadStatus instance is mutated in place and handed to every listener. Listeners that
     * keep it see it change on the next refresh.
     */
    UploadStatus status = new UploadStatus();

    public interface StateListener {
        public void onStateChanged(int state);
    }

    static UploadManager instance;
    Context context;

    /**
     * The constructor fills status and notifies, but state stays 0 until the first updateState
     * call.
     */
    UploadManager(Context context) {
        this.context = context;
        queue = UploadSelectionManager.fromContext(context);
        EventBus.getDefault().register(this);
        refresh();
    }

    /**
     * The instance is created lazily without synchronization. The first context passed is kept for
     * the singleton's lifetime, and later contexts are ignored.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null)
            instance = new UploadManager(context);
        return instance;
    }

    public void resetQueue() {
        queue.clearSelection();
        queue.clearQueue();
    }

    public void setState(int state) {
        // Only real changes notify. Setting the same state twice produces no callbacks.
        if (this.state != state) {
            this.state = state;
            notifyStateListeners();
        }
    }

    public void addStateListener(StateListener sl) {
        if (!stateListeners.contains(sl)) {
            stateListeners.add(sl);
            // A new listener gets the current state synchronously on the caller's thread. Later
            // changes arrive through the main-thread executor.
            sl.onStateChanged(state);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        updateState();
    }

    public void addUploadListener(UploadListener sl) {
        if (!uploadListeners.contains(sl)) {
            uploadListeners.add(sl);
            // Status is recomputed so the new listener's first callback carries current counts.
            updateStatus();
            sl.onStatusChanged(status);
        }
    }

    public void resume() {
        PhotoUtils.setUploadingPaused(context, false);
        EventBus.getDefault().post(new UploadingPausedStateChangedEvent());
        context.startService(PhotoUtils.getUploadServiceIntent(context));
    }

    public void removeStateListener(StateListener sl) {
        if (stateListeners.contains(sl))
            stateListeners.remove(sl);
    }

    public void removeUploadListener(UploadListener sl) {
        if (uploadListeners.contains(sl))
            uploadListeners.remove(sl);
    }

    /**
     * This persists the paused flag and refreshes status. The paused field and the state are left
     * to setPaused and later events.
     */
    public void pause() {
        PhotoUtils.setUploadingPaused(context, true);
        EventBus.getDefault().post(new UploadingPausedStateChangedEvent());
        refresh();
    }

    /**
     * The order matters: cancelAll pauses and resets each queued upload, the queue is then
     * cleared, and refresh gives listeners the emptied counts.
     */
    public void destroy() {
        destroyed = true;
        cancelAll();
        queue.clearQueue();
        refresh();
    }

    public void retryFailed() {
        queue.reselectFailed();
        startUploads();
    }

    public void startUploads() {
        queue.moveSelectedToQueue();
        resume();
    }

    public void cancelAll() {
        // The list is captured before pause. Inside the loop, queue names each PhotoUpload and
        // shadows the field.
        List<PhotoUpload> queues = queue.getQueuedUploads();
        pause();
        for (PhotoUpload queue : queues) {
            queue.setState(0);
        }
    }

    void notifyStateListeners() {
        MainThreadExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Listeners read state when the runnable runs, not when it was posted. For
                // example, setState(2) then setState(4) before either runs delivers 4 twice.
                for (StateListener sl : stateListeners) {
                    sl.onStateChanged(state);
                }
            }
        });
    }

    public int getState() {
        return state;
    }

    // States: 1 paused, 2 in progress, 3 failed uploads queued, 4 finished
    public void updateState() {
        // The paused field beats everything, and failures beat paused or pending items. For
        // example, an unpaused queue with one failed and three pending uploads gives 3.
        if (paused) {
            setState(1);
        } else {
            if (queue.hasFailedQueued()) {
                setState(3);
            } else if (queue.hasPausedQueued()) {
                setState(2);
            } else if (queue.countQueuedPending() > 0) {
                setState(2);
            } else {
                // With no failed, paused or pending items, including an empty queue, the state is
                // 4.
                setState(4);
            }
        }
    }

    void refresh() {
        updateStatus();
        notifyUploadListeners();
    }

    void notifyUploadListeners() {
        MainThreadExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                for (UploadListener sl : uploadListeners) {
                    sl.onStatusChanged(status);
                }
            }
        });
    }

    public void updateStatus() {
        status.failedCount = queue.countFailedQueued();
        status.pendingCount = queue.countQueuedPending();
        status.queuedCount = queue.getQueuedCount();
        List<PhotoUpload> completedQueued = queue.getCompletedQueued();
        // completedUpload is the first completed item, or null when the list is null or empty.
        // failedUpload follows the same rule.
        if (completedQueued != null) {
            if (completedQueued.size() > 0) {
                status.completedUpload = completedQueued.get(0);
            } else
                status.completedUpload = null;
        } else
            status.completedUpload = null;
        List<PhotoUpload> failedQueued = queue.getFailedQueued();
        if (failedQueued != null) {
            if (failedQueued.size() > 0) {
                status.failedUpload = failedQueued.get(0);
            } else
                status.failedUpload = null;
        } else
            status.failedUpload = null;
        status.queuedUpload = queue.findFirstQueued();
    }

    public void onEventMainThread(OneTimeUploadFinished oneTimeUploadFinished) {
        // This recomputes the state only; status is not refreshed here.
        updateState();
    }

    public void onEventMainThread(UploadsModifiedEvent event) {
        refresh();
        updateState();
    }

    public void onEventMainThread(UploadProgressEvent event) {
        refresh();
    }

    public void onEventMainThread(UploadStateEvent event) {
        refresh();
    }

    public void onEventMainThread(UploadChangedEvent event) {
        // The state is forced to 1 whatever the paused field holds. The next updateState
        // recomputes it.
        setState(1);
        refresh();
    }

}
