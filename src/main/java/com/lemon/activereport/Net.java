/*
 * Tracks connectivity in two static fields that any code can read. updateNetworkState queries the
 * active network and sets networkOk and networkType, and the receiver calls it whenever a
 * connectivity-change broadcast arrives.
 */
package com.lemon.activereport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class Net extends BroadcastReceiver {
    public static boolean networkOk = true;
    // 1 = Wi-Fi, 2 = 2G mobile, 3 = other
    public static int networkType = 1;

    public static void updateNetworkState(Context cxt) {
        ConnectivityManager cm = (ConnectivityManager) cxt.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Starts pessimistic, so a missing ConnectivityManager leaves networkOk false. networkType
        // is rewritten only when an active network exists, so with none it keeps its previous
        // value.
        networkOk = false;
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            networkOk = (ni != null) && ni.isConnected();
            if (ni != null) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = 1;
                } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE
                        && (ni.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                        || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_UNKNOWN
                        || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                        || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                        || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT
                        || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_IDEN)) {
                    // Only mobile networks with these older subtypes count as 2. For example, EDGE
                    // gives 2, while an LTE mobile link falls to the else branch and gives 3.
                    networkType = 2;
                } else {
                    networkType = 3;
                }
            }
        }

    }

    @Override
    public final void onReceive(Context cxt, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            updateNetworkState(cxt);

        }
    }

}
