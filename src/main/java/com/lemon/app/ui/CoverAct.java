/*
 * Start cover screen. It records the display's density and size in Prefs, starts ActiveReportSvc
 * when Prefs reports no activation yet, and on each resume refreshes the network state and asks
 * the application to schedule the main screen.
 */
package com.lemon.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.lemon.activereport.ActiveReportSvc;
import com.lemon.activereport.Net;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;

/**
 * 启动封面页
 * 
 */
public class CoverAct extends Activity {

    private ImageView coverImage;
    
    /**
     * BACK is ignored while the cover shows, because the default finish is never called.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cover);
        /**
         * 获取屏幕设置
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Prefs prefs = Prefs.getInstance();
        if (!prefs.hasActive()) {
            startService(new Intent(this, ActiveReportSvc.class));
        }
        prefs.saveDisplayInfo(density, screenWidth, screenHeight);
        // 存储软件安装时间
        prefs.saveInstallTime(System.currentTimeMillis());

        prefs.setLoginPromptTime(-9999999L);
        coverImage = (ImageView) findViewById(R.id.img_cover);
        coverImage.setImageResource(R.drawable.start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast below requires the application object to be a WelcomeApp; otherwise it throws
        // ClassCastException.
        Net.updateNetworkState(this);
        ((WelcomeApp) getApplicationContext()).scheduleMainStart();
    }

}
