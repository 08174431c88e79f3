/*
 * Marker interface with no methods; DefaultTaggable implements it.
 */
package com.melnenix.data2;

public interface Taggable {

}
