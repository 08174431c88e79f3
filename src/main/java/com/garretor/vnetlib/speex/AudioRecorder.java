/*
 * Turns PCM chunks pushed in through addSamples into Speex frames on an audio-priority thread. run
 * starts a SpeexPacketWriter on a second thread and then polls the pending list. Under the lock,
 * it passes each chunk through echo capture and encoding, and queues each encoded frame on the
 * writer. The finished stream reaches the EncoderListener through the writer's StatusListener
 * relay.
 */
package com.garretor.vnetlib.speex;

import com.garretor.vnetlib.audio.AudioTools;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AudioRecorder implements Runnable {
	/**
	 * This is also the capacity of each PcmChunk, so addSamples needs count no larger than this,
	 * for example at most 1024 samples.
	 */
	public static int frameSize = 1024;
	private final Object lock = new Object();
	private volatile boolean recording;
	private AudioTools audio = new AudioTools();
	private byte[] encodedBuffer = new byte[frameSize];
	private short[] captureBuffer = new short[frameSize];
	
	List<PcmChunk> pending = null;
	private int frameCount = 0;
	
	public class PcmChunk {
		private short[] samples;
		private int length;
		
		PcmChunk() {
			samples = new short[frameSize];
		}
	}

	private boolean started = true;
	private boolean active = true;

	private EncoderListener listener;
	
	public AudioRecorder(EncoderListener listener) {
		this.listener = listener;
		audio.open();
		audio.echoinit(160, 1024);
		pending = Collections.synchronizedList(new LinkedList<PcmChunk>());
	}
	
	public void setRecording(boolean recording) {
		synchronized (lock) {
			this.recording = recording;
		}
	}
	
	/**
	 * Copies the first count samples, so the caller may reuse its array after the call returns.
	 */
	public void addSamples(short[] samples, int count) {
		PcmChunk chunk = new PcmChunk();
		synchronized (lock) {
			chunk.length = count;
			System.arraycopy(samples, 0, chunk.samples, 0, count);
			pending.add(chunk);
		}
	}
	
	public boolean isRecording() {
		synchronized (lock) {
			return recording;
		}
	}

	@Override
	public void run() {
		SpeexPacketWriter.StatusListener relay = new SpeexPacketWriter.StatusListener() {
			@Override
			public void onOutput(String data) {
				if (listener != null) {
					listener.onEncoded(data);
				}
			}
		};
		
		SpeexPacketWriter packetWriter = new SpeexPacketWriter(relay);
		final Thread packetThread;
		packetThread = new Thread(packetWriter);
		packetWriter.setRunning(true);
		packetThread.start();

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		PcmChunk chunk;
		int totalBytes = 0;
		int encodedSize = 0;
		// recording starts false, so setRecording(true) must come before run, or the loop ends at
		// once.
		while (isRecording()) {
			if (pending.size() == 0) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}

			if(pending.size() > 0) {
				synchronized(lock) {
					chunk = pending.remove(0);
					int sampleCount = chunk.length;
					if(frameCount < 20) {
						frameCount++;
					}
					// Echo processing writes into captureBuffer, and the chunk is pointed at it so
					// that encode reads the processed samples rather than the raw ones.
					audio.echocapture(chunk.samples, captureBuffer);
					chunk.samples = captureBuffer;
					encodedSize = audio.encode(chunk.samples, 0, encodedBuffer, sampleCount);
					totalBytes += encodedSize;
				}
					
				// Only a positive encoded size is forwarded; the writer copies the bytes, and
				// fresh buffers are taken for the next chunk.
				if (encodedSize > 0) {
					packetWriter.addFrame(encodedBuffer, encodedSize);
					captureBuffer = new short[frameSize];
					encodedBuffer = new byte[frameSize];
				}
			}
		}

		// Stopping the writer lets its thread drain the queued frames, then finish the stream and
		// call the listener; run does not wait for that.
		packetWriter.setRunning(false);
		audio.close();
		audio.echoclose();

		frameCount = 0;
	}

	public interface EncoderListener {
		void onEncoded(String data);
	}
}
