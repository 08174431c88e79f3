package com.app.net;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the client trust the server certificate shipped as an asset. Without that asset the
 * platform's trusted CAs stay in use.
 */
public class SslSetup {

    public static void configure(Context context, OkHttpClient client, String assetCert) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetCert);
            Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry(assetCert, cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (IOException e) {
            // no certificate asset
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Bad certificate " + assetCert, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
