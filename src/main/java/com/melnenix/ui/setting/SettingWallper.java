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
  /**
   * Only the XML-style constructor exists, so this page cannot be built from a Context alone.
   */
  public SettingWallper(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
      return;
    }
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.setting_theme, paramViewGroup, false);
    // Only the first theme entry gets this click listener.
    localView.findViewById(R.id.ry_set_theme_one).setOnClickListener(this);
    return localView;
  }

  public void setup()
  {
  }
}
