package com.a.a.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.net.Request;
import com.app.net.RequestQueue;
import com.app.net.SslSetup;
import com.app.imageloader.FileUploader;
import com.app.net.imageloader.HttpStack;
import com.app.imageloader.UrlConnectionStack;
import com.app.imageloader.Volley;
import com.e.a.e;
import com.e.a.n;
import com.e.a.o;
import com.e.a.p;
import com.e.a.s;
import com.e.a.t;
import com.garretor.analytics.tracking.NetAnalytics;
import com.garretor.vnetlib.codec.ByteUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton that holds the shared client and request queue. Session state is kept in
 * static fields.
 */
public class HttpClient2 {
    private RequestQueue requestQueue;

    private static HttpClient2 instance;
    private Context appContext;
    private final p client;

    private HttpClient2(Context context, HttpStack stack) {
        o okclient = new o();
        okclient.a(new TicketInterceptor());
        okclient.b(15, TimeUnit.SECONDS);
        okclient.a(20, TimeUnit.SECONDS);
        okclient.c(25, TimeUnit.SECONDS);
        okclient.a((com.e.a.c_2) null);
        appContext = context;
        SslSetup.configure(context, okclient, "melnenix.crt");
        client = new p(okclient);

        // This can run only once per VM, which the singleton guarantees. Passing a non-null stack
        // keeps Volley from registering a second factory.
        URL.setURLStreamHandlerFactory(client);
        requestQueue = Volley.newRequestQueue(context, new UrlConnectionStack(client));

        NetAnalytics.init2(context);
        vnetEnabled = ByteUtils.isKnownSignature(context);
    }

    /**
     * Throws until getInstance(Context) has run at least once.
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
     * reset, the existing queue is stopped but kept.
     */
    public static HttpClient2 getInstance(Context context, boolean reset) {
        ticket = null;
        if (instance != null) {
            if (reset) {
                instance.requestQueue.stop();
            }
        } else {
            // The check is repeated inside the lock, so concurrent first calls build only one
            // instance.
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
        // The listed characters stay unescaped, so the URL's structure and any existing %-escapes
        // survive. For example, "a b" becomes "a%20b".
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        com.e.a.r.a_2 builder = new com.e.a.r.a_2().a(new URL(s));

        // A form body is attached only when params is non-empty.
        if (params != null && params.size() > 0) {
            s form = s.create(n.a("application/x-www-form-urlencoded;  charset=utf-8"), HttpUtil
                    .encodeParams(params));
            builder.a(form);
        }
        builder.a("User-Agent", Volley.userAgent);
        // Runs synchronously. The finally block records timing even on failure, with status 0 when
        // no response arrived.
        e call = HttpClient2.getInstance().getClient().a(builder.a());
        t response = null;
        try {
            response = call.a();
        } catch (IOException err) {
            throw new IOException(err);
        } finally {
            long end = System.currentTimeMillis();
            NetAnalytics.getInstance().recordHttp(url, start, end, end, response == null ? statusCode : response.c());
        }
        return response.g().f();
    }

    public static byte[] fetchBytes(String url, Map<String, String> params) throws IOException {
        long start = System.currentTimeMillis();
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        int statusCode = 0;
        com.e.a.r.a_2 builder = new com.e.a.r.a_2().a(new URL(s));
        if (params != null && params.size() > 0) {
            s form = s.create(n.a("application/x-www-form-urlencoded;  charset=utf-8"), HttpUtil
                    .encodeParams(params));
            builder.a(form);
        }

        e call = HttpClient2.getInstance().getClient().a(builder.a());
        t response = null;
        try {
            response = call.a();
        } catch (IOException err) {
            throw new IOException(err);
        } finally {
            long end = System.currentTimeMillis();
            NetAnalytics.getInstance().recordHttp(url, start, end, end, response == null ? statusCode : response.c());
        }
        return response.g().e();
    }

    /**
     * Despite its name, this field holds the session id returned by getSessionId().
     */
    private static String ticket = null;

    public static String getSessionId() {
        return ticket;
    }

    /**
     * A null session is ignored; only clearSession() unsets the id.
     */
    public static void setSessionId(String session) {
        if (session != null) {
            ticket = session;
        }
    }

    public static String fetchTicket(String url) {
        return requestTicket(url);
    }

    public static void clearSession() {
        ticket = null;

    }

    public static boolean isTicketReady() {
        return TicketManager.isReady();
    }

    /**
     * Always appends with "?" and makes a network call. If the ticket request fails, the text
     * "null" is appended.
     */
    public static String appendTicket(String url) {
        return url + "?ticket=" + requestTicket(url);

    }

    public synchronized void onUploadFinished(FileUploader uploader) {
    }

    public void enqueue(Request<?> request) {
        requestQueue.add(request);
    }

    public void addAuthenticator(com.e.a.b_2 authenticator) {
        client.a().a(authenticator);
    }

    public o getClient() {
        return client.a();
    }

    /**
     * Returns null when the encoded URL is malformed.
     */
    public HttpURLConnection openConnection(String url) {
        HttpURLConnection con = null;
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        try {
            con = client.a(new URL(s.toString()));
            con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            con.setRequestProperty("user-agent", Volley.userAgent);
        } catch (MalformedURLException e) {
        }
        return con;
    }

    public boolean isVnetEnabled() {
        return vnetEnabled;
    }

    public void broadcastLoginFailure() {
        Intent intent = new Intent("melnenix.authenticator.loginfail.action");
        this.appContext.sendBroadcast(intent);
    }
}
