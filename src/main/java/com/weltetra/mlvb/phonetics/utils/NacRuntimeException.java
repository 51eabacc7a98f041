/*
 * Unchecked exception type with no added state; each of its four constructors passes the message
 * and cause straight to RuntimeException.
 */
package com.weltetra.mlvb.phonetics.utils;

public class NacRuntimeException extends RuntimeException {
    public NacRuntimeException() {
        super();
    }

    public NacRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public NacRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NacRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
