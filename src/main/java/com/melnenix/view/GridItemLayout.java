/*
 * Renders one album grid cell for an ImageItem. The constructor inflates the cell layout and sizes
 * its image views. setPhoto loads the thumbnail and picks which play or description overlay to
 * show. While the cell is pressed, touch handling highlights it, and a short press is reported to
 * the AlbumAdapter listener. Selection comes from the LockManagerImpl lock-state stream: each
 * emitted value is stored in selected and redraws the frame through setSelectedState and
 * refreshImage. setPhoto must run before touches reach the view, since the frame and badge logic
 * read photo.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.adapter.AlbumAdapter;
import com.melnenix.data2.ImageItem;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import uk.co.senab.photup.views.CheckableFrameLayout;

public class GridItemLayout extends CheckableFrameLayout {
    private final ImageView albumImage;
    private final ImageView selectFrame;
    private View playDesContainer;
    private View playDes;
    private ImageView playDesPlay;
    private TextView playDesText;
    private ImageView playIcon;
    private TextView description;
    private View frameLayout;

    private final ImageLoader imageLoader;
    private final DisplayImageOptions displayOptions;

    /**
     * The item currently shown; set by setPhoto and handed unchanged to the click listener.
     */
    ImageItem photo;

    /**
     * Holds the one live subscription to the lock-state stream; it is replaced on every
     * updateViews and released on detach.
     */
    Subscription selectionSubscription;
    Subscription pendingSubscription;

    /**
     * Wall-clock milliseconds of the last ACTION_DOWN and ACTION_UP, compared by
     * notifyItemClicked.
     */
    long downTime;
    long releaseTime;

    private boolean enabled = true;
    private boolean dimmed = false;

    /**
     * Last value emitted by the lock-state stream; together with a positive rating it decides
     * whether the frame shows.
     */
    boolean selected;

    Context context;
    AlbumAdapter.AlbumActionListener itemClickListener;

    rx.subjects.PublishSubject<MotionEvent> touchSubject = rx.subjects.PublishSubject.create();

    public GridItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the children into this layout itself, so the findViewById calls below search
        // this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.album_item_layout_internal, this);
        albumImage = (ImageView) findViewById(R.id.iv_album_image);
        selectFrame = (ImageView) findViewById(R.id.iv_select_frame);
        playDesContainer = findViewById(R.id.play_des_container);
        playDes = findViewById(R.id.play_des);
        playDesPlay = (ImageView)findViewById(R.id.play_des_play);
        playDesText = (TextView)findViewById(R.id.play_des_des);
        playIcon = (ImageView) findViewById(R.id.play);
        description = (TextView)findViewById(R.id.des);

        frameLayout = findViewById(R.id.iv_album_framelayout);
        // The frame container, selection frame and image each get size parameters that BitmapUtil
        // computes from the context.
        frameLayout.setLayoutParams(BitmapUtil.getLayoutParams(context, frameLayout));
        selectFrame.setLayoutParams(BitmapUtil.getLayoutParams(context, selectFrame));
        albumImage.setLayoutParams(BitmapUtil.getLayoutParams(context, albumImage));


        imageLoader = ImageLoader.getInstance();
        // One stub drawable covers loading, an empty URL and failure. Images are cached in memory
        // and on disk and decoded as RGB_565, which uses two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Applies one photo's data to the cell. An audioId above zero means a play control is shown,
     * and a non-empty desc means text is shown; together the two pick one of four overlay layouts.
     * For example, audioId 7 with desc "" shows only playIcon, while audioId 0 with desc "Beach"
     * shows only description.
     */
    private void updateViews(final long audioId, final String desc, final String imageUrl, final boolean selected) {
        final boolean isPlayIconShown = (audioId > 0);
        final boolean isDesShown = (desc != null && !desc.isEmpty());


        imageLoader.displayImage(imageUrl, albumImage, displayOptions);

        if (shouldShowFrame()){
            selectFrame.setImageResource(R.drawable.small_bg);
            selectFrame.setVisibility(VISIBLE);
        }else{
            selectFrame.setVisibility(GONE);
        }

        if(isPlayIconShown && isDesShown) {
            playDesContainer.setVisibility(VISIBLE);

            playDes.setVisibility(VISIBLE);
            playDesPlay.setVisibility(VISIBLE);
            playDesText.setVisibility(VISIBLE);
            playIcon.setVisibility(GONE);
            description.setVisibility(GONE);
            setLabelText(playDesText, desc);
        }else if(isPlayIconShown) {
            playDesContainer.setVisibility(VISIBLE);

            playDes.setVisibility(GONE);
            playDesPlay.setVisibility(GONE);
            playDesText.setVisibility(GONE);
            playIcon.setVisibility(VISIBLE);
            description.setVisibility(GONE);
        }else if(isDesShown){
            playDesContainer.setVisibility(VISIBLE);


            playDes.setVisibility(GONE);
            playDesPlay.setVisibility(GONE);
            playDesText.setVisibility(GONE);
            playIcon.setVisibility(GONE);
            description.setVisibility(VISIBLE);
            setLabelText(description, desc);
        }else{
            // Hiding the container also hides its children, so their visibility left from an
            // earlier photo need not be reset.
            playDesContainer.setVisibility(GONE);
        }

        // This parameter only toggles frameLayout; the selection frame follows shouldShowFrame,
        // which reads the selected field.
        if(selected){
            frameLayout.setVisibility(View.VISIBLE);
        }else{
            frameLayout.setVisibility(View.GONE);
        }

        // The emitted lock state, not updateViews' own selected parameter, drives
        // setSelectedState.
        if(selectionSubscription != null && !selectionSubscription.isUnsubscribed()) {
            selectionSubscription.unsubscribe();
        }
        // Unsubscribing first keeps one subscription per cell even when a recycled cell gets
        // setPhoto many times.
        selectionSubscription =
                LockManagerImpl.getInstance().lockStateSubject
                        .subscribe(new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(final Boolean locked) {
                                setSelectedState(locked.booleanValue());
                            }
                        });
    }

    void setLabelText(TextView textView, String text){
        textView.setText(text);
    }

    public void setItemClickListener(AlbumAdapter.AlbumActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Releases both subscriptions so the lock-state stream stops calling back into a view that is
     * off screen.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(selectionSubscription != null && !selectionSubscription.isUnsubscribed()) {
            selectionSubscription.unsubscribe();
        }
        if(pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
    }

    public void setPhoto(ImageItem photo){
        this.photo = photo;
        updateViews(this.photo.getAudioId(), this.photo.getDescription(), this.photo.getImageUrlSmall(),this.photo.isSelect());
    }

    void setSelectedState(boolean selected) {
        this.selected = selected;
        refreshSelection();
    }

    boolean isOwnPhoto() {
        return UILApplication.getCurrentUser().getId() == photo.getOwner();
    }

    /**
     * Maps the photo to a badge: 0 for the user's own photo or for ratings 0, 10 and 20, 2 for
     * rating 100, and 1 for any other rating. For example, a rating of 50 on someone else's photo
     * gives 1.
     */
    int getBadgeType() {
        int badgeType = 0;
        if(!isOwnPhoto()) {
            if(photo.getRating() == 0 || photo.getRating() == 10 || photo.getRating() == 20) {
                badgeType = 0;
            } else if(photo.getRating() == 100){
                badgeType = 2;
            } else {
                badgeType = 1;
            }
        }

        return badgeType;
    }

    /**
     * Pressed-state look: reloads the thumbnail and swaps the frame drawable by badge type, but
     * only when the frame would be shown at all. restoreImage later puts back the plain small_bg
     * frame.
     */
    public void highlightPhoto() {
        if(shouldShowFrame()) {
            int badgeType = getBadgeType();
            if(badgeType == 0) {
                imageLoader.displayImage(photo.getImageUrlSmall(), albumImage, displayOptions);
                selectFrame.setImageResource(R.drawable.select123);
                selectFrame.setVisibility(VISIBLE);
            } else if(badgeType == 1) {
                imageLoader.displayImage(photo.getImageUrlSmall(), albumImage, displayOptions);
                selectFrame.setImageResource(R.drawable.ic_mask_hole);
                selectFrame.setVisibility(VISIBLE);
            }else if(badgeType == 2){
                imageLoader.displayImage(photo.getImageUrlSmall(), albumImage, displayOptions);
                selectFrame.setImageResource(R.drawable.small_bg);
                selectFrame.setVisibility(VISIBLE);
            }
        }
    }

    public void restoreImage() {
        refreshImage();
    }

    // A press shorter than 300 ms counts as a click
    void notifyItemClicked() {
        // downTime holds the ACTION_DOWN time and releaseTime the ACTION_UP time. A down at 1000 and
        // an up at 1250 gives 250, which is a click. A gap of 300 or more, or of exactly 0, is not
        // a click.
        if(releaseTime - downTime > 0 && releaseTime - downTime < 300 && itemClickListener != null) {
            itemClickListener.albumItemClicked(photo);
        }
    }

    boolean shouldShowFrame() {
        return photo.getRating() > 0 || selected;
    }

    void refreshSelection() {
        refreshImage();
    }

    /**
     * Unpressed look: reloads the thumbnail and shows small_bg only when shouldShowFrame holds.
     * Does nothing before setPhoto.
     */
    void refreshImage() {
        if(photo != null) {
            imageLoader.displayImage(photo.getImageUrlSmall(), albumImage, displayOptions);
            if (shouldShowFrame()){
                selectFrame.setImageResource(R.drawable.small_bg);
                selectFrame.setVisibility(VISIBLE);
            }else{
                selectFrame.setVisibility(GONE);
            }
        }
    }

    /**
     * Returning true consumes every event, which keeps the later ACTION_UP or ACTION_CANCEL coming
     * to this view. Down highlights, cancel restores, and up restores before checking for a click;
     * other actions are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            highlightPhoto();
        } else if(action == MotionEvent.ACTION_CANCEL) {
            restoreImage();
        } else if(action == MotionEvent.ACTION_UP) {
            releaseTime = System.currentTimeMillis();
            restoreImage();
            // Runs after releaseTime is stored, so the duration check measures this press.
            notifyItemClicked();
        }
        return true;
    }
}
