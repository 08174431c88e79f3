package com.melnenix.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garretor.melnenix.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.qr.CaptureActivity;
import com.melnenix.qr.UserQRCardActivity;
import com.melnenix.qr.camera.CameraManager;
import com.melnenix.qr.encoding.QrCodeEncoder;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.SettingTingEx;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: my QR card (settings and user card) and scanning a card into the profile. */
public class QrTest extends ContactsBase {

    static String card(StubStore.User user) {
        return AppConfig.ServerAddress.baseUrl + "Q/" + Long.toString(user.id, 36).toUpperCase();
    }

    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void myCard() throws Exception {
        assertEquals(card(ann), decode((ImageView) run.start(new Intent(run.app, SettingTingEx.class)).findViewById(R.id.iv_set_ting_pic)));
        assertEquals(card(ann), decode((ImageView) run.start(new Intent(run.app, UserQRCardActivity.class)).findViewById(R.id.userinfo_qr)));
    }

    /** On a device set to Turkish, the card of user 18 (code "I") still carries that code. */
    @Test
    public void myCardInTurkish() throws Exception {
        StubStore.User dan;
        do {
            dan = run.user("Dan");
        } while (dan.id < 18);
        String expected = card(dan);
        run.login(dan);
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(expected, decode((ImageView) run.start(new Intent(run.app, UserQRCardActivity.class)).findViewById(R.id.userinfo_qr)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The device makes the preview's surface. */
    static CaptureActivity surface(CaptureActivity scanner) {
        SurfaceView surface = (SurfaceView) scanner.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return scanner;
    }

    /** The camera's next preview frame (NV21, landscape as the sensor sees it) showing the text's QR code in the scan frame. */
    void show(CaptureActivity scanner, String text) throws Exception {
        CameraManager cameras = CameraManager.getInstance();
        assertTrue(run.idleUntil(() -> ReflectionHelpers.getField(cameras, "previewHandler") != null, 5000));
        int w = cameras.getCameraResolution().x;
        int h = cameras.getCameraResolution().y;
        int left = scanner.getCropLeft();
        int top = scanner.getCropTop();
        int size = Math.min(scanner.getCropWidth(), scanner.getCropHeight());
        Bitmap code = QrCodeEncoder.encode(text, size);
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // the portrait pixel (column h-1-y, row x) of the screen the user points at
                int col = h - 1 - y - left;
                int row = x - top;
                boolean dark = col >= 0 && row >= 0 && col < size && row < size && code.getPixel(col, row) == 0xFF000000;
                frame[x + y * w] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf((Camera) ReflectionHelpers.getField(cameras, "camera")).invokePreviewCallback(frame);
    }

    @Test
    public void scan() throws Exception {
        StubStore.User cid = store.addUser(null, "cid@x.org", "pw", "Cid");
        // the search screen's right button opens the scanner
        run.current.findViewById(R.id.we).performClick();
        assertTrue(run.idleUntil(() -> run.current.findViewById(R.id.ls_contacts) != null, 5000));
        View list = (View) run.current.findViewById(R.id.ls_contacts).getParent();
        ViewGroup tab = (ViewGroup) list.getParent();
        barButton(tab.getChildAt(tab.indexOfChild(list) - 1), 0).performClick();
        ViewGroup search = (ViewGroup) ((ViewGroup) run.follow().findViewById(android.R.id.content)).getChildAt(0);
        barButton(search.getChildAt(0), 1).performClick();
        CaptureActivity scanner = surface((CaptureActivity) run.follow());

        // some other code: its text is shown, and the scanner goes on
        show(scanner, "hello");
        assertTrue(run.idleUntil(() -> "hello".equals(ShadowToast.getTextOfLatestToast()), 5000));
        show(scanner, card(cid));
        Intent profile = run.nextActivity(10000);
        assertEquals("PeopleInfo", profile.getStringExtra("TYPE"));
        assertEquals(cid.id, ((PepoleInfo) profile.getSerializableExtra("DATA")).getId());

        // a friend's card opens the friend's profile from the local list
        scanner = surface((CaptureActivity) run.start(new Intent(run.app, CaptureActivity.class)));
        show(scanner, card(bob));
        profile = run.nextActivity(10000);
        assertEquals(bob.id, ((FriendInfo) profile.getParcelableExtra("DATA")).getFriend());
    }
}
