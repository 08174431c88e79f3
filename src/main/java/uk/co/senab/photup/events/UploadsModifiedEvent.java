package uk.co.senab.photup.events;

/**
 * Posted on the EventBus when the set of selected or queued uploads changed.
 */
public class UploadsModifiedEvent {
}
