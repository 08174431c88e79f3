/*
 * Single-method callback that asks the implementer to reload what it shows.
 */
package com.melnenix.fregment.pm;

public interface Refreshable {

    void refresh();

}
