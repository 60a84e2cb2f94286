/*
 * Application subclass that passes itself to ApiClient.init when the process starts.
 */
package com.pelvivik.userapp;

import android.app.Application;

import com.pelvivik.userapp.api.ApiClient;

public class PdfViewerApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs Application.onCreate before any activity is created.
        ApiClient.init(this);

    }
}
