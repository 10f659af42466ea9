/*
 * Turns the index request's outcome into messages for the activity's handler. Failure posts 11,
 * then 7. Success posts 11 first and, for result code 200, stores the four lists on the activity.
 * It then posts one message per list: 1, 2, 3 or 12 when that list arrived, and 4, 5, 6 or 13 when
 * it is null.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetIndexInfoResp;
import com.lemon.activereport.client.RequestCallback;

import java.util.ArrayList;

/**
 * Request call back
 */
final class IndexTaskCallback implements RequestCallback {
    private IndexAct activity;
    
    IndexTaskCallback(IndexAct activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFailure() {
        // hide progress, then report the failure
        activity.handler.sendEmptyMessage(11);
        activity.handler.sendEmptyMessage(7);
    }
    
    @Override
    public final void onSuccess(BaseRequest req) {
        GetIndexInfoResp resp = (GetIndexInfoResp) req.createResponse();
        // Progress is hidden before the result code is checked, so a reply with a code other than
        // 200 hides it and posts nothing else.
        activity.handler.sendEmptyMessage(11);
        if (resp.getResultCode() == 200) {
            // All four lists are stored before any message is sent, because IndexHandler reads
            // them from these activity fields and not from the messages. The casts require each
            // getter to return an ArrayList or null.
            activity.bannerList = (ArrayList) resp.getBanners();
            activity.latestList = (ArrayList) resp.getLatest();
            activity.hottestList = (ArrayList) resp.getHottest();
            activity.setPicList = (ArrayList) resp.getSetpics();
            
            if (activity.bannerList != null) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(4);
            }
            if (activity.latestList != null) {
                activity.handler.sendEmptyMessage(2);
            } else {
                activity.handler.sendEmptyMessage(5);
            }
            if (activity.hottestList != null) {
                activity.handler.sendEmptyMessage(3);
            } else {
                activity.handler.sendEmptyMessage(6);
            }
            if (activity.setPicList != null) {
                activity.handler.sendEmptyMessage(12);
            } else {
                activity.handler.sendEmptyMessage(13);
            }
        }
    }
}
