/*
 * Reports the category request to the activity's handler. Failure posts 1715, then 1714. Success
 * posts 1715 and, for result code 200, stores the categories, then posts 1712, or 1713 when the
 * list is null.
 */
package com.lemon.app.ui;

import com.lemon.activereport.client.BaseRequest;
import com.lemon.activereport.client.GetCategoryResp;
import com.lemon.activereport.client.RequestCallback;

/**
 * Request call back
 */
final class CategoryTaskCallback implements RequestCallback {
    private CategoryAct activity;
    
    CategoryTaskCallback(CategoryAct act) {
        this.activity = act;
    }
    
    @Override
    public final void onFailure() {
        // hide progress, then report the failure
        this.activity.handler.sendEmptyMessage(1715);
        this.activity.handler.sendEmptyMessage(1714);
    }
    
    @Override
    public final void onSuccess(BaseRequest request) {
        GetCategoryResp resp = (GetCategoryResp) request.createResponse();
        this.activity.handler.sendEmptyMessage(1715);
        if (resp.getResultCode() == 200) {
            // Stored before 1712 is sent, because CategoryHandler reads the list from this
            // activity field and not from the message.
            this.activity.categories = resp.getCategories();
            if (this.activity.categories != null) {
                this.activity.handler.sendEmptyMessage(1712);
            } else {
                this.activity.handler.sendEmptyMessage(1713);
            }
        }
    }
}
