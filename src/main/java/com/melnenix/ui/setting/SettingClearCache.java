/*
 * Clear-cache page whose button opens a confirmation dialog. Confirming shows a progress dialog
 * and starts a worker thread that clears the image cache through DataProvider. The worker then
 * closes both the confirmation dialog and the progress dialog; cancelling only closes the
 * confirmation.
 */
package com.melnenix.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.data.DataProvider;
import com.garretor.melnenix.R;

public class SettingClearCache extends SettingFrameBase
  implements View.OnClickListener
{
  /**
   * Holds the most recently built confirmation dialog; each button tap replaces it with a new one.
   */
  private AlertDialog clearDialog = null;

  public SettingClearCache()
  {
  }

  public SettingClearCache(Context context)
  {
    super(context);
  }

  public SettingClearCache(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  private void initScreenLayout()
  {
    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        SettingClearCache.this.showProgress(SettingClearCache.this.getString(R.string.set_clear_cache_are));
        // Clearing runs on a separate thread rather than inside this click callback.
        new SettingClearCache.ClearCacheThread().start();
      }
    };
    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.PopupTheme);
    builder.setTitle(getString(R.string.activity_setting_is_clear_cache));
    builder.setMessage(getString(R.string.activity_setting_is_clear_cache_desc));
    builder.setPositiveButton(getString(R.string.ok), confirmListener);
    builder.setNegativeButton(getString(R.string.abort), cancelListener);
    this.clearDialog = builder.create();
    this.clearDialog.show();
  }

  public void onClick(View view)
  {
    initScreenLayout();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.setting_clear_cache, container, false);
    view.findViewById(R.id.btn_set_clear_cache_confrim).setOnClickListener(this);
    return view;
  }

  public void setup()
  {
  }

  class ClearCacheThread extends Thread
  {
    ClearCacheThread()
    {
    }

    public void run()
    {
      DataProvider.getInstance().clearImageCache();
      if (SettingClearCache.this.clearDialog != null)
        SettingClearCache.this.clearDialog.dismiss();
      // dismissProgress checks isShowing, so this call does nothing if the progress dialog is
      // already closed.
      SettingClearCache.this.dismissProgress();
      // No Runnable was passed to this Thread, so super.run() has nothing to run.
      super.run();
    }
  }
}
