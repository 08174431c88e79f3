package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when an upload was taken out of the queue and discarded.
 */
public class UploadDiscardedEvent {
}
