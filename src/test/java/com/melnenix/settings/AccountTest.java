package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.common.AppPrefs;
import com.melnenix.ui.SettingAccountEx;
import com.melnenix.view.UILApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account screen: head picture, sex, nickname, phone, e-mail and password. */
public class AccountTest extends SettingsBase {

    SettingAccountEx account() throws Exception {
        whatTab(ann).getChildAt(4).performClick();
        follow().findViewById(R.id.setting_account_layout).performClick();
        return (SettingAccountEx) follow();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the row's screen, lets the test fill it in and save, and hands its result back. */
    Activity edit(Activity account, int row) throws Exception {
        account.findViewById(row).performClick();
        return follow();
    }

    /** The password screen filled in (the present password, then "newpw22" twice) and saved. */
    Activity password(Activity account, String present) throws Exception {
        Activity pwd = edit(account, R.id.ly_set_acccount_update_pwd);
        type(pwd, R.id.edit_set_access_user_pwd, present);
        type(pwd, R.id.edit_set_access_user_ok_pwd, "newpw22");
        type(pwd, R.id.edit_set_access_user_agin_pwd, "newpw22");
        pwd.findViewById(R.id.save).performClick();
        return pwd;
    }

    /** The e-mail screen filled in with "annie@x.org", confirmed with the password, and saved. */
    Activity email(Activity account, String password) throws Exception {
        Activity email = edit(account, R.id.ly_set_account_email);
        type(email, R.id.edit_set_edit, "annie@x.org");
        type(email, R.id.edit_set_edit_pwd, password);
        email.findViewById(R.id.save).performClick();
        return email;
    }

    @Test
    public void everyFieldChangesOnTheServerAndInTheApp() throws Exception {
        SettingAccountEx account = account();
        assertEquals("Ann", text(account, R.id.set_account_nick_name));
        assertEquals(ann.mobilePhone, text(account, R.id.set_account_phone));

        // head picture: gallery, square crop, upload
        account.findViewById(R.id.iv_set_head_pic).performClick();
        pick(0);
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertTrue(run.idleUntil(() -> ann.headPic > 0 && UILApplication.getCurrentUser().getHeadPic() == ann.headPic
                && account.getString(R.string.activity_user_set_head_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals((byte) 0xFF, store.image(ann.headPic).data[0]);

        // sex
        account.findViewById(R.id.ly_set_account_sex).performClick();
        pick(1);
        assertTrue(run.idleUntil(() -> "0".equals(ann.sex), 5000));
        assertTrue(run.idleUntil(() -> account.getString(R.string.female).equals(text(account, R.id.set_account_sex)), 5000));

        // nickname
        Activity nick = edit(account, R.id.ly_set_account_nick_name);
        type(nick, R.id.edit_set_edit, "Annie");
        nick.findViewById(R.id.save).performClick();
        assertTrue(run.idleUntil(nick::isFinishing, 5000));
        result(account, nick);
        assertEquals("Annie", ann.nickName);
        assertEquals("Annie", text(account, R.id.set_account_nick_name));

        // phone: a code to the new number, then the change; the saved login follows it
        Activity phone = edit(account, R.id.ly_set_account_phone);
        type(phone, R.id.edit_set_edit_phone, "13900000021");
        phone.findViewById(R.id.btn_get_edit_sms_code).performClick();
        assertTrue(run.idleUntil(() -> store.smsCode("13900000021") != null, 5000));
        type(phone, R.id.edit_set_edit_sms_code, store.smsCode("13900000021"));
        phone.findViewById(R.id.save).performClick();
        assertTrue(run.idleUntil(phone::isFinishing, 5000));
        result(account, phone);
        assertEquals("13900000021", ann.mobilePhone);
        assertEquals("13900000021", text(account, R.id.set_account_phone));
        assertEquals("13900000021", AppPrefs.getUsername());

        // e-mail, confirmed with the password
        Activity email = email(account, "pw1111");
        assertTrue(run.idleUntil(email::isFinishing, 8000));
        result(account, email);
        assertEquals("annie@x.org", ann.email);
        assertEquals("annie@x.org", text(account, R.id.set_account_email));

        // password: the server's and the stored login's
        Activity pwd = password(account, "pw1111");
        assertTrue(run.idleUntil(pwd::isFinishing, 5000));
        assertEquals("newpw22", ann.pwd);
        assertEquals("newpw22", AppPrefs.getDecryptedPassword(run.app));
    }

    @Test
    public void wrongPasswordsAndCodesAreRefused() throws Exception {
        SettingAccountEx account = account();
        // a wrong present password never leaves the app
        Activity pwd = password(account, "wrong1");
        assertEquals(pwd.getString(R.string.origin_pwd_error), ShadowToast.getTextOfLatestToast());
        assertEquals("pw1111", ann.pwd);

        // the server refuses a wrong SMS code, and a number another account has
        store.addUser("13900000099", null, "x", "Bob");
        Activity phone = edit(account, R.id.ly_set_account_phone);
        type(phone, R.id.edit_set_edit_phone, "13900000021");
        type(phone, R.id.edit_set_edit_sms_code, "000000");
        phone.findViewById(R.id.save).performClick();
        assertTrue(run.idleUntil(() -> "Wrong SMS code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        type(phone, R.id.edit_set_edit_phone, "13900000099");
        phone.findViewById(R.id.btn_get_edit_sms_code).performClick();
        assertTrue(run.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("already registered"), 5000));
        assertNull(store.smsCode("13900000099"));
        assertEquals(ann.mobilePhone, "13800000021");

        // and an e-mail change with a wrong password
        email(account, "wrong1");
        assertTrue(run.idleUntil(() -> "Wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals("ann@x.org", ann.email);
    }
}
