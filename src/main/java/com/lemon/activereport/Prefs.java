/*
 * Wraps one SharedPreferences file, AiShangPrefsFile, behind a lazily created singleton. init must
 * run before getInstance, which otherwise returns null. The first init records a first-launch
 * time, and every call reloads picQuality. The other methods each open the same file and read or
 * commit a few keys, so save and get pairs share key names such as static_disp_width and
 * static_cache_path. Each write uses commit, which writes synchronously and blocks the calling
 * thread.
 */
package com.lemon.activereport;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    /**
     * Null until init, then shared by every caller in the process.
     */
    private static Prefs instance = null;
    public int picQuality = 1;
    private Context context = null;

    private Prefs(Context cxt) {
        context = cxt;
        // try init time
        Long hot_app_init_time = context.getSharedPreferences(
                "AiShangPrefsFile", Context.MODE_PRIVATE).getLong(
                "hot_app_init_time", 0);

        // A stored value of 0 means the key was never written. In that case the current time is
        // saved once, and later constructions leave it unchanged.
        if (0 == hot_app_init_time) {
            hot_app_init_time = System.currentTimeMillis();

            // 首次启动，保存 当前时间，作为装机时间.
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("AiShangPrefsFile",
                            Context.MODE_PRIVATE).edit();
            editor.putLong("hot_app_init_time", hot_app_init_time);
            editor.commit();
        }
    }

    public static void init(Context cxt) {
        if (null == instance) {
            // Keeps the application context so the singleton does not hold on to whichever
            // Activity or Service called init.
            cxt = cxt.getApplicationContext();
            instance = new Prefs(cxt);
        }

        // Runs on every init, not just the first, so a changed pic_qulity value is picked up. Mode
        // 0 is MODE_PRIVATE, and the default quality is 1.
        SharedPreferences prefs = instance.context.getSharedPreferences(
                "AiShangPrefsFile", 0);

        instance.picQuality = prefs.getInt("pic_qulity", 1);
    }

    /**
     * Writes all three display values in one commit. getDisplayWidth and getDisplayHeight read
     * them back with defaults of 320 and 480.
     */
    public final void saveDisplayInfo(float density, int width, int height) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "AiShangPrefsFile", 0).edit();

        editor.putFloat("static_density", density);
        editor.putInt("static_disp_width", width);
        editor.putInt("static_disp_height", height);

        editor.commit();
    }

    /**
     * Stores under install_app_time, a key separate from the hot_app_init_time written by the
     * constructor.
     */
    public final void saveInstallTime(long time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "AiShangPrefsFile", 0).edit();

        editor.putLong("install_app_time", time);

        editor.commit();
    }

    public final void saveCachePaths(String path1, String path2, String path3) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "AiShangPrefsFile", 0).edit();

        editor.putString("static_app_path", path1);
        editor.putString("static_cache_path", path2);
        editor.putString("static_cache_path_mypic", path3);

        editor.commit();
    }

    public final void saveAppInfo(String packageName, String protocolVersion, String versionCode,
                                  String versionName, String channel) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "AiShangPrefsFile", 0).edit();

        editor.putString("static_pkg_name", packageName);
        editor.putString("static_api_level", protocolVersion);
        editor.putString("static_ver_code", versionCode);
        editor.putString("static_ver_name", versionName);
        editor.putString("static_channel", channel);

        editor.commit();
    }

    /**
     * Only the stored width reaches the result. It falls back to 320 if it was never saved.
     */
    public final SessionInfo getDisplayConfig() {
        SharedPreferences prefs = context.getSharedPreferences(
                "AiShangPrefsFile", 0);
        SessionInfo config = new SessionInfo(this);

        prefs.getFloat("static_density", 1.0f);
        config.displayWidth = prefs.getInt("static_disp_width", 320);
        prefs.getInt("static_disp_height", 480);

        return config;
    }

    /**
     * All that saveAppInfo stored but the version name. Missing keys give empty strings.
     */
    public final DeviceUtils getAppInfo() {
        SharedPreferences prefs = context.getSharedPreferences(
                "AiShangPrefsFile", 0);
        DeviceUtils appInfo = new DeviceUtils(this);

        appInfo.packageName = prefs.getString("static_pkg_name", "");
        appInfo.protocolVersion = prefs.getString("static_api_level", "");
        appInfo.versionCode = prefs.getString("static_ver_code", "");
        prefs.getString("static_ver_name", "");
        appInfo.channel = prefs.getString("static_channel", "");

        return appInfo;
    }

    /**
     * The key is login_promot_time, so a reader of this value has to use that exact spelling.
     */
    public final void setLoginPromptTime(long time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "AiShangPrefsFile", 0).edit();

        editor.putLong("login_promot_time", time);
        editor.commit();
    }

    public final String getCachePath() {
        SharedPreferences prefs = context.getSharedPreferences(
                "AiShangPrefsFile", 0);
        // Returns an empty string rather than null when saveCachePaths has not run.
        String s = prefs.getString("static_cache_path", "");
        return s;
    }

    public static Prefs getInstance() {
        return instance;
    }

    public final int getDisplayWidth() {
        SharedPreferences prefs = context.getSharedPreferences(
                "AiShangPrefsFile", 0);
        int iW = prefs.getInt("static_disp_width", 320);
        return iW;
    }

    public final int getDisplayHeight() {
        SharedPreferences prefs = context.getSharedPreferences(
                "AiShangPrefsFile", 0);
        int iH = prefs.getInt("static_disp_height", 480);
        return iH;
    }

    /**
     * ReportHandler sets this to true after a successful report, and hasActive reads it back with
     * a default of false.
     */
    public final void setHasActive(boolean isHas) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "AiShangPrefsFile", 0).edit();

        editor.putBoolean("key_app_has_active", isHas);
        editor.commit();
    }

    public final Boolean hasActive() {
        SharedPreferences prefs = context.getSharedPreferences(
                "AiShangPrefsFile", 0);
        // Returns a boxed Boolean but never null, since getBoolean falls back to false.
        final boolean bHas = prefs.getBoolean("key_app_has_active", false);
        return bHas;
    }

}
