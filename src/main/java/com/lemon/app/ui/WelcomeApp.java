/*
 * Runs when the application process starts. It records the start time, makes sure Prefs exists,
 * works out the app, cache and picture directories, and reads package and manifest metadata,
 * saving both through Prefs. scheduleMainStart posts a delayed message to splashHandler, timed
 * from that start time. startMainAct opens MainAct as a new task from the application context.
 */
package com.lemon.app.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.sdk.core.SdkConfig;

import java.io.File;

/**
 * Sets up the storage paths and app info, and starts the main activity after a short delay.
 */
public class WelcomeApp extends Application {

    /**
     * The full launch delay in milliseconds, and also the cap on any computed delay.
     */
    private static final long   LAUNCH_DELAY        = 2000L;
    private static final int    MSG_START_ACT_INDEX = 9901;

    private Handler     splashHandler   = new WelcomeHandler(this);
    private long        startTime       = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because an Application context, not an Activity, starts
     * this activity.
     */
    static void startMainAct(WelcomeApp app) {
        Intent intent = new Intent(app, MainAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.getApplicationContext().startActivity(intent);
    }

    public final void scheduleMainStart() {
        long currTime = System.currentTimeMillis();
        // This waits the remainder of LAUNCH_DELAY since onCreate, so 500 ms elapsed gives 1500
        // ms. When 2000 ms or more have passed, the max gives 0, which the check below turns back
        // into the full 2000 ms. A clock set backwards makes the remainder exceed 2000, and the
        // min caps it.
        long diff = Math.max(0, LAUNCH_DELAY - (currTime - startTime));
        diff = Math.min(LAUNCH_DELAY, diff);

        if (diff <= 0) {
            diff = LAUNCH_DELAY;
        }
        splashHandler.sendEmptyMessageDelayed(MSG_START_ACT_INDEX, diff);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceUtils.logError("WelcomeApp", "============================================================");
        DeviceUtils.logError("WelcomeApp", "===========================onCreate=========================");
        DeviceUtils.logError("WelcomeApp", "============================================================");
        SdkConfig.setDebugMode(false);

        if (splashHandler == null) {
            splashHandler = new WelcomeHandler(this);
        }
        // Taken before the path and package work below, so that work's time counts toward the
        // elapsed time in scheduleMainStart.
        startTime = System.currentTimeMillis();

        Prefs pre = Prefs.getInstance();
        // Prefs is initialised with this application only when no instance exists yet; the code
        // below uses pre without another null check.
        if (pre == null) {
            Prefs.init(this);
            pre = Prefs.getInstance();
        }

        String appPath      = "";
        String cachePath    = "";
        String cachePathMyPic    = "";

        File f = getFilesDir();
        if (f != null && f.exists()) {
            String path = f.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                if(!path.endsWith("/")) {
                    path += "/";
                }
                appPath = path;
            }
        }
        // without a usable external cache dir the app path is used
        cachePath = appPath;
        f = getExternalCacheDir();
        if (f != null && f.exists()) {
            String path = f.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                if(!path.endsWith("/")) {
                    path += "/";
                }
                cachePath = path;
            }
        }

        // The trailing slash added to each directory above keeps this join from running the names
        // together, giving the cache directory followed by mypic/.
        cachePathMyPic = cachePath + "mypic" + "/";

        pre.saveCachePaths(appPath, cachePath, cachePathMyPic);

        String appPackage = null;
        String protocolVersion = null;
        String versionCode = null;
        String versionName = null;
        String channel = null;
        try {
            String packageName = getPackageName();
            // GET_META_DATA is needed for info.metaData to be filled. If metaData is absent, the
            // first getInt throws, and as with any failure in this block, the values not yet read
            // stay null.
            ApplicationInfo info = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appPackage = info.packageName;
            protocolVersion = String.valueOf(info.metaData.getInt("CLOUD_PROTOCOL_VERSION"));
            versionCode = String.valueOf(getPackageManager().getPackageInfo(packageName, 0).versionCode);
            versionName = String.valueOf(getPackageManager().getPackageInfo(packageName, 0).versionName);
            channel = info.metaData.getString("UMENG_CHANNEL");
            if (TextUtils.isEmpty(channel)) {
                // the channel may be stored as a number
                int channelId = info.metaData.getInt("UMENG_CHANNEL");
                // Bundle.getInt returns 0 for a missing key, so 0 is taken as no numeric channel.
                if (channelId != 0) {
                    channel = String.valueOf(channelId);
                }
            }
        } catch (Exception e) {
        }
        // Values left null by a failure are saved as null, except the channel, which falls back to
        // Unknown.
        pre.saveAppInfo(appPackage, protocolVersion, versionCode, versionName,
                TextUtils.isEmpty(channel) ? "Unknown" : channel);
    }
}
