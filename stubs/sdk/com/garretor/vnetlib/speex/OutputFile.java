package com.garretor.vnetlib.speex;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.garretor.vnetlib.audio.AudioTools;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the app's native speex player (no served package has a speex decoder). It plays a
 * voice message as the app passes it around, the whole Ogg stream as a Latin-1 string: it walks the
 * Ogg pages, skips the two header pages, decodes every packet with the AudioTools stand-in codec
 * and writes the 8 kHz mono samples to an AudioTrack. Real speex packets are not understood.
 */
public class OutputFile {

    private static final int SAMPLE_RATE = 8000;

    private final byte[] stream;
    private volatile boolean stopped = false;
    private AudioTrack track;

    public OutputFile(String data) throws UnsupportedEncodingException {
        stream = data.getBytes("ISO-8859-1");
    }

    /**
     * Plays the stream on the calling thread and returns when it is done or stopped.
     */
    public void encode() {
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        try {
            track.play();
            int off = 0;
            int page = 0;
            while (!stopped && off + 27 <= stream.length && stream[off] == 'O' && stream[off + 1] == 'g'
                    && stream[off + 2] == 'g' && stream[off + 3] == 'S') {
                int segments = stream[off + 26] & 0xFF;
                int packet = off + 27 + segments;
                for (int s = 0; s < segments && !stopped; s++) {
                    int length = stream[off + 27 + s] & 0xFF;
                    if (page >= 2 && packet + length <= stream.length) {
                        byte[] pcm = decode(packet, length);
                        track.write(pcm, 0, pcm.length);
                    }
                    packet += length;
                }
                off = packet;
                page++;
            }
        } finally {
            track.stop();
            track.release();
        }
    }

    public void stop() {
        stopped = true;
        AudioTrack t = track;
        if (t != null && t.getState() == AudioTrack.STATE_INITIALIZED) {
            t.pause();
            t.flush();
        }
    }

    /** Each packet byte stands for AudioTools.DECIMATION equal samples, written as 16-bit little-endian PCM. */
    private byte[] decode(int off, int length) {
        byte[] pcm = new byte[length * AudioTools.DECIMATION * 2];
        for (int i = 0; i < length; i++) {
            short value = AudioTools.mulawToLinear(stream[off + i]);
            for (int k = 0; k < AudioTools.DECIMATION; k++) {
                pcm[(i * AudioTools.DECIMATION + k) * 2] = (byte) value;
                pcm[(i * AudioTools.DECIMATION + k) * 2 + 1] = (byte) (value >> 8);
            }
        }
        return pcm;
    }
}
