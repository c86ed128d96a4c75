package com.bumptech.glide.request.target;

/**
 * Stand-in for Glide's Target (com.bumptech.glide.request.target), which no registry here serves:
 * what a request loads into.
 */
public interface Target<R> {
}
