package com.lanvanor.audioeverywheresdk;

/**
 *
 * A response handler interface to get the result of the requested operation.
 *
 */
public interface AudioEverywhereResponseHandler<T>{

    /**
     * Neither callback carries a result value; success reports only that the operation finished.
     */
    void onSuccess();
    void onFailure(AudioEverywhereException exception);
}
