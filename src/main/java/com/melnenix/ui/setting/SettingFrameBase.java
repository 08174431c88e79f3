/*
 * Base fragment for the settings pages. It keeps the context and offers preference helpers (ints
 * stored through PrefsUtil, default 0), string array loading, text and color setters that skip
 * null views, and a progress dialog. Every constructor first stores a screen-dependent item width
 * in MenuListDialog and calls the subclass setup(), then records the context. onAttach later
 * overwrites the context with the activity.
 */
package com.melnenix.ui.setting;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnenix.entity.PhoneInfo;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.MenuListDialog;
import com.garretor.melnenix.R;

public abstract class SettingFrameBase extends Fragment
{
  public final int descriptionRes = R.string.set_auto_play_backgroud_music_desc;
  public static boolean useRatioMargin = true;
  public static String[] pageNames = null;
  public static final long[] delayMillis = { 10000L, 5000L, 3000L };
  public static String[] pageEffectNames = null;
  public static final int[] countdownSteps = { 6, 5, 4 };
  public static final int[] effectAnimations = { R.anim.set_auto_play_effect4, R.anim.set_auto_play_effect5, R.anim.set_auto_play_effect6 };
  public static String[] pageModeNames = null;
  public static final long[] intervalMillis = { 20000L, 30000L, 60000L };
  public static String[] pageSoundNames = null;
  public static final int[] optionIndexes = { 0, 1, 2 };
  public static String[] pageOptionNames = null;
  public static String[] pageLabelNames = null;
  /**
   * Replaced by each showProgress call, so dismissProgress only closes the latest one.
   */
  public ProgressDialog progressDialog;
  public Context context;
  private SettingCallback listener;

  // The system re-creates a page through this one after the activity is recreated; onAttach
  // then supplies the context.
  public SettingFrameBase()
  {
    this(null);
  }

  public SettingFrameBase(Context context)
  {
    // setup() runs here, before the subclass's field initializers and before the context is
    // assigned, so an override must not depend on either.
    initScreenLayout();
    setup();
    this.context = context;
  }

  public SettingFrameBase(Context context, AttributeSet attrs)
  {
    initScreenLayout();
    setup();
    this.context = context;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.context = activity;
  }

  private void initScreenLayout()
  {
    MenuListDialog.itemWidth = computeContentWidth();
  }

  // Width left for menu items after the side margin, which grows with the screen width
  public static int computeContentWidth()
  {
    // Example: width 720 with useRatioMargin gives a margin of 144 and 720 − 144 − 25 − 38 = 513.
    // Width 1080 gives 1080 − 216 − 40 − 38 = 786. With useRatioMargin off, the margin is 10.
    int i = PhoneInfo.getPhoneWidth();
    PhoneInfo.getPhoneHeight();
    int k = 10;
    if (useRatioMargin)
      k = (int)(0.2D * i);
    if (i <= 480)
      k = i - k - 20 - 38;
    else if ((i > 480) && (i <= 640))
      k = i - k - 25 - 38;
    else if ((i > 640) && (i <= 720))
      k = i - k - 25 - 38;
    else if ((i > 720) && (i <= 1200))
      k = i - k - 40 - 38;
    else if (i > 1200)
    {
      k = i - k - 125 - 38;
      // Only screens wider than 1200 set this static on MenuListDialog; narrower screens leave it
      // as it was.
      MenuListDialog.selectedPosition = 95;
    }
    return k;
  }

  public void setTextColorRes(TextView textView, int colorRes)
  {
    if (textView == null)
      return;
    textView.setTextColor(getResources().getColor(colorRes));
  }

  public void setTextValue(TextView textView, String text)
  {
    if (textView == null)
      return;
    textView.setText(text);
  }

  public void setListener(SettingCallback listener)
  {
    this.listener = listener;
  }

  public abstract void setup();

  public void showProgress(String message)
  {
    // The dialog needs a context, so this only works after construction with a context or after
    // onAttach.
    this.progressDialog = new ProgressDialog(this.context, R.style.PopupTheme);
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.progressDialog.setMessage(message);
    this.progressDialog.show();
  }

  public boolean saveInt(String key, int value)
  {
    PrefsUtil.putInt(this.context, key, value);
    return true;
  }

  public String[] loadStringArray(int arrayRes)
  {
    return this.context.getResources().getStringArray(arrayRes);
  }

  public int readInt(String key)
  {
    // Keys never written read as 0, which the pages use as the first list index.
    return PrefsUtil.getInt(this.context, key, 0);
  }

  public void dismissProgress()
  {
    if ((this.progressDialog == null) || (!this.progressDialog.isShowing()))
      return;
    this.progressDialog.dismiss();
  }

  public static abstract interface SettingCallback
  {
  }
}
