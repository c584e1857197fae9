/*
 * Replacement for okhttputils (com.zhy.http.okhttp), written for this project on okhttp3: builds
 * the SSL socket factory for an OkHttpClient.
 */
package com.zhy.http.okhttp.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Trusts the X.509 certificates read from the given streams; when they hold none (blank
     * input), the system's trusted certificates. bksFile/password: an optional BKS client key
     * store (null for none).
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            int count = 0;
            if (certificates != null) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (InputStream in : certificates) {
                    try {
                        for (Certificate certificate : factory.generateCertificates(in)) {
                            trusted.setCertificateEntry("cert" + count++, certificate);
                        }
                    } catch (CertificateException e) {
                        // a stream with no certificate in it adds nothing
                    }
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // When no certificate was read, the system trust store decides here, while okhttputils
            // installs a trust manager that accepts any server certificate.
            tmf.init(count > 0 ? trusted : null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                }
            }
            KeyManagerFactory kmf = null;
            if (bksFile != null) {
                KeyStore client = KeyStore.getInstance("BKS");
                client.load(bksFile, password == null ? null : password.toCharArray());
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(client, password == null ? null : password.toCharArray());
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // When certificates are given, only they are trusted here, while the okhttputils trust
            // manager also accepts chains the system trusts.
            context.init(kmf == null ? null : kmf.getKeyManagers(), new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException("cannot set up SSL", e);
        }
    }
}
