package uk.co.senab.photup.events;

import java.util.List;

/**
 * Posted on the EventBus when the upload service finished the queue, with the server image ids of
 * the photos it uploaded.
 */
public class UploadIdsEvent {

    private final List<Long> ids;

    public UploadIdsEvent(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }
}
