/*
 * Offers the same four control-window settings as a compact screen whose root layout is narrowed
 * to a share of the phone width. Every choice, wait time included, is written to prefs under its
 * own key, and its label is set at once, without observables. Window style, shape and size are
 * also sent to ControlService after mapping through the value arrays. Rows open one reused
 * MenuListDialog with an ArrayChoiceAdapter, which reports back through onSettingChanged using
 * type codes 1 to 4. onCreate must load labels before bindViews reads them from prefs.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.Control.ControlService;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.ui.setting.SettingChangeListener;
import com.melnenix.ui.setting.adapter.ArrayChoiceAdapter;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.MenuListDialog;
import com.garretor.melnenix.R;

public class SettingYqkExDialogLike extends BaseActivity implements
        View.OnClickListener, SettingChangeListener {

    private TextView titleView;
    private TextView waitTimeView;
    private TextView windowStyleView;
    private TextView shapeView;
    private TextView shapeSizeView;

    /**
     * Static and shared across instances. The three-slot arrays are replaced by the resource
     * arrays in loadLabels, so every prefs index must fit the resource array's length.
     */
    public static String[] waitTimeLabels = new String[3];
    public static String[] windowStyleLabels = new String[3];

    public static String[] shapeLabels = new String[3];
    public static String[] shapeSizeLabels = new String[3];

    private Context context;

    /**
     * These must match the literal type numbers that onClick hands to each ArrayChoiceAdapter.
     */
    private final int waitTimeType = 1;
    private final int shapeType = 2;
    private final int shapeSizeType = 3;
    private final int windowStyleType = 4;
    public static final long[] timeoutsMillis = {20000, 30000, 60000};
    /**
     * Indexed by menu position, in step with the label arrays. For example, shape size index 0
     * sends 6 to setDisplaySize.
     */
    public static final int[] windowStyleValues = {0, 1, 2};
    public static final int[] shapeValues = {0, 1, 2};
    public static final int[] shapeSizeValues = {6, 5, 4};

    /**
     * Null until bindViews creates it; showMenu and onSettingChanged check for null.
     */
    private MenuListDialog menuDialog = null;

    /**
     * Must run before bindViews, which indexes all four label arrays at once.
     */
    private void loadLabels() {
        shapeLabels = loadArray(R.array.settingYQKWindowShapeArray);
        shapeSizeLabels = loadArray(R.array.settingYQKWindowShapeSizeArray);
        windowStyleLabels = loadArray(R.array.settingYQKWindowStyleArray);
        waitTimeLabels = loadArray(R.array.settingYQKControlTimeArray);

    }

    /**
     * Reuses the single dialog, swapping only its adapter and title; does nothing while the dialog
     * is null.
     */
    private void showMenu(int title_res, final View anchor_view,
                          BaseAdapter adapter) {

        if (menuDialog != null) {
            menuDialog.setAdapter(adapter);
            menuDialog.show();
            menuDialog.setTitleText(getString(title_res));
        }

    }

    /**
     * Maps a stored index to its label, e.g. the prefs default 0 gives the first entry. An
     * out-of-range stored index throws.
     */
    private String waitTimeLabel(int value) {
        return waitTimeLabels[value];
    }

    private String windowStyleLabel(int value) {
        return windowStyleLabels[value];
    }

    /**
     * Unlike the subscription-driven variant, all four labels are read from prefs here, so each
     * key's stored index decides what is shown when the screen opens.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_set_head_title);
        titleView.setText(getString(R.string.setting_yqk_title));
        findViewById(R.id.actionbar_menu_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        waitTimeView = (TextView) findViewById(R.id.tv_set_yqk_wait_time);
        windowStyleView = (TextView) findViewById(R.id.tv_set_yqk_window_style);
        shapeView = (TextView) findViewById(R.id.tv_set_yqk_show_shape);
        shapeSizeView = (TextView) findViewById(R.id.tv_set_yqk_show_shape_size);
        findViewById(R.id.ly_set_yqk_wait_time).setOnClickListener(this);
        findViewById(R.id.ly_set_yqk_window_style).setOnClickListener(this);
        findViewById(R.id.ly_set_yqk_window_shape).setOnClickListener(this);
        findViewById(R.id.ly_set_yqk_window_style_size)
                .setOnClickListener(this);
        setLabel(waitTimeView, waitTimeLabel(readIntSetting("control_wait_time")));
        setLabel(windowStyleView, windowStyleLabel(readIntSetting("control_window_style")));
        setLabel(shapeView, shapeLabels[readIntSetting("control_shape")]);
        setLabel(shapeSizeView, shapeSizeLabels[readIntSetting("control_shape_size")]);
        // The dialog is created after the labels are set; clicks before this point would find a
        // null dialog and do nothing.
        menuDialog = new MenuListDialog(context);
        LinearLayout view = (LinearLayout) findViewById(R.id.ll_root);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The root is sized to 70 percent of the phone width, truncated to int, e.g. a 1080-pixel
        // width gives about 756.
        params.width = (int) (PhoneInfo.getPhoneWidth() * 0.7);
        PhoneInfo.getPhoneHeight();
        view.setLayoutParams(params);

    }

    /**
     * Wait time is only persisted and shown; nothing is sent to ControlService for it.
     */
    private void setWaitTime(int value) {
        writeIntSetting("control_wait_time", value);
        setLabel(waitTimeView, waitTimeLabel(value));
    }


    /**
     * Persists the index, shows its label, then sends the mapped value; windowStyleValues is the
     * identity for indexes 0 to 2.
     */
    private void setWindowStyle(int value) {
        writeIntSetting("control_window_style", value);
        setLabel(windowStyleView, windowStyleLabel(value));
        ControlService.setDisplayWindow(windowStyleValues[value]);
    }

    private void setShape(int value) {
        writeIntSetting("control_shape", value);
        setLabel(shapeView, shapeLabels[value]);
        ControlService.setDisplayShape(shapeValues[value]);
    }

    /**
     * Index 2, for example, stores 2 in prefs, shows the third label and sends 4 to
     * setDisplaySize.
     */
    private void setShapeSize(int value) {
        writeIntSetting("control_shape_size", value);
        setLabel(shapeSizeView, shapeSizeLabels[value]);
        ControlService.setDisplaySize(shapeSizeValues[value]);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public int readIntSetting(String key) {
        return PrefsUtil.getInt(context, key, 0);
    }

    /**
     * Unknown types change nothing, and the dialog is dismissed in every case.
     */
    @Override
    public void onSettingChanged(int type, int value) {
        switch (type) {
            case (waitTimeType):
                setWaitTime(value);
                break;
            case (shapeType):
                setShape(value);
                break;
            case (shapeSizeType):
                setShapeSize(value);
                break;
            case (windowStyleType):
                setWindowStyle(value);
                break;
            default:
                break;
        }
        if (menuDialog != null)
            menuDialog.dismiss();
    }

    public void setLabel(TextView tv, String label) {
        if (tv != null)
            tv.setText(label);
    }


    /**
     * Always returns true, whatever the prefs write does.
     */
    public boolean writeIntSetting(String key, int value) {
        PrefsUtil.putInt(context, key, value);
        return true;
    }

    public String[] loadArray(int id) {
        return getResources().getStringArray(id);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Each row passes its label array, its type code and its current prefs index, which the
        // adapter takes as the initial choice.
        switch (v.getId()) {
            case (R.id.ly_set_yqk_window_shape):

                showMenu(R.string.setting_yqk_window_style_desc, v,
                        new ArrayChoiceAdapter(context, 2, shapeLabels, this,
                                readIntSetting("control_shape")));
                break;
            case (R.id.ly_set_yqk_window_style_size):
                showMenu(R.string.setting_yqk_window_style_size, v,
                        new ArrayChoiceAdapter(context, 3, shapeSizeLabels,
                                this, readIntSetting("control_shape_size")));
                break;
            case (R.id.ly_set_yqk_window_style):
                showMenu(R.string.setting_yqk_window_style_type, v,
                        new ArrayChoiceAdapter(context, 4, windowStyleLabels,
                                this, readIntSetting("control_window_style")));

                break;
            case (R.id.ly_set_yqk_wait_time):
                showMenu(R.string.setting_yqk_wait_time_desc, v,
                        new ArrayChoiceAdapter(context, 1, waitTimeLabels,
                                this, readIntSetting("control_wait_time")));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Context is set before loadLabels and bindViews, since both read resources and prefs
        // through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_yqk);
        context = this;
        loadLabels();
        bindViews();
    }

}
