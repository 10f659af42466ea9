package com.lemon.activereport;

/**
 * Display settings read back from Prefs: the stored display width.
 */
public final class SessionInfo {
    public int displayWidth;

    SessionInfo(Prefs prefs) {
    }
}
