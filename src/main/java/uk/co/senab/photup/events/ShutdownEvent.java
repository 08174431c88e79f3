package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when the picking screens should close because their photos went to the upload queue.
 */
public class ShutdownEvent {
}
