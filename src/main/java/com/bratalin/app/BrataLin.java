package com.bratalin.app;

import android.app.Application;

import okhttp3.OkHttpClient;

/**
 * The application object; it holds the one HTTP client that every server call shares.
 */
public class BrataLin extends Application {
    private OkHttpClient httpClient;

    /**
     * The client is created on first use. Synchronized so two threads never build two clients.
     */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null)
            httpClient = new OkHttpClient();
        return httpClient;
    }
}
