/*
 * Theme page: onCreateView inflates the theme layout and registers this page as the click listener
 * on the ry_set_theme_one row.
 */
package com.melnenix.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garretor.melnenix.R;

public class SettingWallper extends SettingFrameBase
  implements View.OnClickListener
{
  public SettingWallper(Context context, AttributeSet attrs)
  {
    // The base constructor computes the menu item width, calls setup() and then stores the
    // context.
    super(context, attrs);
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.setting_theme, container, false);
    view.findViewById(R.id.ry_set_theme_one).setOnClickListener(this);
    return view;
  }

  public void setup()
  {
  }
}
