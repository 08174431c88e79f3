/*
 * Auto-play settings page that shows the stored mode, effect and sound choices and a speed control
 * made of three level buttons plus a 0–100 seek bar. The mode, effect and sound rows open one
 * shared MenuListDialog with a choice adapter. The adapter reports back through onSettingChanged,
 * which stores the chosen index in preferences and refreshes the row text. Speed is held as a
 * level (1–3) in currentSpeed and a progress value in currentProgress. Button taps map a level to
 * a fixed progress, seek bar moves map progress back to a level, and both paths persist through
 * saveSpeedAndProgress.
 */
package com.melnenix.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melnenix.ui.setting.adapter.ArrayChoiceAdapter;
import com.melnenix.ui.setting.adapter.AutoPlayChoiceAdapter;
import com.melnenix.view.MenuListDialog;
import com.garretor.melnenix.R;

@SuppressLint({"ResourceAsColor"}) public class SettingAutoPlay extends SettingFrameBase implements View.OnClickListener, SettingFrameBase.SettingCallback, SettingChangeListener
{
  // The label arrays are static, so every instance shares them. initScreenLayout replaces them
  // with the resource arrays, and the index lookups below read whichever set was loaded last.
  public static String[] effectNames = new String[3];
  public static String[] modeNames = new String[3];
  public static String[] soundNames = new String[2];
  public static int[] optionValues = { 1, 2, 3 };
  public static int[] modeIcons = { R.drawable.set_auto_play_one, R.drawable.set_auto_play_radom, R.drawable.set_auto_play_while };
  public static int[] menuItemColors = { R.color.set_dialog_menu_one_bg, R.color.set_dialog_menu_two_bg, R.color.set_dialog_menu_there_bg };

  // Selected speed level: 1 slow, 2 medium or 3 fast. It stays 0 until a level is derived from
  // progress or tapped.
  private int currentSpeed = 0;
  // Last seek bar position within the 0–100 range accepted by the listener.
  private int currentProgress = 0;
  private final int slowMax = 33;
  private final int mediumMax = 66;
  private final int fastMax = 100;
  private final int maxProgress = 100;
  private final int speedSlow = 1;
  private final int speedMedium = 2;
  private final int speedFast = 3;
  // Progress used for levels 1, 2 and 3. Each value falls inside its own band in
  // updateSpeedFromProgress (12 ≤ 33, 50 in 34–66, 90 in 67–100), so a tapped level survives the
  // round trip back through the seek bar.
  private final int[] speedProgresses = { 12, 50, 90 };
  private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener()
  {
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      // onProgressChanged also fires for programmatic setProgress calls, and fromUser is not
      // checked, so onClick and onCreateView drive the level update through here too.
      if ((progress < 0) || (progress > 100))
        return;
      SettingAutoPlay.this.currentProgress = progress;
      SettingAutoPlay.this.updateSpeedFromProgress(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
      // Persisting waits until the thumb is released, so a drag writes preferences once rather
      // than on every step.
      SettingAutoPlay.this.saveSpeedAndProgress(SettingAutoPlay.this.currentSpeed, SettingAutoPlay.this.currentProgress);
    }
  };
  private TextView speedText = null;
  private TextView effectText = null;
  private TextView soundText = null;
  private TextView speedSlowView = null;
  private TextView speedMediumView = null;
  private TextView speedFastView = null;
  private SeekBar speedSeekBar = null;
  private AlertDialog alertDialog = null;
  // Created at the end of onCreateView; until then showOptionDialog returns without doing
  // anything.
  private MenuListDialog optionDialog = null;

  public SettingAutoPlay()
  {
  }

  // A page re-created by the system has no context until it is attached.
  @Override
  public void onAttach(Activity activity)
  {
    // super.onAttach assigns the context first. Loading the arrays before that would dereference a
    // null context when the page was built with the no-argument constructor.
    super.onAttach(activity);
    initScreenLayout();
  }

  public SettingAutoPlay(Context context)
  {
    super(context);
    // The base constructor has already stored the context, which loadStringArray needs.
    initScreenLayout();
  }

  public SettingAutoPlay(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initScreenLayout();
  }

  // Reuses the single option dialog for every row: the adapter is replaced, the dialog is shown,
  // and then its title is set from the string resource.
  private void showOptionDialog(int titleRes, View view, BaseAdapter adapter)
  {
    if (this.optionDialog == null)
      return;
    this.optionDialog.setAdapter(adapter);
    this.optionDialog.show();
    this.optionDialog.setTitleText(getString(titleRes));
  }

  private void initScreenLayout()
  {
    // Each construction or attach reloads all three label arrays from resources.
    modeNames = loadStringArray(R.array.settingAutoPlayModeArray);
    effectNames = loadStringArray(R.array.settingAutoPlayEffectArray);
    soundNames = loadStringArray(R.array.settingAutoPlaySoundOrMusicArray);
  }

  private void applySpeedSetting(int index)
  {
    // The mode choice (group 1) is stored under this key, and its label comes from modeNames.
    saveInt("ly_auto_play_speed", index);
    setTextValue(this.speedText, speedName(index));
  }

  private void saveSpeedAndProgress(int speed, int progress)
  {
    saveInt("ly_auto_play_sudu", speed);
    saveInt("ly_auto_play_sudu", progress);
    // Re-highlighting here keeps the buttons in step with the level just saved.
    highlightSpeedButton(speed);
  }

  private void applyEffectSetting(int index)
  {
    saveInt("ly_auto_play_effect", index);
    setTextValue(this.effectText, effectName(index));
  }

  private void applySoundSetting(int index)
  {
    saveInt("ly_auto_play_sound_music", index);
    setTextValue(this.soundText, soundName(index));
  }

  private String effectName(int index)
  {
    return effectNames[index];
  }

  private String speedName(int index)
  {
    return modeNames[index];
  }

  private String soundName(int index)
  {
    return soundNames[index];
  }

  // Seek bar progress for a speed level; the selected level itself is left unchanged
  private int speedForLevel(int level)
  {
    // Any level other than 1–3 falls through and returns currentSpeed unchanged as the progress.
    int progress = this.currentSpeed;
    switch (level)
    {
    case 1:
      progress = this.speedProgresses[0];
      break;
    case 2:
      progress = this.speedProgresses[1];
      break;
    case 3:
      progress = this.speedProgresses[2];
      break;
    }
    return progress;
  }

  private void updateSpeedFromProgress(int progress)
  {
    // Bands: 0–33 gives 1, 34–66 gives 2 and 67–100 gives 3; for example, progress 50 sets level
    // 2. Values below 0 land in level 1, and values above 100 leave the level unchanged.
    if (progress <= 33)
      this.currentSpeed = 1;
    else if ((progress > 33) && (progress <= 66))
      this.currentSpeed = 2;
    else if ((progress > 66) && (progress <= 100))
      this.currentSpeed = 3;
    highlightSpeedButton(this.currentSpeed);
  }

  private void highlightSpeedButton(int level)
  {
    // All three labels are reset to the normal color first, so at most one shows the theme color.
    // A level outside 1–3 leaves none highlighted.
    setTextColorRes(this.speedSlowView, R.color.set_auto_play_sudu_text_bg);
    setTextColorRes(this.speedMediumView, R.color.set_auto_play_sudu_text_bg);
    setTextColorRes(this.speedFastView, R.color.set_auto_play_sudu_text_bg);
    switch (level)
    {
    case 1:
      setTextColorRes(this.speedSlowView, R.color.theme_blue);
      break;
    case 2:
      setTextColorRes(this.speedMediumView, R.color.theme_blue);
      break;
    case 3:
      setTextColorRes(this.speedFastView, R.color.theme_blue);
      break;
    }
  }

  // groupId is the id given to the adapters in onClick (1 mode, 2 effect, 3 sound).
  // index is the chosen item.
  public void onSettingChanged(int groupId, int index)
  {
    switch (groupId)
    {
    case 1:
      applySpeedSetting(index);
      break;
    case 2:
      applyEffectSetting(index);
      break;
    case 3:
      applySoundSetting(index);
      // Index 1 of the sound choice also opens the background music screen after the choice is
      // saved.
      if (index == 1)
        startActivity(new Intent().setClass(this.context, SetAutoPlayBackMusic.class));
      break;
    }
    // The dialog closes after every choice, including unknown group ids.
    if (this.optionDialog == null)
      return;
    this.optionDialog.dismiss();
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.ly_set_auto_play_modle:
      // Each adapter gets its group id, this page as listener and the stored index. readInt
      // returns 0 for that index when nothing has been saved yet.
      showOptionDialog(R.string.setting_auto_play_modle_desc, view, new AutoPlayChoiceAdapter(this.context, 1, this, readInt("ly_auto_play_speed")));
      break;
    case R.id.ly_set_auto_play_effect:
      showOptionDialog(R.string.setting_auto_play_effect_desc, view, new ArrayChoiceAdapter(this.context, 2, effectNames, this, readInt("ly_auto_play_effect")));
      break;
    case R.id.ly_set_auto_play_sound_music:
      showOptionDialog(R.string.setting_auto_play_sound_music_desc, view, new ArrayChoiceAdapter(this.context, 3, soundNames, this, readInt("ly_auto_play_sound_music")));
      break;
    case R.id.tv_set_auto_play_man:
    case R.id.tv_set_auto_play_zhong:
    case R.id.tv_set_auto_play_kuai:
      // Each level button carries its level as a tag. A tag that is not an integer string throws
      // NumberFormatException here.
      this.currentSpeed = Integer.parseInt(view.getTag().toString());
      highlightSpeedButton(this.currentSpeed);
      this.currentProgress = speedForLevel(this.currentSpeed);
      // This triggers onProgressChanged, which derives the same level again from the mapped
      // progress.
      this.speedSeekBar.setProgress(this.currentProgress);
      // Tapping a level persists immediately, unlike dragging, which waits for the thumb to be
      // released.
      saveSpeedAndProgress(this.currentSpeed, this.currentProgress);
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.setting_auto_play, container, false);
    this.speedText = ((TextView)view.findViewById(R.id.tv_set_auto_play_speed));
    this.effectText = ((TextView)view.findViewById(R.id.tv_set_auto_play_effect));
    this.soundText = ((TextView)view.findViewById(R.id.tv_set_auto_play_sound_music));
    this.speedSlowView = ((TextView)view.findViewById(R.id.tv_set_auto_play_man));
    this.speedMediumView = ((TextView)view.findViewById(R.id.tv_set_auto_play_zhong));
    this.speedFastView = ((TextView)view.findViewById(R.id.tv_set_auto_play_kuai));
    this.speedSlowView.setOnClickListener(this);
    this.speedMediumView.setOnClickListener(this);
    this.speedFastView.setOnClickListener(this);
    this.speedSeekBar = ((SeekBar)view.findViewById(R.id.sb_set_auto_play_sudu));
    this.speedSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.speedSeekBar.setMax(100);
    view.findViewById(R.id.ly_set_auto_play_modle).setOnClickListener(this);
    view.findViewById(R.id.ly_set_auto_play_effect).setOnClickListener(this);
    view.findViewById(R.id.ly_set_auto_play_sound_music).setOnClickListener(this);
    // Stored indices are used directly on the name arrays. A saved index beyond an array's length
    // would throw ArrayIndexOutOfBoundsException.
    int i = readInt("ly_auto_play_speed");
    setTextValue(this.speedText, speedName(i));
    setTextValue(this.effectText, effectName(readInt("ly_auto_play_effect")));
    int j = readInt("ly_auto_play_sound_music");
    setTextValue(this.soundText, soundName(j));
    // The stored sudu value serves both as the highlight level here and, below, as the seek bar
    // position. updateSpeedFromProgress then replaces the highlight with the level for that
    // position.
    highlightSpeedButton(readInt("ly_auto_play_sudu"));
    int k = readInt("ly_auto_play_sudu");
    this.speedSeekBar.setProgress(k);
    updateSpeedFromProgress(k);
    // Registers this page as the base class listener.
    setListener(this);
    this.optionDialog = new MenuListDialog(this.context);
    return view;
  }

  public void setup()
  {
  }
}
