/*
 * Builds a TLS socket factory for HTTPS connections from a freshly initialised context.
 */
package com.weltetra.mlvb.phonetics.network.api;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * https 连接使用的 SSLSocketFactory，证书校验沿用系统默认的信任库
 */
public class SSLSocketClient {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // null 表示使用系统默认的 KeyManager、TrustManager 和随机数源
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Checked setup failures are rethrown unchecked so callers need no try block; the
            // original exception is kept as the cause.
            throw new RuntimeException(e);
        }
    }
}
