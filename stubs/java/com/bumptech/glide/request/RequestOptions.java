package com.bumptech.glide.request;

/**
 * Stand-in for Glide's RequestOptions (com.bumptech.glide.request), which no registry here serves:
 * holds the placeholder shown while an image loads.
 */
public class RequestOptions {

    private int placeholderId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
