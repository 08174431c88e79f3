package com.melnenix.album;

import android.app.Activity;
import android.content.Intent;

import com.melnenix.AppRun;
import com.melnenix.stub.StubStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann, with pictures of her own in the stub's store, logs in through LoginEx into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AlbumBase {
    AppRun run;
    StubStore store;
    StubStore.User ann;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = store.addUser("13800000021", null, "pw1111", "Ann");
        // the host: a device with its external storage mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @After
    public void close() {
        run.close();
    }

    /** The left (0) or right (1) button of the screen's actionbar_universal bar. */
    static android.view.View barButton(Activity screen, int which) {
        android.view.View caption = AppRun.find(screen.getWindow().getDecorView(), android.widget.TextView.class);
        return ((android.view.ViewGroup) caption.getParent()).getChildAt(which == 0 ? 2 : 7);
    }

    /**
     * Hands the finished child's result to the parent under the request code the parent started it
     * with (Robolectric's receiveResult misses intents it resolved itself).
     */
    static void returnResult(Activity parent, Intent request, Activity child) {
        java.util.Map<Intent.FilterComparison, Object> codes = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.shadow.api.Shadow.extract(((android.app.ActivityThread) org.robolectric.RuntimeEnvironment
                        .getActivityThread()).getInstrumentation()), "intentRequestCodeMap");
        for (java.util.Map.Entry<Intent.FilterComparison, Object> e : codes.entrySet()) {
            if (e.getKey().getIntent().filterEquals(request)) {
                int code = org.robolectric.util.ReflectionHelpers.getField(e.getValue(), "requestCode");
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, parent, "onActivityResult",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, code),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, org.robolectric.Shadows.shadowOf(child).getResultCode()),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, org.robolectric.Shadows.shadowOf(child).getResultIntent()));
                return;
            }
        }
        throw new AssertionError("not started for a result: " + request);
    }

    /** A new picture of the owner in the stub's store. */
    StubStore.Image picture(StubStore.User owner, int color) {
        return store.addImage(owner.id, jpeg(color), "p" + color);
    }

    /** A small real JPEG photo of one colour. */
    static byte[] jpeg(int color) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
