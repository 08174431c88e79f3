/*
 * Plays a server audio resource through AudioPlayerWrapper. startPlayback prefixes the server base
 * URL, and playAudioUrl stops any current player, builds a new one and prepares it asynchronously;
 * the prepared callback then starts it. Completion, errors and stopPlayback all end in one
 * teardown, so at most one player is live at a time.
 */
package com.melnenix.entity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.a.a.client.AudioPlayerWrapper;
import com.melnenix.fregment.AppConfig;

import java.io.IOException;

public class VnetMediaPlayer {

	// 播放停止时通知观察者
		public interface PlayFinishObserver {
			public void uiStopped();
		}

		private static final String TAG = "VnetMediaPlayer";

		AudioPlayerWrapper mPlayer = null;
		PlayFinishObserver mPlayFinishObserver;

		private boolean download = false;
		private String url;
		Context mContext;

		public VnetMediaPlayer(String url, Context context) {
			this.url = url;
			this.mContext = context;
			// 解析出url中的音频id
			Long.parseLong(url.substring(url
					.lastIndexOf("/")+1));
		}

		// 播放音乐
		private void playAudioUrl(String url) {
			stopPlayback();

			mPlayer = new AudioPlayerWrapper();

			try {
				mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mPlayer.start();
					}
				});

				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

				// 网络资源
				try {
					mPlayer.setDataSource(mContext, url);
				} catch (IOException e) {
					// A failed setDataSource releases the new player and leaves mPlayer null, so
					// no prepare or callbacks follow.
					mPlayer.release();
					mPlayer = null;
					return;
				}

				mPlayer.setOnCompletionListener(onCompletionListener);
				mPlayer.setOnErrorListener(onErrorListener);
				mPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				mPlayer.release();
				mPlayer = null;
			}
		}

		/**
		 * 设置播放退出接口观察者
		 * 
		 * @param playFinishObserver
		 */
		public void setPlayFinishObserver(
				PlayFinishObserver playFinishObserver) {
			this.mPlayFinishObserver = playFinishObserver;
		}

		MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stopPlayback();
			}
		};

		MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				stopPlayback();
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		};

		/**
		 * 播放网络资源
		 * 
		 * @param url
		 */
		public void startPlayback(String url) {
					playAudioUrl(AppConfig.ServerAddress.baseUrl+url);
		}

		/**
		 * 停止播放
		 */
		public void stopPlayback() {
			if (mPlayer != null) {
				// mPlayFinishObserver is used without a null check, so setPlayFinishObserver must
				// be called before any player is stopped.
				mPlayFinishObserver.uiStopped();
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
		}

}
