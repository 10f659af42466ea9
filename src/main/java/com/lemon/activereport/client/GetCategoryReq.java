/*
 * Asks the "category" path for the category list, sending no form fields; GetCategoryResp reads
 * the reply.
 */
package com.lemon.activereport.client;

import android.content.Context;

public final class GetCategoryReq extends BaseRequest {

    public GetCategoryReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "category";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetCategoryResp(reply());
    }
}
