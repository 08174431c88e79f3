/*
 * Builds chat rows for a list. Each ChatEntity is inflated into a left or right row layout
 * depending on isLeft. The row then shows an audio length, an image, a fixed string or plain text
 * according to getType. Whether a send-time label appears depends on the time gap to the previous
 * entry in the shared chatList. Image messages go through loadContent, which reads a
 * comma-separated content string to pick an image URL or a cover drawable. Taps on the error icon
 * of unsent right-side messages are posted as GeneralMessage events to the EventBus given to the
 * constructor.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.ChatEntity;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.ui.ChatActivity;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChatAdapter extends BaseAdapter{
	LayoutInflater inflater;
	private Context context;
	
	private List<ChatEntity> chatList;
	/**
	 * Static, so every constructor call rebuilds it and all instances share the most recent
	 * options; used only for avatars, with user_48 shown while loading, for an empty URI and on
	 * failure.
	 */
	public static DisplayImageOptions displayOptions;
	private EventBus eventBus;
	
	public ChatAdapter(Context context,List<ChatEntity> chatList,EventBus eventBus){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.chatList = chatList;
		
		// RGB_565 stores two bytes per pixel instead of ARGB_8888's four, which halves cached
		// bitmap memory at the cost of alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.user_48) // resource or drawable
		.showImageForEmptyUri(R.drawable.user_48) // resource or drawable
		.showImageOnFail(R.drawable.user_48) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		this.eventBus = eventBus;
	}
	
	/**
	 * The content string needs at least five comma-separated numeric fields: field 0 is an image
	 * id, field 1 a rate and field 4 a cover id. Fewer fields throw ArrayIndexOutOfBoundsException
	 * and non-numbers throw NumberFormatException. For example, "123,0,a,b,0" loads the small
	 * image for 123, "123,2,a,b,456" loads the small image for 456, and "123,2,a,b,-1" shows the
	 * chat_cover drawable. With a positive rate and a cover of 0, nothing is loaded.
	 */
	private void loadContent(ImageView chatImage, ChatEntity entity){
		chatImage.setVisibility(View.VISIBLE);
		String[] content = entity.getContent().split(",");
		if(content == null){
			return;
		}
		String url = AppUtils.getSmallImageUrl(Long.parseLong(content[0]));
		
		int rate = Integer.parseInt(content[1]);
		long cover = Long.parseLong(content[4]);
		
		if(rate > 0 && cover > 0){
			url = AppUtils.getSmallImageUrl(cover);
			
		} 
		if(rate == 0 || (rate > 0 && cover > 0)){
			// Passing null options makes the loader fall back to its globally configured defaults.
			ImageLoader.getInstance().displayImage(url, chatImage, null, null);
		} else if(cover < 0){
			chatImage.setImageResource(R.drawable.chat_cover);
		}
	}
	public ChatEntity getEntity(int position){
		return chatList.get(position);
	}
	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever entries are inserted before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatEntity entity = chatList.get(position);
		View v;
		int screenWidth = PhoneInfo.getPhoneWidth();
		int screenHeight = PhoneInfo.getPhoneHeight();
		
		if(entity.isLeft()){
			
			v = inflater.inflate(R.layout.chat_listview_item_left, null);
			
			v.findViewById(R.id.rl_chat_left);
			ImageView headIV = (ImageView)v.findViewById(R.id.avatar_chat_left);
			TextView contentTV = (TextView)v.findViewById(R.id.message_chat_left);
			contentTV.setVisibility(View.VISIBLE);
			TextView sendTimeTV = (TextView)v.findViewById(R.id.sendtime_chat_left);

			TextView audioTimeTV = (TextView)v.findViewById(R.id.chat_audio_text);
			View audioRL = v.findViewById(R.id.audio_chat_left);
			ImageView chatImage = (ImageView)v.findViewById(R.id.image_left);
			
			// The avatar is only loaded for a positive avatar id; otherwise the layout's default
			// image stays.
			if(entity.getAvatar()>0)
				ImageLoader.getInstance().displayImage(entity.getHeadPicURL(), headIV, displayOptions, null);
			if(entity.getType() == 1){
				// The displayed length is the content length divided by 1050, using integer
				// division. For example, 3150 characters shows "3'", and anything under 1050 shows
				// "0'".
				audioTimeTV.setText(entity.getContent().length() / (350 * 3) + "'");
				audioTimeTV.setTextColor(0xffffffff);
				audioRL.setVisibility(View.VISIBLE);
				// Received audio not flagged isNoSend gets an unread mark. A touch anywhere on the
				// row hides it, and returning false lets the touch carry on to the list's own
				// handling.
				if(!entity.isNoSend()){
					final ImageView unreadMark = (ImageView)v.findViewById(R.id.audio_message_unread);
					v.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View view, MotionEvent event) {
							unreadMark.setVisibility(View.GONE);
							return false;
						}
						
					});
					unreadMark.setVisibility(View.VISIBLE);
				} else {
					v.findViewById(R.id.audio_message_unread).setVisibility(View.GONE);
				}
			} else if(entity.getType() == 2){
				loadContent(chatImage, entity);
				// Caps the image at half the screen minus 120 px; on a 1080-px-wide screen the
				// maximum width is 420 px.
				chatImage.setMaxHeight(PhoneInfo.getPhoneHeight()/2 - 120);
				chatImage.setMaxWidth(PhoneInfo.getPhoneWidth()/2 - 120);
				contentTV.setVisibility(View.GONE);
			} else if(entity.getType() == 10){
				// Types 10, 11 and 12 ignore the entity's content and show fixed string resources
				// instead.
				contentTV.setText(context.getResources().getText(R.string.message_frist_msg_1));
			} else if(entity.getType() == 11){
				contentTV.setText(context.getResources().getText(R.string.message_frist_msg_2));
			} else if(entity.getType() == 12){
				contentTV.setText(context.getResources().getText(R.string.message_official_reply));
			} else {
				contentTV.setText(entity.getContent());
			}
			// show the send time only when more than five minutes passed since the previous message
			if (position == 0 || (entity.getTime()-getEntity(position-1).getTime()) > 60*1000*5) {
				sendTimeTV.setText(AppUtils.formatShortDateTime(entity.getTime()));
			} else {
				sendTimeTV.setVisibility(View.GONE);
			}
			
			TextView nickText = (TextView)v.findViewById(R.id.chat_left_nick);
			nickText.setText(entity.getNick());

		}else{
				// Right-side rows have no nickname, and types 10 to 12 fall through to plain
				// content text.
				v = inflater.inflate(R.layout.chat_listview_item_right, null);				
				v.findViewById(R.id.rl_chat_right);
				ImageView headIV = (ImageView)v.findViewById(R.id.avatar_chat_right);
				TextView contentTV = (TextView)v.findViewById(R.id.message_chat_right);
				TextView sendTimeTV = (TextView)v.findViewById(R.id.sendtime_chat_right);
				TextView audioTimeTV = (TextView)v.findViewById(R.id.chat_audio_text);
			 	View audioRL = v.findViewById(R.id.audio_chat_right);
				ImageView chatImage = (ImageView)v.findViewById(R.id.image_right);
				
				if(entity.getAvatar()>0)
					ImageLoader.getInstance().displayImage(entity.getHeadPicURL(), headIV, displayOptions, null);
				if(entity.getType() == 1){
					audioTimeTV.setText(entity.getContent().length() / (350 * 3) + "'");
					// Same duration formula as the left side, only with a different text colour.
					audioTimeTV.setTextColor(0xff4dbac9);
					audioRL.setVisibility(View.VISIBLE);
			
				} else if(entity.getType() == 2){
					loadContent(chatImage, entity);

					chatImage.setMaxHeight(screenHeight/2 - 120);
					chatImage.setMaxWidth(screenWidth/2 - 120);

				} else {
					contentTV.setText(entity.getContent());
				}

				// show the send time only when more than five minutes passed since the previous message
				if (position == 0 || (entity.getTime()-getEntity(position-1).getTime()) > 60*1000*5) {
					sendTimeTV.setText(AppUtils.formatShortDateTime(entity.getTime()));
				} else {
					sendTimeTV.setVisibility(View.GONE);
				}
				// For an unsent message, the click handler captures this entity and posts it with
				// ChatActivity's mode and resend extras. Whoever subscribes on eventBus handles
				// the actual resend.
				if (entity.isNoSend()) {
						ImageView iv = (ImageView)v.findViewById(R.id.message_error);
						iv.setVisibility(View.VISIBLE);
						iv.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View view) {
								// resend the message
								GeneralMessage event = new GeneralMessage(ChatActivity.chatModExtra,
										ChatActivity.resendExtra,entity);
								eventBus.post(event);
							}
						});
				}else{
					v.findViewById(R.id.message_error).setVisibility(View.GONE);
				}
			}

		return v;
	}
	
	

}
