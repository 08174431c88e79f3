/*
 * Plays one audio clip at a time for items of a list, switching each item's play and stop icons
 * and spinning its background icon while the clip plays. play starts an AudioEncoder when none is
 * running and stops it when the same item view is tapped again. For a different item, play records
 * the new path, view and position, sets pendingPlay and stops the current clip. The
 * ItemPlaybackCallback of the stopped clip restores its icons in onFinished. If a play is pending,
 * it sends message 1, which the handler turns into play with the recorded values.
 */
package com.melnenix.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garretor.melnenix.R;
import com.garretor.vnetlib.audio.AudioEncoder;

public class AudioPlaybackController {

	private Handler handler;
	private Context context;
	/**
	 * True from switching items until the old clip's onFinished; play calls made in between return
	 * at once.
	 */
	private boolean pendingPlay = false;
	private String currentPath;
	private int currentPosition;
	ObjectAnimator rotationAnimator;
	private View currentView;

	public AudioPlaybackController(Context context) {
		this.context = context;

		// A Handler built without a Looper uses the constructing thread's Looper, so the deferred
		// play runs on that thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					play(currentPath, currentView, currentPosition);
				}
			}
		};
	}

	private AudioEncoder player;

	public void stopPlayback() {
		if (player != null) {
			player.stop();
		}
	}

	public void setRotating(View view, final Boolean rotating) {
		if (rotating) {
			if (rotationAnimator == null || !rotationAnimator.isRunning()) {
				rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
				rotationAnimator.setDuration(1000);
				rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
				rotationAnimator.start();
			}
		} else {
			if (rotationAnimator != null && rotationAnimator.isRunning()) {
				// end() jumps to 360 degrees, which looks the same as the starting angle.
				rotationAnimator.end();
			}
		}
	}

	public void play(String path, View itemView, int position) {
		if (pendingPlay) {
			return;
		}

		if (!AudioEncoder.running) {
			player = new AudioEncoder(path);
			player.setListener(new ItemPlaybackCallback(position, itemView));
			player.startEncoding();
			currentView = itemView;
			return;
		}

		// Tapping the playing item again only stops it; onFinished then restores its icons without
		// a replay.
		if (currentView == itemView) {
			stopPlayback();
			return;
		}

		// another item is playing: stop it and start this one once it has finished
		pendingPlay = true;
		
		currentPath = path;
		currentView = itemView;
		currentPosition = position;

		stopPlayback();
	}

	private class ItemPlaybackCallback implements AudioEncoder.EncodeListener {

		private int position;
		private View itemView;
		ImageView playButton;
		ImageView stopButton;
		ImageView playBgButton;

		public ItemPlaybackCallback(int position, View itemView) {
			this.position = position;
			this.itemView = itemView;

			if (this.position == 0) {
				playButton = (ImageView) itemView.findViewById(R.id.left_item_play_btn);
				stopButton = (ImageView) itemView.findViewById(R.id.left_item_stop_btn);
				playBgButton = (ImageView) itemView.findViewById(R.id.left_item_play_bg_btn);
			} else {
				playButton = (ImageView) itemView.findViewById(R.id.left_item_play_btn);
				stopButton = (ImageView) itemView.findViewById(R.id.left_item_stop_btn);
				playBgButton = (ImageView) itemView.findViewById(R.id.left_item_play_bg_btn);
			}

			if (playButton != null) {
				playButton.setVisibility(View.GONE);
			}

			if (stopButton != null) {
				stopButton.setVisibility(View.VISIBLE);
			}

			if (playBgButton != null) {
				setRotating(playBgButton, true);
			}
		}

		@Override
		public void onFinished() {
			if (playButton != null) {
				playButton.setVisibility(View.VISIBLE);
			}

			if (stopButton != null) {
				stopButton.setVisibility(View.GONE);
			}

			if (playBgButton != null) {
				setRotating(playBgButton, false);
			}

			// pendingPlay must be false by the time the handler's play runs, or that call would
			// return without playing.
			if (pendingPlay) {
				handler.sendEmptyMessage(1);
				pendingPlay = false;
			} else {
				itemView = null;
			}
		}
	}
}
