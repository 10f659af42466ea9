/*
 * Asks the "index" path for the home screen data, with no form fields, and reads the reply as a
 * GetIndexInfoResp.
 */
package com.lemon.activereport.client;

import android.content.Context;

public final class GetIndexInfoReq extends BaseRequest {

    public GetIndexInfoReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "index";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetIndexInfoResp(reply());
    }
}
