package uk.co.senab.photup.events;

import java.util.Collections;
import java.util.List;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Posted on the EventBus when one or more photos were deselected.
 */
public class PhotoSelectionRemovedEvent {

    private final List<PhotoUpload> uploads;

    public PhotoSelectionRemovedEvent(List<PhotoUpload> uploads) {
        this.uploads = uploads;
    }

    public PhotoSelectionRemovedEvent(PhotoUpload upload) {
        this.uploads = Collections.singletonList(upload);
    }

    public List<PhotoUpload> getUploads() {
        return uploads;
    }

    public boolean isSingleChange() {
        return uploads.size() == 1;
    }

    public PhotoUpload getUpload() {
        return uploads.get(0);
    }

    /** A single photo leaving the selection is animated out; a batch is not. */
    public boolean shouldAnimate() {
        return isSingleChange();
    }
}
