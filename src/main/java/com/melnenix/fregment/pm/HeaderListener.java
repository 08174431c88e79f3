/*
 * Callbacks for a header's add, network, share, cancel-selection, head and slide actions.
 */
package com.melnenix.fregment.pm;

public interface HeaderListener {

    void clickAdd();

    void setNetwork();

    void clickShare();

    void cancelSelect();

    void clickHead();

    void onSlide();

}
