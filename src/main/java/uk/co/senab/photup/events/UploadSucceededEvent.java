package uk.co.senab.photup.events;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Posted on the EventBus when an upload shown in the uploads grid was uploaded.
 */
public class UploadSucceededEvent {

    private final PhotoUpload upload;

    public UploadSucceededEvent(PhotoUpload upload) {
        this.upload = upload;
    }

    public PhotoUpload getUpload() {
        return upload;
    }
}
