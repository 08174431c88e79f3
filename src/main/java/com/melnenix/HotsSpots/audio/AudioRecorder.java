/*
 * Wraps one recorder and one player so that only one of recording or playback runs at a time,
 * reporting state through flags and optional listeners. init must run first, because it picks the
 * output file and creates the recorder that startRecording, stopRecording and getAmplitude use.
 * The player is created lazily on the first play call, and both play paths prepare and start it on
 * a background thread. release frees both objects and drops the listeners.
 */
package com.melnenix.HotsSpots.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.a.a.client.AudioPlayerWrapper;
import com.melnenix.HotsSpots.imaging.StorageUtils2;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
	
	// Playback
	private AudioPlayerWrapper player;
	private PlaybackListener playbackListener;
	private boolean playing = false;
	
	// Recording
	private MediaRecorder recorder;
	private RecordListener recordListener;
	private boolean recording = false;
	
	private String outputPath;

	public String getOutputPath() {
		return outputPath;
	}
	
	// --- AUDIO RECORDING METHODS --- //
	
	/** 设置录音 Listener */
	private void setupRecorderListeners() {
		// On a recorder error the listener hears a generic message and the flag is cleared, so
		// stopRecording will not call stop on the failed recorder.
		recorder.setOnErrorListener(new MediaRecorder.OnErrorListener(){
			@Override
			public void onError(MediaRecorder mr, int what, int extra) {
				if (recordListener != null) {
					recordListener.onAudioError("error");
				}
				recording = false;
			}
		});
	}
	
	
	// --- AUDIO PLAYBACK METHODS --- //
	
	/** 设置播放 Listener*/
	private void setupPlayerListeners() {
		player.setOnErrorListener(new MediaPlayer.OnErrorListener(){
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (playbackListener != null) {
					playbackListener.onAudioError("error");
				}
				playing = false;
				return false;
			}
		});
		
		// Completion clears the playing flag, so the next play call or button tap sees playback as
		// finished.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (playbackListener != null){
					playbackListener.onPlaybackComplete();
				}
				playing = false;
			}			
		});
	}
	
	/*
	 * 自定义回调监听接口
	 */
	public interface PlaybackListener {
		public void onAudioError(String error);
		public void onPlaybackComplete();
	}
	
	public interface RecordListener {
		public void onAudioError(String error);
		public void onRecordStart();
		public void onRecordStop(String outputPath);
	}
	
	public void init(Context context, String outputFile) {
		if (outputFile != null && !outputFile.isEmpty()) {
			this.outputPath = outputFile;
		} else {
			// Without a caller-supplied file, the recording is named by the current millisecond in
			// the app data directory, so each init gets a fresh .amr file.
			this.outputPath = StorageUtils2.getDataDirPath(context) + File.separator + System.currentTimeMillis() + ".amr";
		}
		
		recorder = new MediaRecorder();
		
		setupRecorderListeners();
	}
	
	/** 设置回放的监听Listener */
	public void setPlaybackListener(PlaybackListener listener) {
		this.playbackListener = listener;
	}
	
	/** 设置录音的监听Listener */
	public void setRecordListener(RecordListener listener) {
		this.recordListener = listener;
	}
	/** 对存于本地的录音回放 */
	public void play(final String path) {
		if (player == null) {
			player = new AudioPlayerWrapper();
			setupPlayerListeners();
		}
		// Stopping any playback or recording first keeps the single player and recorder from
		// running two jobs at once.
		stopPlaying();
		stopRecording();
		// Preparation runs off the caller's thread, and the playing flag turns true only after
		// start, so isPlaying can still be false just after this method returns.
		new Thread(new Runnable(){
			@Override
			public void run(){
				try {
					player.reset();
					player.setDataSource(path);
					player.prepare();
					player.start();
					playing = true;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/** 对网络回放 */
	public void playAudio(final Context context, final String path) {
		// A path containing http goes to the remote data source; anything else is played as a
		// local file.
		if (!path.contains("http") && !path.contains("https")) {
			play(path);
		} else {
			if (player == null) {
				player = new AudioPlayerWrapper();
				setupPlayerListeners();
			}
			stopPlaying();
			stopRecording();
			new Thread(new Runnable(){
				@Override
				public void run(){
					try {
						player.reset();
						player.setRemoteDataSource(context, path);
						player.prepare();
						player.start();
						playing = true;
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	
	public boolean isPlaying() {
		return playing;
	}
	
	public boolean isRecording() {
		return recording;
	}
	
	public void startRecording() {
		stopPlaying();
		stopRecording();
		
		try {
			// The setters follow the order MediaRecorder requires: source, output format, encoder
			// and output file, then prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(outputPath);
			recorder.prepare();
			recorder.start();
			recording = true;
			if (recordListener != null) {
				recordListener.onRecordStart();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	}
	
	/** 返回录音最大振幅 */  
	public int getAmplitude() {
		// Returns 0 when not recording, so callers may poll it at any time.
		return recording && recorder != null ? recorder.getMaxAmplitude() : 0;
	}
	
	public void stopRecording() {
		if (recording) {
			recorder.stop();
			if (recordListener!=null){
				recordListener.onRecordStop(outputPath);
			}
		}
		recording = false;
	}
	
	public void stopPlaying() {
		if (playing) {
			player.stop();
		}
		playing = false;
	}
	
	public void release() {
		if (playing) {
			player.stop();
		}
		if(player != null) {
			player.release();
		}
		
		if(recorder != null) {
			recorder.release();
		}
		playing = false;
		stopRecording();
		// Listeners are cleared last, so no further callbacks reach the owner after release.
		recordListener = null;
		playbackListener = null;
	}
}
