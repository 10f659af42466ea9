package com.lemon.activereport;

import android.os.Environment;

/**
 * The static block runs on first access to this class and reads the external storage path.
 */
public final class AppConfig {
	/**
	 * Default http url; the system property lemon.baseUrl points it at another server
	 */
	public static final String baseUrl = System.getProperty("lemon.baseUrl",
			"http://203.0.113.10:9010/wallpaper/wp/");

	static {
		// default file directory, built but not kept
		String baseDir = Environment.getExternalStorageDirectory().toString()+"/aishang/";
	}

	public static boolean debug=false;
}
