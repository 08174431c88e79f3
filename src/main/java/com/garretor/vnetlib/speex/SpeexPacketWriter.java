/*
 * Collects encoded Speex frames from a producer and, on its own thread, writes them into an
 * OggSpeexStream. The constructor has already given that stream its header pages. run polls the
 * pending list every 20 ms while running, and keeps draining after setRunning(false) until the
 * list is empty. It then finishes the stream: it writes the final page and passes the whole stream
 * as a string to StatusListener.onOutput.
 */
package com.garretor.vnetlib.speex;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SpeexPacketWriter implements Runnable {
	class Frame {
		private byte[] data;
		private int length;
		
		Frame() {
			data = new byte[frameSize];
		}
	}
	
	public static int frameSize = 1024;
	private final Object lock = new Object();
	private volatile boolean running;
	private Frame currentFrame;
	OggSpeexStream oggStream = null;

	private int mode = 0;       // NB=0 WB=1 UWB=2
	protected int sampleRate = 8000;
	protected int channels = 1;
	protected int framesPerPacket = 1;
	protected boolean vbr = false;
	

	private List<Frame> pending = Collections.synchronizedList(new LinkedList<Frame>()); 
	
	private StatusListener listener;
	
	public SpeexPacketWriter(StatusListener listener) {
		mode        = 0;       // NB=0 WB=1 UWB=2
		sampleRate  = 8000;
		// The constructor values override the field defaults, so the stream uses mode 0, 8000 Hz,
		// mono and one frame per packet, with the VBR flag set.
		vbr         = true;
		oggStream   = new OggSpeexStream(mode, sampleRate, channels, framesPerPacket, vbr);
		try {
			oggStream.reset();
			String vendorString = "Copyright (c) 2014, Example Corp All Rights Reserved.";
			oggStream.writeHeaders(vendorString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.listener = listener;
	}
	
	public void close() {
		finishStream();
	}
	
	public void setRunning(boolean running) {
		synchronized (lock) {
			this.running = running;

			if (this.running) {
				lock.notify();
			}
		}
	}
	
	public void addFrame(final byte[] buffer, final int length) {
		Frame frame = new Frame();
		frame.length = length;
		// length must not exceed frameSize; the bytes are copied, so the caller may reuse its
		// buffer.
		System.arraycopy(buffer, 0, frame.data, 0, length);
		pending.add(frame);
	}
	
	public void writeFrame (byte[] data, int byteCount) {
		try {
			oggStream.writeFrame(data, 0, byteCount);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean isRunning() {
		synchronized (lock) {
			return this.running;
		}
	}

	public void finishStream() {
		if(oggStream != null) {
			try {
				oggStream.flush();
				if (listener != null) {
					listener.onOutput(oggStream.toEncodedString());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Clearing the stream makes any later finishStream call do nothing.
			oggStream = null;
		}
	}

	@Override
	public void run() {
		// Frames still queued after setRunning(false) are written before the stream is finished.
		while (isRunning() || pending.size() > 0) {
			if (pending.size() > 0) {
				currentFrame = pending.remove(0);
				writeFrame(currentFrame.data, currentFrame.length);
			} else {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		close();
	}
	
	public interface StatusListener {
		void onOutput(String data);
	}
}
