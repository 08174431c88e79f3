/*
 * Runs a one-to-one chat screen. It loads stored messages page by page through a pull-down list,
 * sends text, voice and image-info messages through MessageManager, and shows the records
 * MessageManager reports back as saved. Work from other threads and all timed steps are posted as
 * codes to one main-thread Handler: recorder levels and results, saved messages, the voice
 * countdown, and the blinking and closing of the image banner. messageList is the same list object
 * ChatAdapter displays, so each change to it is followed by notifyDataSetChanged. A banner above
 * the list shows the newest image request or image show, taken from the friend's extra data or
 * from type 3 and type 6 entries.
 */
package com.melnenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.ControlService;
import com.melnenix.adapter.ChatAdapter;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.AudioPlaybackController;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.data.dao.ChatMessageRecord;
import com.melnenix.emoji.Emojicon;
import com.melnenix.emoji.EmojiconGridFragment.OnEmojiconClickListener;
import com.melnenix.emoji.EmojiconsFragment;
import com.melnenix.emoji.EmojiconsFragment.OnBackspaceClickListener;
import com.melnenix.entity.ChatEntity;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ChatComponent;
import com.melnenix.injection.ChatComponentImpl;
import com.melnenix.injection.ControlManager;
import com.melnenix.injection.ControlModule;
import com.melnenix.service.CoreService;
import com.melnenix.service.MessageManager;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.view.ListDialog;
import com.melnenix.view.UILApplication;
import com.melnenix.widget.AudioCircleAnim;
import com.melnenix.widget.GraphView;
import com.melnenix.widget.pullrefresh.PullToRefreshBase;
import com.melnenix.widget.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.melnenix.widget.pullrefresh.PullToRefreshListView;
import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;
import com.garretor.vnetlib.audio.AudioRecorder;
import com.garretor.vnetlib.audio.AudioRecorder.RecordResult;
import com.garretor.vnetlib.audio.AudioRecorder.RecorderListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the emoji callbacks for the input box and MessageManager.MessageListener, so saved
 * messages and friend updates reach this screen. onEvent is reached through EventBus between
 * onStart and onStop.
 */
public class ChatActivity extends BaseFragmentActivity implements
		OnClickListener, OnEmojiconClickListener, OnBackspaceClickListener,
		MessageManager.MessageListener {
	public static String chatModExtra = "CHAT_MOD";
	/**
	 * onEvent compares GeneralMessage.type against this key to pick out resend requests.
	 */
	public static String resendExtra = "RESEND";

	private FriendInfo friendInfo;

	private ImageView guideShowImage;
	private ImageView guideShowView;
	private ImageView deleteMessageView;
	private RelativeLayout requestImageLayout;
	private ImageView messageImageView = null;
	private TextView requestImageText;
	private RelativeLayout chatInputLayout;
	private ImageButton emoButton;
	private TextView voiceRecordRemainText;
	private LinearLayout voiceRecordLayout;
	private AudioCircleAnim circleAnim;
	private ImageView sendButton,recordButton;
	private TextView cancelSendView;
	private View btnBackView;
	private ImageView sendImageView;
	private TextView titleView;
	private ImageView titleIconView;
	private ListView listView;
	private PullToRefreshListView pullRefreshList;
	private ChatAdapter chatAdapter;
	/**
	 * Kept oldest first: history pages are added with addFirst and new messages with addLast.
	 * Positions from the list's click listeners index straight into it because the adapter
	 * displays this same list.
	 */
	public LinkedList<ChatEntity> messageList = new LinkedList<ChatEntity>();
	private MessageManager chatService;
	private ChatReceiver receiver;
	EditText inputEdit;
	EventBus eventBus;
	private InputMethodManager inputMethodManager;
	private Fragment emojiFragment;
	private AudioPlaybackController voicePlayer;
	private AudioRecorder voiceRecorder;
	
	/**
	 * textEmpty decides what the send button does. Voice mode forces it to false so that the next
	 * tap reaches the voiceInputActive branch and switches back to text.
	 */
	private boolean voiceInputActive = false;
	private boolean cancelSendActive = false;
	private boolean textEmpty = true;

	private DataProvider dataStore;
	/**
	 * These hold the newest type 3 and type 6 entries found by refreshImageState. A pending
	 * request takes precedence over a pending show.
	 */
	private ChatEntity pendingImageRequest = null;
	private ChatEntity pendingImageShow = null;
	DisplayImageOptions displayOptions = null;
	BitmapDrawable bitmapDrawable = null;

	/**
	 * -1 means no history page has loaded yet. After a load it holds the id of the oldest loaded
	 * message and is passed to queryChatMessages as the paging cursor.
	 */
	public long oldestMessageId = -1;

	GraphView voiceSurface;
	private Dialog dialog;

	/**
	 * Countdown images from nine down to one, indexed by tick numbers 0 to 8 of handler code 7.
	 */
	private int[] countdownIcons = { R.drawable.num_9, R.drawable.num_8,
			R.drawable.num_7, R.drawable.num_6, R.drawable.num_5,
			R.drawable.num_4, R.drawable.num_3, R.drawable.num_2,
			R.drawable.num_1 };

	/**
	 * Only packs recorder events into Messages for the handler. A result that arrives while
	 * cancelRecord is set is dropped, and that is how releasing over the cancel area discards a
	 * recording.
	 */
	private RecorderListener recorderListener = new RecorderListener() {

		@Override
		public void onLevel(int level) {
			
			Message message = new Message();
			message.arg1 = level;
			message.what = 5;
			handler.sendMessage(message);
		}

		@Override
		public void onComplete(RecordResult result) {
			
			if (cancelRecord)
				return;
			Message message = new Message();
			message.obj = result;
			message.what = 4;
			handler.sendMessage(message);
		}

		@Override
		public void onError(String error) {
		}
	};
	/**
	 * Set when the countdown begins. While it is true, level updates stop resizing the circle so
	 * the countdown digit stays shown.
	 */
	protected boolean recordTimeUp = false;
	/**
	 * UI changes requested from other threads and all delayed steps go through this Handler, keyed
	 * by msg.what.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The record comes from onMessageSaved. A friend's record keeps its own avatar and
				// nickname, a record sent by the current user takes the current profile, and a
				// record from anyone else is ignored.
				com.melnenix.data.dao.ChatMessageRecord record = (com.melnenix.data.dao.ChatMessageRecord) msg.obj;
				if (record.getSenderId() == friendInfo.getFriend()) {
					appendMessage(new ChatEntity(record.getType()
							.intValue(), record.getMessageId()
							.longValue(), record.getAvatar()
							.longValue(), record.getNickname(),
							record.getContent(),
							record.getSendTime().longValue(),
							true));
					// appendMessage refreshes the banner before it adds the entry, so this second
					// refresh is needed for the new record itself to count.
					refreshImageState();
					break;
				}
				if (record.getSenderId() == UILApplication.getCurrentUser().getId()) {
					appendMessage(new ChatEntity(record.getType()
							.intValue(), record.getMessageId()
							.longValue(), UILApplication.getCurrentUser().getHeadPic(),
							UILApplication.getCurrentUser().getNickName(),
							record.getContent(),
							record.getSendTime().longValue(),
							false));
				}
				break;
			case 5: // 录音级别
				if (!cancelSendActive && !recordTimeUp) {
					// The level is divided by 35 with a floor of 20. For example, 1400 gives a
					// radius of 40, and 350 gives 10, which is raised to 20.
					int i = msg.arg1 / 35;
					if (i < 20) {
						i = 20;
					}
					circleAnim.setCircleRadius(i);
				}
				break;
			case 3: // 打开好友的详细信息
				openFriendDetails();
				break;
			case 4: // 录音完成，发送语音消息
				RecordResult recordResult = (RecordResult) msg.obj;
				// Recordings shorter than 1500 ms get a toast and nothing is sent.
				if (recordResult.durationMillis < 1500) {
					Toast.makeText(
							ChatActivity.this,
							getString(R.string.activity_chat_spleed_time_short),
							Toast.LENGTH_SHORT).show();
					return;
				}
				sendVoiceMessage(recordResult.outputPath);
				break;
			case 7: // time up to record voice
				// onTouchEvent posts the first tick with arg1 0 fifty seconds after recording
				// starts. Each tick reposts itself one second later with arg1 plus one, so arg1 9
				// arrives at 59 seconds and ends the recording as a normal release would.
				if (msg.arg1 == 9) { // time up
					recordButton
							.setImageResource(R.drawable.record_btn_speak_normal);
					findViewById(R.id.rcChat_popup).setVisibility(View.GONE);
					// cancelRecord is cleared so that the completed result is still sent.
					cancelRecord = false;
					recordState = 1;
					stopVoiceRecording();
					return;
				}
				int k = msg.arg1;
				// Tick 0 switches the hint text and freezes the level circle. Ticks 0 through 8
				// show the digits nine down to one.
				if (k == 0) {
					voiceRecordRemainText.setText(getString(R.string.remain));
					recordTimeUp = true;
					circleAnim.showImageResource(countdownIcons[0]);
					k = 0;
				} else {
					if (k > 0) {
						circleAnim.showImageResource(countdownIcons[k]);
					}else{
						voiceSurface.addValue((float) maxAmplitude);
					}
				}

				Message nextTick = new Message();
				nextTick.what = 7;
				nextTick.arg1 = (k + 1);
				handler.sendMessageDelayed(nextTick, 1000L);
				break;
			case 8: // 刷新消息内容的状态，有新消息或者发送成功
				chatAdapter.notifyDataSetChanged();
				break;
			case 6:// 隐藏软键盘
				// Hides the soft keyboard. Code 6 is posted when voice mode or the emoji panel
				// opens.
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(inputEdit
							.getWindowToken(), 0);
				}
				break;
			case 9: // blink image
				// Toggles the image once a second and reschedules itself until code 10 or
				// deleteImageMessages removes the pending code 9 messages.
				blinkImage();
				handler.sendEmptyMessageDelayed(9, 1000);
				break;
			case 10: // 停止图片闪烁
				// Arrives twenty seconds after a request banner appears, ends the blinking and
				// leaves the image visible.
				messageImageView.setVisibility(View.VISIBLE);
				requestImageText.setText(getString(R.string.looking_image));
				handler.removeMessages(9);
				break;
			case 11:
				// Posted when this friend is deleted. Any live recording is stopped before the
				// screen closes.
				if (null != voiceRecorder && voiceRecorder.isAlive()) {
					stopVoiceRecording();
				}
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * true swaps the text box for the hold-to-talk button and hides the keyboard, and false
	 * restores the text box. Both directions close the emoji panel if it is open.
	 */
	private void setVoiceMode(boolean setMode) {
		if (setMode) {
			handler.sendEmptyMessage(6);
			sendButton.setImageResource(R.drawable.chat_input_nor_btn);
			chatInputLayout.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			textEmpty = false;
			voiceInputActive = true;
		} else {
			sendButton.setImageResource(R.drawable.voice_rcding_btn);
			chatInputLayout.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.GONE);
			textEmpty = true;
			voiceInputActive = false;
		}
		if (!emojiHidden) {
			emojiFragment.getView().setVisibility(View.GONE);
			emojiHidden = true;
		}
	}

	private boolean emojiHidden = true;

	/**
	 * Builds a socket message with command 29 addressed to userId and hands it to CoreService. The
	 * sender is set only while a user is logged in. onDestroy calls this with 0, and the first
	 * history load calls it with the friend's id.
	 */
	public static void sendCommandToFriend(long userId) {
		SocketMessage.BaseSocketProtoBuf.Builder builder = SocketMessage.BaseSocketProtoBuf
				.newBuilder();
		builder.setCmd(29);
		if (UILApplication.getCurrentUser() != null) {
			builder.setSender(UILApplication.getCurrentUser().getId());
		}
		builder.setTo(userId);
		CoreService.sendMessage(builder.build());
	}

	
	/**
	 * type 0 selects the image-show guide and any other type selects the image-request guide. The
	 * guide appears only while its preference flag is still set. The view is tagged with the
	 * preference key so that onClick resets exactly that flag once the user acts on the banner.
	 */
	private void updateGuideImage(boolean visible, int type) {
		if (visible) {
			if (type == 0) {
				if (AppPrefs.getBooleanPref("GUIDE_CHAT_INAGE_SHOWING")) {
					guideShowView
							.setImageResource(R.drawable.guide_chat_show);
					guideShowView.setVisibility(View.VISIBLE);
				} else {
					guideShowView.setVisibility(View.GONE);
				}
				guideShowView
						.setTag("GUIDE_CHAT_INAGE_SHOWING"); // 标识
			} else {
				if (AppPrefs.getBooleanPref("GUIDE_CHAT_INAGE_REQUEST")) {
					guideShowView
							.setImageResource(R.drawable.guide_chat_request);
					guideShowView.setVisibility(View.VISIBLE);
				} else {
					guideShowView.setVisibility(View.GONE);
				}
				guideShowView
						.setTag("GUIDE_CHAT_INAGE_REQUEST"); // 标识
			}
		} else {
			guideShowView.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the banner in viewing mode from an image id, and a negative id shows the placeholder.
	 * Unlike showImageRequest, it starts no blinking.
	 */
	private void showImageMessage(long imageId) {
		if (imageId < 0) {
			messageImageView.setImageResource(R.drawable.small_bg);
		} else {
			ImageLoader.getInstance().displayImage(AppUtils.getSmallImageUrl(imageId),
					messageImageView, displayOptions, null);
		}
		this.deleteMessageView.setVisibility(View.VISIBLE);
		this.requestImageLayout.setVisibility(View.VISIBLE);
		updateGuideImage(true, 0);
		messageImageView.setVisibility(View.VISIBLE);
		requestImageText.setText(getString(R.string.looking_image));
	}

	/**
	 * Opens the same viewing banner from a chat entry whose comma-separated content carries the
	 * image id in field 4. A null entry or null content leaves the banner unchanged.
	 */
	private void showImageEntry(ChatEntity entry) {
		if (entry == null || entry.getContent() == null) {
			return;
		}
		String[] info = entry.getContent().split(",");
		long imageId = Long.parseLong(info[4]);
		String imagePath = AppUtils.getSmallImageUrl(imageId);
		this.deleteMessageView.setVisibility(View.VISIBLE);
		this.requestImageLayout.setVisibility(View.VISIBLE);
		updateGuideImage(true, 0);
		messageImageView.setVisibility(View.VISIBLE);
		requestImageText.setText(getString(R.string.looking_image));
		ImageLoader.getInstance().displayImage(imagePath, messageImageView,
				displayOptions, null);
	}

	/**
	 * Removes request entries (type 3) always, and show entries (type 6) only when forcedClear is
	 * set, from both the database and messageList. The condition groups as type == 3 ||
	 * (forcedClear && type == 6). The index advances only when nothing is removed, because a
	 * removal shifts the next entry into position i. It then hides the banner and stops the
	 * blinking.
	 */
	private void deleteImageMessages(boolean forcedClear) {
		int i = 0;
		while (i < messageList.size()) {
			int type = messageList.get(i).getType();
			if (type == 3 || forcedClear && type == 6) {
				dataStore.deleteChatMessage(messageList.get(i).getId());
				messageList.remove(messageList.get(i));
			} else {
				i++;
			}
		}
		this.requestImageLayout.setVisibility(View.GONE);
		updateGuideImage(false, 0);
		this.chatAdapter.notifyDataSetChanged();
		this.handler.removeMessages(9);
	}

	/**
	 * Opens the request banner with image, text and guide. Blinking starts after one second and is
	 * scheduled to stop after twenty seconds.
	 */
	private void showImageRequest(long imageId) {
		if (imageId < 0) {
			messageImageView.setImageResource(R.drawable.small_bg);
		} else {
			ImageLoader.getInstance().displayImage(AppUtils.getSmallImageUrl(imageId),
					messageImageView, displayOptions, null);
		}
		this.requestImageLayout.setVisibility(View.VISIBLE);
		updateGuideImage(true, 1);
		deleteMessageView.setVisibility(View.VISIBLE);
		requestImageText
				.setText(getString(R.string.somebody_request_image));
		messageImageView.setVisibility(View.VISIBLE);
		this.handler.sendEmptyMessageDelayed(9, 1000);
		this.handler.sendEmptyMessageDelayed(10, 20000);
	}

	/**
	 * Builds the request banner from an entry instead of an id, with field 4 of the content giving
	 * the image id to preview.
	 */
	private void showImageRequestEntry(ChatEntity entry) {
		if (entry == null || entry.getContent() == null) {
			return;
		}
		String[] info = entry.getContent().split(",");
		long imageId = Long.parseLong(info[4]);
		String imagePath = AppUtils.getSmallImageUrl(imageId);
		this.requestImageLayout.setVisibility(View.VISIBLE);
		updateGuideImage(true, 1);
		deleteMessageView.setVisibility(View.VISIBLE);
		requestImageText
				.setText(getString(R.string.somebody_request_image));
		ImageLoader.getInstance().displayImage(imagePath, messageImageView,
				displayOptions, null);
		messageImageView.setVisibility(View.VISIBLE);
		this.handler.sendEmptyMessageDelayed(9, 1000);
		this.handler.sendEmptyMessageDelayed(10, 20000);
	}

	ChatComponent chatComponent;
	@Inject
	ControlManager messageSender;

	/**
	 * Must run before any use of messageSender, which is why onCreate calls it first.
	 */
	private void initComponent() {
		ApplicationComponent appComponent = UILApplication.from(this)
				.getAppComponent();
		chatComponent = ChatComponentImpl.builder().applicationComponent(
				appComponent).controlModule(new ControlModule(this)).build();
		chatComponent.injectChatActivity(this);
	}

	/**
	 * Comma-separated extra data from the friend record. Field 0 is a mode that handleExtraInfo
	 * reads, and field 5 is the id previewed in the banner. Everything after field 0 is the
	 * payload onClick passes to sendImageFromText, where field 5 becomes the cover id.
	 */
	String friendExtra;

	/**
	 * A null or empty extra does nothing. Mode 6 opens the viewing banner, mode 3 opens the
	 * request banner, and any other mode shows nothing. Example: the extra 3,12,4,7,99,45,sky
	 * gives mode 3 and previews id 45.
	 */
	private void handleExtraInfo() {
		if (friendExtra == null || friendExtra.isEmpty()) {
			return;
		}
		String[] extraInfo = friendExtra.split(",");
		int mode = Integer.parseInt(extraInfo[0]);
		String imagePath = AppUtils.getSmallImageUrl(Long
				.parseLong(extraInfo[5]));
		if (mode == 6) {
			this.showImageMessage(Long.parseLong(extraInfo[5]));
		} else if (mode == 3) {
			this.showImageRequest(Long.parseLong(extraInfo[5]));
		}
	}

	/**
	 * Both buttons still call scheduleRefresh, so history loads whichever is chosen. The positive
	 * button first deletes every stored chat message owned by the current user.
	 */
	private void showClearCacheDialog() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.prompt))
				.setIcon(android.R.drawable.stat_notify_error)
				.setMessage(getString(R.string.activity_chat_msg_cache))
				.setPositiveButton(
						getString(R.string.activity_chat_clear),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dataStore.deleteChatMessagesOfOwner(UILApplication
										.getCurrentUser().getId());
								scheduleRefresh();
								dialog.dismiss();
							}
						})
				.setNeutralButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								scheduleRefresh();
								dialog.dismiss();
							}
						}).create().show();
	}

	/**
	 * Starts the first pull-down load after 50 ms, and only while no page has loaded, so repeated
	 * onStart calls do not reload the list.
	 */
	private void scheduleRefresh(){
		if (this.oldestMessageId == -1) {
			pullRefreshList.doPullRefreshing(true, 50L);
		}	
	}
	
	/**
	 * Scans from newest to oldest for the latest type 3 and type 6 entries. A request, if there is
	 * one, wins and clears the pending show. Otherwise the newest show is displayed, and with
	 * neither the banner is left as it is. Example: types [6, 3, 0] from oldest to newest show the
	 * request at position 1.
	 */
	private void refreshImageState() {
		this.pendingImageShow = null;
		this.pendingImageRequest = null;
		for (int i = this.messageList.size() - 1; i >= 0; i--) {
			int type = messageList.get(i).getType();
			if (type == 3) {
				if (pendingImageRequest == null) {
					pendingImageRequest = messageList.get(i);
				}
			}
			if (type == 6) {
				if (pendingImageShow == null) {
					pendingImageShow = messageList.get(i);
				}
			}
		}
		if (pendingImageRequest == null) {
			showImageEntry(pendingImageShow);
		} else {
			clearPendingImage();
			showImageRequestEntry(pendingImageRequest);
		}
	}

	private void clearPendingImage() {
		this.pendingImageShow = null;
	}

	/**
	 * Request code 3 is shared with openFriendDetails. onActivityResult tells the two apart by the
	 * ResultCode extra.
	 */
	private void openImageSelector() {
		AppPrefs.resetBooleanPref("GUIDE_CHAT_SEND_IMAGE"); // 点击跳转去掉提示
		Intent intent = new Intent(this, SelectImageInChatActivity.class);
		startActivityForResult(intent, 3);
	}

	/**
	 * Pending countdown ticks are removed first so the countdown does not run on after the
	 * recording ends.
	 */
	protected void stopVoiceRecording() {
		handler.removeMessages(7);
		voiceRecorder.stopRecording();
	}

	@Override
	public void onBackspaceClick(View view) {
		EmojiconsFragment.backspace(inputEdit);
	}

	/**
	 * The history loader uses this to add a stored record at the head of messageList. It does not
	 * refresh the adapter; the caller does that once per page. Friend records take the friend's
	 * current avatar and nickname rather than the record's, and records from any other sender are
	 * skipped.
	 */
	public void prependMessage(ChatMessageRecord message) {
		ChatEntity newEntry = null;
		if (message.getSenderId() == friendInfo.getFriend()) {
			newEntry = new ChatEntity(message.getType().intValue(),
					message.getMessageId().longValue(), friendInfo.getHeadPic(),
					friendInfo.getNickName(), message.getContent(), message
							.getSendTime().longValue(), true);
		} else if (message.getSenderId() == UILApplication.getCurrentUser().getId()) {
			newEntry = new ChatEntity(message.getType().intValue(),
					message.getMessageId().longValue(), UILApplication.getCurrentUser()
							.getHeadPic(), UILApplication.getCurrentUser().getNickName(), message
							.getContent(), message.getSendTime().longValue(), false);
		}
		if (newEntry != null) {
			newEntry.setNoSend(message.isNoSend());
			messageList.addFirst(newEntry);
		}
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(this.inputEdit, emojicon);
	}

	/**
	 * Refreshes the banner from the list as it stood, then adds the entry at the tail and scrolls
	 * to it. Every sent and received message goes through here.
	 */
	public void appendMessage(ChatEntity entity) {
		refreshImageState();
		messageList.addLast(entity);
		if (this.chatAdapter != null) {
			this.chatAdapter.notifyDataSetChanged();
		}
		listView.setSelection(messageList.size() - 1);
	}

	List<String> operationItems = new ArrayList<String>();
	ListDialog operatePopup;

	/**
	 * Text messages (type 0) get one item set and other types get another. Item 0 deletes the
	 * message from the database and the list. Item 1 copies the content to the clipboard, but only
	 * for text.
	 */
	protected void showOperationMenu(final ChatEntity entity, int paramInt) {
		String[] operations;
		if (entity.getType() == 0) {
			operations = getResources().getStringArray(
					R.array.chat_operat_2);
		} else {
			operations = getResources().getStringArray(
					R.array.chat_operat_1);
		}
		operationItems.clear();
		for(int i=0;i<operations.length;i++){
			operationItems.add(operations[i]);
		}
		operatePopup = new ListDialog(this,entity.getNick(),operationItems);
		operatePopup.setListener(new ListDialog.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int selectedItemIndex) {
				if (selectedItemIndex == 0) {
					dataStore.deleteChatMessage(entity.getId());
					messageList.remove(entity);
					chatAdapter.notifyDataSetChanged();
				}else if(selectedItemIndex == 1){
					if (entity.getType() == 0) {
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
						android.content.ClipData clip = ClipData.newPlainText("data", entity.getContent());
						clipboard.setPrimaryClip(clip);
					}
				}
			}
		});
		operatePopup.show();
		operatePopup.setCanceledOnTouchOutside(true);
	}

	/**
	 * For a received voice entry, the first play sets noSend on the list entry and saves a record
	 * built from it. Later plays skip that write because the flag is already set. The last
	 * argument to play is 0 for received messages and 1 for the user's own.
	 */
	protected void playOrMarkVoice(ChatEntity entity, View viewOfItem,
			int position) {
		if (entity.isLeft()) { // 收到的语音首次播放时标记为已听
			if (!messageList.get(position).isNoSend()) {
				messageList.get(position).setNoSend(true);
				ChatMessageRecord message = new ChatMessageRecord(entity, friendInfo,UILApplication
						.getCurrentUserId());
				message.setNoSend(true);
				DataProvider.getInstance().saveChatRecord(message);
			}
			voicePlayer.play(entity.getContent(), viewOfItem, 0);
		} else {
			voicePlayer.play(entity.getContent(), viewOfItem, 1);
		}
	}

	/**
	 * An empty extra hides the banner whichever friend was updated. A non-empty extra is applied
	 * only when the update is for the friend on screen.
	 */
	@Override
	public void onFriendUpdated(FriendInfo friend) {
		friendExtra = friend.getExtra();
		if (friendExtra == null || friendExtra.isEmpty()) {
			requestImageLayout.setVisibility(View.GONE);
			updateGuideImage(false, 0);
		} else {
			Logger.debug("打开图片的人判断："+friendInfo.getFriend()+","+friend.getFriend());
			if (friend.getFriend() == this.friendInfo.getFriend()) {
				handleExtraInfo();
			}
		}
	}

	/**
	 * Friend id 1 never receives image info. The content has seven comma-separated fields: image
	 * id, rating, audio id, sender id, cover id, description and sender nickname.
	 * sendImageFromText parses this same layout.
	 */
	protected void sendImageInfo(ImageInfoExt selectedImage) {
		if (friendInfo.getFriend() == 1)
			return;
		String messageContent = selectedImage.id + ","
				+ selectedImage.rating + ","
				+ selectedImage.audioId + ","
				+ UILApplication.getCurrentUser().getId()
				+ "," + selectedImage.coverId + ","
				+ selectedImage.description + ","
				+ UILApplication.getCurrentUser().getNickName();
		ChatMessageRecord message = new ChatMessageRecord();
		message.setType(2);
		message.setContent(messageContent);
		message.setReceiverId(friendInfo.getFriend());
		message.setSendTime(System.currentTimeMillis());
		message.setSenderId(UILApplication.getCurrentUser().getId());
		message.setNickname(UILApplication.getCurrentUser().getNickName());
		message.setAvatar(UILApplication.getCurrentUser().getHeadPic());
		// A negative id means the message was stored but not sent. Its absolute value is the id
		// and the entry is flagged noSend, so -42 becomes id 42 with noSend true. onEvent clears
		// the flag after a successful resend.
		long messageId = chatService.saveMessage(message);
		boolean noSend;
		if (messageId < 0) {
			messageId = 0 - messageId;
			noSend = true;
		} else {
			noSend = false;
		}
		ChatEntity newEntity = new ChatEntity(2,
				messageId, UILApplication.getCurrentUser().getHeadPic(),
				UILApplication.getCurrentUser().getNickName(), messageContent,
				message.getSendTime(), false);
		newEntity.setNoSend(noSend);
		appendMessage(newEntity);
	}

	/**
	 * Can be called off the main thread, so the record is handed to handler code 1. Null records
	 * are dropped.
	 */
	@Override
	public void onMessageSaved(ChatMessageRecord record) {
		if (record != null) {
			Message message = new Message();
			message.what = 1;
			message.obj = record;
			this.handler.sendMessage(message);
		}
	}

	/**
	 * Parses the sendImageInfo layout and asks messageSender for control of the friend's image.
	 * The description is everything after the fifth comma, so it keeps any commas inside it and
	 * the trailing nickname. Example: 12,3,7,99,45,sunset,Bob gives offset 2+1+1+2 = 6 and start
	 * 4+6+2+1 = 13, so the description is sunset,Bob.
	 */
	protected void sendImageFromText(String messageText) {
		String[] extraInfo = messageText.split(",");
		long imageId = Long.parseLong(extraInfo[0]);
		AppUtils.getImageUrl(Long.parseLong(extraInfo[0]));
		int rating = Integer.parseInt(extraInfo[1]);
		long audioId = Long.parseLong(extraInfo[2]);
		long ownerId = Long.parseLong(extraInfo[3]);
		long coverId = Long.parseLong(extraInfo[4]);
		int offset = extraInfo[0].length() + extraInfo[1].length()
				+ extraInfo[2].length() + extraInfo[3].length();
		String description = messageText
				.substring(4 + offset + extraInfo[4].length() + 1);
		ImageInfoExt newImageInfo = new ImageInfoExt(imageId, -1L,ControlService.mode | ControlService.stateCode, audioId,rating, 0, ownerId, 0L, 0L, "", description, coverId, 0, 0.0, 0L);
		messageSender.requestControlOfFriendImage(newImageInfo, friendInfo, messageText);
	}

	/**
	 * Creates a new AudioRecorder for each recording. Its listener feeds level and completion
	 * codes to the handler.
	 */
	protected void startVoiceRecording() {
		circleAnim.reset();
		recordTimeUp = false;
		voiceRecorder = new AudioRecorder();
		voiceRecorder.setListener(recorderListener);
		voiceRecorder.start();
		voiceRecordRemainText.setText(R.string.layout_voice_plase_speak);
	}

	/**
	 * Uses the same save-then-append path as the other senders, with type 0 and no check on the
	 * friend id.
	 */
	protected void sendTextMessage(String messageStr) {
		boolean noSend;
		ChatMessageRecord message = new ChatMessageRecord();
		message.setType(0);
		message.setContent(messageStr);
		message.setReceiverId(friendInfo.getFriend());
		message.setSendTime(System.currentTimeMillis());
		message.setSenderId(UILApplication.getCurrentUser().getId());
		message.setNickname(UILApplication.getCurrentUser().getNickName());
		message.setAvatar(UILApplication.getCurrentUser().getHeadPic());
		long messageId = this.chatService.saveMessage(message);
		if (messageId < 0) {
			messageId = 0 - messageId;
			noSend = true;
		} else {
			noSend = false;
		}

		ChatEntity newChatEntry = new ChatEntity(0,
				messageId, UILApplication.getCurrentUser().getHeadPic(),
				UILApplication.getCurrentUser().getNickName(), messageStr, message
						.getSendTime(), false);
		newChatEntry.setNoSend(noSend);
		appendMessage(newChatEntry);
	}

	/**
	 * Opens the friend detail screen with request code 3. Its ResultCode drives onActivityResult:
	 * 1 empties the list and 2 closes the chat.
	 */
	protected void openFriendDetails() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(ChatActivity.this,
						GroupPeopleAndFriendDetailsView.class);
				Bundle friendData = new Bundle();
				friendData.putString("TYPE", "FriendInfo");
				friendData.putBoolean("ISCHAT", true);
				friendData.putParcelable("DATA", friendInfo);
				intent.putExtras(friendData);
				startActivityForResult(intent, 3);
			}
		}).start();
	}

	/**
	 * Type 1 messages carry the recorder's output path as their content. Nothing is sent to friend
	 * id 1, or when the path is null or shorter than 800 characters.
	 */
	protected void sendVoiceMessage(String voiceData) {
		if (friendInfo.getFriend() == 1)
			return;
		if (voiceData == null || voiceData.length() < 800) {
			return;
		}
		boolean noSend;
		ChatMessageRecord message = new ChatMessageRecord();
		message.setType(1);
		message.setContent(voiceData);
		message.setReceiverId(friendInfo.getFriend());
		message.setSendTime(System.currentTimeMillis());
		message.setSenderId(UILApplication.getCurrentUser().getId());
		message.setNickname(UILApplication.getCurrentUser().getNickName());
		message.setAvatar(UILApplication.getCurrentUser().getHeadPic());

		long messageId = this.chatService.saveMessage(message);
		if (messageId < 0) {
			messageId = 0 - messageId;
			noSend = true;
		} else {
			noSend = false;
		}
		ChatEntity newChatEntity = new ChatEntity(1,
				messageId, UILApplication.getCurrentUser().getHeadPic(),
				UILApplication.getCurrentUser().getNickName(), voiceData, message
						.getSendTime(), false);
		newChatEntity.setNoSend(noSend);
		appendMessage(newChatEntity);
	}

	/**
	 * Toggles only between VISIBLE and INVISIBLE, so an image that is GONE stays gone.
	 */
	protected void blinkImage() {
		if (this.messageImageView != null) {
			if (this.messageImageView.getVisibility() == View.VISIBLE) {
				this.messageImageView.setVisibility(View.INVISIBLE);
			} else if (this.messageImageView.getVisibility() == View.INVISIBLE) {
				this.messageImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Handles only request code 3 with RESULT_OK. A missing ResultCode defaults to 1, which
	 * empties the list on screen without touching stored messages. Code 10 loads the chosen image
	 * from DataProvider, replaces its rating and cover id with the returned values, and sends it.
	 * An unknown image id sends nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 3) {
			if (null != data) {
				int result = data.getIntExtra("ResultCode", 1);
				switch (result) {
				case 1: // 删除聊天记录
					messageList.clear();
					chatAdapter.notifyDataSetChanged();
					break;
				case 2:
					ChatActivity.this.finish();
					break;
				case 10: // 选择图片，发送图片信息
					long imageId = data.getLongExtra("imageid", -1);
					long coverId = data.getLongExtra("otherId", -1);
					int rating = data.getIntExtra("rating", -1);
					ImageInfoExt imageInfo = DataProvider.getInstance()
							.getImageInfo(imageId);
					if (imageInfo != null) {
						imageInfo.rating = rating;
						imageInfo.coverId = coverId;
						sendImageInfo(imageInfo);
					}
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the banner or its text sends the request again with the mode field stripped. It
		// then resets whichever guide flag the guide view is tagged with.
		case R.id.request_image:
		case R.id.request_image_text:
			if (friendExtra == null) {
				break;
			}
			String[] array = this.friendExtra.split(",");
			this.sendImageFromText(this.friendExtra.substring(array[0]
					.length() + 1));

			if ("GUIDE_CHAT_INAGE_SHOWING".equals(this.guideShowView
					.getTag())) {
				AppPrefs.resetBooleanPref("GUIDE_CHAT_INAGE_SHOWING");
			} else if ("GUIDE_CHAT_INAGE_REQUEST"
					.equals(this.guideShowView.getTag())) {
				AppPrefs.resetBooleanPref("GUIDE_CHAT_INAGE_REQUEST");
			}
			break;
		// Clearing a request banner (mode 3) also answers the friend through ControlMessages. Both
		// kinds of image entry are then deleted.
		case R.id.delete_message:
			if (this.friendExtra != null
					&& Integer.parseInt(this.friendExtra.split(",")[0]) == 3) {
				ControlMessages.sendImageMessage(friendInfo.getFriend(), -2L,
						"false");
			}
			this.deleteImageMessages(true);
			break;
		case R.id.message_pic:
			if (this.friendExtra == null) {
				break;
			}
			String[] content = this.friendExtra.split(",");
			this.sendImageFromText(this.friendExtra.substring(content[0]
					.length() + 1));

			if ("GUIDE_CHAT_INAGE_SHOWING".equals(this.guideShowView
					.getTag())) {
				AppPrefs.resetBooleanPref("GUIDE_CHAT_INAGE_SHOWING");
			} else if ("GUIDE_CHAT_INAGE_REQUEST"
					.equals(this.guideShowView.getTag())) {
				AppPrefs.resetBooleanPref("GUIDE_CHAT_INAGE_REQUEST");
			}
			break;
		case R.id.chat_delete:
			// These item views carry their ChatEntity as the view tag.
			dataStore.deleteChatMessage(((ChatEntity)v.getTag()).getId());
			messageList.remove((ChatEntity)v.getTag());
			this.chatAdapter.notifyDataSetChanged();
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
			break;
		case R.id.chat_copy:
			ChatEntity chat = (ChatEntity)v.getTag();
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			android.content.ClipData clip = ClipData.newPlainText("data", chat.getContent());
			clipboard.setPrimaryClip(clip);
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
			break;
		case R.id.chat_resend:
			// Resend posts the content as a new text message rather than retrying the stored one.
			this.sendTextMessage(((ChatEntity)v.getTag()).getContent());
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
			break;
		
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initComponent();
		setContentView(R.layout.activity_chat);
		if(this.eventBus==null){
			this.eventBus = new EventBus();
		}

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.lv_chat);
		pullRefreshList.setPullRefreshEnabled(true);
		pullRefreshList.setPullLoadEnabled(false);
		ListView lv = pullRefreshList.getRefreshableView();
		lv.setDivider(null);
		listView = lv;
		listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		this.dataStore = DataProvider.getInstance();
		this.voicePlayer = new AudioPlaybackController(this);

		this.titleView = (TextView) findViewById(R.id.rl_title);
		this.titleIconView = (ImageView) findViewById(R.id.rl_ico);
		this.titleIconView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				handler.sendEmptyMessage(3);
			}
		});
		this.sendButton = ((ImageView) findViewById(R.id.btn_send));
		this.sendImageView = ((ImageView) findViewById(R.id.btn_send_image));
		this.btnBackView = findViewById(R.id.btn_back);
		this.btnBackView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		receiver = new ChatReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("garretor.intent.action.deleted");
		filter.addAction("melnenix.qucick.control.parter.action");
		registerReceiver(receiver, filter);
		inputEdit = ((EditText) findViewById(R.id.et_input));
		// Touching the text box closes the emoji panel and scrolls to the newest message.
		// Returning false lets the box still take the touch and focus.
		inputEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view,
					MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					emojiFragment.getView().setVisibility(View.GONE);
					emojiHidden = true;
					listView.setSelection(messageList.size() - 1);
				}
				return false;
			}
		});
		// onTextChanged runs before afterTextChanged, so lastText holds the current text when the
		// send button image is chosen.
		inputEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence lastText;
			
			@Override
			public void afterTextChanged(Editable s) {
				if (lastText.length() > 0) {
					sendButton.setImageResource(R.drawable.chat_send_nor_btn);
					textEmpty = false;
				} else {
					textEmpty = true;
					sendButton.setImageResource(R.drawable.voice_rcding_btn);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence inputChar,int start, int before, int count) {
				lastText = inputChar;
			}
		});
		// One button has three roles. With empty text it enters voice mode, in voice mode it
		// leaves it, and otherwise it sends the text and clears the box.
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (textEmpty) {
					setVoiceMode(true);
					return;
				} else if (voiceInputActive) { // 是语音录制
					setVoiceMode(false);
					return;
				} else {
					String text = inputEdit.getText().toString();
					inputEdit.setText("");
					if (!text.isEmpty()) {
						sendTextMessage(text);
						textEmpty = true;
						sendButton.setImageResource(R.drawable.voice_rcding_btn);
					}
				}
			}
		});
		this.listView.setDivider(null);
		// Tapping an image-info entry (type 2) with content asks for control of that image.
		// Tapping a voice entry (type 1) plays it.
		this.listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				ChatEntity entity = messageList.get(position);
				if (entity.getType() == 2
						&& !entity.getContent().isEmpty()) {
					sendImageFromText(entity.getContent());
				} else if (entity.getType() == 1) {
					playOrMarkVoice(entity, view,
							position);
				} else if (entity.getType() == 0) {

				}
			}
		});
		listView
				.setOnItemLongClickListener(new OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(
							AdapterView<?> parent,
							View view, int position,
							long id) {
						ChatEntity entity = messageList
								.get(position);
						showOperationMenu(entity, 0);
						return false;
					}
				});
		this.chatAdapter = new ChatAdapter(this, messageList, eventBus);
		this.listView.setAdapter(this.chatAdapter);
		this.listView.setSelector(android.R.color.white);
		this.chatInputLayout = ((RelativeLayout) findViewById(R.id.chat_input_layout));
		this.recordButton = ((ImageView) findViewById(R.id.btn_rcd));

		this.sendImageView
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						openImageSelector();
					}
				});
		voiceRecordLayout = (LinearLayout) findViewById(R.id.voice_rcd_layout);
		circleAnim = ((AudioCircleAnim) findViewById(R.id.iv_upload));
		voiceRecordRemainText = (TextView) findViewById(R.id.voice_rcd_rem);

		emoButton = ((ImageButton) findViewById(R.id.emo_btn));
		cancelSendView = (TextView) findViewById(R.id.cancel_send);
		emoButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!emojiHidden) {
							emojiFragment.getView().setVisibility(View.GONE);
							emojiHidden = true;
							emoButton
									.setImageResource(R.drawable.emoji_btn_nor);
						} else {
							emojiFragment.getView().setVisibility(View.VISIBLE);
							emojiHidden = false;
							emoButton
									.setImageResource(R.drawable.emoji_btn_pressed);
							handler.sendEmptyMessage(6);
						}
					}
				});
		emojiFragment = getSupportFragmentManager().findFragmentById(
				R.id.emojicons);
		// The emoji panel starts hidden, matching the initial value of emojiHidden.
		emojiFragment.getView().setVisibility(View.GONE);

		requestImageLayout = (RelativeLayout) findViewById(R.id.request_image);
		deleteMessageView = (ImageView) findViewById(R.id.delete_message);
		messageImageView = (ImageView) findViewById(R.id.message_pic);
		requestImageText = (TextView) findViewById(R.id.request_image_text);
		guideShowImage = (ImageView) this
				.findViewById(R.id.guide_chat_show_image);
		guideShowView = (ImageView) this.findViewById(R.id.guide_chat_show);
		requestImageText.setOnClickListener(this);
		deleteMessageView.setOnClickListener(this);
		messageImageView.setOnClickListener(this);
		requestImageLayout.setOnClickListener(this);

		friendInfo = (FriendInfo) getIntent().getExtras().getParcelable("FriendInfo");
		if (friendInfo != null) {
			friendExtra = friendInfo.getExtra();
			chatService = MessageManager.setChatFriend(friendInfo);
			chatService.addListener(this);
			titleView.setText(friendInfo.getNickName());
			handleExtraInfo();
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			voiceSurface = (GraphView) findViewById(R.id.voice_surface);
			voiceSurface.setMaxValue(500);
			voiceSurface.setStepWidth(2.0F);
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.small_bg)
					.showImageForEmptyUri(R.drawable.small_bg)
					.showImageOnFail(R.drawable.small_bg).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
	}

	/**
	 * Detaches from MessageManager, sends command 29 addressed to 0 and clears the chat friend.
	 * The receiver is unregistered last.
	 */
	@Override
	protected void onDestroy() {
		chatService.removeListener(this);
		sendCommandToFriend(0);
		MessageManager.getInstance().clearChat();
		this.unregisterReceiver(this.receiver);
		super.onDestroy();
	}

	/**
	 * EventBus calls this for GeneralMessage posts while the activity is registered. A resend
	 * event reloads the stored record by the entity's id. Only if resendMessage succeeds are the
	 * stored and on-screen noSend flags cleared and the list refreshed through handler code 8.
	 */
	public void onEvent(GeneralMessage message) {  
        String flag = message.type;  
        if (flag.equals(resendExtra)) {  
        	ChatEntity entity = (ChatEntity) message.obj;
        	ChatMessageRecord msg = DataProvider.getInstance().getChatMessage(entity.getId());
        	if(chatService.resendMessage(msg)){
        		msg.setNoSend(false);
        		DataProvider.getInstance().updateChatRecord(msg);
        		entity.setNoSend(false);
        		this.handler.sendEmptyMessage(8);
        	}
        } 
    }  
	 
	/**
	 * A first Back press closes an open emoji panel, and Back with the panel closed finishes the
	 * screen. Repeated Back events and other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!emojiHidden) {
				emojiFragment.getView().setVisibility(View.GONE);
				emojiHidden = true;
				emoButton.setImageResource(R.drawable.emoji_btn_nor);
			} else {
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppPrefs.getBooleanPref("GUIDE_CHAT_SEND_IMAGE")) {
			guideShowImage.setVisibility(View.VISIBLE);
		} else {
			guideShowImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		eventBus.register(this);
		pullRefreshList
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> pullToRefreshBase) {
						// On the first load, the page size is 8 minus the friend's unread count,
						// and the unread count is then reset to 0 and saved. Example: 3 unread
						// gives 5 stored messages, and 8 or more unread skips the query. Later
						// pulls load 8 older messages starting from oldestMessageId.
						int leftMsgNum = 8;
						boolean opening = oldestMessageId == -1;
						if (opening) {
							messageList.clear();
							leftMsgNum = 8 - friendInfo.getMsgCount();
							friendInfo.setMsgCount(0);
							dataStore.updateFriend(friendInfo);
						}
						int receivedNum = 0;
						if (leftMsgNum > 0) {
							List<ChatMessageRecord> records = dataStore
									.queryChatMessages(UILApplication.getCurrentUser().getId(),
											friendInfo.getFriend(), oldestMessageId,
											leftMsgNum);
							receivedNum = records.size();
							// Each record is added at the head, so the page's last record ends up
							// first in the list and its id becomes the new cursor.
							for (int i = 0; i < receivedNum; i++) {
								prependMessage(records.get(i));
							}
							if (receivedNum > 0) {
								oldestMessageId = records
										.get(records.size() - 1).getMessageId()
										.longValue();
								chatAdapter.notifyDataSetChanged();
								// Keeps the view at the end of the newly added block, so older
								// messages appear above it without jumping to the top.
								listView.setSelection(receivedNum - 1);
								pullRefreshList
										.setLastUpdatedLabel(AppUtils
												.formatShortDateTime(records
														.get(records.size() - 1)
														.getSendTime().longValue()));
							} else {
								// An empty page marks the list as having no more data to pull.
								pullRefreshList.setHasMoreData(false);
							}
						}
						if (opening) {
							// the messages the server holds are asked for once the stored ones are read, so they come in once, as new ones
							sendCommandToFriend(friendInfo.getFriend());
						}
						pullRefreshList.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					}
				});
		// Above 30 MiB (31,457,280 bytes) the clear-cache prompt is shown instead of loading
		// directly. Both of its buttons still lead to scheduleRefresh.
		if (dataStore.getDatabasePageSize() > 30 * 1024 * 1024) {
			showClearCacheDialog();
		} else {
			scheduleRefresh();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops voice playback and unregisters from EventBus, which balances the registration in
		// onStart.
		this.voicePlayer.stopPlayback();
		eventBus.unregister(this);
	}

	/**
	 * Acts only in voice mode, where recordState 1 is idle and 2 is recording. A press below and
	 * to the right of the record button's top-left corner starts recording and schedules the first
	 * countdown tick at 50 seconds. Releasing stops the recording. Releasing inside
	 * voiceRecordLayout also sets cancelRecord, so onComplete drops the result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {

		if (voiceInputActive) {
			int[] recordButtonLocation = new int[2];
			this.recordButton.getLocationInWindow(recordButtonLocation);
			int j = recordButtonLocation[1];
			int k = recordButtonLocation[0];
			int[] voiceLayoutLocation = new int[2];
			voiceRecordLayout.getLocationInWindow(voiceLayoutLocation);
			int m = voiceLayoutLocation[1];
			int n = voiceLayoutLocation[0];
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
					&& recordState == 1) {
				cancelRecord = false;
				if (motionEvent.getY() > j && motionEvent.getX() > k) {
					circleAnim.reset();

					Message message = new Message();
					message.what = 7;
					message.arg1 = 0;
					handler.sendMessageDelayed(message, 50000L);

					recordButton.setImageResource(R.drawable.record_btn_speak_pressed);
					findViewById(R.id.rcChat_popup).setVisibility(View.VISIBLE);
					startVoiceRecording();
					recordState = 2;
				}

			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP
					&& recordState == 2) {
				recordButton.setImageResource(R.drawable.record_btn_speak_normal);
				findViewById(R.id.rcChat_popup).setVisibility(View.GONE);
				if (motionEvent.getY() >= m
						&& motionEvent.getY() <= m
								+ this.voiceRecordLayout.getHeight()
						&& motionEvent.getX() >= n
						&& motionEvent.getX() <= n
								+ this.voiceRecordLayout.getWidth()) {
					cancelRecord = true;
				} else {
					cancelRecord = false;
				}
				recordState = 1;
				stopVoiceRecording();
			}
			// Moving onto or off the cancel area switches the hint between cancel and speak. Views
			// change only when cancelSendActive flips.
			if (motionEvent.getY() >= m
					&& motionEvent.getY() <= m + this.voiceRecordLayout.getHeight()
					&& motionEvent.getX() >= n
					&& motionEvent.getX() <= n + this.voiceRecordLayout.getWidth()) {

				if (!cancelSendActive) {
					cancelSendActive = true;
					this.circleAnim
							.showImageResource(R.drawable.chat_record_del);
					this.voiceRecordRemainText.setText(getString(R.string.activity_chat_cancel_send));
					voiceRecordRemainText.setTextColor(0xFF960014);
				}
			} else {
				if (cancelSendActive) {
					cancelSendActive = false;
					circleAnim.reset();
					voiceRecordRemainText
							.setText(getString(R.string.activity_chat_please_speak));
					voiceRecordRemainText.setTextColor(0xFF919191);
				}
			}
			if (motionEvent.getY() < j) {

			}
		}
		return super.onTouchEvent(motionEvent);
	}

	int maxAmplitude;
	/**
	 * onTouchEvent, the countdown code 7 and recorderListener all read and set these two fields.
	 */
	int recordState = 1;
	boolean cancelRecord = false;

	/**
	 * Handles two broadcasts. A deletion broadcast for this friend closes the screen through
	 * handler code 11. An image broadcast from this friend with open false clears both kinds of
	 * image entry and the banner.
	 */
	private class ChatReceiver extends BroadcastReceiver {

		private ChatReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("garretor.intent.action.deleted".equals(action)) {
				long friendId = intent.getLongExtra("FirendId", -1);
				if (handler != null && friendInfo.getFriend() == friendId) {
					handler.sendEmptyMessage(11);
				}
			} else if ("melnenix.qucick.control.parter.action".equals(action)) { // 打开图片的广播

				Boolean show = intent.getBooleanExtra("open", false);
				intent.getLongExtra("imageid", -1);
				long sender = intent.getLongExtra("sender", -1);
				if(sender == friendInfo.getFriend() && !show){
					deleteImageMessages(true);
				}
			}
		}
	}
}
