/*
 * Asks the "more" path for one page of a category, sending cmd and page. The reply is read as a
 * GetSearchListResp, so its pictures come under "results".
 */
package com.lemon.activereport.client;

import android.content.Context;

import org.json.JSONObject;

public final class GetCategoryMoreReq extends BaseRequest {
    private String cmd;
    /**
     * Pages start at 1, so the first page is sent unless setPage changes it.
     */
    private int page = 1;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public GetCategoryMoreReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "more";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        proto.put("cmd", cmd);
        proto.put("page", page);
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new GetSearchListResp(reply());
    }
}
