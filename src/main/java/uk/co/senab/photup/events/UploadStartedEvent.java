package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when an upload started sending.
 */
public class UploadStartedEvent {
}
