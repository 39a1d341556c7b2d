/*
 * Exception type for the SDK's components that carries an optional ExceptionReason alongside an
 * optional underlying cause; the two-argument constructor sets both.
 */
package com.lanvanor.audioeverywheresdk;

/**
 *
 * This class represent the exceptions thrown by any AudioEverywhere component or service.
 *
 */
public class AudioEverywhereException extends Exception   {

    public enum ExceptionReason {
        DISCOVERY_INTERRUPTED,
        DISCOVERY_TIME_OUT,
        HTTP_SERVICE_NOT_AVAILABLE,
        NETWORK_NOT_CONNECTED,
        UNREACHABLE_LAN,
        INVALID_LOCATION,
        INVALID_PARTNER,
        UNKNOW_CAUSE,
        REMOTE_CONNECTION_ATTEMPT;
    }

    /**
     * Stays null after the no-argument and cause-only constructors, so callers of getReason() must
     * handle a missing reason.
     */
    private ExceptionReason reason;

    public ExceptionReason getReason() {
        return reason;
    }

    public AudioEverywhereException() {
    }

    public AudioEverywhereException(Throwable originalException) {
        super(originalException);
    }

    public AudioEverywhereException(Throwable originalException, ExceptionReason reason) {
        this(originalException);
        this.reason = reason;
    }

    public AudioEverywhereException(ExceptionReason reason) {
        this();
        this.reason = reason;
    }
}
