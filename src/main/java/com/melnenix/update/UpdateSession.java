/*
 * Drives one update run through check, decision, download and install. start posts a version check
 * to the background executor, and Updater reports back on the UI executor. setStage records each
 * stage, notifies StageListeners and lets onStageChanged pick dialogs by source (menu or splash)
 * and by installRequested. A download reuses a package that UpdatePrefs validates, or streams
 * through Updater while a one-second Timer refreshes a progress notification. setDownloadState
 * then either installs at once after an MD5 check or shows a success or failure dialog. The
 * paused, released and suspended flags end the run, stop UI posting and hold back dialogs.
 */
package com.melnenix.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.melnenix.service.ConnectivityChangeReceiver;
import com.melnenix.update.async.MainExecutor;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.update.async.TaskExecutor;
import com.melnenix.update.view.MyConfirmPromptDialog;
import com.melnenix.util.Md5Hasher;
import com.garretor.melnenix.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateSession {
    /**
     * Values for stage, passed unchanged to StageListener.onStage.
     */
    public static final int STAGE_START = 0;
    public static final int STAGE_CHECKING = 1;
    public static final int STAGE_NO_UPDATE = 2;
    public static final int STAGE_UP_TO_DATE = 3;
    public static final int STAGE_FOUND_UPDATE = 4;
    public static final int STAGE_READY_DOWNLOAD = 5;
    public static final int STAGE_UPDATE_BLOCKED = 6;
    /**
     * Values for downloadState, passed to ProgressListener.onProgress together with the
     * percentage.
     */
    public static final int DOWNLOAD_STATE_NONE = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_FAILED = 2;
    public static final int DOWNLOAD_STATE_SUCCESSFUL = 3;
    /**
     * Values for mode: menu runs show a checking dialog and are throttled by UpdateManager; splash
     * runs suppress the "no update"/"up to date" dialogs and may start while another session is
     * active.
     */
    public static final int UPDATE_SOURCE_MENU = 1;
    public static final int UPDATE_SOURCE_SPLASH = 2;
    /**
     * A fixed id, so every refreshNotification call replaces the same notification rather than
     * adding one.
     */
    private static final int NOTIFY_ID = 19;
    // 当前检测出来有新更新
    Updater.UpdateInfo info;
    /**
     * Runs both the version check and the package download for this session.
     */
    Updater downloader;
    MainExecutor uiExecutor;
    TaskExecutor backgroundExecutor;
    UpdatePrefs prefs;
    Activity activity;
    final int requestCode = 110;
    /**
     * Set when the server reports type 2. It switches to a silent path: no new-version or failure
     * dialog, and on success the activity finishes and the package is installed directly.
     */
    boolean installRequested = false;
    //更新框状态
    public int stage = STAGE_START;
    /**
     * One of the UPDATE_SOURCE_* values given by the caller.
     */
    public int mode;
    /**
     * Read by UpdateManager.isCheckTooFrequent to throttle menu requests.
     */
    public long startTime;
    public int instanceId;
    // Download state
    public int downloadState = DOWNLOAD_STATE_NONE;
    // Notification
    NotificationManager notificationManager;
    private Notification notification = null;
    private NotificationManager cachedNotificationManager = null;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Bytes written so far, read from apkFile on each progress callback; shown instead of a
     * percentage when the server size is not positive.
     */
    long fileSize = 0L;
    ProgressDialog progressDialog;
    /**
     * Posted to the main thread by postProgressUpdate, so the notification is built there even
     * when the Timer thread triggers it.
     */
    Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            refreshNotification();
        }
    };
    /**
     * Once true, UpdateManager treats this run as finished and lets a new one start; resume also
     * stops replaying stages.
     */
    boolean paused = false;
    public long pausedTime;
    /**
     * Set by release; afterwards setStage and setDownloadState only pause.
     */
    boolean released = false;
    // Timer
    Timer timer;
    TimerTask timerTask;
    // downloadProgress;
    int downloadProgress;
    // the file after downloading;
    File apkFile;
    /**
     * Listener lists; the add methods reject duplicates by equals.
     */
    List<StageListener> stageListeners = new ArrayList<StageListener>();
    List<ProgressListener> progressListeners = new ArrayList<ProgressListener>();
    public String lastMessage = null;
    static int instanceCount = 0;

    public UpdateSession(Activity activity, int updateSource, MainExecutor uiExecutor,
                         TaskExecutor backgroundExecutor, UpdatePrefs prefs) {
        super();
        this.activity = activity;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.prefs = prefs;
        this.mode = updateSource;
        this.startTime = System.currentTimeMillis();
        // Sequential id from a static counter: the first session gets 0, the next 1.
        this.instanceId = nextInstanceId();
        this.notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The Updater shares this session's prefs and executors, so its callbacks arrive on the
        // same UI executor.
        this.downloader = new Updater(prefs, uiExecutor, backgroundExecutor);
    }

    /**
     * True for any mode other than 0 and 1; for example UPDATE_SOURCE_SPLASH (2) gives true and
     * UPDATE_SOURCE_MENU (1) gives false.
     */
    public static boolean isOtherMode(int mode) {
        return mode != 0 && mode != 1;
    }

    static int nextInstanceId() {
        return instanceCount++;
    }

    public void start() {
        checkForUpdate();
    }

    /**
     * Runs checkUpdate off the UI thread; its results come back through setStage on the UI
     * executor.
     */
    public void checkUpdateInBackground(final StageListener listener) {
        backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                checkUpdate(listener);
            }
        });
    }

    public void downloadInBackground(final ProgressListener listener) {
        backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                downloadApk(listener);
            }
        });
    }

    /**
     * Hashing runs off the UI thread; a null file does nothing, and a hash mismatch reports
     * DOWNLOAD_STATE_FAILED instead of installing.
     */
    public void installInBackground(final File file) {
        backgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                if (file != null) {
                    if (matchesExpectedMd5(file)) {
                        installApk(file);
                    } else {
                        setDownloadState(DOWNLOAD_STATE_FAILED);
                    }
                }
            }
        });
    }

    /**
     * A missing or empty expected hash counts as a mismatch, so a package is installed only when a
     * server hash exists and matches, ignoring case; a hashing IOException also gives false.
     */
    private boolean matchesExpectedMd5(File file) {
        if (info == null || info.md5 == null || info.md5.isEmpty()) {
            return false;
        }
        try {
            String md5 = Md5Hasher.hashFile(file);
            return md5 != null && info.md5.equalsIgnoreCase(md5);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, so dismissProgressDialog reaches
     * only the latest one.
     */
    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(activity, R.style.PopupTheme);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    // main
    public void setStage(final int stage) {
        // After release, stage changes are no longer applied; the run is just marked paused.
        if (released) {
            pause();
        } else {
            // The stage field changes only inside this UI-executor runnable, so listeners and
            // onStageChanged see stages in the order they were posted.
            uiExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    final int previous = UpdateSession.this.stage;
                    UpdateSession.this.stage = stage;
                    notifyStageListeners();
                    onStageChanged(UpdateSession.this.stage);
                }
            });
        }
    }

    public void checkUpdate(StageListener listener) {
        // CHECKING is posted before the request is issued, so a menu run shows its checking dialog
        // first.
        setStage(STAGE_CHECKING);
        downloader.checkUpdate(UpdateRequests.getCheckParams(), new Updater.CheckListener() {

            @Override
            public void onNoUpdate() {
                setStage(STAGE_NO_UPDATE);
            }

            @Override
            public void onUpdateFound(Updater.UpdateInfo newVersionInfo) {
                // info is stored before any stage is posted, because the dialogs and downloadApk
                // read it.
                UpdateSession.this.info = newVersionInfo;
                // Server type mapping: 1 asks the user (FOUND_UPDATE), 2 downloads and installs
                // without asking (READY_DOWNLOAD plus installRequested), 0 is UP_TO_DATE, and any
                // other value is UPDATE_BLOCKED. A request error arrives as onNoUpdate instead.
                switch (newVersionInfo.type) {
                    case 1:
                        setStage(STAGE_FOUND_UPDATE);
                        break;
                    case 2:
                        setStage(STAGE_READY_DOWNLOAD);
                        UpdateSession.this.installRequested = true;
                        break;
                    case 0:
                        setStage(STAGE_UP_TO_DATE);
                        break;
                    default:
                        setStage(STAGE_UPDATE_BLOCKED);
                        break;
                }
            }

        });
    }

    public void downloadApk(final ProgressListener listener) {
        // Runs on the background executor and needs info from a completed check. There are three
        // paths: a validated cached package succeeds at once, no network fails at once, and
        // otherwise the file is streamed.
        final String cachedPath = prefs.getValidApkPath(info.md5);
        if (cachedPath != null) {
            apkFile = new File(cachedPath);
            setDownloadState(DOWNLOAD_STATE_SUCCESSFUL);
            // No timer runs on this path, so one notification refresh is posted by hand.
            onTimerTick();
        } else if (!isNetworkAvailable()) {
            logNetworkState();
            setDownloadState(DOWNLOAD_STATE_FAILED);
        } else {
            setDownloadState(DOWNLOAD_STATE_DOWNLOADING);
            // Ticks immediately and then every second, posting a notification refresh each time;
            // the download callbacks cancel it on failure or success.
            timer = new Timer();
            /* 通知栏进度更新 */
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    onTimerTick();
                }
            };
            timer.schedule(timerTask, 0, 1000L);
            apkFile = UpdateRequests.getApkFile();
            String downloadUrl = UpdateRequests.getDownloadUrl(info.versionCode + "", info.versionName);
            // info.size is passed as the expected length, and Updater bases its progress
            // percentage on it.
            downloader.downloadApk(downloadUrl, apkFile, info.size, new Updater.DownloadListener() {
                @Override
                public void onFailed() {
                    setDownloadState(DOWNLOAD_STATE_FAILED);
                    timer.cancel();
                }

                @Override
                public void onProgress(long progress) {
                    // Each progress callback posts the DOWNLOADING state again, which notifies
                    // progress listeners with the new percentage.
                    setDownloadState(DOWNLOAD_STATE_DOWNLOADING);
                    downloadProgress = (int) progress;
                    fileSize = apkFile.length();
                }

                @Override
                public void onSuccess() {
                    setDownloadState(DOWNLOAD_STATE_SUCCESSFUL);
                    // A final refresh is posted before the timer stops, so the notification ends
                    // on the success text.
                    onTimerTick();
                    timer.cancel();
                }
            });
        }
    }

    /**
     * Hands the file to the activity that handles the package-archive MIME type via ACTION_VIEW
     * with a plain file URI; this is called from the background executor after the MD5 check.
     */
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
        if (installRequested) {
        }
    }

    public void checkForUpdate() {
        checkUpdateInBackground(null);
    }

    public void onStageChanged(final int stage) {
        // While suspended, the stage is still recorded and listeners are still told, but no dialog
        // or download starts; resume replays it.
        if (suspended) {
            return;
        }
        switch (stage) {
            case STAGE_CHECKING:
                if (mode == UPDATE_SOURCE_MENU) {
                    showCheckingDialog();
                }
                break;
            // NO_UPDATE and UP_TO_DATE both end in the same up-to-date dialog, shown only for
            // non-splash runs that are not on the silent install path.
            case STAGE_NO_UPDATE:
                if (mode == UPDATE_SOURCE_MENU) {
                    dismissProgressDialog();
                }
                if (!installRequested) {
                    if (mode != UPDATE_SOURCE_SPLASH) {
                        onNoUpdate();
                    }
                }
                // Pausing marks the run as finished, so UpdateManager will let the next request
                // create a new session.
                pause();
                break;
            case STAGE_UP_TO_DATE:
                if (mode == UPDATE_SOURCE_MENU) {
                    dismissProgressDialog();
                }
                if (!installRequested) {
                    if (mode != UPDATE_SOURCE_SPLASH) {
                        showUpToDateDialog();
                    }
                }
                pause();
                break;
            // The session is not paused here; it waits for the user's choice in the dialog.
            case STAGE_FOUND_UPDATE:
                if (mode == UPDATE_SOURCE_MENU) {
                    dismissProgressDialog();
                }
                if (!installRequested) {
                    showNewVersionDialog();
                }
                break;
            case STAGE_READY_DOWNLOAD:
                if (mode == UPDATE_SOURCE_MENU) {
                    dismissProgressDialog();
                }
                // Starts the download without asking the user.
                startDownload();
                break;
            // This stage does not pause, so non-splash startUpdate calls keep being refused while
            // UpdateManager holds this session.
            case STAGE_UPDATE_BLOCKED:
                if (mode == UPDATE_SOURCE_MENU) {
                    dismissProgressDialog();
                }
                break;
        }
    }

    /**
     * A new listener gets the current stage at once, on the caller's thread; adding the same
     * listener twice neither adds nor replays.
     */
    public void addStageListener(StageListener l) {
        if (!stageListeners.contains(l)) {
            stageListeners.add(l);
            l.onStage(stage);
        }
    }

    /**
     * The same rule as addStageListener: a new listener gets the current state and percentage at
     * once.
     */
    public void addProgressListener(ProgressListener l) {
        if (!progressListeners.contains(l)) {
            progressListeners.add(l);
            l.onProgress(downloadState, downloadProgress);
        }
    }

    public void startDownload() {
        downloadInBackground(null);
    }

    /**
     * Applied on the UI executor. FAILED shows the retry dialog unless the run is silent.
     * SUCCESSFUL on the silent path pauses, finishes the activity and installs after an MD5 check;
     * otherwise it shows the success dialog. Every state, DOWNLOADING included, then reaches the
     * progress listeners.
     */
    public void setDownloadState(final int state) {
        if (released) {
            pause();
        } else {
            uiExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    final int previous = downloadState;
                    downloadState = state;
                    switch (downloadState) {
                        case DOWNLOAD_STATE_FAILED:
                            if (!installRequested) {
                                showDownloadFailedDialog();
                            }
                            break;
                        case DOWNLOAD_STATE_SUCCESSFUL:
                            if (installRequested) {
                                // Pausing before finishing the activity marks the run as done for
                                // UpdateManager.
                                pause();
                                activity.finish();
                                installInBackground(apkFile);
                            } else {
                                showDownloadSuccessDialog();
                            }
                            break;
                    }
                    notifyProgressListeners();
                    if (installRequested) {
                    }
                }
            });
        }
    }

    public boolean isNetworkAvailable() {
        return com.melnenix.common.AppUtils.isNetworkAvailable(activity);
    }

    /**
     * Builds a two-line summary from ConnectivityChangeReceiver's flags, for example "connected ?
     * false" and "mobileNetwork ? true".
     */
    public void logNetworkState() {
        boolean connected = ConnectivityChangeReceiver.isNetworkAvailable();
        boolean mobileNetwork = ConnectivityChangeReceiver.isMobileNetwork();
        StringBuilder message = new StringBuilder();
        message.append("connected ? ").append(connected).append("\n");
        message.append("mobileNetwork ? ").append(mobileNetwork);

        message.toString();
    }

    void postProgressUpdate() {
        // Uses the MainThreadExecutor singleton directly rather than the injected uiExecutor.
        MainThreadExecutor.getInstance().execute(progressRunnable);
    }

    public void refreshNotification() {
        String text = "";
        // The builder is created once and reused, so each notify under NOTIFY_ID updates the same
        // notification.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_upload_completed);
        }
        switch (downloadState) {
            case DOWNLOAD_STATE_DOWNLOADING:
                // With a known size the bar is determinate over 0 to 100, so a progress of 37
                // draws 37/100. Without a size, only the byte count from fileSize appears.
                if (info.size > 0) {
                    text = activity.getString(R.string.apk_download_progress, downloadProgress);
                    notificationBuilder.setProgress(100, downloadProgress, false);
                } else {
                    text = activity.getString(R.string.download_already, fileSize);
                }
                break;
            case DOWNLOAD_STATE_FAILED:
                text = activity.getString(R.string.download_failed);
                // setProgress(0, 0, false) removes the bar for the final states; the NONE state
                // leaves the title empty.
                notificationBuilder.setProgress(0, 0, false);
                break;
            case DOWNLOAD_STATE_SUCCESSFUL:
                text = activity.getString(R.string.download_success);
                notificationBuilder.setProgress(0, 0, false);
                break;
        }
        notificationBuilder.setContentTitle(text);
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

    /**
     * Installs the last file set by downloadApk, with the same MD5 check as the silent path.
     */
    public void installDownloadedApk() {
        installInBackground(apkFile);
    }

    private void showNewVersionDialog() {
        // Starts MyConfirmPromptDialog with type 2 and download/cancel buttons; the text joins the
        // new version name with the description chosen by isChinese.
        Intent intent = new Intent(activity, MyConfirmPromptDialog.class);
        String title = activity.getResources().getString(R.string.found_new_version).toString();
        String content = activity.getResources().getString(R.string.new_ver) + "\n" + info.versionName + "\n\n" +
                activity.getResources().getString(R.string.new_ver_feature) + "\n";
        if (isChinese()) {
            content += info.versionDesc;
        } else {
            content += info.versionDescEn;
        }
        String left_button_text = activity.getResources().getText(R.string.download).toString();
        String right_button_text = activity.getResources().getText(R.string.cancel).toString();

        intent.putExtra("type", 2);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("left_button_text", left_button_text);
        intent.putExtra("right_button_text", right_button_text);
        activity.startActivity(intent);
    }

    private void onNoUpdate() {
        showUpToDateDialog();
    }

    public void showUpToDateDialog() {
        // Type 7; the title shows the installed version name from PhoneInfo.
        Intent intent = new Intent(activity, MyConfirmPromptDialog.class);
        String title = activity.getResources().getString(R.string.current_ver) + UpdateRequests.getCurrentVersionName();
        String content = activity.getResources().getString(R.string.is_latest_ver) + "\n";
        String left_button_text = activity.getResources().getText(R.string.know_ex).toString();
        String right_button_text = activity.getResources().getText(R.string.cancel).toString();

        intent.putExtra("type", 7);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("left_button_text", left_button_text);
        intent.putExtra("right_button_text", right_button_text);
        activity.startActivity(intent);
    }

    public void showCheckingDialog() {
        showProgressDialog(activity.getString(R.string.set_about_version_update));
    }

    private void showDownloadSuccessDialog() {
        // Type 4, with install and cancel buttons; the text is the same as in the new-version
        // dialog.
        Intent intent = new Intent(activity, MyConfirmPromptDialog.class);
        String title = activity.getResources().getString(R.string.download_success).toString();
        String content = activity.getResources().getString(R.string.new_ver) + "\n" + info.versionName + "\n\n" +
                activity.getResources().getString(R.string.new_ver_feature) + "\n";
        if (isChinese()) {
            content += info.versionDesc;
        } else {
            content += info.versionDescEn;
        }
        String left_button_text = activity.getResources().getText(R.string.install_app).toString();
        String right_button_text = activity.getResources().getText(R.string.cancel).toString();

        intent.putExtra("type", 4);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("left_button_text", left_button_text);
        intent.putExtra("right_button_text", right_button_text);
        activity.startActivity(intent);
    }

    private void showDownloadFailedDialog() {
        // Type 3, with download-again and cancel buttons.
        Intent intent = new Intent(activity, MyConfirmPromptDialog.class);
        String language = Locale.getDefault().getLanguage();
        String title = activity.getResources().getString(R.string.download_failed).toString();
        String content = activity.getResources().getString(R.string.new_ver) + "\n" + info.versionName + "\n\n" +
                activity.getResources().getString(R.string.new_ver_feature) + "\n";
        if (isChinese()) {
            content += info.versionDesc;
        } else {
            content += info.versionDescEn;
        }
        String left_button_text = activity.getResources().getText(R.string.download_again).toString();
        String right_button_text = activity.getResources().getText(R.string.cancel).toString();

        intent.putExtra("type", 3);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("left_button_text", left_button_text);
        intent.putExtra("right_button_text", right_button_text);
        activity.startActivity(intent);
    }

    public void dismissProgressDialog() {
        // Safe to call whether or not a dialog was ever shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    boolean isChinese() {
        // Any locale whose language is "zh" gets versionDesc; every other locale gets
        // versionDescEn.
        String language = Locale.getDefault().getLanguage();
        return language != null && language.equals("zh");
    }

    // 暂停此次更新流程,下次更新流程我们将创建新对象
    public void pause() {
        // Only the flag and time are recorded; a running download and its timer go on.
        paused = true;
        pausedTime = System.currentTimeMillis();
    }

    public boolean isPaused() {
        return paused;
    }

    public void onUpdateBlocked() {

    }

    public void onTimerTick() {
        postProgressUpdate();
    }

    public void release() {
        // The flag is checked at the start of setStage and setDownloadState.
        this.released = true;
    }

    void notifyStageListeners() {
        for (StageListener l : stageListeners) {
            l.onStage(stage);
        }
    }

    void notifyProgressListeners() {
        for (ProgressListener l : progressListeners) {
            l.onProgress(downloadState, downloadProgress);
        }
    }

    public boolean suspended = false;

    /**
     * Holds back dialogs and downloads in onStageChanged; stage tracking and listener calls
     * continue.
     */
    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
        // Replays the UI for the current stage unless the run is paused or a download is already
        // running. Replaying READY_DOWNLOAD would call startDownload again. Example: FOUND_UPDATE
        // shows the new-version dialog again, while READY_DOWNLOAD with DOWNLOADING does nothing.
        if (!paused && !(stage == STAGE_READY_DOWNLOAD && downloadState == DOWNLOAD_STATE_DOWNLOADING)) {
            onStageChanged(stage);
        }
    }

    public interface StageListener {
        public void onStage(int newStage);
    }

    public interface ProgressListener {
        public void onProgress(int state, int progress);
    }

}
