/*
 * Reports a collected picture to the "collect" path, sending the value given to setPath as the
 * "path" field; the reply carries only the result code.
 */
package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

public final class CollectionReportReq extends BaseRequest {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public CollectionReportReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "collect";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        // Call setPath before send: JSONObject.put drops a null value, so the field would be left
        // out.
        proto.put("path", path);
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new CollectionReportResp(reply());
    }
}
