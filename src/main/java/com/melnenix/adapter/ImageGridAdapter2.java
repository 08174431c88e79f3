/*
 * Fills a photo grid from a list of ImageInfoExt. Each cell shows a thumbnail, an optional
 * description strip, a play icon for items with audio and, for showable items, a touch-sensitive
 * cover. showHidden starts from the lock manager's locked state and can be changed through
 * setShowHidden; while it is false only items with a positive rating get a cover. Releasing a
 * touch on a cover starts EditImageSecretCoverAcvitity for result with request code 2. The
 * isLaunching flag blocks further launches until this activity has window focus again.
 */
package com.melnenix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.EditImageSecretCoverAcvitity;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import java.util.List;

public class ImageGridAdapter2 extends BaseAdapter {
	private List<ImageInfoExt> items;
	private Activity activity;
	ImageLoader imageLoader;
	private final String TAG = "BaseImageAdapter";
    private int selectedIndex = -1;
    private boolean isLaunching = false;
    private ViewHolder holder;
    public long selectedId = 0;
    boolean showHidden;
    
    public ImageGridAdapter2(Activity activity, List<ImageInfoExt> items){
    	this.items = items;
    	this.activity = activity;
    	this.isLaunching = false;
    	imageLoader = ImageLoader.getInstance();
    	showHidden = LockManagerImpl.getInstance().isLocked();
    }
    
    public void setShowHidden(boolean showHidden) {
    	this.showHidden = showHidden;
    }
    /**
     * With showHidden false, an item rated 0 is not showable, while one rated 1 is.
     */
    public boolean isShowable(ImageInfoExt item) {
    	return showHidden || item.getRating() > 0;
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
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.grid_image_item, parent,false);
			holder = new ViewHolder();
			holder.infoBackground = (LinearLayout)convertView.findViewById(R.id.info_bg);
			holder.description = (TextView)convertView.findViewById(R.id.grid_item_discription);
			holder.image = (ImageView)convertView.findViewById(R.id.grid_item_image);
			holder.playIcon = (ImageView) convertView.findViewById(R.id.grid_item_play_icon);
			holder.cover = (ImageView)convertView.findViewById(R.id.grid_item_cover);
			holder.newCommentIcon = (ImageView)convertView.findViewById(R.id.grid_item_new_comment_icon);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		} 

		// Layout params are rebuilt on every bind, so recycled cells are resized the same way as
		// new ones.
		holder.image.setLayoutParams(
				BitmapUtil.buildLayoutParams(activity, holder.image));

		holder.cover.setLayoutParams(
				BitmapUtil.buildLayoutParams(activity, holder.cover));
		
		
		ImageInfoExt entity = items.get(position);
		// 绑定数据的代码写在这里
		holder.infoBackground.setVisibility(View.GONE);
		// 设置照片描述
		if("".equals(entity.description)){
			holder.description.setVisibility(View.GONE);
		} else {
			holder.infoBackground.setVisibility(View.VISIBLE);
			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(entity.description);
		}
		
		
		if(isShowable(entity)){
			holder.cover.setVisibility(View.VISIBLE);
			// The entity goes in the cover's tag, so the listener reads the item of the latest
			// bind rather than a captured one.
			holder.cover.setTag(entity);
			
		
			holder.cover.setOnTouchListener(new View.OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					ImageView cover = (ImageView) v;
					// The first touch down after a launch clears the flag once the window has
					// focus again, so the same gesture can go on to its normal handling.
					if(event.getAction() == MotionEvent.ACTION_DOWN && isLaunching && activity.hasWindowFocus()){
						isLaunching = false;
					}
					// Returning true on ACTION_DOWN makes the cover receive the following move, up
					// and cancel events of the gesture.
					if(event.getAction() == MotionEvent.ACTION_DOWN && !isLaunching){
						cover.setImageResource(R.drawable.select123);
						return true;
					}
					if(event.getAction() == MotionEvent.ACTION_CANCEL){
						// A cancelled gesture restores the normal cover background; an up does not
						// change the drawable.
						cover.setImageResource(R.drawable.small_bg);
					}
					// isLaunching is set after a launch and is cleared by the next touch down once
					// this activity has window focus again.
					if(event.getAction() == MotionEvent.ACTION_UP && !isLaunching){
						Intent intent = new Intent(activity, EditImageSecretCoverAcvitity.class);
						ImageInfoExt entity = (ImageInfoExt) v.getTag();
						intent.putExtra("id", entity.id);
						intent.putExtra("describle", entity.description);
						intent.putExtra("audio", entity.getAudioURL());
						intent.putExtra("rate", entity.rating);
						// Request code 2 identifies this launch when the activity's result comes
						// back.
						activity.startActivityForResult(intent, 2);
						isLaunching = true;
					}
					
					// Returns false for every event other than an accepted ACTION_DOWN.
					return false;
				}
				
			}); 

			
		} else {
			// A hidden cover keeps any listener from an earlier bind, but it receives no touches
			// while gone.
			holder.cover.setVisibility(View.GONE);
		} 
			// The thumbnail is loaded whether or not the item is showable.
			imageLoader.displayImage(entity.getSmallImageURL(), holder.image);
			// A positive audio id shows both the info strip and the play icon, even when there is
			// no description.
			if(entity.audioId > 0){
            	holder.infoBackground.setVisibility(View.VISIBLE);
            	holder.playIcon.setVisibility(View.VISIBLE);
            } else {
            	holder.playIcon.setVisibility(View.GONE);
            }
		
		return convertView;
	}
	public  class ViewHolder{
		private TextView description;
		private ImageView image;
		private ImageView cover;
		private ImageView playIcon;
		private ImageView newCommentIcon;
		private LinearLayout infoBackground;
	
	
	}
	
}
