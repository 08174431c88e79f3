package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.common.AppPrefs;
import com.melnenix.login.Login;
import com.melnenix.ui.CompleteDataActivity;
import com.melnenix.ui.SettingIndexNew;
import com.melnenix.ui.SettingYqkExDialogLike;
import com.melnenix.ui.UserInfoActivity;
import com.melnenix.ui.UserPassActivity;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.UILApplication;
import com.melnenix.widget.AppWidgetConfigure;
import com.melnenix.widget.PhotoAppWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older screens nothing starts yet, declared and working; the home screen widget. */
public class OlderScreensTest extends SettingsBase {

    Activity open(Class<? extends Activity> screen) throws Exception {
        return run.start(new Intent(run.app, screen));
    }

    @Test
    public void olderAccountScreensWork() throws Exception {
        ann.deskPhone = "0571-8800";
        ann.birthday = "1990-05-01";
        main(ann);
        // profile: shown, then edited
        Activity info = open(UserInfoActivity.class);
        assertEquals("Ann", ((TextView) info.findViewById(R.id.tv_user_info_nick_name)).getText().toString());
        info.findViewById(R.id.tv_user_info_btn_text).performClick();
        ((EditText) info.findViewById(R.id.edit_mod_info_address)).setText("Lake Road 1");
        info.findViewById(R.id.tv_user_info_modify_btn_text).performClick();
        assertTrue(run.idleUntil(() -> "Lake Road 1".equals(ann.address), 5000));
        // the fields the screen does not show are kept, on the server and in the app
        assertTrue(run.idleUntil(() -> "Lake Road 1".equals(UILApplication.getCurrentUser().getAddress()), 5000));
        assertEquals("0571-8800", UILApplication.getCurrentUser().getDeskPhone());
        assertEquals("1990-05-01", UILApplication.getCurrentUser().getBirthday());
        assertEquals("0571-8800", ann.deskPhone);

        // complete the account: activation mail, e-mail through its dialog
        Activity complete = open(CompleteDataActivity.class);
        complete.findViewById(R.id.active_email).performClick();
        assertTrue(run.idleUntil(() -> store.activationMails().contains("ann@x.org"), 5000));
        complete.findViewById(R.id.modify_email_layout).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_email)).setText("annie@x.org");
        ((EditText) dialog.findViewById(R.id.edit_email_password)).setText("pw1111");
        dialog.findViewById(R.id.lineLayout_confirm_ok).performClick();
        assertTrue(run.idleUntil(() -> "annie@x.org".equals(ann.email), 5000));
        // and the phone number through its dialog, with the code sent to the new number
        complete.findViewById(R.id.modify_phone_layout).performClick();
        android.app.Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("13900000021");
        phone.findViewById(R.id.btn_get_edit_sms_code).performClick();
        assertTrue(run.idleUntil(() -> store.smsCode("13900000021") != null, 5000));
        ((EditText) phone.findViewById(R.id.edit_set_edit_sms_code)).setText(store.smsCode("13900000021"));
        phone.findViewById(R.id.lineLayout_confirm_ok).performClick();
        // typed on while the answer is on its way: the screen shows the number that was saved
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("13900000099");
        assertTrue(run.idleUntil(() -> "13900000021".equals(ann.mobilePhone), 5000));
        TextView shown = complete.findViewById(R.id.complete_data_phone);
        assertTrue(run.idleUntil(() -> "13900000021".equals(shown.getText().toString()), 5000));

        // password
        Activity pass = open(UserPassActivity.class);
        ((EditText) pass.findViewById(R.id.edit_modpwd)).setText("pw1111");
        ((EditText) pass.findViewById(R.id.edit_modnewpwd)).setText("newpw22");
        ((EditText) pass.findViewById(R.id.edit_modcfmpwd)).setText("newpw22");
        pass.findViewById(R.id.btn_mod_pwd).performClick();
        assertTrue(run.idleUntil(() -> "newpw22".equals(ann.pwd), 5000));
        assertTrue(run.idleUntil(() -> pass.getString(R.string.activity_user_update_password_success)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        // log out: confirmed, the saved account is cleared and Login opens
        pass.findViewById(R.id.btn_logout).performClick();
        answer(0);
        assertEquals(Login.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        assertEquals(0, AppPrefs.getSavedUserId());
        assertFalse(AppPrefs.isAutoLogin());
    }

    @Test
    public void olderSettingsScreensAndTheWidget() throws Exception {
        main(ann);
        ActivityController<SettingIndexNew> screen = Robolectric.buildActivity(SettingIndexNew.class,
                new Intent(run.app, SettingIndexNew.class)).setup();
        Activity pages = screen.get();
        ListView menu = pages.findViewById(R.id.ls_left_menu);
        assertEquals(6, menu.getCount());
        menu.performItemClick(null, 4, 4);
        run.idleUntil(() -> false, 300);
        assertTrue(pages.findViewById(R.id.btn_set_clear_cache_confrim) != null);
        // turned: the activity comes back with the pages it showed, and opens its first page
        menu.performItemClick(null, 1, 1);
        run.idleUntil(() -> false, 300);
        screen.recreate();
        run.idleUntil(() -> false, 300);
        assertTrue(screen.get().findViewById(R.id.btn_set_account_headpic) != null);

        Activity yqk = open(SettingYqkExDialogLike.class);
        yqk.findViewById(R.id.ly_set_yqk_wait_time).performClick();
        SlideshowTest.choose(2);
        assertEquals(2, PrefsUtil.getInt(yqk, "control_wait_time", 0));

        // the widget: placed through its configure screen, its camera button opens the camera
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(run.app));
        int id = widgets.createWidget(PhotoAppWidget.class, R.layout.appwidget_layout);
        Activity configure = run.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertTrue(configure instanceof AppWidgetConfigure);
        configure.findViewById(R.id.btnLogin).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        widgets.getViewFor(id).findViewById(R.id.widget_camera_image).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, run.nextActivity(5000).getAction());
    }
}
