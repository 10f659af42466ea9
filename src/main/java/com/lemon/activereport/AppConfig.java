package com.lemon.activereport;

/**
 * The server address and the debug flag that the last report sets.
 */
public final class AppConfig {
	/**
	 * Default http url; the system property lemon.baseUrl points it at another server
	 */
	public static final String baseUrl = System.getProperty("lemon.baseUrl",
			"http://203.0.113.10:9010/wallpaper/wp/");

	public static boolean debug=false;
}
