/*
 * Pages through the selected uploads, one MyPhotoTagItemLayout per page, each holding a
 * ControlCell in MODE_ONE built from its upload. controlStateSubject supplies the ControlAttribute
 * applied to every cell, and flagSubject sets limited mode, which passes 10 to ImageOrder. Each
 * emission stores its value and calls notifyDataSetChanged, which reloads the selection. Because
 * getItemPosition returns POSITION_NONE, the ViewPager then destroys and rebuilds every page with
 * the new values. The constructor calls subscribe, and unsubscribe closes both subscriptions.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import rx.functions.Action1;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ImageOrder;

import java.util.List;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.MyPhotoTagItemLayout;

public class TagPagerAdapter extends PagerAdapter {

    private List<PhotoUpload> uploads;
    private final Context context;
    private final UploadSelectionManager selectionManager;

    boolean editable;

    /**
     * False until flagSubject emits.
     */
    boolean limited;

    BehaviorSubject<ControlAttribute> controlStateSubject;

    BehaviorSubject<Boolean> flagSubject;

    /**
     * Null until controlStateSubject emits; this value is passed as is to applyAttribute.
     */
    ControlAttribute controlState;

    Subscription uploadSubscription;

    Subscription flagSubscription;

    public TagPagerAdapter(Context context, boolean editable, BehaviorSubject<ControlAttribute> controlStateSubject, BehaviorSubject<Boolean> flagSubject) {
        this.context = context;
        this.editable = editable;
        this.controlStateSubject = controlStateSubject;
        this.flagSubject = flagSubject;

        selectionManager = PhotupApplication.getApplication(this.context).getSelectionManager();
        reloadUploads();

        subscribe();


    }


    private void reloadUploads() {
        uploads = selectionManager.getSelectedUploads();
    }

    public PhotoUpload getUploadAt(int index) {
        // Out-of-range indexes give null instead of throwing. For example, -1 or getCount() both
        // return null.
        return (index >= 0 && index < getCount()) ? uploads.get(index) : null;
    }


    public void subscribe() {
        // A BehaviorSubject delivers its latest value to a new subscriber right away, so
        // controlState and limited may already be set when the constructor returns.
        uploadSubscription = controlStateSubject.subscribe(new Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute state) {
                setControlState(state);
            }

            void setControlState(ControlAttribute s) {
                controlState = s;
                notifyDataSetChanged();
            }
        });

        flagSubscription = flagSubject.subscribe(new Action1<Boolean>() {
            void setLimited(Boolean flag) {
                limited = flag.booleanValue();
                notifyDataSetChanged();
            }

            @Override
            public void call(Boolean flag) {
                setLimited(flag);
            }
        });

    }

    public void unsubscribe() {
        ControlProtocol.closeQuietly(uploadSubscription);
        ControlProtocol.closeQuietly(flagSubscription);
    }


    @Override
    public void destroyItem(View container, int position, Object object) {

        MyPhotoTagItemLayout it;
        it = (MyPhotoTagItemLayout) object;

        ((ViewPager) container).removeView(it);

    }

    @Override
    public int getCount() {
        return (null != uploads) ? uploads.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone after each
        // notifyDataSetChanged, so all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PhotoUpload upload;
        // This reads the list directly, unlike getUploadAt, so a position outside the list throws.
        // The null check below only covers null entries.
        upload = uploads.get(position);

        MyPhotoTagItemLayout view;
        view = new MyPhotoTagItemLayout(context, selectionManager, upload);
        view.setSelectable(editable);
        view.setSelectionIndex(position);

        if (null != upload) {
            ControlCell cell = view.getCell();
            cell.setMode(ControlCell.MODE_ONE);

            // The limited flag is read when a page is built, so pages change only when they are
            // rebuilt.
            if (limited) {
                cell.setImageOrder(new ImageOrder(context, upload, 10));
            } else {
                cell.setImageOrder(new ImageOrder(context, upload));
            }

            cell.applyAttribute(controlState);
        }

        ((ViewPager) container).addView(view);

        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view is its own key object, so identity comparison is enough.
        return view == ((View) o);
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloads the selection before calling super, so the rebuilt pages read the current list.
        reloadUploads();
        super.notifyDataSetChanged();
    }
}
