package com.lemon.activereport.client;

/**
 * Outcome of a request, called on the request's own thread.
 */
public interface RequestCallback {
    void onSuccess(BaseRequest request);

    void onFailure();
}
