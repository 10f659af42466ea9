package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

public final class GetIndexInfoReq extends BaseRequest {

    public GetIndexInfoReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "index";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new GetIndexInfoResp(reply());
    }
}
