package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when the upload service started sending a queued photo.
 */
public class UploadStateEvent {
}
