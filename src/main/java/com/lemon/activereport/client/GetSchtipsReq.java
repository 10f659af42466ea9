package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

public final class GetSchtipsReq extends BaseRequest {

    public GetSchtipsReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "schtips";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new GetSchtipsResp(reply());
    }
}
