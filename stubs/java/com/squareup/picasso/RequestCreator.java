/*
 * Unlike Picasso, this stub has no memory cache, placeholder, fade-in or resizing, and into()
 * neither checks for the main thread nor rejects a null target.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Picasso's RequestCreator (com.squareup.picasso), which no registry here serves:
 * one image request, loaded into an ImageView (decoded and transformed off the main thread) or
 * only into the disk cache. A null path makes no request.
 */
public class RequestCreator {

    private final Picasso picasso;
    private final String path;
    private final List<Transformation> transformations = new ArrayList<>();

    RequestCreator(Picasso picasso, String path) {
        this.picasso = picasso;
        this.path = path;
    }

    public RequestCreator transform(Transformation transformation) {
        if (transformation.key() == null) {
            throw new IllegalArgumentException("Transformation key must not be null.");
        }
        transformations.add(transformation);
        return this;
    }

    public void into(ImageView target) {
        picasso.latest.put(target, path);
        if (path == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        picasso.executor.execute(() -> {
            byte[] bytes = picasso.fetch(path);
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return;
            }
            for (Transformation transformation : transformations) {
                bitmap = transformation.transform(bitmap);
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (path.equals(picasso.latest.get(target))) {
                    target.setImageBitmap(result);
                }
            });
        });
    }

    public void fetch() {
        if (path != null) {
            picasso.executor.execute(() -> picasso.fetch(path));
        }
    }
}
