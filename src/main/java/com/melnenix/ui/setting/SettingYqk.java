/*
 * Settings page for four options: wait time, window style, window shape and shape size. Clicking a
 * row fills the one shared MenuListDialog with an ArrayChoiceAdapter built from the matching label
 * array, the row's kind id and the stored index. The adapter calls back onSettingChanged, which
 * saves the new index, updates the row's label, sends the mapped value to ControlService for all
 * options except wait time, and dismisses the dialog. onCreateView must run before any click,
 * because it creates the dialog and finds the label views.
 */
package com.melnenix.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnenix.Control.ControlService;
import com.melnenix.ui.setting.adapter.ArrayChoiceAdapter;
import com.melnenix.view.MenuListDialog;
import com.garretor.melnenix.R;

@SuppressLint("ValidFragment")
public class SettingYqk extends SettingFrameBase implements View.OnClickListener, SettingFrameBase.SettingCallback,SettingChangeListener{
	//等待时间、窗口样式、位移窗口形状、窗口样式尺寸
	public static String[] waitTimeNames = new String[3];
	public static String[] windowStyleNames = new String[3];
	public static String[] windowShapeNames = new String[3];
	public static String[] windowShapeSizeNames = new String[3];
	
	/**
	 * Wait times in milliseconds, parallel by index to waitTimeNames: 20000 ms is 20 s, 60000 ms
	 * is one minute.
	 */
	public static final long[] WAIT_TIME_MILLIS = {20000, 30000, 60000};
	public static final int[] WINDOW_STYLE_VALUES = {0,1,2};
	public static final int[] WINDOW_SHAPE_VALUES = {0,1,2};
	/**
	 * Sizes sent to ControlService.setDisplaySize in descending order: index 0 sends 6 and index 2
	 * sends 4.
	 */
	public static final int[] WINDOW_SHAPE_SIZE_VALUES = {6,5,4};
	
	/**
	 * Kind ids are handed to each adapter and come back as the id in onSettingChanged, so they
	 * must stay distinct. Being constant final fields, they can serve as case labels.
	 */
	private final int waitTimeKind = 1;
	private final int shapeKind = 2;
	private final int shapeSizeKind = 3;
	private final int windowStyleKind = 4;
	
	private TextView waitTimeView;
	private TextView windowStyleView;
	private TextView shapeView;
	private TextView shapeSizeView;

	/**
	 * Stays null until onCreateView, so showOptionDialog and the dismiss in onSettingChanged do
	 * nothing before the view exists.
	 */
	private MenuListDialog optionDialog = null;

	public SettingYqk() {
	}

	// A page re-created by the system has no context until it is attached.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		initScreenLayout();
	}

	/**
	 * Both context constructors load the labels at once, since a context is already supplied.
	 */
	public SettingYqk(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenLayout();
	}

	public SettingYqk(Context context) {
		super(context);
		initScreenLayout();
	}
	
	/**
	 * Reuses the single dialog by swapping its adapter, so only one option list is live at a time.
	 */
	private void showOptionDialog(int titleId, View parent, BaseAdapter adapter){
		if(optionDialog != null){
			optionDialog.setAdapter(adapter);
			optionDialog.show();
			optionDialog.setTitleText(getString(titleId));
		}
	}

	private void initScreenLayout() {
		waitTimeNames = loadStringArray(R.array.settingYQKControlTimeArray);
		windowStyleNames = loadStringArray(R.array.settingYQKWindowStyleArray);
		windowShapeNames = loadStringArray(R.array.settingYQKWindowShapeArray);
		windowShapeSizeNames = loadStringArray(R.array.settingYQKWindowShapeSizeArray);
	}
	
	@Override
	public void setup() {

	}

	/**
	 * Only the index is persisted; unlike the other options, nothing is pushed to ControlService.
	 */
	private void applyWaitTime(int i) {
		saveInt("control_wait_time", i);
		setTextValue(waitTimeView, waitTimeLabel(i));
	}
	
	/**
	 * WINDOW_STYLE_VALUES maps each index to itself, so index 1 sends 1.
	 */
	private void applyWindowStyle(int i) {
		saveInt("control_window_style", i);
		setTextValue(windowStyleView, windowStyleLabel(i));
		ControlService.setDisplayWindow(WINDOW_STYLE_VALUES[i]);
	}
	
	private void applyShape(int i) {
		saveInt("control_shape", i);
		setTextValue(shapeView, windowShapeNames[i]);
		ControlService.setDisplayShape(WINDOW_SHAPE_VALUES[i]);
	}
	
	/**
	 * Example: i = 1 saves 1, shows windowShapeSizeNames[1] and sends 5 as the display size.
	 */
	private void applyShapeSize(int i) {
		saveInt("control_shape_size", i);
		setTextValue(shapeSizeView, windowShapeSizeNames[i]);
		ControlService.setDisplaySize(WINDOW_SHAPE_SIZE_VALUES[i]);
	}

	private String waitTimeLabel(int i) {
		return waitTimeNames[i];
	}
	
	private String windowStyleLabel(int i) {
		return windowStyleNames[i];
	}

	/**
	 * Unknown ids change nothing. The dialog is still dismissed after any pick, so one selection
	 * closes the list.
	 */
	@Override
	public void onSettingChanged(int id, int newValue) {
		switch (id) {
		case waitTimeKind:
			applyWaitTime(newValue);
			break;
		case shapeKind:
			applyShape(newValue);
			break;
		case shapeSizeKind:
			applyShapeSize(newValue);
			break;
		case windowStyleKind:
			applyWindowStyle(newValue);
			break;
		default:
			break;
		}
		
		if(optionDialog != null)
			optionDialog.dismiss();
	}

	/**
	 * Each click builds a fresh adapter preselected at the stored index. The kind id passed in
	 * decides which branch of onSettingChanged handles the pick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_set_yqk_wait_time:
			showOptionDialog(R.string.setting_yqk_wait_time_desc, v, new ArrayChoiceAdapter(context, waitTimeKind, waitTimeNames, this, readInt("control_wait_time")));
			break;

		case R.id.ly_set_yqk_window_style:
			showOptionDialog(R.string.setting_yqk_window_style_type, v, new ArrayChoiceAdapter(context, windowStyleKind, windowStyleNames, this, readInt("control_window_style")));
			break;

		case R.id.ly_set_yqk_window_shape:
			showOptionDialog(R.string.setting_yqk_window_style_desc, v, new ArrayChoiceAdapter(context, shapeKind, windowShapeNames, this, readInt("control_shape")));
			break;

		case R.id.ly_set_yqk_window_style_size:
			showOptionDialog(R.string.setting_yqk_window_style_size, v, new ArrayChoiceAdapter(context, shapeSizeKind, windowShapeSizeNames, this, readInt("control_shape_size")));
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_yqk, container, false);
		waitTimeView = (TextView) view.findViewById(R.id.tv_set_yqk_wait_time);
		windowStyleView = (TextView) view.findViewById(R.id.tv_set_yqk_window_style);
		shapeView = (TextView) view.findViewById(R.id.tv_set_yqk_show_shape);
		shapeSizeView = (TextView) view.findViewById(R.id.tv_set_yqk_show_shape_size);

		view.findViewById(R.id.ly_set_yqk_wait_time).setOnClickListener(this);
		view.findViewById(R.id.ly_set_yqk_window_style).setOnClickListener(this);
		view.findViewById(R.id.ly_set_yqk_window_shape).setOnClickListener(this);
		view.findViewById(R.id.ly_set_yqk_window_style_size).setOnClickListener(this);

		// Labels come straight from the stored indexes, so each saved value must lie within its
		// loaded array.
		setTextValue(waitTimeView,waitTimeLabel(readInt("control_wait_time")));
		setTextValue(windowStyleView, windowStyleLabel(readInt("control_window_style")));
		setTextValue(shapeView, windowShapeNames[readInt("control_shape")]);
		setTextValue(shapeSizeView, windowShapeSizeNames[readInt("control_shape_size")]);

		setListener(this);
		// The dialog is created last, once the views it will serve are bound.
		optionDialog = new MenuListDialog(context);
		return view;
	}
}
