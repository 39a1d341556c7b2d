package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * Base exception for failures reported by a service, carrying a settable message.
 */
public class ServiceException extends Exception {

    /**
     * Message for the service.
     */
    private String message;

    /**
     * Returns the message for this exception.
     *
     * @return The message.
     */
    @Override
    public String getMessage() {
        // This returns only the field set through setMessage, never a message passed to Exception,
        // and it is null until a setter is called.
        return message;
    }

    /**
     * Sets the message for this exception.
     *
     * @param message The exception message.
     */
    public void setMessage(String message) {
        // The message is mutable, so whoever is handling the exception may overwrite it after the
        // exception has been created.
        this.message = message;
    }
}
