package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

public final class GetCategoryReq extends BaseRequest {

    public GetCategoryReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "category";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new GetCategoryResp(reply());
    }
}
