/*
 * Sends one report request on a background thread and hands the outcome back to the RequestSender
 * it was given. It turns each key of the current request's JSON object into a form field and posts
 * the fields, UTF-8 encoded, to AppConfig.baseUrl plus the request path. It then stores the HTTP
 * status and response on the sender and calls the sender's success or failure hook. The sender's
 * cancelled flag is checked before sending and after the reply, and is true once run ends.
 */
package com.lemon.activereport.client;

import com.lemon.activereport.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 上报线程
 */
final class ReportThread extends Thread {

    private RequestSender manager;

    ReportThread(RequestSender manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        boolean isException = false;
        DefaultHttpClient httpClient = null;

        try {
            if (manager.cancelled) {
                return;
            }

            HttpPost httppost = new HttpPost(
                    AppConfig.baseUrl + manager.currentRequest.getPath());

            List<NameValuePair> params = new ArrayList<NameValuePair>(2);

            JSONObject jsonObj = manager.currentRequest.getRequestProto();
            Iterator<String> it = jsonObj.keys();

            while (it.hasNext()) {
                String key = it.next();
                params.add(new BasicNameValuePair(key, jsonObj.getString(key)));
            }

            httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

            // 开始发送
            httpClient = manager.getDefHttpClient(manager.context, "");

            if (manager.cancelled) {
                return;
            }

            // 取结果
            HttpResponse response = httpClient.execute(httppost);
            manager.response.statusCode = response.getStatusLine()
                    .getStatusCode();

            // Any status other than 200 turns on the global AppConfig.debug, and a 200 turns it
            // off, so the latest report decides.
            if (manager.response.statusCode != HttpStatus.SC_OK) {
                AppConfig.debug = true;
            }
            else {
                AppConfig.debug = false;
            }
            if (manager.cancelled) {
                return;
            }

            manager.response.setResponse(response);

        }
        catch (Exception e) {
            isException = true;
        }
        finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Reached only if no cancel check returned early; a 200 stored before an exception, say in
        // setResponse, still ends in failure.
        if (manager.response.statusCode == HttpStatus.SC_OK && !isException) {
            manager.notifySuccess(manager.currentRequest);
        }
        else {
            manager.notifyFailure(manager.currentRequest);
        }
        
        // The flag was already true on every early return, so it is true whenever run ends.
        manager.cancelled = true;

        return;
    }
}
