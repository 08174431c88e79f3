/*
 * Lets the user pick four control-window options (wait time, window shape, shape size and window
 * style) from menus and reflects each choice in a label. Labels come from string-array resources,
 * and each row opens one shared MenuListDialog. The dialog is filled with an ArrayChoiceAdapter
 * that gets this activity as its SettingChangeListener plus a type code, and onSettingChanged
 * switches on that code. Wait time is written straight to prefs. The other three choices go to
 * ControlSettings and ControlService, and their labels are refreshed by Rx subscriptions opened in
 * onCreate and closed in onDestroy.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.ui.setting.SettingChangeListener;
import com.melnenix.ui.setting.adapter.ArrayChoiceAdapter;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.MenuListDialog;
import com.garretor.melnenix.R;

public class SettingYqkEx extends BaseActivity implements View.OnClickListener, SettingChangeListener {

    private TextView titleView;
    private TextView waitTimeView;
    private TextView windowStyleView;
    private TextView shapeView;
    private TextView shapeSizeView;

    /**
     * Static and shared by every instance. The three-slot arrays are only initial values:
     * loadLabels replaces them with the resource arrays, so any stored index must fall inside the
     * resource array's length.
     */
    public static String[] waitTimeLabels = new String[3];
    public static String[] windowStyleLabels = new String[3];

    public static String[] shapeLabels = new String[3];
    public static String[] shapeSizeLabels = new String[3];

    private Context context;

    /**
     * These codes must match the literal type numbers (1 to 4) that onClick passes to each
     * ArrayChoiceAdapter, since onSettingChanged dispatches on them.
     */
    private final int waitTimeType = 1;
    private final int shapeType = 2;
    private final int shapeSizeType = 3;
    private final int windowStyleType = 4;
    public static final long[] timeoutsMillis = {20000, 30000, 60000};
    /**
     * Indexed by the chosen menu position, in step with the label arrays. For example, shape size
     * index 2 sends 4 to setDisplaySize.
     */
    public static final int[] windowStyleValues = {0, 1, 2};
    public static final int[] shapeValues = {0, 1, 2};
    public static final int[] shapeSizeValues = {6, 5, 4};

    /**
     * Kept so that closeSubscriptions can release them in onDestroy.
     */
    Subscription shapeSizeSubscription;
    Subscription shapeSubscription;
    Subscription windowStyleSubscription;
    /**
     * Stays null until bindViews runs, so showMenu and onSettingChanged check for null before
     * using it.
     */
    private MenuListDialog menuDialog = null;

    /**
     * One dialog instance is reused for every row; only its adapter and title are swapped. Before
     * bindViews creates the dialog, this does nothing.
     */
    private void showMenu(int title_res, final View anchor_view, BaseAdapter adapter) {
        if (menuDialog != null) {
            menuDialog.setAdapter(adapter);
            menuDialog.show();
            menuDialog.setTitleText(getString(title_res));
        }
    }

    /**
     * The value is a menu index, e.g. the prefs default 0 selects the first label. A stored index
     * past the end of the array throws ArrayIndexOutOfBoundsException.
     */
    private String waitTimeLabel(int value) {
        return waitTimeLabels[value];
    }

    /**
     * Must run before bindViews, which immediately indexes waitTimeLabels to set the wait-time
     * label.
     */
    private void loadLabels() {
        shapeLabels = loadArray(R.array.settingYQKWindowShapeArray);
        shapeSizeLabels = loadArray(R.array.settingYQKWindowShapeSizeArray);
        windowStyleLabels = loadArray(R.array.settingYQKWindowStyleArray);
        waitTimeLabels = loadArray(R.array.settingYQKControlTimeArray);
    }

    private String windowStyleLabel(int value) {
        return windowStyleLabels[value];
    }

    /**
     * Only the wait-time label is filled here; the shape, size and style labels are set later by
     * the subscriptions that onCreate opens after this call.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_set_head_title);
        titleView.setText(getString(R.string.setting_yqk_title));
        findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        waitTimeView = (TextView) findViewById(R.id.tv_set_yqk_wait_time);
        setLabel(waitTimeView, waitTimeLabel(readIntSetting("control_wait_time")));
        windowStyleView = (TextView) findViewById(R.id.tv_set_yqk_window_style);
        shapeView = (TextView) findViewById(R.id.tv_set_yqk_show_shape);
        shapeSizeView = (TextView) findViewById(R.id.tv_set_yqk_show_shape_size);
        findViewById(R.id.ly_set_yqk_wait_time).setOnClickListener(this);
        findViewById(R.id.ly_set_yqk_window_style).setOnClickListener(this);
        findViewById(R.id.ly_set_yqk_window_shape).setOnClickListener(this);
        findViewById(R.id.ly_set_yqk_window_style_size).setOnClickListener(this);
        menuDialog = new MenuListDialog(context);


    }

    /**
     * Wait time has no ControlService call and no observable, so it is persisted in prefs and its
     * label is updated directly.
     */
    private void setWaitTime(int value) {
        writeIntSetting("control_wait_time", value);
        setLabel(waitTimeView, waitTimeLabel(value));
    }

    /**
     * The label is not set here; the windowStyle subscription opened in onCreate updates it. The
     * menu index is mapped through windowStyleValues before it is sent to ControlService.
     */
    private void setWindowStyle(int value) {
        ControlSettings.setWindowStyle(value);
        ControlService.setDisplayWindow(windowStyleValues[value]);
    }

    private void setShape(int value) {
        ControlSettings.setShape(value);
        ControlService.setDisplayShape(shapeValues[value]);
    }

    /**
     * The index is mapped to a display size before sending, e.g. index 1 sends 5 to
     * setDisplaySize.
     */
    private void setShapeSize(int value) {
        ControlSettings.setShapeSize(value);
        ControlService.setDisplaySize(shapeSizeValues[value]);
    }

    /**
     * Returns 0 when the key has never been written, which selects the first menu entry.
     */
    public int readIntSetting(String key) {
        return PrefsUtil.getInt(context, key, 0);
    }

    /**
     * Closes all three subscriptions so that their callbacks stop writing to this activity's
     * views.
     */
    void closeSubscriptions() {
        ControlProtocol.closeQuietly(shapeSizeSubscription);
        ControlProtocol.closeQuietly(shapeSubscription);
        ControlProtocol.closeQuietly(windowStyleSubscription);
    }

    /**
     * An unknown type changes nothing, but the dialog is dismissed after every call, whichever
     * branch runs.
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
     * Returns true whatever PrefsUtil.putInt does.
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
        // Each row opens the menu with its own labels and type code. The last adapter argument is
        // the current index read from prefs, used as the initial choice.
        switch (v.getId()) {
            case (R.id.ly_set_yqk_window_shape):
                // Type 2 matches shapeType in onSettingChanged, so a pick here ends up in
                // setShape.
                showMenu(R.string.setting_yqk_window_style_desc, v, new ArrayChoiceAdapter(context, 2, shapeLabels, this, readIntSetting("control_shape")));


                break;
            case (R.id.ly_set_yqk_window_style_size):
                showMenu(R.string.setting_yqk_window_style_size, v, new ArrayChoiceAdapter(context, 3, shapeSizeLabels, this, readIntSetting("control_shape_size")));

                break;
            case (R.id.ly_set_yqk_window_style):
                showMenu(R.string.setting_yqk_window_style_type, v, new ArrayChoiceAdapter(context, 4, windowStyleLabels, this, readIntSetting("control_window_style")));

                break;
            case (R.id.ly_set_yqk_wait_time):
                showMenu(R.string.setting_yqk_wait_time_desc, v, new ArrayChoiceAdapter(context, 1, waitTimeLabels, this, readIntSetting("control_wait_time")));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: context must be set before loadLabels and bindViews use it, and
        // labels must be loaded before bindViews and the subscriptions index them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_yqk);
        context = this;
        loadLabels();
        bindViews();
        // Each emitted index is looked up in shapeSizeLabels, e.g. 0 shows the first size label.
        // An index outside the array would throw inside the callback.
        shapeSizeSubscription = ControlSettings.shapeSize.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setLabel(shapeSizeView, shapeSizeLabels[integer]);
            }
        });
        shapeSubscription = ControlSettings.shape.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setLabel(shapeView, shapeLabels[integer]);
            }
        });
        windowStyleSubscription = ControlSettings.windowStyle.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setLabel(windowStyleView, windowStyleLabel(integer));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are closed after super.onDestroy so that none keeps calling setLabel on
        // this finished activity.
        closeSubscriptions();
    }
}
