/*
 * Trims the cache directory named in Prefs on a background thread; the MainAct argument is not
 * kept.
 */
package com.lemon.app.ui;

import android.os.AsyncTask;

import com.lemon.activereport.Prefs;
import com.lemon.c.bzjl.download.CacheCleaner;

final class DbInitTask extends AsyncTask {

    DbInitTask(MainAct mainAct) {
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        CacheCleaner.trimCache(Prefs.getInstance().getCachePath());
        return null;
    }

}
