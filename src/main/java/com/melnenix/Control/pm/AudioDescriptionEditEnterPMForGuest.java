/*
 * Guest variant of AudioDescriptionEditEnterPM. Both entry clicks show the same guest prompt
 * through AppNavigator instead of emitting on the parent's subjects, so those subjects receive
 * nothing from a guest.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.AppNavigator;
import com.garretor.melnenix.R;

public class AudioDescriptionEditEnterPMForGuest extends AudioDescriptionEditEnterPM
{
  private final AppNavigator commonUI;

  public AudioDescriptionEditEnterPMForGuest(AppNavigator navi)
  {
    this.commonUI = navi;
  }

  @Override
  public void clickEnterEditDes()
  {
    this.commonUI.showGuestPromptRes(R.string.guest_prompt_edit_image_content);
  }

  @Override
  public void clickEnterEditRecord()
  {
    this.commonUI.showGuestPromptRes(R.string.guest_prompt_edit_image_content);
  }
}
