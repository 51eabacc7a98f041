/*
 * Unchecked exception carrying the server's numeric error code alongside the message, so callers
 * can branch on the code.
 */
package com.weltetra.mlvb.phonetics.network.api;

/**
 * 接口返回失败时抛出，携带服务端的错误码和消息，由ObserverCallback.onError处理
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
