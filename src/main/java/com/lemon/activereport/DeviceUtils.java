package com.lemon.activereport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

/**
 * The app info as stored by Prefs.saveAppInfo, plus logging and the cached picture reader.
 */
public final class DeviceUtils {
    public String packageName;
    public String protocolVersion;
    public String versionCode;
    public String channel;

    DeviceUtils(Prefs prefs) {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Reads the picture that AsyncDownloader cached for url (cache path plus the text after the
     * url's last "/"), scaled down by powers of two to about width x height. Null when the file is
     * absent or cannot be decoded.
     */
    public static Bitmap loadThumbnail(String url, int width, int height) {
        String dir = Prefs.getInstance().getCachePath();
        if (!dir.endsWith("/")) {
            dir += "/";
        }
        File file = new File(dir + url.substring(url.lastIndexOf('/') + 1));
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
