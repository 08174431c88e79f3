/*
 * FrameLayout subclass with only the inflation constructor and no added behaviour.
 */
package com.melnenix.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SettingFrameContainer extends FrameLayout
{
  public SettingFrameContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
