/*
 * Edits the auto-play settings: mode, effect, sound or music, and speed, each stored as an int
 * through PrefsUtil. Mode, effect and sound are stored as indexes into string arrays loaded from
 * resources. They are picked in a MenuListDialog whose ArrayChoiceAdapter reports the choice
 * through onSettingChanged with type 1, 2 or 3. Speed is set by tapping one of three level labels,
 * which moves the seek bar to a fixed progress, or by dragging the bar. The bar's 0 to 100
 * progress is split into three bands that choose which label is highlighted.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melnenix.ui.setting.SetAutoPlayBackMusic;
import com.melnenix.ui.setting.SettingChangeListener;
import com.melnenix.ui.setting.adapter.ArrayChoiceAdapter;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.MenuListDialog;
import com.garretor.melnenix.R;

public class SettingAutoPlayEx extends BaseActivity implements View.OnClickListener, SettingChangeListener{
	
	private Context context;
	
	private MenuListDialog listDialog;
	
	private TextView slowText, mediumText, fastText, speedText, effectText, soundText, titleText;
	
	private SeekBar seekBar = null;
	
	/**
	 * Speed level 1 to 3, kept in step with the seek bar by updateSpeedLevel and by the label
	 * taps.
	 */
	private int currentSpeedLevel = 0;
	private int currentSpeed = 0;
	
	private final int ONE_LEVEL = 1;
	private final int TWO_LEVEL = 2;
	private final int THREE_LEVEL = 3;
	
	/**
	 * Band limits: progress 0 to 33 is level 1, 34 to 66 level 2, and 67 to 100 level 3.
	 */
	private final int TWO_LEVEL_POSITION = 33;
	private final int THREE_LEVEL_POSITION = 66;
	private final int MAX_POSITION = 100;
	// seek bar progress for each speed level
	private final int[] levelProgress = { 12, 50, 90};
	private final int MAX = 100;
	
	/**
	 * Placeholder sizes only; loadOptionArrays replaces all three with the resource arrays before
	 * initViews indexes them.
	 */
	static public String[] modeNames = new String[3];
	static public String[] effectNames = new String[3];
	static public String[] soundNames = new String[2];
	
	private void loadOptionArrays(){
		
		modeNames = loadStringArray(R.array.settingAutoPlayModeArray);
		effectNames = loadStringArray(R.array.settingAutoPlayEffectArray);
		soundNames = loadStringArray(R.array.settingAutoPlaySoundOrMusicArray);
	}
	
	/**
	 * Does nothing until listDialog is created at the end of initViews.
	 */
	private void showOptionDialog(int displayTextId, View view, BaseAdapter adapter){
		
		if(listDialog != null){
			
			listDialog.setAdapter(adapter);
			listDialog.show();
			listDialog.setTitleText(getString(displayTextId));
		}
	}
	
	private void initViews() {
		titleText  = (TextView)findViewById(R.id.tv_set_head_title);
		titleText.setText(getString(R.string.setting_auto_play_title));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
		speedText  = (TextView)findViewById(R.id.tv_set_auto_play_speed);
		effectText = (TextView)findViewById(R.id.tv_set_auto_play_effect);
		soundText  = (TextView)findViewById(R.id.tv_set_auto_play_sound_music);
		slowText   = (TextView)findViewById(R.id.tv_set_auto_play_man);
		mediumText = (TextView)findViewById(R.id.tv_set_auto_play_zhong);
		fastText   = (TextView)findViewById(R.id.tv_set_auto_play_kuai);
		slowText.setOnClickListener(this);
		mediumText.setOnClickListener(this);
		fastText.setOnClickListener(this);
		seekBar = (SeekBar)findViewById(R.id.sb_set_auto_play_sudu);
		seekBar.setOnSeekBarChangeListener(seekListener);
		seekBar.setMax(100);
		
		findViewById(R.id.ly_set_auto_play_modle).setOnClickListener(this);
		findViewById(R.id.ly_set_auto_play_effect).setOnClickListener(this);
		findViewById(R.id.ly_set_auto_play_sound_music).setOnClickListener(this);
		
		// Stored values default to 0 on a first run, so the first entry of each array is shown.
		int vSpeedLevel = getIntSetting("ly_auto_play_speed");
		setTextValue(speedText, modeName(vSpeedLevel));
		
		int vSpeedMode = getIntSetting("ly_auto_play_effect");
		setTextValue(effectText, effectName(vSpeedMode));
		
		int vSoM = getIntSetting("ly_auto_play_sound_music");
		setTextValue(soundText, soundName(vSoM));
		
		int currentSpeedLevel = getIntSetting("ly_auto_play_sudu");
		highlightSpeed(currentSpeedLevel);
		
		int progress = getIntSetting("ly_auto_play_sudu");
		seekBar.setProgress(progress);
		updateSpeedLevel(progress);
		
		// Created last, so showOptionDialog ignores clicks made before setup finishes.
		listDialog = new MenuListDialog(context);
	}
	
	/**
	 * Resets all three labels to the normal colour, then marks only the chosen level; any level
	 * other than 1 to 3 leaves all three unmarked.
	 */
	private void highlightSpeed(int level)
	{
		setTextColorRes(slowText, R.color.set_auto_play_sudu_text_bg);
		setTextColorRes(mediumText, R.color.set_auto_play_sudu_text_bg);
		setTextColorRes(fastText, R.color.set_auto_play_sudu_text_bg);
		switch(level)
		{
		case ONE_LEVEL:
			setTextColorRes(slowText, R.color.theme_blue);
			break;
		case TWO_LEVEL:
			setTextColorRes(mediumText, R.color.theme_blue);
			break;
		case THREE_LEVEL:
			setTextColorRes(fastText, R.color.theme_blue);
			break;
		}
	}
	
	private void saveSpeed(int level, int progress)
	{
		putIntSetting("ly_auto_play_sudu", level);
		putIntSetting("ly_auto_play_sudu", progress);
		highlightSpeed(level);
	}
	
	private void updateSpeedLevel(int position)
	{
		// Progress outside 0 to 100 matches no branch and keeps the previous level.
		if(position <= TWO_LEVEL_POSITION)
		{
			currentSpeedLevel = ONE_LEVEL;
		}
		else if(position > TWO_LEVEL_POSITION && position <= THREE_LEVEL_POSITION)
		{
			currentSpeedLevel = TWO_LEVEL;
		}
		else if(position > THREE_LEVEL_POSITION && position <= MAX_POSITION)
		{
			currentSpeedLevel = THREE_LEVEL;
		}
		highlightSpeed(currentSpeedLevel);
	}
	
	private void applySpeed(int which)
	{
		putIntSetting("ly_auto_play_speed", which);
		setTextValue(speedText, modeName(which));
	}
	
	private void applyEffect(int which)
	{
		putIntSetting("ly_auto_play_effect", which);
		setTextValue(effectText, effectName(which));
	}
	
	private void applySound(int which)
	{
		putIntSetting("ly_auto_play_sound_music", which);
		setTextValue(soundText, soundName(which));
	}
	
	/**
	 * which must be a valid index into the array, or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String effectName(int which){
		
		return effectNames[which];
	}
	
	private String modeName(int which){
		
		return modeNames[which];
	}
	
	private String soundName(int which){
		
		return soundNames[which];
	}
	
	/**
	 * Levels 1 to 3 map to levelProgress, so level 3 gives 90; any other level returns
	 * currentSpeedLevel unchanged.
	 */
	private int levelToProgress(int level)
	{
		switch (level)
		{
		case ONE_LEVEL:
		case TWO_LEVEL:
		case THREE_LEVEL:
			return levelProgress[level-1];
		default:
			break;
		}
		return currentSpeedLevel;
	}
	
	public int getIntSetting(String key)
	{
		// Missing keys read as 0.
		return PrefsUtil.getInt(context, key, 0);
	}
	
	/**
	 * type 1 is mode, 2 effect and 3 sound; every change saves the index, updates the label and
	 * closes the dialog.
	 */
	@Override
	public void onSettingChanged(int type, int which)
	{
		switch (type)
		{
		case 1:
			applySpeed(which);
			break;
		case 2:
			applyEffect(which);
			break;
		case 3:
			applySound(which);
			// Sound choice 1 also opens the background music screen.
			if(which == 1)
			{
				startActivity(new Intent().setClass(context, SetAutoPlayBackMusic.class));
			}
			break;
		}
		if(listDialog != null)
		{
			listDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		
		case R.id.ly_set_auto_play_modle:
			showOptionDialog(R.string.setting_auto_play_modle_desc, v, new ArrayChoiceAdapter(context, 1, modeNames, this, getIntSetting("ly_auto_play_speed")));
			break;
		case R.id.ly_set_auto_play_effect:
			showOptionDialog(R.string.setting_auto_play_effect_desc, v, new ArrayChoiceAdapter(context, 2, effectNames, this, getIntSetting("ly_auto_play_effect")));
			break;
		case R.id.tv_set_auto_play_man:
		case R.id.tv_set_auto_play_zhong:
		case R.id.tv_set_auto_play_kuai:
			// The label's tag must parse as an integer; setProgress then fires onProgressChanged,
			// which lands on the same level because each levelProgress value sits in its own band.
			currentSpeedLevel = Integer.parseInt(v.getTag().toString());
			highlightSpeed(currentSpeedLevel);
			currentSpeed = levelToProgress(currentSpeedLevel);
			seekBar.setProgress(currentSpeed);
			saveSpeed(currentSpeedLevel, currentSpeed);
			break;
		case R.id.ly_set_auto_play_sound_music:
			showOptionDialog(R.string.setting_auto_play_sound_music_desc, v, new ArrayChoiceAdapter(context, 3, soundNames, this, getIntSetting("ly_auto_play_sound_music")));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_auto_play);
		context = this;
		
		loadOptionArrays();
		
		initViews();
	}
	
	/**
	 * Assigned when the activity is constructed, so it is ready when initViews attaches it.
	 */
	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Saves only when a drag ends, using the level and progress tracked during the drag.
			saveSpeed(currentSpeedLevel, currentSpeed);
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Accepts only progress from 0 to MAX, which equals the bar's maximum set in
			// initViews.
			if(progress >= 0 && progress <= MAX)
			{
				currentSpeed = progress;
				updateSpeedLevel(progress);
			}
		}
	};
	
	public void setTextColorRes(TextView view, int idRes)
	{
		// A null view is ignored.
		if(view != null)
			view.setTextColor(getResources().getColor(idRes));
	}
	
	public void setTextValue(TextView view, String text)
	{
		if(view != null)
			view.setText(text);
	}
	
	public boolean putIntSetting(String settingItemKey, int value)
	{
		// Always returns true; the result of the PrefsUtil write is not checked.
		PrefsUtil.putInt(context, settingItemKey, value);
		return true;
	}
	
	public String[] loadStringArray(int stringArrayId){
		
		return getResources().getStringArray(stringArrayId);
	}
}
