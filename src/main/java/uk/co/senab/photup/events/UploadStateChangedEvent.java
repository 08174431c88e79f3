package uk.co.senab.photup.events;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Posted on the EventBus when an upload changed its state.
 */
public class UploadStateChangedEvent {

    private final PhotoUpload upload;

    public UploadStateChangedEvent(PhotoUpload upload) {
        this.upload = upload;
    }

    public PhotoUpload getUpload() {
        return upload;
    }

    /** The upload and its new state, for the log. */
    public String getDetails() {
        return upload.getUri() + " state " + upload.getState();
    }
}
