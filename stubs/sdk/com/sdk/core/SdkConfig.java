package com.sdk.core;

/**
 * Stand-in for the outside SDK's configuration entry, which can't be had here. It only lets the
 * app's call run.
 */
public final class SdkConfig {

    public static void setDebugMode(boolean debug) {
    }
}
