/*
 * Holds a server reply in two stages. The sender's raw reply keeps the body text that setResponse
 * reads, and each typed response is copied from it, parsing that body once into json. The result
 * code and the picture lists are then read from json.
 */
package com.lemon.activereport.client;

import com.lemon.app.data.PicInfo;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A server reply: the HTTP status and the JSON body, whose "code" is the result code (200 = ok).
 */
public class BaseResponse {
    int statusCode;
    private String body;
    final JSONObject json;

    BaseResponse() {
        json = new JSONObject();
    }

    /**
     * When the body is missing or is not a JSON object, json stays empty, so getResultCode gives
     * -1 and every picture list is null.
     */
    BaseResponse(BaseResponse reply) {
        statusCode = reply.statusCode;
        JSONObject parsed;
        try {
            parsed = new JSONObject(reply.body);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    final void setResponse(HttpResponse response) throws IOException {
        body = EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final int getResultCode() {
        return json.optInt("code", -1);
    }

    /**
     * The pictures under key, or null when the reply has no such list.
     */
    final ArrayList pictures(String key) {
        return toPictures(json.optJSONArray(key));
    }

    /**
     * Reads each element as an object: an absent string becomes empty and an absent heat becomes
     * 0. subPictures is read the same way, one level per nesting, and is null when an entry has
     * none.
     */
    private static ArrayList toPictures(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            PicInfo pic = new PicInfo();
            pic.name = o.optString("name");
            pic.category = o.optString("category");
            pic.command = o.optString("command");
            pic.heat = o.optInt("heat");
            pic.url = o.optString("url");
            pic.picUrl = o.optString("picUrl");
            pic.subPictures = toPictures(o.optJSONArray("subPictures"));
            list.add(pic);
        }
        return list;
    }
}
