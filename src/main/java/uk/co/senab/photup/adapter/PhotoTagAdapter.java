/*
 * Pager adapter over a media-store cursor that builds one tag-editing page per row. All setup
 * happens in newView and bindView is empty. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager rebuild its pages. That rebuild is how a new selected tag
 * or tag-visibility flag reaches pages that already exist. Both subjects are subscribed in the
 * constructor, and their emissions update selectedTag or showTags and then notify. unsubscribe()
 * closes both subscriptions.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ImageOrder;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.util.MediaStoreQuery;
import uk.co.senab.photup.cursor.PhotoCursorAdapter;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.MyPhotoTagItemLayout;

public class PhotoTagAdapter extends PhotoCursorAdapter {

    private final UploadSelectionManager photupModel;

    boolean tagsEnabled;

    /**
     * Set to the upload of whichever page newView built last, so it follows build order rather
     * than the page being shown.
     */
    PhotoUpload currentUpload;

    ControlAttribute selectedTag;
    BehaviorSubject<ControlAttribute> tagSelectionSubject;
    BehaviorSubject<Boolean> tagsVisibleSubject;
    Subscription tagSelectionSubscription, tagsVisibleSubscription;

    /**
     * Stays false until tagsVisibleSubject emits a value.
     */
    boolean showTags;

    public PhotoTagAdapter(Context context, boolean tagsEnabled, BehaviorSubject<ControlAttribute> tagSelectionSubject, BehaviorSubject<Boolean> tagsVisibleSubject) {
        // Starts with no cursor; rows appear once one is supplied.
        super(context, null, 0);
        this.tagSelectionSubject = tagSelectionSubject;
        this.tagsVisibleSubject = tagsVisibleSubject;
        this.photupModel = PhotupApplication.getApplication(context).getUploadSelectionManager();
        this.tagsEnabled = tagsEnabled;

        // Must come after the subject assignments, since setupSubscriptions dereferences both. A
        // BehaviorSubject holding a value delivers it at once, so selectedTag and showTags may
        // already be set when the constructor returns.
        setupSubscriptions();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The upload may be null; the layout is still built and returned, but its cell is left
        // unconfigured.
        PhotoUpload upload = MediaStoreQuery.getUpload(MediaStoreQuery.CONTENT_URI, cursor);
        MyPhotoTagItemLayout photoItemLayout = new MyPhotoTagItemLayout(this.context, photupModel, upload);
        photoItemLayout.setSelectable(tagsEnabled);
        // The selection index is the cursor row of this page.
        photoItemLayout.setSelectionIndex(cursor.getPosition());

        if (upload != null) {
            currentUpload = upload;
            ControlCell cell = photoItemLayout.getCell();
            cell.setMode(ControlCell.MODE_THREE);

            // showTags picks the three-argument ImageOrder constructor over the two-argument one.
            if (showTags) {
                cell.setImageOrder(new ImageOrder(context, upload, 10));
            }
            else {
                cell.setImageOrder(new ImageOrder(context, upload));
            }

            // selectedTag is passed as it stands, which is null until the tag subject has emitted.
            cell.applyAttribute(selectedTag);
        }

        return photoItemLayout;
    }

    /**
     * Left empty because pages are fully set up in newView and are rebuilt rather than rebound.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    public void setupSubscriptions() {
        tagSelectionSubscription = tagSelectionSubject.subscribe(new Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute selected) {
                selectedTag = selected;
                notifyDataSetChanged();
            }
        });

        tagsVisibleSubscription = tagsVisibleSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean show) {
                showTags = show;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Until this runs, the subjects keep references to the subscribers and through them to this
     * adapter.
     */
    public void unsubscribe() {
        ControlProtocol.closeQuietly(tagSelectionSubscription);
        ControlProtocol.closeQuietly(tagsVisibleSubscription);
    }

    public PhotoUpload getCurrentUpload() {
        return currentUpload;
    }

    /**
     * The cast relies on the item object being the layout that newView returned.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((MyPhotoTagItemLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager destroy and re-create all its pages on each
        // notify.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Item objects are the page views themselves, so identity comparison is enough.
        return view == ((View) o);
    }
}
