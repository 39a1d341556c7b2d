package com.lanvanor.audioeverywheresdk.webservices;

import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

/**
 * Receives the result of an asynchronous web service call: the parsed body on success, or the
 * {@link ServiceException} describing the failure.
 *
 * @param <T> type of the response body.
 */
public interface WebServiceResponseHandler<T> {

    void handleSuccessfulResponse(T object);

    void handleFailureResponse(ServiceException exception);
}
