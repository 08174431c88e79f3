/*
 * Lets the user record a voice note: holding the record button records, releasing it stops, the
 * play button replays the take, and OK, cancel or back return the file path to the caller. An
 * AudioRecorder is made in onStart and released in onStop, and this screen listens to its record
 * and playback events. A main-thread Handler drives the 250 ms recording tick and applies the UI
 * changes sent from the recorder callbacks.
 */
package com.melnenix.HotsSpots.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.HotsSpots.imaging.StorageUtils2;
import com.melnenix.util.ToastUtil;
import com.melnenix.HotsSpots.widgets.RecordingImage;
import com.garretor.melnenix.R;

import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class RecoredActivity extends Activity implements AudioRecorder.PlaybackListener , AudioRecorder.RecordListener{
	
	private ImageView recordButton;

	private ImageView playButton;

	private TextView hintText;

	private TextView timeText;
	
	private AudioRecorder recorder;

	private String audioPath;

	RecordingImage recordingImage;
	/**
	 * Milliseconds recorded so far, advanced by 250 on each tick.
	 */
	long elapsedMillis = 0;
	SimpleDateFormat timeFormat ;
	
	private Handler handler = new Handler() {

		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Recording tick: update the pulse and the seconds counter every 250 ms
				if (recorder.isRecording()) {
					// The counter restarts while the time label is hidden and only counts once the
					// label is shown.
					if (!timeText.isShown()) {
						elapsedMillis = 0;
					} else {
						elapsedMillis += 250;
					}
					// The pulse size is the peak amplitude divided by 60, so an amplitude of 600
					// gives 10.
					recordingImage.setPulseSize(recorder.getAmplitude() / 60);
					// Only every fourth tick lands on a whole second, so the label changes once a
					// second; with the ss pattern, 65000 ms shows as 05.
					if (elapsedMillis % 1000 == 0) {
						timeText.setText(timeFormat.format(elapsedMillis) + "'");
					}
					// The tick reschedules itself only while recording, so it ends on its own
					// after a stop.
					handler.sendEmptyMessageDelayed(1, 250);
				}
				break;
			case 2:
				playButton.setImageResource(R.drawable.rec_play_btn);
				hintText.setText("长按重新录音");
				break;
			// Sets the pulse to the size carried in arg1; onRecordStop sends 4 for the resting
			// size.
			case 111:
				recordingImage.setPulseSize(msg.arg1);
				break;
			default:
				break;
			}
		}
	};
	
	private void initViews() {
		recordButton = (ImageView) findViewById(R.id.record_btn);
		playButton = (ImageView) findViewById(R.id.record_play_btn);
		hintText = (TextView) findViewById(R.id.recored_tv);
		timeText = (TextView) findViewById(R.id.rec_time);
		recordingImage = (RecordingImage) findViewById(R.id.record_icon_im);
		recordButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				startRecording();
				hintText.setText("松开手指停止录音");
				return false;
			}
		});

		recordButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (recorder.isRecording()) {
						stopRecording();
						playButton.setVisibility(View.VISIBLE);
					}
				}
				// Returning false lets the button go on to detect the long press that starts
				// recording.
				return false;
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// audioPath is set only once a recording stops, so playback needs a finished take.
				if (audioPath != null && !recorder.isPlaying() && !recorder.isRecording()) {
					recorder.play(audioPath);
					hintText.setText("正在播放中...");
					playButton.setImageResource(R.drawable.rec_pause_btn);
				}
				// A tap during playback stops it and restores the play icon (not the tap that just
				// started it: playback starts on a worker thread that may already be running).
				else if (recorder.isPlaying()) {
					playButton.setImageResource(R.drawable.rec_play_btn);
					recorder.stopPlaying();
				}
			}
		});

		findViewById(R.id.recored_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithPath(null);
			}
		});
		findViewById(R.id.recored_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithPath(audioPath);
			}
		});
	}
	
	/** 开始录音 */
	private void startRecording() {
		elapsedMillis = 0;
		// The first tick is handled on the main thread after this method returns, by which time
		// startRecording has set the recording flag if it succeeded.
		handler.sendEmptyMessage(1);
		recorder.startRecording();
	}
	
	/** 停止录音 */
	private void stopRecording() {
		recorder.stopRecording();
	}

	@Override
	public void onAudioError(String error) {
		
	}

	@Override
	public void onRecordStart() {
		
	}

	@Override
	public void onRecordStop(String outputPath) {
		hintText.setText("长按重新录制");
		// Keeping this path is what enables playback and what OK and back return.
		this.audioPath = outputPath;
		Message msg = new Message();
		msg.arg1 = 4;
		msg.what = 111;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onPlaybackComplete() {
		handler.sendEmptyMessage(2);
	}
	
	public void finishWithPath(String outputPath) {
		Bundle bundle = new Bundle();
		// The caller reads the path under audio_path; cancel passes null.
		bundle.putString("audio_path", outputPath);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotspots_audio_recored);
		
		// Without external storage the views are never wired, so no button does anything.
		if (!StorageUtils2.isExternalStorageMounted()) {
			ToastUtil.showToast(this, "没有内存卡");
		} else {
			initViews();
			timeFormat = new SimpleDateFormat("ss");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back returns the saved recording's path, or null if nothing was recorded.
			finishWithPath(audioPath);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		// Leaving the screen ends any recording or playback, and the recording listener still gets
		// onRecordStop.
		super.onPause();
		if (recorder != null) {
			recorder.stopRecording();
			recorder.stopPlaying();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// A new recorder on each onStart means a new timestamped output file each time the screen
		// returns to view.
		recorder = new AudioRecorder();
		recorder.init(this, null);
		recorder.setPlaybackListener(this);
		recorder.setRecordListener(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		recorder.release();
	}
}
