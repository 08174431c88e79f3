/*
 * Closes the activity it was given, whichever way it is triggered: a dialog cancel, a dialog
 * button click, or being run as a Runnable all end in finish().
 */
package com.melnenix.qr.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simply finishes the parent activity.
 */
public final class ActivityFinisher implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {

  private final Activity activity;

  public ActivityFinisher(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  @Override
  public void run() {
    activity.finish();
  }
}
