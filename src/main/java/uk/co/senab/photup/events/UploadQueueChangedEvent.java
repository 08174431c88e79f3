package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when uploads were added to or taken from the queue.
 */
public class UploadQueueChangedEvent {
}
