/*
 * Frame layout that inflates the settings navigation layout and adds it as a child from either
 * constructor.
 */
package com.melnenix.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garretor.melnenix.R;

public class SettingLeftNavBar extends FrameLayout
{
  public SettingLeftNavBar(Context context)
  {
    super(context);
    inflateNavLayout();
  }

  public SettingLeftNavBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflateNavLayout();
  }

  private void inflateNavLayout()
  {
    // With a null root, the inflated layout's own layout_ attributes are not applied, and addView
    // gives the child this FrameLayout's default parameters.
    addView(LayoutInflater.from(getContext()).inflate(R.layout.setting_left_nav_bar, null));
  }
}
