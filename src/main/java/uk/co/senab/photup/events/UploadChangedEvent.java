package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when the upload service stopped with uploads still queued, because uploading was paused.
 */
public class UploadChangedEvent {
}
