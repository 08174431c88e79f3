/*
 * Feeds a grid of photos to an Android list view, building each cell from an ImageInfoExt with a
 * thumbnail or background, an audio and description strip, and a selection overlay. Items come
 * either from a list passed in or from a BehaviorSubject whose emissions replace the list. Every
 * constructor then runs init, which prepares the image loader options and subscribes to the
 * lock-state stream that overwrites showCovers. Selection is kept in two ways: the isSelect flag
 * on each item, changed through selectItem, deselectItem and clearSelection, and the selectedIds
 * list, which marks rows as already chosen. unsubscribe releases both subscriptions once the grid
 * is gone.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.android.schedulers.AndroidSchedulers;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.data2.ImageItem;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, and under the stream constructor getCount sees this empty list until the first
     * emission is delivered on the main thread.
     */
    private List<ImageInfoExt> items = new ArrayList<ImageInfoExt>();
    private ImageLoader imageLoader;
    private AlbumHolder currentHolder;
    /**
     * Ids of images shown as already chosen. Only the first constructor supplies it, so under the
     * others the list stays empty and no row gets that overlay.
     */
    private List<Long> selectedIds = new ArrayList<Long>();
    DisplayImageOptions displayOptions;
    /**
     * When true, rows show the small_bg background even with rating 0. It is set by the
     * constructors, by setShowCovers and by each lock-state emission.
     */
    boolean showCovers = true;
    boolean showDetails = false;
    public long pendingId = 0;
    long sourceId = 0;
    /**
     * When true, rows that would otherwise load a thumbnail show the stub drawable and start no
     * load.
     */
    boolean placeholderOnly = false;
    Subscription loadSubscription;
    Subscription settingSubscription;

    public AlbumAdapter(Context context,List<ImageInfoExt> items, List<Long> selectedIds, boolean showCovers) {
        this.context = context;
        this.items = items;
        this.showCovers = showCovers;
        this.selectedIds = selectedIds;
        init();
    }

    public AlbumAdapter(Context context,List<ImageInfoExt> items, boolean showCovers) {
        this.context = context;
        this.items = items;
        this.showCovers = showCovers;
        init();
    }

    public AlbumAdapter(Context context,List<ImageInfoExt> items, boolean showCovers, boolean showDetails, long sourceId) {
        this.context = context;
        this.items = items;
        this.showCovers = showCovers;
        this.showDetails = showDetails;
        this.sourceId = sourceId;
        init();
    }

    public AlbumAdapter(Context context, BehaviorSubject<List<ImageInfoExt>> itemSource){
        this.context = context;
        // Both subscribeOn and observeOn use the main thread, so the list swap and
        // notifyDataSetChanged run on the UI thread, as adapter notifications need.
        loadSubscription = itemSource.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ImageInfoExt>>() {
            @Override public void call(List<ImageInfoExt> items) {
                AlbumAdapter.this.items = items;
                AlbumAdapter.this.notifyDataSetChanged();
            }
        });
        init();
    }

    public void init(){

        // init the image loader
        imageLoader = ImageLoader.getInstance();
        // The stub drawable shows while loading, for an empty URI and on failure. Bitmaps are
        // cached in memory and on disk and decoded as RGB_565, at two bytes per pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Each emission replaces showCovers, including the value the constructor set, and redraws
        // the grid.
        settingSubscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean showCovers){
                AlbumAdapter.this.showCovers = showCovers;
                AlbumAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Releases the subscriptions made by the constructor and init. Call it when the grid is
     * discarded, so the shared streams no longer hold this adapter.
     */
    public void unsubscribe(){
        ControlProtocol.closeQuietly(loadSubscription);
        ControlProtocol.closeQuietly(settingSubscription);
    }

    /**
     * Marks the item at the given position as selected
     * @param position - to select the element
     */
    public void selectItem(int position){
        // Negative positions are ignored, but a position at or past getCount still throws from
        // List.get.
        if(position >= 0) {
            items.get(position).isSelect=true;
            notifyDataSetChanged();
        }
    }

    public void setShowCovers(boolean showCovers){
        this.showCovers = showCovers;
        notifyDataSetChanged();
    }

    public void clearSelection(){
        for(ImageInfoExt image: items){
            // Only the isSelect flags are reset; images whose ids are in selectedIds keep their
            // overlay.
            image.isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the selection of the item at the given position
     * @param position - to deselect the element
     */
    public void deselectItem(int position){
        if(position >= 0){
            items.get(position).isSelect = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an image when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A recycled row is never reused. Its pending thumbnail load is cancelled so that a late
        // result is not delivered to the discarded view.
        if (convertView != null) {
            AlbumHolder holder = (AlbumHolder) convertView.getTag();
            ImageLoader.getInstance().cancelDisplayTask(holder.albumImage);
        }

        // A fresh row is inflated on every call, so each branch below starts from the layout's
        // default visibilities and only changes what it needs.
        convertView = LayoutInflater.from(context).inflate(R.layout.album_item_layout, parent, false);
        // currentHolder always refers to the row bound last, not to a particular row.
        currentHolder = new AlbumHolder();
        currentHolder.albumImage = (ImageView) convertView.findViewById(R.id.iv_album_image);
        currentHolder.frameLayout = convertView.findViewById(R.id.iv_album_framelayout);
        currentHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_album_cover);
        currentHolder.commentIcon = (ImageView) convertView.findViewById(R.id.iv_new_comment_icon);
        currentHolder.descContainer = convertView.findViewById(R.id.play_des_container);
        currentHolder.descLayout = convertView.findViewById(R.id.play_des);
        currentHolder.descPlayIcon = (ImageView) convertView.findViewById(R.id.play_des_play);
        currentHolder.descText = (TextView) convertView.findViewById(R.id.play_des_des);
        currentHolder.playIcon = (ImageView) convertView.findViewById(R.id.play);
        currentHolder.descLabel = (TextView) convertView.findViewById(R.id.des);
        currentHolder.coverTitle = (TextView) convertView.findViewById(R.id.tv_album_cover);

        convertView.setTag(currentHolder);

        // The image and the selection frame are both sized through BitmapUtil before any content
        // is set.
        currentHolder.albumImage.setLayoutParams(BitmapUtil.createLayoutParams(context, currentHolder.albumImage));
        currentHolder.frameLayout.setLayoutParams(BitmapUtil.createLayoutParams(context, currentHolder.frameLayout));

        final ImageInfoExt image = items.get(position);

        // A rated image, or covers mode, shows small_bg and loads nothing. For example, rating 0
        // with showCovers false and placeholderOnly false falls to the last branch and loads
        // getSmallImageURL.
        if (image.getRating() > 0 || showCovers) {
            currentHolder.albumImage.setImageResource(R.drawable.small_bg);
        } else {
            if (placeholderOnly) {
                currentHolder.albumImage.setImageResource(R.drawable.ic_stub);
            } else {
                String thumbnailUrl = image.getSmallImageURL();
                currentHolder.albumImage.setTag(thumbnailUrl);
            imageLoader.displayImage(thumbnailUrl, currentHolder.albumImage, displayOptions);
            }
        }

        // audioId above 0 means the item has audio; a null or empty description counts as none.
        boolean hasAudio = image.audioId > 0;
        boolean hasDes = !(image.getDescription() == null || image.getDescription().isEmpty());

        // There are four layouts: audio with text puts the text beside a play icon inside
        // descLayout, audio alone shows the standalone play icon, text alone uses descLabel, and
        // neither hides the whole container.
        if (hasAudio && hasDes) {
            currentHolder.descContainer.setVisibility(View.VISIBLE);
            currentHolder.descLayout.setVisibility(View.VISIBLE);
            currentHolder.descPlayIcon.setVisibility(View.VISIBLE);
            currentHolder.descText.setVisibility(View.VISIBLE);
            currentHolder.playIcon.setVisibility(View.GONE);
            currentHolder.descLabel.setVisibility(View.GONE);

            currentHolder.descText.setText(image.getDescription());
        } else if (hasAudio) {
            currentHolder.descContainer.setVisibility(View.VISIBLE);
            currentHolder.descLayout.setVisibility(View.GONE);
            currentHolder.descPlayIcon.setVisibility(View.GONE);
            currentHolder.descText.setVisibility(View.GONE);
            currentHolder.playIcon.setVisibility(View.VISIBLE);
            currentHolder.descLabel.setVisibility(View.GONE);
        }else if (hasDes){
            currentHolder.descContainer.setVisibility(View.VISIBLE);
            currentHolder.descLayout.setVisibility(View.GONE);
            currentHolder.descPlayIcon.setVisibility(View.GONE);
            currentHolder.descText.setVisibility(View.GONE);
            currentHolder.playIcon.setVisibility(View.GONE);
            currentHolder.descLabel.setVisibility(View.VISIBLE);
            currentHolder.descLabel.setText(image.getDescription());
        }
        else {
            currentHolder.descContainer.setVisibility(View.GONE);
        }

        // isSelect shows the frame with the upload_pick_select cover. Otherwise the frame is
        // hidden, unless the id check below shows it again.
        if (image.isSelect){
            currentHolder.frameLayout.setVisibility(View.VISIBLE);
            currentHolder.coverImage.setImageResource(R.drawable.upload_pick_select);
        } else {
            currentHolder.frameLayout.setVisibility(View.GONE);
        }

        // An id in selectedIds overrides the step above: the frame and its title show and the
        // cover image hides, whatever isSelect says.
        if(selectedIds.contains(image.getId())){
            currentHolder.frameLayout.setVisibility(View.VISIBLE);
            currentHolder.coverTitle.setVisibility(View.VISIBLE);
            currentHolder.coverImage.setVisibility(View.GONE);
        }
        if (!selectedIds.contains(image.getId())){
            // the listener must change this row's cover, not the last bound one
            final AlbumHolder rowHolder = currentHolder;
            // Pressing down swaps in the select123 cover, and any other action restores
            // upload_pick_select. Returning false leaves the event unconsumed, so other handlers
            // still receive it.
            currentHolder.frameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View view, MotionEvent event){
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        rowHolder.coverImage.setImageResource(R.drawable.select123);
                    }else {
                        rowHolder.coverImage.setImageResource(R.drawable.upload_pick_select);
                    }

                    return false;
                }
            });
        }
        return convertView;
    }

    /**
     * Views of one inflated row, kept as the row's tag so that getView can cancel that row's image
     * load when the view comes back for recycling.
     */
    public class AlbumHolder {
        private ImageView albumImage;
        private ImageView commentIcon;
        private View descContainer;
        private View descLayout;
        private ImageView descPlayIcon;
        private TextView descText;
        private ImageView playIcon;
        private TextView descLabel;
        public ImageView coverImage;
        private View frameLayout;
        private TextView coverTitle;
    }

    /**
     * Told which photo of the grid was clicked.
     */
    public interface AlbumActionListener {
        void albumItemClicked(ImageItem item);
    }

}
