/*
 * Empty marker class with no fields; posting an instance is itself the whole signal.
 */
package com.melnenix.awesomecollage.event;

public class CollageGainThumbnail {
    public CollageGainThumbnail() {
        super();
    }
}
