package com.garretor.vnetlib.audio;

/**
 * Stand-in for the app's native speex/echo library (libAudioTools, not in the repo; no served
 * package has a speex codec). It keeps the voice data flowing in plain Java: the echo canceller
 * passes the microphone samples through unchanged, and encode() turns each 8 kHz frame into a
 * small stand-in packet (every 4 samples averaged, then 8-bit mu-law), 40 bytes for a 160-sample
 * frame, which the Ogg writer carries like a speex packet. OutputFile decodes the same packets.
 * It is not speex: recordings made with it play back only through this stand-in.
 */
public class AudioTools {

    /** Samples averaged into one packet byte. */
    public static final int DECIMATION = 4;

    public void init() {
    }

    public void open() {
    }

    public void close() {
    }

    public void echoinit(int frameSize, int filterLength) {
    }

    /** Copies the captured samples to out; no echo is removed. */
    public void echocapture(short[] captured, short[] out) {
        System.arraycopy(captured, 0, out, 0, Math.min(captured.length, out.length));
    }

    public void echoplayback(short[] played) {
    }

    public void echoclose() {
    }

    /**
     * Encodes count samples from offset into out and returns the bytes written.
     */
    public int encode(short[] samples, int offset, byte[] out, int count) {
        int written = 0;
        for (int i = 0; i + DECIMATION <= count && written < out.length; i += DECIMATION) {
            int sum = 0;
            for (int k = 0; k < DECIMATION; k++) {
                sum += samples[offset + i + k];
            }
            out[written++] = linearToMulaw(sum / DECIMATION);
        }
        return written;
    }

    static byte linearToMulaw(int sample) {
        final int bias = 0x84;
        int sign = (sample >> 8) & 0x80;
        if (sign != 0) {
            sample = -sample;
        }
        if (sample > 32635) {
            sample = 32635;
        }
        sample += bias;
        int exponent = 7;
        for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (sample >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    /** The sample a packet byte stands for. */
    public static short mulawToLinear(byte ulaw) {
        int u = ~ulaw & 0xFF;
        int sign = u & 0x80;
        int exponent = (u >> 4) & 0x07;
        int mantissa = u & 0x0F;
        int sample = (((mantissa << 3) + 0x84) << exponent) - 0x84;
        return (short) (sign != 0 ? -sample : sample);
    }
}
