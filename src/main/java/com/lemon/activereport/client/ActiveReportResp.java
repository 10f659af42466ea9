/*
 * The typed reply of the activation report, adding nothing to BaseResponse.
 */
package com.lemon.activereport.client;

public final class ActiveReportResp extends BaseResponse {

    ActiveReportResp(BaseResponse reply) {
        super(reply);
    }
}
