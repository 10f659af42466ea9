/*
 * The typed reply of the index request: four picture lists, each read from its own key and each
 * null when the reply lacks that key.
 */
package com.lemon.activereport.client;

import java.util.List;

public final class GetIndexInfoResp extends BaseResponse {

    GetIndexInfoResp(BaseResponse reply) {
        super(reply);
    }

    public List getBanners() {
        return pictures("banners");
    }

    public List getLatest() {
        return pictures("latest");
    }

    public List getHottest() {
        return pictures("hottest");
    }

    public List getSetpics() {
        return pictures("setpics");
    }
}
