/*
 * A MediaPlayer whose string-source methods all go through setSource. setSource picks either a
 * plain local source or a remote one. A remote source carries the app's session cookie and fixed
 * request headers, plus a ticket query parameter from HttpClient2 when TicketManager is ready.
 */
package com.a.a.client;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.app.imageloader.Volley;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.protocol.HTTP;

@SuppressWarnings("deprecation")
public class AudioPlayerWrapper extends MediaPlayer {

    public AudioPlayerWrapper() {
        super();
    }

    public void setSource(Context context, String url) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        if (!url.contains("http") && !url.contains("https")) {
            this.setDataSource(url);
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Cookie", "JSESSIONID=" + HttpClient2.getSessionId());
            headers.put("connection", "keep-alive");
            headers.put("X-Requested-With", "XMLHttpRequest");
            headers.put("Charset", HTTP.UTF_8);
            headers.put("user-agent", Volley.userAgent);
            headers.put("Accept-Encoding", "gzip,deflate");

            // appendTicket makes a blocking network request before the source is set.
            String u = (HttpClient2.isTicketReady()) ? HttpClient2.appendTicket(url) : url;
            super.setDataSource(context, Uri.parse(u), headers);
        }
    }

    public void setDataSource(Context context, String url) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        setSource(context, url);
    }

    public void setRemoteDataSource(Context context, String url) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        setSource(context, url);
    }

}
