/*
 * Asks the "schtips" path for search tips, with no form fields; GetSchtipsResp reads the reply.
 */
package com.lemon.activereport.client;

import android.content.Context;

public final class GetSchtipsReq extends BaseRequest {

    public GetSchtipsReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "schtips";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetSchtipsResp(reply());
    }
}
