/*
 * Builds the activation report sent to the "active" path. Its form fields come from the app info
 * stored in Prefs, and the reply is wrapped as an ActiveReportResp.
 */
package com.lemon.activereport.client;

import android.content.Context;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;

import org.json.JSONObject;

public final class ActiveReportReq extends BaseRequest {

    public ActiveReportReq(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "active";
    }

    @Override
    public JSONObject getRequestProto() throws Exception {
        JSONObject proto = new JSONObject();
        // Each stored field goes out under the key on its line, for example packageName under
        // "androidId" and channel under "mac".
        DeviceUtils info = Prefs.getInstance().getAppInfo();
        proto.put("androidId", info.packageName);
        proto.put("imsi", info.protocolVersion);
        proto.put("imei", info.versionCode);
        proto.put("mac", info.channel);
        return proto;
    }

    @Override
    public BaseResponse createResponse() {
        return new ActiveReportResp(reply());
    }
}
