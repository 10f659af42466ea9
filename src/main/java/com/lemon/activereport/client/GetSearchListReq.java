/*
 * Asks the "search" path for one page of pictures that match condition. The reply lists them under
 * "results" in a GetSearchListResp.
 */
package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

public final class GetSearchListReq extends BaseRequest {
    private String condition;
    /**
     * Pages start at 1, which is sent unless setPage changes it.
     */
    private int page = 1;

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public GetSearchListReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "search";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        // Call setCondition first: JSONObject.put leaves a null condition out of the form.
        proto.put("condition", condition);
        proto.put("page", page);
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new GetSearchListResp(reply());
    }
}
