package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Stand-in for Picasso's Transformation (com.squareup.picasso), which no registry here serves:
 * changes a loaded bitmap before it is shown.
 */
public interface Transformation {

    /** Returns the changed bitmap; recycles source if it returns a new one. */
    Bitmap transform(Bitmap source);

    /** A key naming this transformation; never null. */
    String key();
}
