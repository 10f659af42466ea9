package com.lemon.activereport;

/**
 * Display settings read back from Prefs; sampleSize holds the stored display width.
 */
public final class SessionInfo {
    public int sampleSize;

    SessionInfo(Prefs prefs) {
    }
}
