/*
 * Performs the network side of the update flow. Checks and downloads each run as a Runnable on the
 * background executor, and every listener call goes through the UI executor. CheckTask sends an
 * ApiRequest through HttpClient2 and turns the parsed VersionInfo into UpdateInfo; any API error
 * is reported as "no update". DownloadTask streams the URL into the target file and reports
 * percentage progress per chunk. On completion it records the file's path and hash through
 * UpdatePrefs, and any exception along the way becomes onFailed.
 */
package com.melnenix.update;

import android.os.Environment;

import com.a.a.client.StreamFetcher;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.VersionInfo;
import com.melnenix.update.async.MainExecutor;
import com.melnenix.update.async.TaskExecutor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Updater {
    UpdatePrefs prefs;
    MainExecutor uiExecutor;
    TaskExecutor backgroundExecutor;

    public Updater(UpdatePrefs prefs, MainExecutor uiExecutor,
                       TaskExecutor backgroundExecutor) {
        super();
        this.prefs = prefs;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }

    public void downloadApk(String url, File targetFile,long totalLength,DownloadListener listener) {
        DownloadTask task = new DownloadTask(url,targetFile,totalLength,listener);
        backgroundExecutor.execute(task);
    }

    public void checkUpdate(Map<String, String> params, CheckListener listener) {
        CheckTask task = new CheckTask(params, listener);
        backgroundExecutor.execute(task);
    }

    public interface CheckListener {

        public void onNoUpdate();

        public void onUpdateFound(UpdateInfo newVersionInfo);
    }

    /**
     * progress is a percentage of totalLength, or 0 for every chunk when totalLength is not
     * positive.
     */
    public interface DownloadListener {
        public void onProgress(long progress);

        public void onFailed();

        public void onSuccess();
    }

    public class CheckTask implements Runnable {
        Map<String, String> params;
        CheckListener listener;
        int timeout = 5000;
        Timer timer;
        TimerTask timerTask;

        public CheckTask(Map<String, String> params,
                         CheckListener listener) {
            super();
            this.params = params;
            this.listener = listener;
            this.timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                }
            };
        }

        @Override
        public void run() {
            timer.schedule(timerTask, timeout);
            String checkPath = UpdateRequests.getVersionCheckPath();
            Logger.infoWithTag("Updater", "check path: " + checkPath);
            // The request is only enqueued, and run returns right away; the callbacks below arrive
            // later.
            ApiRequest request = new ApiRequest(checkPath,
                    params,
                    new JsonResponseListener<VersionInfo>(VersionInfo.class) {
                        @Override
                        public void onError2(ApiError error, Object tag) {
                            Logger.infoWithTag("Updater", "onAPIErrorResponse, " + error.getMessage());
                            if (listener != null) {
                                uiExecutor.execute(new Runnable() {

                                    @Override
                                    public void run() {
                                        listener.onNoUpdate();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(String response, Object tag) {
                            super.onSuccess(response, tag);
                        }

                        @Override
                        public void onSuccess(VersionInfo newVersionInfo,
                                              Object tag) {
                            Logger.infoWithTag("Updater", "onAPIRequest, " + newVersionInfo);
                            Logger.infoWithTag("Updater", "onAPIRequest, versionCode?" + newVersionInfo.versionCode + "|versionName?" + newVersionInfo.versionName + "|versionDesc?" + newVersionInfo.versionDesc + "|type?" + newVersionInfo.type);
                            int versionCode = newVersionInfo.versionCode;
                            String versionName = newVersionInfo.versionName;
                            String versionDesc = newVersionInfo.versionDesc;
                            String versionDesc_En = newVersionInfo.versionDesc_En;
                            String MD5 = newVersionInfo.MD5;
                            long fileSize = newVersionInfo.size;
                            int type = newVersionInfo.type;

                            // The English description is passed before the local one, matching the
                            // parameter order of the UpdateInfo constructor.
                            final UpdateInfo result = new UpdateInfo(versionCode, versionName, versionDesc_En, versionDesc, MD5, fileSize, type);
                            // Without a listener, the result is dropped.
                            if (listener != null) {
                                uiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onUpdateFound(result);
                                    }
                                });
                            }
                        }
                    },
                    null);
            HttpClient2.getInstance().enqueue(request);
        }
    }

    public class DownloadTask implements Runnable{
        DownloadListener listener;
        String url;
        File targetFile;
        long totalLength;
        Timer timer;
        TimerTask timerTask;

        public DownloadTask(String url,File targetFile,long totalLength,DownloadListener listener){
            super();
            this.targetFile = targetFile;
            this.listener = listener;
            this.url = url;
            this.totalLength = totalLength;
            this.timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {

                }
            };
        }

        @Override
        public void run() {
            Logger.infoWithTag("Updater", "download url: " + this.url);
            timer.schedule(timerTask, 0, 1000l);
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // External storage must be mounted, because the target file lives there; otherwise
                // the RuntimeException goes to the catch and reports onFailed.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    StreamFetcher streamFetcher = new StreamFetcher();
                    is = streamFetcher.openStream(url);
                    if (is != null) {
                        fos = new FileOutputStream(targetFile);
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int count = 0;
                        // The loop stops when read returns 0 or -1; each chunk is at most 1024
                        // bytes.
                        while ((ch = is.read(buf)) > 0) {
                            fos.write(buf, 0, ch);
                            count += ch;
                            int progress = 0;
                            if (totalLength > 0l) {
                                // Float division, then truncation: 512 000 of 2 048 000 bytes
                                // gives 25. The value is not clamped, so 1 500 bytes against a
                                // totalLength of 1 000 gives 150.
                                progress = (int) ((float) count / (float) totalLength * 100f);
                            }
                            final int progressValue = progress;
                            if (listener != null) {
                                // One UI post per chunk, carrying the percentage captured in
                                // progressValue.
                                uiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progressValue);
                                    }
                                });
                            }
                        }
                        // Both streams are closed before saveApkInfo hashes the file, so the whole
                        // written content is hashed.
                        is.close();
                        fos.close();
                        // 下载之成功,存储需要的状态信息
                        prefs.saveApkInfo(targetFile);
                        if (listener != null) {
                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // 100 and success are posted in one runnable, so listeners
                                    // receive them together and in this order.
                                    listener.onProgress(100l);
                                    listener.onSuccess();
                                }
                            });
                        }
                        timer.cancel();
                    } else {
                        Logger.errorWithTag("Updater", "************downLoadApk()***is == null");
                        throw new RuntimeException("isStream is null");
                    }
                } else {
                    throw new RuntimeException("external storage not mounted");
                }
            } catch (Exception e) {
                // Closes whatever was opened before the failure; either stream may still be null
                // here.
                closeQuietly(is);
                closeQuietly(fos);
                if (listener != null) {
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed();
                        }
                    });
                }
                timer.cancel();
                Logger.errorWithTag("Updater", "************downLoadApk failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * Null-safe; close errors are ignored so they do not replace the original failure.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The result of a version check: md5 is the expected package hash, size is the expected length
     * in bytes used for progress, and type is the server code that UpdateSession.checkUpdate maps
     * to a stage.
     */
    public class UpdateInfo {
        public int versionCode;
        public String versionName;
        public String versionDescEn;
        public String versionDesc;
        public String md5;
        public long size;
        public int type;

        public UpdateInfo(int versionCode, String versionName, String versionDescEn,
                          String versionDesc, String md5, long size, int type) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.versionDescEn = versionDescEn;
            this.versionDesc = versionDesc;
            this.md5 = md5;
            this.size = size;
            this.type = type;
        }
    }

}
