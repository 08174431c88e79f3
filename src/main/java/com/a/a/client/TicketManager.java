/*
 * Obtains a service ticket by posting the target URL as the "service" form field to baseUrl + "/"
 * + appPath, using a fresh Apache client per call. It keeps its own JSESSIONID, separate from
 * HttpClient2's, sending it when known and replacing it from the response cookies. Any failure is
 * logged and gives null, as does any status other than 200.
 */
package com.a.a.client;

import com.android.volley.VolleyLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class TicketManager {

    private static int TIMEOUT = 30 * 1000;
    static String appPath = null;
    static String baseUrl = null;
    /**
     * Static, so one session id is shared by every ticket request in the process.
     */
    static String sessionId = null;

    public static String requestTicket(String requestUrl) {
        try {
            List<NameValuePair> values = new ArrayList<NameValuePair>();
            values.add(new BasicNameValuePair("service", requestUrl));
            HttpPost post = new HttpPost();
            post.setURI(new URI(baseUrl + "/" + appPath));

            HttpEntity entity = new UrlEncodedFormEntity(values, HTTP.UTF_8);
            post.setEntity(entity);
            post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // A new client per call means its cookie store holds only cookies from this exchange;
            // it is shut down in the finally block even when execute throws.
            DefaultHttpClient httpClient = new DefaultHttpClient();

            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
            post.setHeader("X-Requested-With", "XMLHttpRequest");
            if (sessionId != null) {
                post.setHeader("Cookie", "JSESSIONID=" + sessionId);
            }
            try {
                HttpResponse httpResponse = httpClient.execute(post);

                // The first JSESSIONID cookie found wins, and it is stored before the status
                // check, so even a failing response can replace the session.
                List<Cookie> cookies = httpClient.getCookieStore().getCookies();
                for (int i = 0; i < cookies.size(); i++) {
                    String cookiename = cookies.get(i).getName();
                    if ("JSESSIONID".equals(cookiename)) {
                        sessionId = cookies.get(i).getValue();
                        break;
                    }
                }
                if (httpResponse.getStatusLine().getStatusCode() == org.apache.http.HttpStatus.SC_OK) {
                    return EntityUtils.toString(httpResponse.getEntity());
                }
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            VolleyLog.d("%s%s", "TicketManager", " come in timeout");
        } catch (Exception e) {
            VolleyLog.d("%s%s", "TicketManager", "Exception--message:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HttpClient2.isTicketReady, and through it AudioPlayerWrapper and FileUploader, check this
     * before asking for a ticket.
     */
    public static boolean isReady() {
        return appPath != null && baseUrl != null;
    }
}
