/*
 * Mutable holder for two public ints named first and second.
 */
package com.melnenix.awesomecollage.geometry;

public class IntPair {
    public int first;
    public int second;
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

}
