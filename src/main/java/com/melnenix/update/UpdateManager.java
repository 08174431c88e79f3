/*
 * Keeps one process-wide UpdateSession and decides whether a new update run may start. startUpdate
 * refuses while the held session is not paused, unless the request comes from the splash source.
 * It also refuses while a menu-started session is under ten seconds old. In both cases it shows a
 * toast and calls onUpdateBlocked on the held session. Otherwise it replaces the session with a
 * fresh UpdateSession wired to the shared executors and starts it. release flags the held session
 * as released and drops the reference, while clearCachedApk deletes the package file whose path is
 * stored in the "update" preferences.
 */
package com.melnenix.update;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.melnenix.common.Logger;
import com.melnenix.update.async.BackgroundExecutor;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.io.File;

public class UpdateManager {
    UpdateSession session;
    static UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void clearCachedApk(Context context){
        // Reads the path that UpdatePrefs.saveApkInfo writes to the same preferences file and key
        // (mode 0 is MODE_PRIVATE); the empty default means no package was ever recorded.
        String txt = context.getSharedPreferences("update", 0).getString("update_file_path", "");
        if(!txt.isEmpty()){
            File file = new File(txt);
            // Only the file goes; the stored path and md5 remain, and UpdatePrefs.getValidApkPath
            // then returns null because the path no longer names a file.
            file.delete();
        }
    }

    public boolean startUpdate(final Activity activity, int reason) {
        boolean started = false;
        isCheckTooFrequent();
        // The busy check comes first: a held session that is not paused blocks every non-splash
        // request. A paused menu session started 3 s earlier passes this test but is caught by the
        // frequency check below.
        if (session != null && !session.isPaused() && reason != UpdateSession.UPDATE_SOURCE_SPLASH) {
            Logger.infoWithTag("UpdateManager", "cannot start OneTimeUpdate");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getResources().getText(R.string.downloading).toString(), Toast.LENGTH_SHORT)
                            .show();
                }
            });
            if (session != null) {
                session.onUpdateBlocked();
            }
        } else if (isCheckTooFrequent()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(activity, activity.getResources().getString(R.string.check_too_frequent),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            });
            if (session != null) {
                session.onUpdateBlocked();
            }
        } else {
            // Assigning session makes the new run the one that getSession, isCheckTooFrequent and
            // release act on from now on.
            UpdatePrefs prefs = new UpdatePrefs(activity);
            session = new UpdateSession(activity, reason, MainThreadExecutor.getInstance(),
                    BackgroundExecutor.getInstance(), prefs);
            session.start();
            started = true;
        }
        return started;
    }

    public UpdateSession getSession() {
        return session;
    }

    // 每隔10秒才允许再行检查一次
    public boolean isCheckTooFrequent() {
        // Only menu-started sessions are throttled. Example: startTime 10 000, now 15 000 gives a
        // gap of 5 000, under 10 000, so true; at 20 000 the gap equals 10 000 and the result is
        // false.
        if (session != null) {
            if(session.mode == UpdateSession.UPDATE_SOURCE_MENU){
                long started = session.startTime;
                long gap = System.currentTimeMillis() - started;
                return gap < 10 * 1000;
            }
        }
        return false;
    }

    public void release() {
        if (session != null) {
            // release only sets a flag; afterwards the session's setStage and setDownloadState
            // pause instead of posting UI work.
            session.release();
            session = null;
        }
    }
}
