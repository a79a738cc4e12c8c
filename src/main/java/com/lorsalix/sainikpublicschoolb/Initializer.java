/*
 * Registers the app-wide Application subclass, which sets the upload service's namespace to the
 * app package at startup.
 */
package com.lorsalix.sainikpublicschoolb;

import android.app.Application;

import net.gotev.uploadservice.UploadService;

public class Initializer extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UploadService.NAMESPACE = "com.lorsalix.sainikpublicschoolb";

    }
}
