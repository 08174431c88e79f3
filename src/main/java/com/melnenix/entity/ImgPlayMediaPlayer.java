/*
 * Plays one audio track at a time from the server and reports start and stop to a
 * PlayFinishObserver. The player, url and observer are static, so all instances share them: the
 * two-argument constructor overwrites url for every instance, and setPlayFinishObserver replaces
 * the observer for every instance. playAudioURL first stops and releases any current player, then
 * builds a new one, prepares it asynchronously and starts it once prepared. Completion or an error
 * goes through stopPlayback, which calls uiStopped and releases the player. The observer must be
 * set before starPlay runs, or before stopPlayback runs with a player active.
 */
package com.melnenix.entity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.a.a.client.AudioPlayerWrapper;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.ImgPlay;

import java.io.IOException;

public class ImgPlayMediaPlayer {

	private Context mContext;

	private static AudioPlayerWrapper mPlayer = null;

	private static String url;

	private ImgPlay.PlaybackTimerListener autoPlay = null;

	private static final String TAG = "ImgPlayMediaPlayer";

	private static PlayFinishObserver mPlayFinishObserver;

	public ImgPlayMediaPlayer() {
	}

	public ImgPlayMediaPlayer(final String audioUrl, Context context) {
		url = audioUrl;
		this.mContext = context;
	}

	public void setIhandlerAutoPlay(ImgPlay.PlaybackTimerListener ihandlerAutoPlay) {
		this.autoPlay = ihandlerAutoPlay;
	}

	public void setPlayFinishObserver(PlayFinishObserver playFinishObserver) {
		mPlayFinishObserver = playFinishObserver;
	}

	/**
	 * Because stopPlayback runs first, starting a track while another plays fires uiStopped for
	 * the old one, and after starPlay that comes after uiStart.
	 */
	private static void playAudioURL(final Context context, String path) {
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
			try {
				mPlayer.setDataSource(context, path);
			} catch (IOException e) {
				mPlayer.release();
				mPlayer = null;
				return;
			}

			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayback();
				}
			});

			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// the completion listener.
					stopPlayback();
					return true;
				}
			});

			// Returns at once and playback begins in onPrepared, so mPlayer may still be preparing
			// when this method returns.
			mPlayer.prepareAsync();

		} catch (IllegalArgumentException e) {
			mPlayer.release();
			mPlayer = null;
			return;
		}
	}

	public void startPlayback(Context context, String relativePath) {
		String path = AppConfig.ServerAddress.baseUrl + relativePath;

		playAudioURL(context, path);
	}

	/**
	 * Plays url from the server, as startPlayback does. The text after the last "/" must be a number: 7
	 * plays, 0 does not, though uiStart has already fired. A non-numeric tail throws
	 * NumberFormatException.
	 */
	public static void starPlay(Context context) {

		if (url == null || url.isEmpty()) {
			return;
		}
		mPlayFinishObserver.uiStart();

		long audioId = Long.parseLong(url.substring(url.lastIndexOf("/")+1));

		if (0 < audioId) {
			playAudioURL(context, AppConfig.ServerAddress.baseUrl + url);
		}
	}

	/**
	 * 是停止播放音乐并且自动跳转第二张图片
	 */
	public void stopPlaybackCall(Context context, String path) {

		// Does nothing when nothing is playing, and autoPlay must be set. Releasing here rather
		// than through stopPlayback skips uiStopped. path is played as given, without baseUrl.
		if (null != mPlayer) {
			autoPlay.resumeTimer();
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			playAudioURL(context, path);
		}
	}

	public static void stopPlayback() {

		if (null != mPlayer) {

			mPlayFinishObserver.uiStopped();
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public interface PlayFinishObserver {
		void uiStopped();
		void uiStart();
	}

	public interface IPlayFinishObserver {
		void uiStopped();
		void uiStart();
	}
}
