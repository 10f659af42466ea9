/*
 * The typed reply of the category request; getCategories is null when the list is absent.
 */
package com.lemon.activereport.client;

import java.util.List;

public final class GetCategoryResp extends BaseResponse {

    GetCategoryResp(BaseResponse reply) {
        super(reply);
    }

    public List getCategories() {
        return pictures("categories");
    }
}
