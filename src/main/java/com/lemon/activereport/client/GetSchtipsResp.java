/*
 * The typed reply of the tips request, turning the "tips" array into a list of strings.
 */
package com.lemon.activereport.client;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class GetSchtipsResp extends BaseResponse {

    GetSchtipsResp(BaseResponse reply) {
        super(reply);
    }

    /**
     * The keyword strings, or null when the reply has no tips.
     */
    public List getTips() {
        JSONArray array = json.optJSONArray("tips");
        if (array == null) {
            return null;
        }
        List tips = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // An element that is not a string is added as its text, for example 5 as "5".
            tips.add(array.optString(i));
        }
        return tips;
    }
}
