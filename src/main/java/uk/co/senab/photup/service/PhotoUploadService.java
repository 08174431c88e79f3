package uk.co.senab.photup.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.apache.http.client.methods.HttpPost;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.events.OneTimeUploadFinished;
import uk.co.senab.photup.events.UploadChangedEvent;
import uk.co.senab.photup.events.UploadIdsEvent;
import uk.co.senab.photup.events.UploadProgressEvent;
import uk.co.senab.photup.events.UploadStateEvent;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.upload.PhotoUploader;
import uk.co.senab.photup.util.PhotoUtils;

/**
 * Works through the upload queue of the UploadSelectionManager, one photo after the other, with
 * PhotoUploader. Each start command begins a pass unless one is running; the pass ends when no
 * photo waits (state 2 or 51) or when uploading was paused (then the uploads count as paused, not
 * finished), and then the service stops itself.
 */
public class PhotoUploadService extends Service {

    /**
     * How PhotoUploader reports one photo: onUploaded with the server's image id (1 after a real
     * upload, 0 when the server had it already) or onFailure with the reason.
     */
    public interface UploadCallback {
        void onUploaded(long imageId, int uploaded);

        void onFailure(String reason);

        void onProgress(int progress);

        void onRequestCreated(HttpPost request);
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<Long> uploadedIds = new ArrayList<Long>();
    private UploadSelectionManager queue;
    private boolean running = false;
    private int lastStartId;
    private HttpPost currentRequest;

    @Override
    public void onCreate() {
        super.onCreate();
        queue = UploadSelectionManager.fromContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            if (!running) {
                running = true;
                uploadNext();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpPost request = currentRequest;
        if (request != null) {
            request.abort();
        }
        worker.shutdown();
    }

    private void uploadNext() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                PhotoUpload upload = queue.findFirstQueued();
                if (upload == null) {
                    finishPass(true);
                    return;
                }
                if (PhotoUtils.isUploadingPaused(PhotoUploadService.this)) {
                    EventBus.getDefault().post(new UploadChangedEvent());
                    finishPass(false);
                    return;
                }
                upload.setState(3);
                EventBus.getDefault().post(new UploadStateEvent());
                PhotoUploader.getInstance(getApplicationContext()).uploadIfMissing(upload, new Callback(upload));
            }
        });
    }

    /** Ends the pass; only a pass that ran out of photos (not a paused one) reports it finished. */
    private void finishPass(boolean done) {
        List<Long> ids;
        int startId;
        synchronized (this) {
            running = false;
            startId = lastStartId;
            ids = new ArrayList<Long>(uploadedIds);
            uploadedIds.clear();
        }
        if (!ids.isEmpty()) {
            EventBus.getDefault().post(new UploadIdsEvent(ids));
        }
        if (done) {
            EventBus.getDefault().post(new OneTimeUploadFinished());
        }
        stopSelf(startId);
    }

    private class Callback implements UploadCallback {

        private final PhotoUpload upload;

        Callback(PhotoUpload upload) {
            this.upload = upload;
        }

        @Override
        public void onUploaded(long imageId, int uploaded) {
            currentRequest = null;
            synchronized (PhotoUploadService.this) {
                uploadedIds.add(imageId);
            }
            upload.setState(5);
            uploadNext();
        }

        @Override
        public void onFailure(String reason) {
            currentRequest = null;
            PhotoUtils.log("upload failed: " + reason);
            upload.setState(4);
            uploadNext();
        }

        @Override
        public void onProgress(int progress) {
            EventBus.getDefault().post(new UploadProgressEvent());
        }

        @Override
        public void onRequestCreated(HttpPost request) {
            currentRequest = request;
        }
    }
}
