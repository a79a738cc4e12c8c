/*
 * Each time a broadcast arrives, it asks NetworkUtil for a connectivity status string and shows
 * that text in a long Toast; it keeps no state.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);

        Toast.makeText(context, status, Toast.LENGTH_LONG).show();

    }
}
