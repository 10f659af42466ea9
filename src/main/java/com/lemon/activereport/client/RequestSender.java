/*
 * Links a BaseRequest to its worker thread. BaseRequest.send makes a new sender on each call, so
 * every send gets a fresh raw reply and a fresh cancel flag. reply() reads the response of the
 * latest sender.
 */
package com.lemon.activereport.client;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The state one ReportThread works on: the request, its reply and the cancel flag.
 */
final class RequestSender {
    final Context context;
    final BaseRequest currentRequest;
    final BaseResponse response = new BaseResponse();
    /**
     * The field is volatile so that the thread running the request sees the write that cancel
     * makes from the calling thread.
     */
    volatile boolean cancelled = false;

    RequestSender(Context context, BaseRequest request) {
        this.context = context;
        this.currentRequest = request;
    }

    /**
     * Both the connect wait and the read wait end after 15000 ms, that is 15 seconds.
     */
    DefaultHttpClient getDefHttpClient(Context context, String userAgent) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 15000);
        return new DefaultHttpClient(params);
    }

    /**
     * With no callback set, the outcome is dropped without notice.
     */
    void notifySuccess(BaseRequest request) {
        if (request.callback != null) {
            request.callback.onSuccess(request);
        }
    }

    void notifyFailure(BaseRequest request) {
        if (request.callback != null) {
            request.callback.onFailure();
        }
    }
}
