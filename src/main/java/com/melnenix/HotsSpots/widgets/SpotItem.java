/*
 * Empty marker interface for the views that ViewFactory can create.
 */
package com.melnenix.HotsSpots.widgets;

public interface SpotItem {

}
