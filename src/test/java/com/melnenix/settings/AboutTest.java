package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.LauncherActivity;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.ReportActivity;
import com.melnenix.ui.SetAboutFeedBack;
import com.melnenix.ui.SettingAboutTSEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** About (version, terms, welcome pages, feedback, sharing the app), help, and reporting an image. */
public class AboutTest extends SettingsBase {

    Activity about() throws Exception {
        whatTab(ann).getChildAt(4).performClick();
        follow().findViewById(R.id.setting_about_ts_layout).performClick();
        return follow();
    }

    /** Taps the link a TextView shows. */
    Intent link(Activity a, int id) throws Exception {
        TextView view = a.findViewById(id);
        ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)[0].onClick(view);
        return run.nextActivity(10000);
    }

    /** Sends a text through the feedback screen. */
    void sendFeedback(Activity feedback, String text) throws Exception {
        ((EditText) feedback.findViewById(R.id.edit_feedback_msg)).setText(text);
        feedback.findViewById(R.id.save).performClick();
    }

    void install(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        shadowOf(run.app.getPackageManager()).installPackage(info);
    }

    @Test
    public void versionTermsWelcomeAndFeedback() throws Exception {
        Activity about = about();
        assertTrue(about instanceof SettingAboutTSEx);
        assertTrue(((TextView) about.findViewById(R.id.tv_set_about_ts_versioncode)).getText().toString().endsWith(" 1.0"));
        assertEquals("http://www.vendor.example/agreement.html", link(about, R.id.tv_setting_about_ts_agreement).getDataString());

        // the welcome pages again, without the login choices on the last one
        about.findViewById(R.id.setting_welcome_layout).performClick();
        Activity guide = follow();
        assertTrue(guide instanceof LauncherActivity);
        assertEquals("SettingAboutTs", guide.getIntent().getStringExtra("FROM"));
        assertFalse(guide.isFinishing());

        // feedback: an empty text is not sent; a text is, with the sender
        run.current = about;
        about.findViewById(R.id.setting_help_and_feedback_layout).performClick();
        Activity feedback = follow();
        sendFeedback(feedback, "  ");
        assertEquals(feedback.getString(R.string.set_feedback_tip), toast());
        sendFeedback(feedback, "Slideshow music is great");
        assertTrue(run.idleUntil(feedback::isFinishing, 5000));
        assertEquals("Slideshow music is great", store.feedback().get(0).get("description"));
        assertEquals(String.valueOf(ann.id), store.feedback().get(0).get("userId"));
        assertEquals(feedback.getString(R.string.feedback_success), toast());
    }

    @Test
    public void theAppIsSharedToTheInstalledApps() throws Exception {
        Activity about = about();
        about.findViewById(R.id.setting_check_share_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_btn).performClick();
        assertEquals(about.getString(R.string.share_error_no_wechat_msg), toast());

        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        int[] buttons = {R.id.share_wechat_btn, R.id.share_circle_btn, R.id.share_qq_btn, R.id.share_weibo_btn};
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};
        for (int i = 0; i < buttons.length; i++) {
            about.findViewById(R.id.setting_check_share_layout).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            dialog.findViewById(buttons[i]).performClick();
            Intent share = run.nextActivity(5000);
            assertEquals(apps[i], share.getPackage());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            if (i < 3) {
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(about.getString(R.string.share_app_summary)));
            } else {
                assertEquals("https://www.app.example/", share.getStringExtra("_weibo_message_media_url"));
            }
        }
    }

    @Test
    public void helpLinksToTheAgreementsAndFeedback() throws Exception {
        whatTab(ann).getChildAt(5).performClick();
        Activity help = follow();
        assertTrue(link(help, R.id.help_note1).getDataString().endsWith("/tradingAgreement.html"));
        assertTrue(link(help, R.id.help_note2).getDataString().endsWith("/agreement.html"));
        AppRun.withText(help.getWindow().getDecorView(), help.getString(R.string.question_feedback)).performClick();
        assertTrue(follow() instanceof SetAboutFeedBack);
    }

    @Test
    public void theGuestIsPromptedForFeedback() throws Exception {
        whatTab(null).getChildAt(5).performClick();
        Activity help = follow();
        AppRun.withText(help.getWindow().getDecorView(), help.getString(R.string.question_feedback)).performClick();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_prompt_content);
        assertEquals(help.getString(R.string.guest_prompt_feedback_content), prompt.getText().toString());
        assertEquals(null, run.nextActivity(300));
    }

    @Test
    public void aReportedImageReachesTheServer() throws Exception {
        StubStore.Group group = store.addGroup("Hikers", "", ann.id);
        long image = store.addImage(ann.id, new byte[] {1}, "p").id;
        group.images.add(image);
        main(ann);
        Activity report = run.start(new Intent(run.app, ReportActivity.class)
                .putExtra("Jump_from", "Group").putExtra("imageId", image).putExtra("groupId", group.id));
        ((EditText) report.findViewById(R.id.edit_report_msg)).setText("Not mine");
        report.findViewById(R.id.save).performClick();
        assertTrue(run.idleUntil(report::isFinishing, 5000));
        assertEquals("Not mine", store.imageReports().get(0).get("content"));
        assertEquals(String.valueOf(group.id), store.imageReports().get(0).get("groupId"));
        assertEquals(report.getString(R.string.report_success), toast());
    }
}
