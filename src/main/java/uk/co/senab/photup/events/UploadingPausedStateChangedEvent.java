package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when uploading was paused or resumed.
 */
public class UploadingPausedStateChangedEvent {
}
