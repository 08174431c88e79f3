package com.app.imageloader;

import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.a.a.client.HttpUtil;
import com.squareup.okhttp.OkHttpClient;

import org.apache.http.impl.client.HttpClientBuilder;

import java.io.File;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Factory methods that build and start a RequestQueue.
 */
public class Volley {
    /** Default user agent string. */
    public static String userAgent = "Android com.example.MelneNix 0";

    /**
     * Creates a default instance of the worker pool and calls
     * {@link RequestQueue#start()} on it.
     *
     * @param context A {@link android.content.Context} to use for creating the cache
     *            dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, (HttpStack) null);
    }

    /**
     * Creates a default instance of the worker pool and calls
     * {@link RequestQueue#start()} on it.
     *
     * @param context A {@link android.content.Context} to use for creating the cache
     *            dir.
     * @param stack An {@link HttpStack} to use for the network, or null
     *            for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Overwrites the shared userAgent, which later requests read. Note the doubled space:
        // package "x.y" with versionCode 7 gives "Android  x.y 7".
        userAgent = "Android " + " " + context.getPackageName() + " " + HttpUtil.getVersionCode(context);
        RequestQueue queue = null;

        File cacheDir = new File(context.getCacheDir(), "volley");

        if (stack == null) {
            // API 9 and above uses HurlStack. Older versions use an Apache HttpClient carrying the
            // user agent built above.
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(HttpClientBuilder.create().setUserAgent(userAgent).build());
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();

        return queue;
    }

    /**
     * Only a null stack triggers the TLS setup and the URL handler registration below.
     */
    public static RequestQueue newRequestQueue(Context context, UrlConnectionStack stack) {
        RequestQueue queue = null;
        if (stack == null) {
            stack = new UrlConnectionStack();

            OkHttpClient client = stack.getConnectionPool();
            SSLContext sslContext;
            try {
                // init(null, null, null) makes the context use the platform's default key
                // managers, trust managers and randomness.
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
            } catch (GeneralSecurityException e) {
                // The system has no TLS. Just give up.
                throw new AssertionError();
            }
            client.setSslSocketFactory(sslContext.getSocketFactory());
            // The factory can be set only once per VM, and a second call throws an Error.
            // HttpClient2's constructor also sets it; a factory that is already set is kept.
            try {
                URL.setURLStreamHandlerFactory(stack.getClient());
            } catch (Error e) {
                // Factory already set for this VM; keep the existing one.
            }
        }
        BasicNetwork network = new BasicNetwork(stack);
        queue = new RequestQueue(new NullBitmapCache(), network);
        queue.start();
        return queue;
    }
}
