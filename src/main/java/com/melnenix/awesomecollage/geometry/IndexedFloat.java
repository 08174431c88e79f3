/*
 * Mutable pairing of an int index with a float value, with no behavior.
 */
package com.melnenix.awesomecollage.geometry;

public class IndexedFloat {
    public int index;
    public float value;

    public IndexedFloat(int index, float value) {
        this.index = index;
        this.value = value;
    }
}
