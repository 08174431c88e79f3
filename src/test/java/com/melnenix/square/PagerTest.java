package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.chat.Peer;
import com.melnenix.fregment.AppConfig;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.BuyImageProcessActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

/** The square's picture pager: swipe, a tap hides the bars, praise and take it back, buy; a voice note plays. */
public class PagerTest extends SquareBase {

    @Test
    public void swipeTapPraiseAndBuy() throws Exception {
        StubStore.SquareImage lake = post(bob, "lake");
        lake.isOnsale = 1;
        lake.price = 5;
        StubStore.SquareImage hill = post(bob, "hill");
        main(ann, 2);
        try (Peer bobsApp = new Peer(run.server, bob.mobilePhone, bob.pwd)) {
            Activity pager = open(0);
            View decor = pager.getWindow().getDecorView();

            // a tap on the picture hides the bars, the next shows them again
            tap(pager.findViewById(R.id.vp_photos));
            assertTrue(run.idleUntil(() -> !withText(decor, pager.getString(R.string.viewer_more)).isShown(), 10000));
            tap(pager.findViewById(R.id.vp_photos));
            assertTrue(run.idleUntil(() -> withText(decor, pager.getString(R.string.viewer_more)).isShown(), 10000));

            // Ann likes Bob's newest picture (Bob is told), then takes it back
            ListView menu = more(pager);
            assertTrue(pick(menu, pager.getString(R.string.vote) + "(0)"));
            assertTrue(run.idleUntil(() -> store.praises().size() == 1 && withText(menu, pager.getString(R.string.praised) + "(1)") != null, 5000));
            assertEquals(hill.id, store.praises().get(0).squareId);
            assertEquals(ann.id, store.praises().get(0).sender);
            assertTrue(run.idleUntil(() -> bobsApp.take(622) != null, 5000));
            assertTrue(pick(menu, pager.getString(R.string.praised) + "(1)"));
            assertTrue(run.idleUntil(() -> store.praises().isEmpty() && withText(menu, pager.getString(R.string.vote) + "(0)") != null, 5000));

            // a swipe to the picture on sale: buying it hands on to the checkout
            ViewPager photos = pager.findViewById(R.id.vp_photos);
            long t = SystemClock.uptimeMillis();
            photos.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
            for (int x = 280; x > 0; x -= 40) {
                photos.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 200, 0));
            }
            photos.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 200, 0));
            assertTrue(run.idleUntil(() -> photos.getCurrentItem() == 1, 10000));
            ListView menu2 = more(pager);
            assertTrue(run.idleUntil(() -> withText(menu2, pager.getString(R.string.purchase) + "(0)") != null, 5000));
            pick(menu2, pager.getString(R.string.purchase) + "(0)");
            assertEquals(BuyImageProcessActivity.class.getName(), run.nextActivity(5000).getComponent().getClassName());
        }
    }

    @Test
    public void voiceNotePlays() throws Exception {
        List<DataSource> played = AppRun.mediaPlayed();
        StubStore.SquareImage lake = post(bob, "lake");
        store.image(lake.imageId).audio = new byte[] {'#', '!', 'A', 'M', 'R'};
        main(ann, 1);
        Activity pager = open(0);
        View[] play = new View[1];
        assertTrue(run.idleUntil(() -> (play[0] = withText(pager.getWindow().getDecorView(), pager.getString(R.string.audio_play))) != null
                && play[0].isShown(), 5000));
        play[0].performClick();
        assertTrue(run.idleUntil(() -> !played.isEmpty(), 5000));
        assertEquals(DataSource.toDataSource(AppConfig.ServerAddress.baseUrl + "audio/download/" + lake.imageId), played.get(0));
    }
}
