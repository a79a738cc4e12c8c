/*
 * Shows a push message. The text comes first from the launching intent's "message" extra. While
 * the screen is resumed, it is replaced by the "message" extra of any local broadcast with action
 * "pushNotification". The receiver is registered in onResume and unregistered in onPause, so
 * broadcasts sent while the screen is paused don't reach it.
 */
package com.lorsalix.sainikpublicschoolb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class PushNotificationMain extends AppCompatActivity {

    TextView txtMessage;

    /**
     * LocalBroadcastManager calls this on the main thread. txtMessage is set in onCreate before
     * onResume registers the receiver, so it is never null here. A broadcast without the extra
     * makes setText(null), which shows an empty text.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            txtMessage.setText(intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notification_main);

        txtMessage = findViewById(R.id.txt_push_message);
        txtMessage.setText(getIntent().getStringExtra("message"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
