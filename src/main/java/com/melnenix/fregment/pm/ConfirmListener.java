/*
 * Callback pair: one method for a confirmation, one for opening settings.
 */
package com.melnenix.fregment.pm;

public interface ConfirmListener {

    void onConfirm();

    void openSettings();


}
