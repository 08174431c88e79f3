/*
 * Pages through a list of images, building a ControlCell for each page with a rating derived from
 * guest mode and ownership. The list, the selected attribute and the guest flag come from three
 * BehaviorSubjects. subscribe must be called to start listening, and unsubscribe releases the
 * three subscriptions. Each update changes state and calls notifyDataSetChanged, and because
 * getItemPosition returns POSITION_NONE every page is rebuilt with the new values.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscription;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.UILApplication;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Adapter-owned list; the constructor and image updates copy elements into it instead of
     * keeping the caller's list.
     */
    private List<ImageInfoExt> images = new ArrayList<>();
    private Context context;
    private int lastPosition = -1;
    private View currentView;

    boolean guestMode;
    ControlAttribute selectedItem;
    private ControlCell.TouchListener listener;

    private rx.subjects.BehaviorSubject<List<ImageInfoExt>> imagesSource;
    rx.subjects.BehaviorSubject<ControlAttribute> itemSource;
    rx.subjects.BehaviorSubject<Boolean> flagSource;
    Subscription selectionSubscription;
    Subscription flagSubscription;
    Subscription loadSubscription;


    public ImagePagerAdapter(Context context, List<ImageInfoExt> initialList,
                             rx.subjects.BehaviorSubject<List<ImageInfoExt>> imagesSource,
                             rx.subjects.BehaviorSubject<ControlAttribute> itemSource,
                             rx.subjects.BehaviorSubject<Boolean> flagSource) {
        this.context = context;
        images.clear();
        images.addAll(initialList);
        this.imagesSource = imagesSource;
        this.itemSource = itemSource;
        this.flagSource = flagSource;
    }

    public void subscribe() {
        // A BehaviorSubject replays its latest value to a new subscriber, so the current selection
        // and flag apply as soon as subscribe runs. These two callbacks run on the emitting
        // thread, since only the image updates below are moved to the main thread.
        selectionSubscription = itemSource.subscribe(new rx.functions.Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute item) {
                ImagePagerAdapter.this.setSelectedItem(item);
                notifyDataSetChanged();
            }
        });

        flagSubscription = flagSource.subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean item) {
                ImagePagerAdapter.this.setGuestMode(item);
                notifyDataSetChanged();
            }
        });

        // With a null image source, the pager keeps the initial list.
        if(imagesSource!=null) {
            loadSubscription = imagesSource.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<List<ImageInfoExt>>() {
                        @Override
                        public void call(List<ImageInfoExt> latest) {
                            // Refills the same list object so getCount reports the new size.
                            ImagePagerAdapter.this.images.clear();
                            ImagePagerAdapter.this.images.addAll(latest);
                            notifyDataSetChanged();
                        }
                    });
        }
    }

    public void setListener(ControlCell.TouchListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(ControlAttribute selectedItem){
        this.selectedItem = selectedItem;
    }

    public void setGuestMode(boolean flag){
        this.guestMode = flag;
    }


    /**
     * After this, updates from the three sources no longer reach the adapter.
     */
    public void unsubscribe(){
        ControlProtocol.closeQuietly(selectionSubscription);
        ControlProtocol.closeQuietly(flagSubscription);
        ControlProtocol.closeQuietly(loadSubscription);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so ViewPager destroys and recreates pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ImageInfoExt item = images.get(position);
        int rate = item.getRating();

        // In guest mode an unrated image (rating 0) is raised to 10; otherwise the image's own
        // rating is kept.
        int adjustedRate = (guestMode)&&(item.getRating()==0)?10:rate;

        // An image owned by the current user, with a non-zero rating and type 1, also gets 10. For
        // example, an own type-1 image rated 3 gives 10, while another user's image rated 0 gives
        // 10 in guest mode and 0 outside it.
        boolean ownPublic = item.getOwner() ==
                UILApplication.getCurrentUserId()&&
                item.getRating()!=0&&
                item.getType()==1;

        int newRate = ownPublic? 10: adjustedRate;

        ControlCell view = new ControlCell(container.getContext(),
                null,null,newRate,
                true,
                "",
                item.getImageURL(),
                item.getAudioURL(),
                item.coverId);

        view.setMode(ControlCell.MODE_THREE);

        // The selection and touch listener are applied only when set; setListener does not redraw,
        // so existing pages get a new listener only when they are recreated.
        if(selectedItem!=null) {
            view.applyAttribute(selectedItem);
        }
        if(listener!=null) {
            view.setTouchListener(listener);
        }

        // Inserted at index 0, and its id is set to the page position.
        container.addView(view, 0);
        view.setId(position);
        currentView = view;
        lastPosition = position;
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returns no state, and restoreState ignores its input, so this adapter keeps nothing across
     * saved-state restores.
     */
    public Parcelable saveState() {
        return null;
    }

    public void setPrimaryItem(View container, int position, Object object) {
        currentView = (View) object;
    }

    public void startUpdate(View container) {

    }
}
