/*
 * Full-screen slideshow of an image list passed in the intent, with a timer, a seek bar,
 * background music and volume controls. A single handler message (what 2) is the tick: each tick
 * picks the next index from the shuffle and loop settings, shows it and schedules the next tick
 * after intervalMs. Swipes, seek-bar drags, the play button and lifecycle callbacks all restart or
 * cancel that tick. Settings are read from preferences in onCreate and again in onResume. Music is
 * run by MusicService, started with a URL and then driven by play, pause and stop broadcasts. The
 * static playing flag is shared by every instance and decides whether any tick is rescheduled.
 */
package com.melnenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.adapter.PlayPagerAdapter;
import com.melnenix.animation.AnimationPageTransformer;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.ImgPlayMediaPlayer;
import com.melnenix.fregment.pm.ConfirmListener;
import com.melnenix.ui.pm.ImgPlayPM;
import com.melnenix.ui.setting.SettingFrameBase;
import com.melnenix.util.MusicService;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.MyViewPager;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ImgPlay extends AbstractActivity implements View.OnClickListener,ConfirmListener {
	/**
	 * Static, so a paused state carries over to the next ImgPlay instance; every place that
	 * reschedules the tick checks it first.
	 */
	public static boolean playing = true;
	public static boolean playMusic = false;
	/**
	 * Holds the URL last given to MusicService, so onResume can tell whether the chosen track
	 * changed while settings were open.
	 */
	private static String musicUrl = new String();
	ImgPlayPM presenter;
	private String positionKey = "STATE_POSITION";
	/**
	 * The default is replaced by the speed setting in loadAutoPlaySettings before the first tick is
	 * scheduled.
	 */
	private long intervalMs = 5000L;
	private int effect = 0;
	private PlayPagerAdapter pagerAdapter = null;
	private int currentIndex = 0;
	private List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
	private MyViewPager viewPager = null;
	private ImageButton leftButton = null;
	private ImageButton soundButton = null;
	private SeekBar seekBar = null;
	private TextView descView = null;
	private AudioManager audioManager = null;
	
	private boolean muted = true;// 手机静音标志
	private boolean playLists = false;// 自动播放列表
	private boolean randomPlay = false;// 随机播放图片
	private boolean playSound = false;//自动播放音频
	private boolean activityActive = true;

	/**
	 * Refresh Handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Message 1 only syncs the seek bar to currentIndex; message 2 advances the slideshow.
			switch (msg.what) {
			case 1:
				setSeekProgress(currentIndex);
				break;
			case 2:
				// Drops any duplicate pending tick before advancing, so only one tick chain runs;
				// autoAdvance schedules the next one.
				timerHandler.removeMessages(2);
				autoAdvance();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void setSeekProgress(int i) {
		seekBar.setProgress(i);
	}

	private void selectPage(int position) {
		viewPager.setCurrentItem(position);
		onPageSettled();

		//自动播放语音设定为true,且当前图片存在语音，则暂停自动切换
		if (playSound&&images != null&&position < images.size()&&images.get(position).audioId > 0) {
			this.controlListener.pauseTimer();
		} 
	}

	private void showImage(int i) {
		// The index is updated even for an empty list, and i must be a valid index when the list
		// is not empty.
		currentIndex = i;
		if (images != null && images.size() > 0) {
			ImageInfoExt imageExt = images.get(i);
			new ImageOrder(
					imageExt.id,
					(ControlService.stateCode | ControlService.mode),
					imageExt.rating, imageExt.description,
					imageExt.getAudioURL());

			setSeekProgress(i);
			descView.setText(imageExt.description);
		}
	}

	@Override
	public void onConfirm() {
		stopTimer();
		finish();
	}
	
	private boolean getBoolPref(String key) {
		int storedValue = PrefsUtil.getInt(this,key,0);
		// A stored 0 means on, and a missing key also reads as 0, so each switch is on until a
		// non-zero value is saved.
		return (storedValue == 0);
	}

	private int getIntPref(String key){
		return PrefsUtil.getInt(this, key, 0);
	}

	private long getSpeedMs(int val) {
		// The stored speed setting is used as an array index, so a value outside delayMillis
		// throws ArrayIndexOutOfBoundsException.
		return SettingFrameBase.delayMillis[val];
	}

	
	/**
	 * 读取自动播放设置
	 */
	private void loadAutoPlaySettings() {
		playLists = getBoolPref("sw_auto_play_lists");
		randomPlay = getBoolPref("sw_auto_play_random");
		playMusic = getBoolPref("sw_auto_play_music");
		playSound = getBoolPref("sw_auto_play_sound");
		intervalMs = getSpeedMs(getIntPref("ly_auto_play_speed"));
		effect = getEffectType(getIntPref("ly_auto_play_effect"));
	}

	private int getEffectType(int position) {
		return SettingFrameBase.effectAnimations[position];
	}

	private void initViews() {
		leftButton = ((ImageButton) findViewById(R.id.imgbtn_play_left));
		soundButton = ((ImageButton) findViewById(R.id.imgbtn_play_bottom_sound));
		descView = (TextView) findViewById(R.id.tv_play_bottom_desc);
		seekBar = ((SeekBar) findViewById(R.id.sb_play_plan));
		seekBar.setOnSeekBarChangeListener(seekListener);
		// The max equals the image count, so progress can reach one past the last index;
		// onProgressChanged maps that back to the last image.
		seekBar.setMax(images != null && images.size() > 0 ? images.size() : 0);
		seekBar.setProgress(currentIndex);
		// The tags hold a drawable id that records each button's state; onClick reads them back to
		// decide which way to toggle.
		leftButton.setTag(Integer.valueOf(R.drawable.play_bottom_left_stop));
		soundButton.setTag(Integer.valueOf(R.drawable.play_bottom_sound));

		leftButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);

		viewPager = (MyViewPager) findViewById(R.id.vp_controller_pager);
		viewPager.setOnPageChangeListener(new PageChangeHandler());
		pagerAdapter = new PlayPagerAdapter(this, images, controlListener);
		this.viewPager.setAdapter(pagerAdapter);

		viewPager.setTapListener(new MyViewPager.OnTapListener() {

			@Override
			public void onTap() {
				presenter.clickViewPager();
			}

		});

		// Uses the effect loaded by loadAutoPlaySettings, which onCreate runs before initViews.
		applyTransformer();

		// Start the slide show with the first image.

		int imgSlot = 0;
		viewPager.setCurrentItem(imgSlot);
		showImage(imgSlot);

		selectPage(imgSlot);
	}

	private void sendMusicCommand(String command) {
		Intent i = new Intent("com.photoviewer.util.musicservice.mediaplayer");
		i.putExtra("type", command);
		sendBroadcast(i);
	}

	private void applyTransformer() {
		this.viewPager.setPageTransformer(true,
				new AnimationPageTransformer(this, effect));
	}

	private void readImageList() {
		Bundle pack = this.getIntent().getExtras();
		ArrayList<ImageInfoExt> imageList = pack
				.getParcelableArrayList("imgPlayListKey");
		// Replaces the field with the intent's list; onCreate runs this before initViews because
		// the seek bar and adapter are sized from it.
		images = imageList;
	}

	private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (progress >= 0 && progress <= images.size()) {
				// For example, with 5 images, progress 5 becomes index 4, and progress 0 to 4 map
				// one to one.
				currentIndex = progress == images.size() ? progress - 1
						: progress;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (ImgPlay.playing) {
				// Holds the slideshow still while the user drags, so a tick cannot move the image
				// under the thumb.
				timerHandler.removeMessages(2);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// After a drag the timer restarts from zero: the old tick is cancelled, a full
			// interval is scheduled and message 1 snaps the bar to the chosen index.
			stopTimer();
			showImage(currentIndex);
			if (ImgPlay.playing) {
				timerHandler.sendEmptyMessageDelayed(2, intervalMs);
				timerHandler.sendEmptyMessage(1);
			}
			selectPage(currentIndex);
		}
	};

	public class PageChangeHandler implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			showImage(position);

			// Any page change, by swipe or programmatic, restarts the interval, so the new image
			// gets its full display time.
			if (ImgPlay.playing) {
				timerHandler.removeMessages(2);
				timerHandler.sendEmptyMessageDelayed(2, intervalMs);
			}
			selectPage(position);

		}
	}

	private void stopTimer() {
			timerHandler.removeMessages(2);
	}
	
	private void onPageSettled() {

	}

	private void autoAdvance() {
		chooseNextImage();
		showImage(currentIndex);
		// The next tick is queued before selectPage, so an image with audio can cancel it right
		// away through pauseTimer.
		timerHandler.sendEmptyMessageDelayed(2, intervalMs);
		selectPage(currentIndex);
	}

	private void chooseNextImage() {
		// Random mode picks the same way whether or not the list loops; only the sequential,
		// non-looping case stops at the end.
		if (playLists) {
			if (randomPlay) {
				pickRandomIndex();
			} else {
				advanceIndex();
			}
		} else {
			if (randomPlay) {
				pickRandomIndex();
			} else {
				// For example, with 5 images at index 4 this is true, so the index stays at the
				// last image instead of wrapping.
				boolean first = currentIndex >= images.size() - 1;
				if (first) {
					timerHandler.removeMessages(2);
				} else {
					advanceIndex();
				}
			}
		}
	}

	private void advanceIndex() {
		// Wraps to the start: with 5 images, index 4 becomes 0 and index 2 becomes 3.
		currentIndex = currentIndex < images.size() - 1 ? currentIndex + 1 : 0;
	}

	private void pickRandomIndex() {
		// Gives 0 to size minus 1 and can repeat the current image.
		int r = (int) (Math.random() * this.images.size());
		currentIndex = r;
	}

	private int getRingerMode() {
		return audioManager.getRingerMode();
	}

	private void volumeDown() {
		audioManager.adjustStreamVolume(3, AudioManager.ADJUST_LOWER, 0);
	}

	private void volumeUp() {
		audioManager.adjustStreamVolume(3, 1, 0);
	}

	private void updateSoundIcon() {
		int mode = getRingerMode();

		// Only silent mode shows the crossed icon; vibrate and normal show the plain one.
		switch (mode) {
		case AudioManager.RINGER_MODE_SILENT:
			soundButton
					.setBackgroundResource(R.drawable.play_bottom_sound_x);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			soundButton.setBackgroundResource(R.drawable.play_bottom_sound);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			soundButton.setBackgroundResource(R.drawable.play_bottom_sound);
			break;
		}
	}
	
	/**
	 * start music service
	 */
	private void startMusicService(){
		Intent service = new Intent(this, MusicService.class);
		// The URL is saved in the static field before starting, which is what onResume compares
		// against.
		musicUrl = getStringPref("ly_auto_play_music_item");
		service.putExtra("url", musicUrl);
		startService(service);
	}
	
	public String getStringPref(String key) {
		return PrefsUtil.getString(this, key, "");
	}
	/**
	 * 切换静音
	 */
	public void toggleMute(){
		// muted starts true, so the first call mutes and each call flips the state.
		if (muted) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		} else {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
		muted = !muted;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_play_left:
			Object tag = v.getTag();
			// play_bottom as the tag means the show is currently stopped, so this branch resumes
			// it.
			if (((Integer) tag).intValue() == R.drawable.play_bottom) {
				v.setTag(Integer.valueOf(R.drawable.play_bottom_left_stop));
				v.setBackgroundResource(R.drawable.play_bottom_left_stop);
				ImgPlay.playing = true;
				// play click
				timerHandler.sendEmptyMessageDelayed(2, intervalMs);
				if(playMusic){
					sendMusicCommand("play");
				}
			} else {
				v.setTag(Integer.valueOf(R.drawable.play_bottom));
				v.setBackgroundResource(R.drawable.play_bottom);
				ImgPlay.playing = false;
				// stop click
				if(playMusic){
					sendMusicCommand("pause");
				}
				timerHandler.removeMessages(2);
			}
			// Runs after both branches, so each press flips the music stream's mute state.
			toggleMute();
			break;
		case R.id.imgbtn_play_bottom_sound:
			Object tag1 = v.getTag();
			// The crossed-icon tag means the clip is playing: background music is paused while
			// ImgPlayMediaPlayer plays, and switching back resumes the music.
			if (((Integer) tag1).intValue() == R.drawable.play_bottom_sound) {
				v.setTag(Integer
						.valueOf(R.drawable.play_bottom_sound_x));
				soundButton
						.setBackgroundResource(R.drawable.play_bottom_sound_x);
				volumeUp();
				sendMusicCommand("pause");
				ImgPlayMediaPlayer.starPlay(this);
			} else {
				v.setTag(Integer.valueOf(R.drawable.play_bottom_sound));
				soundButton.setBackgroundResource(R.drawable.play_bottom_sound);
				volumeDown();
				sendMusicCommand("play");
				ImgPlayMediaPlayer.stopPlayback();
			}
			toggleMute();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings load first so that intervalMs and effect are set before initViews builds the
		// transformer and before the first tick is scheduled below.
		loadAutoPlaySettings();
		presenter = new ImgPlayPM(this, 4,this);

		inflateView(R.layout.ac_imgplay_layout, presenter);
		readImageList();
		initViews();

		// Start the slide show timer.
		timerHandler.sendEmptyMessageDelayed(2, intervalMs);

		// Must be set before updateSoundIcon and before any click, since the volume and mute
		// methods use it.
		audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
		updateSoundIcon();
		if(playMusic){
			startMusicService();
		}
	}

	@Override
	public void openSettings() {
		startActivity(new Intent(this,SettingAutoPlayEx.class));
	}

	public void onEvent(GeneralMessage event) {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// Clearing this stops onPause from sending pause after the stop command below.
			activityActive = false;
			stopTimer();
			if(playMusic){
				sendMusicCommand("stop");
			}
			EventBus.getDefault().unregister(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTimer();
		if(activityActive){
		if(playMusic){
			sendMusicCommand("pause");
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings are re-read because the settings screen opened from openSettings may
		// have changed them, and the transformer is rebuilt with the new effect.
		loadAutoPlaySettings();
		applyTransformer();
		if(playMusic){
			String url = getStringPref("ly_auto_play_music_item");
			// Same track: resume through the broadcast; a changed track restarts the service with
			// the new URL.
			if(musicUrl.equals(url)){
				sendMusicCommand("play");
			}else{
			startMusicService();
			}
		}
		if (ImgPlay.playing) {
			timerHandler.sendEmptyMessageDelayed(2, intervalMs);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pager's current page under positionKey.
		outState.putInt(this.positionKey, this.viewPager.getCurrentItem());
	}

	/**
	 * Handed to the pager adapter so pages can hold or restart the slideshow tick.
	 */
	public interface PlaybackTimerListener {
		public void pauseTimer();

		public void resumeTimer();
	}

	PlaybackTimerListener controlListener = new PlaybackTimerListener() {

		@Override
		public void pauseTimer() {
			if (ImgPlay.playing) {
				timerHandler.removeMessages(2);
			}
		}

		@Override
		public void resumeTimer() {
			if (ImgPlay.playing) {
				// Clears every pending message, seek-bar refreshes included, so exactly one fresh
				// tick remains.
				timerHandler.removeCallbacksAndMessages(null);
				timerHandler.sendEmptyMessageDelayed(2, intervalMs);
			}
		}
	};

}
