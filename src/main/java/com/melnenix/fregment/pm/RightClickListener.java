/*
 * Callback that WhatFragmentPresentationModel.clickRight invokes when its right button is pressed.
 */
package com.melnenix.fregment.pm;

public interface RightClickListener {

    void onRightClick();
}
