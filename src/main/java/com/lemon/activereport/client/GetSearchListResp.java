/*
 * The typed reply of the search and category-page requests; getResults is null when "results" is
 * absent.
 */
package com.lemon.activereport.client;

import java.util.List;

public final class GetSearchListResp extends BaseResponse {

    GetSearchListResp(BaseResponse reply) {
        super(reply);
    }

    public List getResults() {
        return pictures("results");
    }
}
