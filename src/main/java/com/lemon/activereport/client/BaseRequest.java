package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

/**
 * One POST to AppConfig.baseUrl + getPath(), sent on its own ReportThread; each key of
 * getRequestProto() goes out as a form field.
 */
public abstract class BaseRequest {
    final Context context;
    RequestCallback callback;
    private RequestSender sender;

    BaseRequest(Context context) {
        this.context = context;
    }

    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public final void send() {
        sender = new RequestSender(context, this);
        new ReportThread(sender).start();
    }

    /**
     * Neither callback is called for a request cancelled before its reply arrives.
     */
    public final void cancel() {
        if (sender != null) {
            sender.cancelled = true;
        }
    }

    /**
     * The reply as received; createResponse reads it into the typed response.
     */
    final BaseResponse reply() {
        return sender.response;
    }

    public abstract String getPath();

    /**
     * The form fields; none unless a request has some.
     */
    public JSONObject getRequestProto() throws Exception {
        return new JSONObject();
    }

    public abstract BaseResponse createResponse();
}
