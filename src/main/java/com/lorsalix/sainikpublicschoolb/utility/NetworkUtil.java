/*
 * Turns the active network into one of three messages. When there is no active network, or its
 * type is neither Wi-Fi nor mobile, the default "Not connected to Internet" message stays.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and then the default message is kept.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String status = "Not connected to Internet";
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                status = "Wifi enabled";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = "Mobile data enabled";
            }
        }
        return status;
    }
}
