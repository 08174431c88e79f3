/*
 * Holds one process-wide OkHttp client, exposed through an OkUrlFactory that is also installed as
 * the JVM's URL handler and feeds a Volley request queue. Queued requests, opened connections and
 * the static fetch helpers therefore share its timeouts, cookie handler and authenticator. A
 * Context overload of getInstance must run before getInstance(), fetchText, fetchBytes or
 * openConnection, which otherwise throw. A static session id supplies the JSESSIONID cookie that
 * other classes attach, while tickets come from TicketManager.
 */
package com.a.a.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.app.net.Request;
import com.app.net.SslSetup;
import com.app.imageloader.FileUploader;
import com.app.imageloader.HttpStack;
import com.app.imageloader.UrlConnectionStack;
import com.app.imageloader.Volley;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.garretor.analytics.tracking.NetAnalytics;
import com.garretor.vnetlib.codec.ByteUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClient2 {
    private RequestQueue requestQueue;

    private static volatile HttpClient2 instance;
    private Context appContext;
    private final OkUrlFactory client;

    private HttpClient2(Context context, HttpStack stack) {
        OkHttpClient okclient = new OkHttpClient();
        okclient.setCookieHandler(new TicketInterceptor());
        // Connect, read and write timeouts of 15, 20 and 25 seconds apply to every call made
        // through this client.
        okclient.setConnectTimeout(15, TimeUnit.SECONDS);
        okclient.setReadTimeout(20, TimeUnit.SECONDS);
        okclient.setWriteTimeout(25, TimeUnit.SECONDS);
        okclient.setCache(null);
        appContext = context;
        SslSetup.configure(context, okclient, "melnenix.crt");
        client = new OkUrlFactory(okclient);

        // The JVM accepts this factory only once per process and throws an Error on a second call;
        // the double-checked creation in getInstance keeps this class from calling it twice.
        URL.setURLStreamHandlerFactory(client);
        // The stack is non-null, so Volley's UrlConnectionStack overload skips its own setup and
        // only builds and starts a queue with a NullBitmapCache around this same client.
        requestQueue = Volley.newRequestQueue(context, new UrlConnectionStack(client));

        NetAnalytics.init2(context);
        // vnetEnabled is static, so the value stored here is what isVnetEnabled and isAuthorized
        // report afterwards.
        vnetEnabled = ByteUtils.isKnownSignature(context);
    }

    /**
     * Throws until a Context overload has created the instance; the static helpers, StreamFetcher
     * and FileUploader all go through here.
     */
    public static HttpClient2 getInstance() {
        if (instance == null) {
            throw new RuntimeException("VolleyHelper is not init()");
        }
        return instance;
    }

    public static HttpClient2 getInstance(Context context) {
        return getInstance(context, false);
    }

    /**
     * Every call clears the stored session id, even when an existing instance is returned. With
     * reset, the existing queue is stopped and started again.
     */
    public static HttpClient2 getInstance(Context context, boolean reset) {
        sessionId = null;
        if (instance != null) {
            if (reset) {
                instance.requestQueue.stop();
                instance.requestQueue.start();
            }
        } else {
            // The volatile field plus the second null check under the class lock keep two racing
            // first callers from building two clients.
            synchronized (HttpClient2.class) {
                if (instance == null) {
                    instance = new HttpClient2(context, null);
                }
            }
        }
        return instance;
    }

    private static boolean vnetEnabled = false;

    public static String requestTicket(String service) {
        return TicketManager.requestTicket(service);
    }

    public static String fetchText(String url, Map<String, String> params) throws IOException {
        long start = System.currentTimeMillis();
        int statusCode = 0;
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(new URL(s));

        // A non-empty map makes the request a form POST, and a null or empty one gives a GET; for
        // {"a":"1"} the body is "a=1&".
        if (params != null && params.size() > 0) {
            RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;  charset=utf-8"), HttpUtil
                    .encodeParams(params));
            builder.post(form);
        }
        builder.header("User-Agent", Volley.userAgent);
        Call call = HttpClient2.getInstance().getClient().newCall(builder.build());
        Response response = null;
        // The finally block records timing and status even when execute throws, using 0 when no
        // response arrived; the failure is rethrown wrapped in a new IOException.
        try {
            response = call.execute();
        } catch (IOException err) {
            throw new IOException(err);
        } finally {
            long end = System.currentTimeMillis();
            NetAnalytics.getInstance().recordHttp(url, start, end, end, response == null ? statusCode : response.code());
        }
        // The body is returned whatever the status code, so a 500 response still yields its text.
        return response.body().string();
    }

    /**
     * Works like fetchText but sets no User-Agent header and returns the raw body bytes.
     */
    public static byte[] fetchBytes(String url, Map<String, String> params) throws IOException {
        long start = System.currentTimeMillis();
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        int statusCode = 0;
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(new URL(s));
        if (params != null && params.size() > 0) {
            RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;  charset=utf-8"), HttpUtil
                    .encodeParams(params));
            builder.post(form);
        }

        Call call = HttpClient2.getInstance().getClient().newCall(builder.build());
        Response response = null;
        try {
            response = call.execute();
        } catch (IOException err) {
            throw new IOException(err);
        } finally {
            long end = System.currentTimeMillis();
            NetAnalytics.getInstance().recordHttp(url, start, end, end, response == null ? statusCode : response.code());
        }
        return response.body().bytes();
    }

    private static String sessionId = null;

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * A null argument is ignored; clearSession is the way to drop the id.
     */
    public static void setSessionId(String session) {
        if (session != null) {
            sessionId = session;
        }
    }

    /**
     * fetch, fetchString and request are plain aliases of fetchText.
     */
    public static String fetch(String url, Map<String, String> params) throws IOException {
        return fetchText(url, params);
    }

    public static String fetchString(String url, Map<String, String> params) throws IOException {
        return fetchText(url, params);
    }

    public static String request(String url, Map<String, String> params) throws IOException {
        return fetchText(url, params);
    }

    public static String fetchTicket(String url) {
        return requestTicket(url);
    }

    public static void clearSession() {
        sessionId = null;

    }

    /**
     * Drops the session before a new login.
     */
    public static void prepare() {
        clearSession();
    }

    public static boolean isTicketReady() {
        return TicketManager.isReady();
    }

    /**
     * Appends with "?", or "&" when the URL already has a query, and makes a network call. If the ticket request fails, the text
     * "null" is appended.
     */
    public static String appendTicket(String url) {
        return url + (url.contains("?") ? "&" : "?") + "ticket=" + requestTicket(url);

    }

    public synchronized void onUploadFinished(FileUploader uploader) {
    }

    /**
     * Only adds to the Volley queue; add, addRequest, execute, send and sendRequest all delegate
     * here, so none of them runs the request on the calling thread.
     */
    public void enqueue(Request<?> request) {
        requestQueue.add(request);
    }

    public void add(Request<?> request) {
        enqueue(request);
    }

    public void addRequest(Request<?> request) {
        enqueue(request);
    }

    public void execute(Request<?> request) {
        enqueue(request);
    }

    public void send(Request<?> request) {
        enqueue(request);
    }

    public void sendRequest(Request<?> request) {
        enqueue(request);
    }

    /**
     * A null authenticator removes the current one.
     */
    public void setAuthenticator(Authenticator authenticator) {
        addAuthenticator(authenticator);
    }

    /**
     * The authenticator is set on the shared client, replacing any earlier one for all later
     * calls.
     */
    public void addAuthenticator(Authenticator authenticator) {
        client.client().setAuthenticator(authenticator);
    }

    public OkHttpClient getClient() {
        return client.client();
    }

    /**
     * Returns null when the encoded string is not a valid URL; otherwise returns an unconnected
     * connection from the shared client with the two headers set.
     */
    public HttpURLConnection openConnection(String url) {
        HttpURLConnection con = null;
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        try {
            con = client.open(new URL(s.toString()));
            con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            con.setRequestProperty("user-agent", Volley.userAgent);
        } catch (MalformedURLException e) {
        }
        return con;
    }

    public boolean isVnetEnabled() {
        return vnetEnabled;
    }

    public boolean isAuthorized() {
        return isVnetEnabled();
    }

    public static boolean isLogEnabled() {
        return VolleyLog.DEBUG;
    }

    public void broadcastLoginFailure() {
        // Any receiver registered for this action is told the login failed; appContext is the
        // Context first passed to getInstance.
        Intent intent = new Intent("melnenix.authenticator.loginfail.action");
        this.appContext.sendBroadcast(intent);
    }
}
