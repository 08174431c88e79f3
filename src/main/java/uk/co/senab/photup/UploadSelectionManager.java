/*
 * Keeps two ordered lists of photo uploads, one selected and one queued, and moves uploads between
 * them. Each move sets the upload's numeric state and posts events on the default EventBus.
 * Selecting sets state 1, queuing sets 2, and deselecting or dequeuing sets 0. The queue queries
 * also read states 3, 4, 5 and 51, which are set elsewhere. Most methods lock on the instance, but
 * deselectUpload and removeFromQueue change state and post events after releasing the lock.
 * Uploads whose file fails exists2 are pruned from the selection before it is queued or handed
 * out.
 */
package uk.co.senab.photup;

import android.content.Context;
import android.view.MotionEvent;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.photup.events.PhotoSelectionAddedEvent;
import uk.co.senab.photup.events.PhotoSelectionRemovedEvent;
import uk.co.senab.photup.events.UploadsModifiedEvent;
import uk.co.senab.photup.events.UploadDiscardedEvent;
import uk.co.senab.photup.model.PhotoUpload;

public class UploadSelectionManager {

    /**
     * Used for exists2 checks on uploads and to start the image cache loader.
     */
    final private Context context;

    // Upload states set here: 0 = not selected, 1 = selected, 2 = queued
    final private ArrayList<PhotoUpload> selectedUploads, queuedUploads;

    public PublishSubject<MotionEvent> touchEvents = PublishSubject.create();

    public PublishSubject<Boolean> boolSubject = PublishSubject.create();

    /**
     * Fed only by notifySelectionCount. As a BehaviorSubject it replays the latest count to each
     * new subscriber.
     */
    public BehaviorSubject<Integer> selectedCountSubject = BehaviorSubject.create();

    public BehaviorSubject<Long> uploadIdSubject = BehaviorSubject.create();

    /**
     * Filled by cacheUpload and keyed by media id. A later upload with the same id replaces the
     * earlier one.
     */
    Map<Long, PhotoUpload> uploadsById = new HashMap<Long, PhotoUpload>();

    public BehaviorSubject changeSubject = BehaviorSubject.create();




    /**
     * initImageCache runs last, after both lists exist.
     */
    UploadSelectionManager(Context c) {
        context = c;
        selectedUploads = new ArrayList<PhotoUpload>();
        queuedUploads = new ArrayList<PhotoUpload>();
        initImageCache();
    }

    /**
     * Removes, in place from the given list, each upload whose exists2 returns false. It returns
     * the removed uploads, or null when none were missing. Example: for [a, b, c] with b missing,
     * the list becomes [a, c] and [b] is returned. removeAll compares by equals, so every entry
     * equal to a missing upload goes too.
     */
    private static List<PhotoUpload> removeInvalidUploads(Context context, List<PhotoUpload> uploads) {
        List<PhotoUpload> res = null;

        PhotoUpload upload;
        for (int i = 0, z = uploads.size(); i < z; i++) {
            upload = uploads.get(i);
            if (!upload.exists2(context)) {
                if (null == res) {
                    res = new ArrayList<PhotoUpload>();
                }
                res.add(upload);
            }
        }

        if (null != res) {
            uploads.removeAll(res);
        }

        return res;
    }

    public static UploadSelectionManager fromContext(Context context) {
        return PhotupApplication.getApplication(context).getSelectionManager();
    }

    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Both callers are synchronized, so the lock is already held here. notify only controls the
     * PhotoSelectionRemovedEvent. selectedCountSubject is not updated here.
     */
    private void pruneSelected(boolean notify) {
        if (!selectedUploads.isEmpty()) {
            List<PhotoUpload> removed = removeInvalidUploads(context, selectedUploads);
            if (notify && null != removed) {
                postEvent(new PhotoSelectionRemovedEvent(removed));
            }
        }
    }

    /**
     * getSelectedCount is synchronized, and the lock is reentrant, so this is safe to call from
     * inside the other locked methods.
     */
    void notifySelectionCount() {
        final int size = getSelectedCount();
        selectedCountSubject.onNext(size);
    }

    /**
     * The sets are snapshots taken before the loop, giving constant-time membership checks while
     * the real lists are changed. Uploads taken out of the queue here post no
     * UploadsModifiedEvent. The added event carries the whole argument list, including uploads
     * that were already selected. The count is pushed even when nothing changed.
     */
    public synchronized void selectUploads(List<PhotoUpload> uploads) {
        // Grab the sets of Uploads as we'll do a cycle on most of them
        HashSet<PhotoUpload> selected = new HashSet<PhotoUpload>(selectedUploads);
        HashSet<PhotoUpload> queued = new HashSet<PhotoUpload>(queuedUploads);

        boolean selectedUploadsModified = false;

        for (PhotoUpload upload : uploads) {
            if (!selected.contains(upload)) {
                if (queued.contains(upload)) {
                    // If the Upload is currently queued, remove it
                    queuedUploads.remove(upload);
                }
                // Set as selected and add
                upload.setState(1);
                selectedUploads.add(upload);
                selectedUploadsModified = true;
            }
        }

        if (selectedUploadsModified) {
            postEvent(new PhotoSelectionAddedEvent(uploads));
        }

        notifySelectionCount();
    }
    // end func selectUploads()

    public synchronized boolean selectUpload(PhotoUpload upload) {
        // Returns true only when the upload is newly selected. If the upload was only taken out of
        // the queue, the method still returns false but posts UploadsModifiedEvent.
        boolean selectedModified = false;

        if (!selectedUploads.contains(upload)) {
            upload.setState(1);
            selectedUploads.add(upload);
            postEvent(new PhotoSelectionAddedEvent(upload));
            notifySelectionCount();
            selectedModified = true;
        }

        if (queuedUploads.contains(upload)) {
            queuedUploads.remove(upload);
            postEvent(new UploadsModifiedEvent());
        }

        return selectedModified;
    }
    // end func selectUpload()

    public synchronized void moveSelectedToQueue() {
        // Prunes without an event because the removed event below covers the whole moved batch.
        // Uploads dropped here for missing files are neither queued nor reported.
        pruneSelected(false);

        for (PhotoUpload upload : selectedUploads) {
            upload.setState(2);
        }

        // The copy is taken before clear so that the event still carries the moved uploads.
        ArrayList<PhotoUpload> uploads = new ArrayList<PhotoUpload>(selectedUploads);
        queuedUploads.addAll(selectedUploads);
        selectedUploads.clear();

        notifySelectionCount();
        postEvent(new PhotoSelectionRemovedEvent(uploads));
        postEvent(new UploadsModifiedEvent());
    }
    // end func moveSelectedToQueue()

    public boolean queueUpload(PhotoUpload upload) {
        // Null and missing-file checks run before taking the lock. The method returns true only
        // for an upload that was not already queued. Taking the upload out of the selection here
        // posts no selection event and leaves selectedCountSubject unchanged.
        if (null == upload || !upload.exists2(context)) {
            return false;
        }

        synchronized (this) {
            if (!queuedUploads.contains(upload)) {
                upload.setState(2);
                queuedUploads.add(upload);
                selectedUploads.remove(upload);
                postEvent(new UploadsModifiedEvent());
                return true;
            }
            return false;
        }
    }
    // end func queueUpload()

    public synchronized void clearSelection() {
        // Resets each selected upload to state 0 before emptying the list. The count is pushed
        // even when the selection was already empty.
        if (!selectedUploads.isEmpty()) {
            for (PhotoUpload upload : selectedUploads) {
                upload.setState(0);
            }

            ArrayList<PhotoUpload> uploads = new ArrayList<PhotoUpload>(selectedUploads);
            selectedUploads.clear();
            postEvent(new PhotoSelectionRemovedEvent(uploads));
        }
        notifySelectionCount();
    }
    // end func clearSelection()

    public synchronized boolean isSelected(PhotoUpload upload) {
        return selectedUploads.contains(upload);
    }
    // end func isSelected()

    public synchronized int countQueuedPending() {
        // Counts queued uploads in any state but 5, so states 2, 3, 4 and 51 all count. Example:
        // states [2, 5, 4] give 2.
        int count = 0;

        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() != 5) {
                count++;
            }
        }

        return count;
    }

    /**
     * Only the list removal is locked. The state reset and the event happen after the lock is
     * released, and only when something was removed. The count is pushed in either case.
     */
    public boolean deselectUpload(PhotoUpload upload) {
        boolean selectedModified = false;

        synchronized (this) {
            if (selectedUploads.remove(upload)) {
                selectedModified = true;
            }
        }

        if (selectedModified) {
            upload.setState(0);
            postEvent(new PhotoSelectionRemovedEvent(upload));
        }

        notifySelectionCount();
        return selectedModified;

    }
    // end func deselectUpload()

    public synchronized PhotoUpload findFirstQueued() {
        // Returns the first upload in queue order whose state is 2 or 51, or null if there is
        // none. Example: states [3, 51, 2] return the second upload.
        PhotoUpload first = null;
        for (PhotoUpload upload : queuedUploads) {
            int state = upload.getState();
            if ((state == 2) || (state == 51)) {
                first = upload;
                break;
            }
        }
        return first;
    }
    // end func findFirstQueued()

    public void removeFromQueue(PhotoUpload upload) {
        // The upload is reset to state 0 and the event posted only if it was actually in the
        // queue.
        boolean modified = false;
        synchronized (this) {
            if (queuedUploads.remove(upload)) {
                modified = true;
            }
        }

        if (modified) {
            upload.setState(0);
            postEvent(new UploadsModifiedEvent());
        }
    }
    // end func removeFromQueue()

    public synchronized List<PhotoUpload> getSelectedUploads() {
        // Prunes with notify set, so listeners learn of missing files. It returns a copy, so
        // callers cannot change the internal list.
        pruneSelected(true);
        return new ArrayList<PhotoUpload>(selectedUploads);
    }
    // end func getSelectedUploads()

    public void cacheUpload(PhotoUpload upload) {
        // Stores the upload under its media id. This does not take the instance lock.
        long id = upload.getMediaId();
        uploadsById.put(Long.valueOf(id), upload);
    }

    public synchronized int getSelectedCount() {
        return selectedUploads.size();
    }
    // end func getSelectedCount()

    public synchronized void discardFromQueue(PhotoUpload upload) {
        // Leaves the upload's state as it was. UploadDiscardedEvent is posted even when the upload
        // was not queued.
        queuedUploads.remove(upload);
        postEvent(new UploadDiscardedEvent());
    }
    // end func discardFromQueue()

    public synchronized List<PhotoUpload> getQueuedUploads() {
        return new ArrayList<PhotoUpload>(queuedUploads);
    }
    // end func getQueuedUploads()

    public synchronized int getQueuedCount() {
        return queuedUploads.size();
    }
    // end func getQueuedCount()

    public synchronized boolean hasSelection() {
        return !selectedUploads.isEmpty();
    }
    // end func hasSelection()

    public synchronized boolean hasReadyQueued() {
        // Only state 2 counts as ready; state 51 does not.
        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() == 2) {
                return true;
            }
        }
        return false;
    }
    // end func hasReadyQueued()

    public synchronized boolean reselectFailed() {
        // Moves each queued upload in state 4 back to the selection in state 1, posting one added
        // event per upload. Removal goes through the iterator, because changing queuedUploads
        // directly inside this loop would throw ConcurrentModificationException. The selection
        // count is not pushed here.
        boolean modified = false;

        Iterator<PhotoUpload> iter = queuedUploads.iterator();
        while (iter.hasNext()) {
            PhotoUpload upload = iter.next();
            if (upload.getState() == 4) {
                upload.setState(1);
                selectedUploads.add(upload);
                postEvent(new PhotoSelectionAddedEvent(upload));
                iter.remove();
                modified = true;
            }
        }

        if (modified) {
            postEvent(new UploadsModifiedEvent());
        }

        return modified;
    }
    // end func reselectFailed()

    public synchronized void hook() {
        // DO NOTHING
    }

    /**
     * Called from the constructor, so it runs once for each manager created.
     */
    void initImageCache() {
        new com.melnenix.data.LocalImageHelper(context).loadUploads();
    }

    /**
     * Resets every queued upload to state 0 and empties the queue without posting any event.
     */
    public synchronized void clearQueue() {
        if (queuedUploads.isEmpty()) {
            return;
        }
        for (PhotoUpload upload : queuedUploads) {
            upload.setState(0);
        }
        queuedUploads.clear();
    }
    // end func clearQueue()


    public synchronized boolean hasFailedQueued() {
        // True as soon as one queued upload is in state 4.
        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() == 4) {
                return true;
            }
        }
        return false;
    }
    // end func hasFailedQueued()


    public synchronized int countFailedQueued() {
        // Example: states [4, 2, 4] give 2.
        int count = 0;

        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() == 4) {
                count++;
            }
        }

        return count;
    }
    // end func countFailedQueued()


    public synchronized List<PhotoUpload> getFailedQueued() {
        // Returns a new list of the state-4 uploads in queue order.
        List<PhotoUpload> failed = new ArrayList<PhotoUpload>();

        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() == 4) {
                failed.add(upload);
            }
        }
        return failed;
    }
    // end func getFailedQueued()


    public synchronized boolean hasPausedQueued() {
        // True as soon as one queued upload is in state 51.
        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() == 51) {
                return true;
            }
        }
        return false;
    }
    // end func hasPausedQueued()



    public synchronized List<PhotoUpload> getActiveQueued() {
        // Keeps every queued upload not in state 5, in queue order, and returns a further copy of
        // that list.
        List<PhotoUpload> uploads = new ArrayList<PhotoUpload>();

        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() != 5) {
                uploads.add(upload);
            }
        }

        return new ArrayList<PhotoUpload>(uploads);
    }
    // end func getActiveQueued()

    public synchronized List<PhotoUpload> getCompletedQueued() {
        // Only state 3 is included.
        List<PhotoUpload> uploads = new ArrayList<PhotoUpload>();

        for (PhotoUpload upload : queuedUploads) {
            if (upload.getState() == 3) {
                uploads.add(upload);
            }
        }
        return uploads;
    }
    // end func getCompletedQueued()






}
