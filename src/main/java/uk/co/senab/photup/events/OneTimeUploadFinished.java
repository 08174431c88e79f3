package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when the upload service has worked through the queue.
 */
public class OneTimeUploadFinished {
}
