package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.Control.View.ControlImgPlay;
import com.melnenix.Control.View.RotationImagePlayView;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.ImgPlay;
import com.melnenix.ui.setting.SetAutoPlayBackMusic;
import com.melnenix.util.MusicService;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.MyViewPager;

import java.time.Duration;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The slideshow ImgPlay, started with its extra imgPlayListKey, and its background music. */
public class ImgPlayTest extends SettingsBase {
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    ArrayList<ImageInfoExt> images;
    MyViewPager pager;

    /** Ann's slideshow of n pictures (the first with a voice note when asked), as ImgPlay is started with them. */
    ImgPlay play(int n, boolean voice) throws Exception {
        // the host plays any media, each 20 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        images = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            long id = store.addImage(ann.id, new byte[] {1}, "p" + i).id;
            images.add(new ImageInfoExt(id, 0L, 0, voice && i == 0 ? id : 0L, 0, 1, ann.id, 0L, 0L, "", "picture " + i));
        }
        ImgPlay play = (ImgPlay) run.start(new Intent(run.app, ImgPlay.class).putParcelableArrayListExtra("imgPlayListKey", images));
        pager = play.findViewById(R.id.vp_controller_pager);
        return play;
    }

    /** The page shown after this much time of the slideshow (the display drawing a frame each 100 ms). */
    int after(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            run.frame();
        }
        return pager.getCurrentItem();
    }

    /** The player of this data source. */
    ShadowMediaPlayer player(String source) {
        return players.stream().filter(p -> DataSource.toDataSource(source).equals(p.getDataSource())).reduce((a, b) -> b).orElse(null);
    }

    /** The time until the next picture shows. */
    long untilNext() {
        int page = pager.getCurrentItem();
        long start = SystemClock.uptimeMillis();
        while (pager.getCurrentItem() == page && SystemClock.uptimeMillis() - start < 30000) {
            after(100);
        }
        return SystemClock.uptimeMillis() - start;
    }

    @Test
    public void pagesAdvanceBySpeedAndEffectAndATouchPauses() throws Exception {
        PrefsUtil.putInt(run.app, "ly_auto_play_speed", 2);
        PrefsUtil.putInt(run.app, "ly_auto_play_effect", 2);
        play(3, false);
        untilNext();
        // the next picture a speed (3 s, not 5 or 10) after the last, with the zoom effect
        long speed = untilNext();
        assertTrue(speed > 2000 && speed < 4500);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppRun.find(pager, ControlImgPlay.class).getAnimation() instanceof ScaleAnimation);

        // a finger on the picture holds it; lifted, the show goes on, round to the first
        RotationImagePlayView picture = AppRun.find(pager, RotationImagePlayView.class);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(2, after(10000));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        speed = untilNext();
        assertTrue(speed > 2000 && speed < 4500);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aPausedShowStaysPausedWhenTheUserLeavesAndComesBack() throws Exception {
        PrefsUtil.putInt(run.app, "ly_auto_play_speed", 2);
        ImgPlay play = play(3, false);
        play.findViewById(R.id.imgbtn_play_left).performClick();
        assertEquals(0, after(5000));

        // another screen in front, then back to the show: it stays on its picture
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(play);
        android.callActivityOnStop(play);
        android.callActivityOnRestart(play);
        android.callActivityOnStart(play);
        android.callActivityOnResume(play);
        assertEquals(0, after(4500));

        // play again: the show goes on
        play.findViewById(R.id.imgbtn_play_left).performClick();
        assertEquals(1, after(4500));
    }

    @Test
    public void withoutLoopingItStopsAtTheEndAndRandomOrderJumps() throws Exception {
        PrefsUtil.putInt(run.app, "sw_auto_play_lists", 1);
        play(3, false);
        assertEquals(2, after(25000));
        assertEquals(2, after(20000));

        // random order: not the next picture each time
        PrefsUtil.putInt(run.app, "sw_auto_play_random", 0);
        play(6, false);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            shown.append(after(10000));
        }
        assertNotEquals("12345555", shown.toString());
    }

    @Test
    public void chosenMusicPlaysDuringTheSlideshowAndStopsWithIt() throws Exception {
        Robolectric.setupContentProvider(SlideshowTest.Songs.class, MediaStore.AUTHORITY);
        ListView songs = run.start(new Intent().setClass(run.app, SetAutoPlayBackMusic.class)).findViewById(R.id.lv_auto_play_music);
        songs.performItemClick(null, 0, 0);
        ImgPlay play = play(2, true);
        assertTrue(run.idleUntil(() -> player("/sdcard/Music/apple.mp3") != null, 5000));
        ShadowMediaPlayer music = player("/sdcard/Music/apple.mp3");
        assertEquals(State.STARTED, music.getState());

        // the picture's own voice: the music pauses meanwhile
        String voice = AppConfig.ServerAddress.baseUrl + images.get(0).getAudioURL();
        play.findViewById(R.id.imgbtn_play_bottom_sound).performClick();
        run.idleUntil(() -> false, 300);
        assertEquals(State.PAUSED, music.getState());
        assertEquals(State.STARTED, player(voice).getState());
        play.findViewById(R.id.imgbtn_play_bottom_sound).performClick();
        run.idleUntil(() -> false, 300);
        assertEquals(State.STARTED, music.getState());
        assertEquals(State.END, player(voice).getState());

        // the slideshow ends: so does the music
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(play.isFinishing());
        assertTrue(run.idleUntil(() -> music.getState() == State.END, 5000));
    }

    @Test
    public void aSongThatCannotBeReadIsNotTriedOverAndOver() throws Exception {
        // the host's players act as the device's: a start before a prepare ends in onError
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        // the chosen song was deleted from the phone
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/gone.mp3"), new IOException("gone"));
        Intent start = new Intent(run.app, MusicService.class).putExtra("url", "/sdcard/Music/gone.mp3");
        Robolectric.buildService(MusicService.class, start).create().get().onStartCommand(start, 0, 1);
        // the main thread's next tasks, a bounded number of them (a replay loop would never let it idle)
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, players.size());
    }

    @Test
    public void musicEndsWhenTheSystemStopsItsService() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the service as the slideshow starts it (AppRun runs it so), then stopped by the system
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class,
                new Intent(run.app, MusicService.class).putExtra("url", "/sdcard/Music/apple.mp3")).create().startCommand(0, 1);
        ShadowMediaPlayer music = player("/sdcard/Music/apple.mp3");
        assertEquals(State.STARTED, music.getState());
        service.destroy();
        assertEquals(State.END, music.getState());
        assertFalse(shadowOf(run.app).hasReceiverForIntent(new Intent("com.photoviewer.util.musicservice.mediaplayer").putExtra("type", "play")));
    }
}
