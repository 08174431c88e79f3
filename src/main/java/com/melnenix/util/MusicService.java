/*
 * Started service that plays one audio URL on the music stream and restarts it each time it ends,
 * so it loops until stopped. Each start with a non-empty "url" extra replaces the current player,
 * and broadcasts whose "type" extra is pause, play or stop control the player while the service
 * lives. The receiver is registered in onCreate and unregistered in onDestroy, which also releases
 * the player.
 */
package com.melnenix.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import java.io.IOException;

public class MusicService extends Service {

	private static String currentUrl = null;
	private MediaPlayer mediaPlayer;
	private ControlReceiver controlReceiver;

	@Override
	public IBinder onBind(Intent i) {
		// Returning null means clients cannot bind; the service is driven only by start intents
		// and broadcasts.
		return null;
	}

	private class ControlReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent != null) {
					String type = intent.getStringExtra("type");
					// A broadcast without a "type" extra throws here and lands in the catch below.
					if (type.equals("pause")) {
						if (mediaPlayer != null) {
							mediaPlayer.pause();
						}
					} else if (type.equals("play")) {
						if (mediaPlayer != null) {
							mediaPlayer.start();
						}
					} else if (type.equals("stop")) {
						if (mediaPlayer != null) {
							mediaPlayer.stop();
						}
						mediaPlayer.release();
					}
				}
			} catch (Exception e) {
				// control errors are ignored
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter intentfilter = new IntentFilter(
				"com.photoviewer.util.musicservice.mediaplayer");
		controlReceiver = new ControlReceiver();
		registerReceiver(controlReceiver, intentfilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(controlReceiver);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			currentUrl = intent.getStringExtra("url");
			// A start without a usable url leaves any current player untouched.
			if (currentUrl == null || currentUrl.isEmpty()) {
				return;
			} else {
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				playUrl(currentUrl);
			}
		}
	}

	private void playUrl(final String url) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		Uri uri = Uri.parse(url);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(getApplicationContext(), uri);
			// prepare() blocks until the source is ready, and onStart runs on the main thread, so
			// a slow source stalls that thread.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// On completion playUrl runs again, releasing this player and building a fresh one for the
		// same url, which repeats playback endlessly.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.reset();
				playUrl(url);
			}
		});

		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The failed player is replaced by a new one for the same url; returning false
				// reports the error as not handled.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				Uri uri = Uri.parse(url);
				mediaPlayer = new MediaPlayer();
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				try {
					mediaPlayer.setDataSource(getApplicationContext(), uri);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return false;
			}
		});

	}

}
