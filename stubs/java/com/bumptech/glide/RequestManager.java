package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Stand-in for Glide's RequestManager (com.bumptech.glide), which no registry here serves: starts
 * requests for a Context.
 */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>(context).load(url);
    }

    public RequestBuilder<File> downloadOnly() {
        // Delivers no File, unlike Glide.
        return new RequestBuilder<>(context);
    }
}
