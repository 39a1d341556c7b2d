package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * Failure of a web service call answered with an HTTP status below 500 (the 400 range); the error
 * body is read into it.
 */
public class HttpClientException extends ServiceException {
}
