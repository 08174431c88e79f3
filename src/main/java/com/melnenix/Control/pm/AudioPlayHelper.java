/*
 * Starts encoding the given URL with a new AudioEncoder, but only while the AudioEncoder class
 * reports it is not already running.
 */
package com.melnenix.Control.pm;

import com.garretor.vnetlib.audio.AudioEncoder;

public class AudioPlayHelper {
    public void play(String url) {
        if (!AudioEncoder.running)
            new AudioEncoder(url).startEncoding();
    }

}
