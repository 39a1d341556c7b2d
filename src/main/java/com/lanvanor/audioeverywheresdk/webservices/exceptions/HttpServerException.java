package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * Failure of a web service call answered with an HTTP status of 500 or above; the error body is
 * read into it.
 */
public class HttpServerException extends ServiceException {
}
