/*
 * The typed reply of the collection report, adding nothing to BaseResponse.
 */
package com.lemon.activereport.client;

public final class CollectionReportResp extends BaseResponse {

    CollectionReportResp(BaseResponse reply) {
        super(reply);
    }
}
