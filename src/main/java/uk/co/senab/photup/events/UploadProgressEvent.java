package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when the running upload sent more of its photo.
 */
public class UploadProgressEvent {
}
