/*
 * Uploads text fields and files as one multipart/form-data POST on a worker thread that the
 * constructor starts, so creating the object begins the upload. The request uses HttpClient2's
 * shared client, with a ticket in the URL when TicketManager is ready and the stored session
 * cookie when set. Text parts go first, then each file in 1 KB chunks, then the closing boundary.
 * Results, progress and errors reach the UploadListener on the worker thread, with -1 other
 * failure, -2 I/O or unreadable status, -3 missing file, -4 bad URL, or else the HTTP status.
 */
package com.app.imageloader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import com.a.a.client.HttpClient2;

public class FileUploader {
    public interface UploadListener {
        void onSuccess(String result);
        void onError(int errcode, String errmsg);
        /**
         * onProgress receives the 1-based index of the file being sent, the bytes of that file
         * sent so far, and its size.
         */
        void onProgress(int current, int progress, int total);
    }

    /**
     * Static, so one random boundary serves every upload in the process.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    private static String requestMethod = "POST";
    private int readTimeout = 1000 * 30;
    private int connectTimeout = 1000 * 30;
    private Map<String, String> files;
    private Map<String, String> params;
    private UploadListener listener;
    private String url;
    private HttpURLConnection connection;
    UploadThread worker;

    /**
     * Constructor
     * @param url request url
     * @param params post params
     * @param files upload files
     * @param listener upload listener
     */
    public FileUploader(String url, Map<String, String> params, Map<String, String> files, UploadListener listener) {
        this.url = url;
        this.files = files;
        this.params = params;
        this.listener = listener;
        worker = new UploadThread();
        worker.start();
        // Turns a throwable escaping run into onError with code -1; upload itself catches every
        // Exception, so only Errors reach here.
        worker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable ex) {
                reportError(ex.getLocalizedMessage(), -1);
            }
        });
    }

    /**
     * Takes the message first but hands the code first to the listener.
     */
    private void reportError(String err, int errcode) {
        if (listener != null) {
            listener.onError(errcode, err);
        }
    }

    private class UploadThread extends Thread {
        @Override
        public void run() {
            upload();
        }
    }

    private void upload() {
        try {
            URL ticketUrl = null;
            if (HttpClient2.isTicketReady()) {
                ticketUrl = new URL(url + "?ticket=" + HttpClient2.fetchTicket(url));
            } else {
                ticketUrl = new URL(url);
            }
            connection = HttpClient2.getInstance().openConnection(ticketUrl.toString());
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod(requestMethod);
            connection.setRequestProperty("Charset", "utf-8");
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("user-agent", Volley.userAgent);
            connection.setRequestProperty("Content-Type",
                        "multipart/form-data;boundary=" + BOUNDARY);
            connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            if (HttpClient2.getSessionId() != null) {
                connection.setRequestProperty("Cookie", "JSESSIONID=" + HttpClient2.getSessionId());
            }
            // Opening the output stream starts the request, so every request property must be set
            // before this line.
            DataOutputStream output = new DataOutputStream(
                    connection.getOutputStream());

            // text part
            if (params != null && params.size() > 0) {
                Iterator<String> it = params.keySet().iterator();
                while (it.hasNext()) {
                    StringBuffer sb = new StringBuffer();
                    String key = it.next();
                    Object value = params.get(key);
                    // Each text part is "--BOUNDARY", the Content-Disposition line, a blank line
                    // and the value, each ended by CRLF; getBytes uses the platform default
                    // charset.
                    sb.append("--").append(BOUNDARY).append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"")
                            .append(key).append("\"").append("\r\n")
                            .append("\r\n");
                    sb.append(value).append("\r\n");
                    output.write(sb.toString().getBytes());
                    output.flush();
                }
            }

            // binary part
            if (files != null && !files.isEmpty()) {
                int keyCount = 0;
                Iterator<Map.Entry<String, String>> it = files.entrySet().iterator();
                while (it.hasNext()) {
                    StringBuffer sb = new StringBuffer();
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    keyCount ++;
                    File file = new File(value);
                    // A missing file stops the upload with -3 after earlier parts were already
                    // written; the finally block still disconnects and onSuccess is never called.
                    if (!file.exists()) {
                        reportError("file not exist:Key is"+key + " path:" +value, -3);
                        return;
                    }
                    sb.append("--").append(BOUNDARY).append("\r\n");
                    sb.append("Content-Disposition:form-data; name=\"" + key
                            + "\"; filename=\"" + file.getName() + "\"\r\n");
                    sb.append("Content-Type:multipart/form-data\r\n");
                    sb.append("\r\n");
                    output.write(sb.toString().getBytes());
                    InputStream fin = new FileInputStream(file);
                    try {
                        byte[] buf = new byte[1024];
                        int len = -1;
                        // For a 2500-byte file the progress calls report 1024, 2048 and 2500
                        // against a total of 2500.
                        int total = (int) file.length();
                        int current = 0;
                        while ((len = fin.read(buf)) != -1) {
                            current += len;
                            output.write(buf, 0, len);
                            if (listener != null) {
                                listener.onProgress(keyCount, current, total);
                            }
                        }
                    } finally {
                        fin.close();
                    }
                    // The CRLF ends the file data before the next boundary.
                    output.write("\r\n".getBytes());
                    output.flush();
                }
            }
            // The trailing "--" after the boundary marks the end of the multipart body.
            output.write(("--" + BOUNDARY + "--\r\n").getBytes());
            output.flush();
            output.close();

            // getResponseCode gives -2 when reading the status fails, which is reported as "Upload
            // Failure: code=-2".
            int code = getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                // Only a 200 response is read, character by character as UTF-8, and passed whole
                // to onSuccess.
                InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
                int ch;
                StringBuffer body = new StringBuffer();
                try {
                    while ((ch = in.read()) != -1) {
                        body.append((char) ch);
                    }
                } finally {
                    in.close();
                }
                String result = body.toString();
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } else {
                reportError("Upload Failure: code=" + code, code);
            }
        } catch (MalformedURLException e) {
            reportError(e.getMessage(), -4);
        } catch (IOException e) {
            reportError(e.getMessage(), -2);
        } catch (Exception e) {
            reportError(e.getMessage(), -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void cancel() {
        if (worker != null && worker.isAlive()) {
            worker.stop();
        }
    }
    /**
     * Sets the connection to 20-second connect and 30-second read timeouts before asking for the
     * status; relies on upload having set connection.
     */
    public int getResponseCode() {
        int code = -2;

        try {
            connection.setConnectTimeout(1000 * 20/*20 seconds*/);
            connection.setReadTimeout(1000 * 30/*30 seconds*/);
            code = connection.getResponseCode();
        } catch (IOException e) {
        }
        return code;
    }
}
