/*
 * Feeds captured and played-back PCM through AudioTools echo processing on its own audio-priority
 * thread. enqueue converts little-endian bytes into short arrays on the capture or playback queue,
 * marks a pending length and wakes the worker. run waits on the lock while both lengths are zero,
 * then drains both queues: playback arrays go to echoplayback, and capture arrays pass through
 * echocapture into processedQueue. setRunning(true) must precede run, and setRunning(false) wakes
 * the worker so it can exit.
 */
package com.garretor.vnetlib.speex;

import com.garretor.vnetlib.audio.AudioTools;
import com.garretor.vnetlib.codec.ByteUtils;

import java.util.LinkedList;

public class EchoProcessor implements Runnable {
	private AudioTools audio = new AudioTools();
	private final Object lock = new Object();
	private volatile boolean running;
	private volatile int captureLength = 0;
	private volatile int playbackLength = 0;
	protected LinkedList<short[]> captureQueue = new LinkedList<short[]>();
	protected LinkedList<short[]> playbackQueue = new LinkedList<short[]>();
	protected LinkedList<short[]> processedQueue = new LinkedList<short[]>();
	
	
	public EchoProcessor() {
		audio.echoinit(160, 1024);
	}

	public void release() {
		if(audio != null) {
			audio.echoclose();
		}
	}
	
	public void setRunning(boolean running) {
		synchronized (lock) {
			this.running = running;

			lock.notify();
		}
	}
	
	public void enqueue(boolean capture, byte[] samples, int length) {
		synchronized (lock) {
			// Each sample is two little-endian bytes, so 320 bytes become 160 shorts.
			int shortCount = length / 2; 
			short[] uShorts = new short[shortCount];
			uShorts = ByteUtils.toShortsLittleEndian(samples);
			short[] signedShorts = new short[shortCount];
			// Only the values covering the first length bytes are queued.
			System.arraycopy(uShorts, 0, signedShorts, 0, shortCount);
			if(capture) {
				captureQueue.add(signedShorts);
				captureLength = shortCount;
			} else {
				playbackQueue.add(signedShorts);
				playbackLength = shortCount;
			}
			lock.notify();
		}
	}
	
	public short[] processCapture(short[] samples) {
		// The output is always 160 samples, whatever the input length.
		short[] outShorts = new short[160];
		audio.echocapture(samples, outShorts);
		
		return outShorts;
	}
	
	public void playback(short[] samples) {
		audio.echoplayback(samples);
	}
	
	public boolean isIdle() {
		return !(captureLength != 0 || playbackLength != 0);
	}
	
	public boolean isRunning() {
		synchronized (lock) {
			return this.running;
		}
	}

	public void clearLengths() {
		if(captureLength != 0) {
			captureLength = 0;
		}
		
		if(playbackLength != 0) {
			playbackLength = 0;
		}
	}
	
	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		while (isRunning()) {
			synchronized(lock) {
				// Rechecks after every wake-up; clearing running also ends the wait, since
				// setRunning notifies.
				while(isIdle() && running) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			synchronized(lock) {
				// Takes at most one capture array and one playback array per turn, interleaving
				// the two queues until both are empty.
				while(!captureQueue.isEmpty() || !playbackQueue.isEmpty()) {
					if(!captureQueue.isEmpty()) {
						processedQueue.add(processCapture(captureQueue.removeFirst()));
					}
					
					if(!playbackQueue.isEmpty()) {
						playback(playbackQueue.removeFirst());
					}
				}
				
				// The lengths act only as pending flags. Each pass drains both queues, so clearing
				// them leaves nothing behind, and the next pass waits for another enqueue.
				clearLengths();
			}
		}
	}
	
}
