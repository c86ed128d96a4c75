package com.bumptech.glide.request.target;

import android.view.View;

/**
 * Stand-in for Glide's ViewTarget (com.bumptech.glide.request.target), which no registry here
 * serves: a request's target view.
 */
public class ViewTarget<T extends View, Z> implements Target<Z> {

    private final T view;

    public ViewTarget(T view) {
        this.view = view;
    }
}
