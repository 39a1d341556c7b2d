package com.lanvanor.audioeverywheresdk.webservices.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for handling the async responses from the API which will be handled by
 * the appropriate services handler.
 *
 */
public class APIRetrofitCallback<T> implements Callback<T> {

    /**
     * Service handler for sending a success / fail to after the response has been made.
     */
    private WebServiceResponseHandler<T> handler;

    /**
     * Exception class to handle server errors cast into the Object that represents pojo for
     * retrofit.
     */
    private Class serverExceptionClass;

    /**
     * Exception class to handle client errors cast into the Object that represents pojo for
     * retrofit.
     */
    private Class clientExceptionClass;

    /**
     * Builds an instance of an api retrofit callback.
     *
     * @param handler                 The handler we will use to communicate to the services.
     * @param serverExceptionClass    The exception class used to unwrap the error found in the 500 range.
     * @param clientExceptionClass    The exception class used to unwrap the error found in the 400 range.
     */
    public APIRetrofitCallback(final WebServiceResponseHandler<T> handler,
                               final Class<? extends HttpServerException> serverExceptionClass,
                               final Class<? extends HttpClientException> clientExceptionClass) {
        this.handler = handler;
        this.serverExceptionClass = serverExceptionClass;
        this.clientExceptionClass = clientExceptionClass;
    }

    /**
     * Handles the failures from the retrofit method.
     *
     * @param retrofitError The retrofit error from the response made.
     */
    @Override
    public void failure(final RetrofitError retrofitError) {
        ServiceException exception = new ServiceException();

        // A network error has no HTTP response, so only its message is reported. The status branch
        // below would fail on a missing response.
        if (retrofitError.isNetworkError()) {
            exception.setMessage(retrofitError.getMessage());

            this.handler.handleFailureResponse(exception);
        } else {
            try {
                // Status 500 and above is decoded as the server error type, and everything below
                // that, including 4xx, as the client error type. For example, a 503 body is read
                // through serverExceptionClass and a 404 body through clientExceptionClass.
                exception = (retrofitError.getResponse().getStatus() >= 500)
                    ? (HttpServerException) retrofitError.getBodyAs(this.serverExceptionClass)
                    : (HttpClientException) retrofitError.getBodyAs(this.clientExceptionClass);
            } catch(final Exception ex) {
                // If decoding the body fails, for example because the response is null, the body
                // cannot be parsed, or the cast fails, the handler still gets the plain
                // ServiceException created above, carrying the decoding error's message rather
                // than the HTTP error.
                exception.setMessage(ex.getMessage());
            }

            if (exception == null) {
                exception = new ServiceException();
                exception.setMessage(retrofitError.getMessage());
            }

            // Every failure path ends in exactly one call to handleFailureResponse, so the handler
            // is always told about the failure.
            this.handler.handleFailureResponse(exception);
        }
    }

    /**
     * Handles a successful response from the retrofit method.
     *
     * @param responseBody The data that was in the response body.
     * @param response     The retrofit response.
     */
    @Override
    public void success(final T responseBody, final Response response) {
        // Only the parsed body is passed on. Status and headers from the response are dropped
        // here.
        this.handler.handleSuccessfulResponse(responseBody);
    }
}
