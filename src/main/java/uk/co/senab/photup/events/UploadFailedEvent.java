package uk.co.senab.photup.events;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Posted on the EventBus when an upload shown in the uploads grid failed.
 */
public class UploadFailedEvent {

    private final PhotoUpload upload;

    public UploadFailedEvent(PhotoUpload upload) {
        this.upload = upload;
    }

    public PhotoUpload getUpload() {
        return upload;
    }
}
